/*
 * Serializable pair of city code and object name; it defines no equals or hashCode, so two keys
 * with equal values compare unequal and count as distinct map keys.
 */
package com.talritia.icp.dto.billing.baseconfig;

import java.io.Serializable;

/**
 * 业务参数主键
 */
public class BbBusinessParamTKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String objectName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
