/*
 * Serializable bean linking a city code to a numeric rate scene id and its description, with a
 * toString of all three fields.
 */
package com.talritia.icp.dto.billing.finance;

import java.io.Serializable;

/**
 * 资费场景
 */
public class BfRateSceneConfigT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityCode;
    /**
     * The scene id is a boxed Integer, so a missing id stays null instead of 0.
     */
    private Integer rateSceneId;
    private String sceneDesc;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getRateSceneId() {
        return rateSceneId;
    }

    public void setRateSceneId(Integer rateSceneId) {
        this.rateSceneId = rateSceneId;
    }

    public String getSceneDesc() {
        return sceneDesc;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    @Override
    public String toString() {
        return "BfRateSceneConfigT [cityCode=" + cityCode + ", rateSceneId=" + rateSceneId + ", sceneDesc=" + sceneDesc + "]";
    }
}
