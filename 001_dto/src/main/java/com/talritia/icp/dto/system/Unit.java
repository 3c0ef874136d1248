/*
 * Serializable organisation unit with an id, name, parent unit id, type string, its definition and
 * the areas it manages. getAreasByLevel filters those areas by level, and SUser uses it to collect
 * a user's areas.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织单位
 */
public class Unit implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String parentUnit;
    private String type;
    private UnitDefination unitDefination;
    private List<Area> areas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentUnit() {
        return parentUnit;
    }

    public void setParentUnit(String parentUnit) {
        this.parentUnit = parentUnit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UnitDefination getUnitDefination() {
        return unitDefination;
    }

    public void setUnitDefination(UnitDefination unitDefination) {
        this.unitDefination = unitDefination;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    /**
     * 单位管理的某级区域
     */
    public List<Area> getAreasByLevel(int level) {
        List<Area> list = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                // The null check must come first, because comparing a null Integer with == against
                // the int level would unbox it and throw NullPointerException; with the check,
                // areas with no level are skipped. For example, areas at levels 2, 3 and null with
                // level 3 give just the level-3 area.
                if (area.getAreaLevel() != null && area.getAreaLevel() == level) {
                    list.add(area);
                }
            }
        }
        return list;
    }
}
