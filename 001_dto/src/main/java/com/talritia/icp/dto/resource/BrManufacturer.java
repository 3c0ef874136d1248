/*
 * Serializable id-and-name pair for a charging-equipment maker, with only get/set pairs; both
 * fields are nullable wrappers and start null.
 */
package com.talritia.icp.dto.resource;

import java.io.Serializable;

/**
 * 充电设备厂商
 */
public class BrManufacturer implements Serializable {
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
