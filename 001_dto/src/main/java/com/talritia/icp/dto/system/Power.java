/*
 * Serializable permission or menu node that forms a tree through parentId, with a display name, a
 * power string and an isLeaf flag; it has only get/set pairs.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;

/**
 * 权限（菜单）
 */
public class Power implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer parentId;
    private String name;
    private String power;
    /**
     * isLeaf is a String, not a boolean, so its values are whatever codes the source uses, and
     * they must be compared with equals.
     */
    private String isLeaf;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }
}
