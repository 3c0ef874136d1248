/*
 * Serializable id-and-name pair for a charging-equipment model, shaped exactly like the maker bean
 * beside it; both fields start null and are unchecked.
 */
package com.talritia.icp.dto.resource;

import java.io.Serializable;

/**
 * 充电设备型号
 */
public class BrModelType implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
