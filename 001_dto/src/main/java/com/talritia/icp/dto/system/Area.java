/*
 * Serializable region node in a tree: parentArea holds the parent's id as a String, and areaLevel
 * is the value that the level filters in Unit and SUser compare against.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;

/**
 * 区域：areaLevel 3 为城市
 */
public class Area implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * areaId is the key SUser uses to drop duplicate areas collected from several units.
     */
    private String areaId;
    private String parentArea;
    private String areaName;
    private String areaCode;
    /**
     * Nullable Integer; Unit.getAreasByLevel skips areas whose level is null instead of unboxing
     * it.
     */
    private Integer areaLevel;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getParentArea() {
        return parentArea;
    }

    public void setParentArea(String parentArea) {
        this.parentArea = parentArea;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
    }
}
