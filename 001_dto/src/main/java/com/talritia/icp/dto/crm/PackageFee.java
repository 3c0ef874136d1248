/*
 * Holds one package fee entry for a city as plain name and description strings; nothing here
 * computes a fee.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 网厅套餐资费
 */
public class PackageFee implements Serializable {
    private static final long serialVersionUID = 1L;

    private String city;
    private String setName;
    private String description;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
