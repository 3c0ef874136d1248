/*
 * Serializable admin role bean with a String id, name, roleType and description, plus the lists of
 * powers and units attached to it. It has only get/set pairs, so roleType is not checked against
 * its allowed values here. Both lists are held by reference and may be null.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;
import java.util.List;

/**
 * 管理员角色：roleType 为 superAdminRole 或 secAdminRole
 */
public class AdminRole implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String roleType;
    private String description;
    /**
     * Both lists default to null, not empty; iterate them only after a null check.
     */
    private List<Power> powers;
    private List<Unit> units;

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

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Power> getPowers() {
        return powers;
    }

    public void setPowers(List<Power> powers) {
        this.powers = powers;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }
}
