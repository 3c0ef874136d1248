/*
 * Serializable holder of a city code and its name, read and written only through getters and
 * setters.
 */
package com.talritia.icp.dto.billing.abnormal;

import java.io.Serializable;

/**
 * 城市
 */
public class DicCity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The code is a String, so a value like 007 keeps its leading zeros.
     */
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
