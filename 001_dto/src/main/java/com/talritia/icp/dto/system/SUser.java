/*
 * Serializable system user carrying login fields, contact details, one admin role and the list of
 * units the user belongs to. Two helpers read that list: getUnitsByType filters the units by their
 * type string, and getMgmtAreasByLevel asks each unit for its areas at one level and merges them
 * by area id. Both return a new list, empty when units is null, and neither changes the stored
 * units.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 系统用户
 */
public class SUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String account;
    private String name;
    private String password;
    /**
     * accountEnabled and accountLocked are Strings, not booleans, so checks must compare them
     * against the stored codes with equals.
     */
    private String accountEnabled;
    private String accountLocked;
    private String accountLockedReason;
    private String createdBy;
    private String email;
    private String mobileTelephone;
    private String unitId;
    private AdminRole adminRole;
    /**
     * May be null; both helpers below treat null the same as an empty list.
     */
    private List<Unit> units;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccountEnabled() {
        return accountEnabled;
    }

    public void setAccountEnabled(String accountEnabled) {
        this.accountEnabled = accountEnabled;
    }

    public String getAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(String accountLocked) {
        this.accountLocked = accountLocked;
    }

    public String getAccountLockedReason() {
        return accountLockedReason;
    }

    public void setAccountLockedReason(String accountLockedReason) {
        this.accountLockedReason = accountLockedReason;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileTelephone() {
        return mobileTelephone;
    }

    public void setMobileTelephone(String mobileTelephone) {
        this.mobileTelephone = mobileTelephone;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public AdminRole getAdminRole() {
        return adminRole;
    }

    public void setAdminRole(AdminRole adminRole) {
        this.adminRole = adminRole;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    /**
     * 用户所属某类单位，如 "柜面"、"分公司"
     */
    public List<Unit> getUnitsByType(String type) {
        List<Unit> list = new ArrayList<>();
        if (units != null) {
            for (Unit unit : units) {
                // equals is called on the argument, so a null type throws NullPointerException
                // when units is non-empty, while a unit whose own type is null simply does not
                // match.
                if (type.equals(unit.getType())) {
                    list.add(unit);
                }
            }
        }
        return list;
    }

    /**
     * 用户所属单位管理的某级区域，如 3 为城市
     */
    public List<Area> getMgmtAreasByLevel(int level) {
        List<Area> list = new ArrayList<>();
        // Tracks area ids already taken, so an area managed by two units appears once; the first
        // unit in list order supplies the Area object that is kept.
        Set<String> ids = new HashSet<>();
        if (units != null) {
            for (Unit unit : units) {
                for (Area area : unit.getAreasByLevel(level)) {
                    // Set.add returns false for an id already seen; for example, units U1 and U2
                    // that both hold area 10 at the requested level yield one entry, not two.
                    if (ids.add(area.getAreaId())) {
                        list.add(area);
                    }
                }
            }
        }
        return list;
    }
}
