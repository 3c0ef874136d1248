/*
 * Serializable link row pairing one admin role id with one user id, both Strings. It defines no
 * equals or hashCode, so two pairs with the same values are still distinct objects in sets and
 * maps.
 */
package com.talritia.icp.dto.system;

import java.io.Serializable;

/**
 * 管理员角色与用户的关联
 */
public class AdminRoleUserKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adminRoleId;
    private String userId;

    public String getAdminRoleId() {
        return adminRoleId;
    }

    public void setAdminRoleId(String adminRoleId) {
        this.adminRoleId = adminRoleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
