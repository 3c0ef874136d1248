/*
 * Serializable unit definition with primitive int id and type plus a name, so id and type default
 * to 0 rather than null when never set, and an unset value cannot be told apart from an explicit
 * zero.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;

/**
 * 单位定义：id 1 为本公司，type 2 合作经营，3 互联互通
 */
public class UnitDefination implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
