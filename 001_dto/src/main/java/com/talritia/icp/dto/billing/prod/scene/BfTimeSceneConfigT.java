/*
 * Describes one time-sharing scene setting for a city: a scene id, a scene time id under it, and
 * the date from which it starts.
 */
package com.talritia.icp.dto.billing.prod.scene;

import java.io.Serializable;

/**
 * 分时场景
 */
public class BfTimeSceneConfigT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityCode;
    private Integer sceneId;
    private Integer sceneTimeId;
    /**
     * The start date is kept as raw text; nothing here checks its format or parses it.
     */
    private String startDate;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public Integer getSceneTimeId() {
        return sceneTimeId;
    }

    public void setSceneTimeId(Integer sceneTimeId) {
        this.sceneTimeId = sceneTimeId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Prints all four fields in order; a null field shows as the text null, so an empty object
        // prints cityCode=null, sceneId=null and so on.
        return "BfTimeSceneConfigT [cityCode=" + cityCode + ", sceneId=" + sceneId + ", sceneTimeId=" + sceneTimeId + ", startDate=" + startDate + "]";
    }
}
