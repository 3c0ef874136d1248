/*
 * Ties a user, identified by userId together with an objectType code, to an account group through
 * groupId. AccountsPlan also has a field named groupId, and its rows for a group set a priority
 * for each account type.
 */
package com.talritia.icp.dto.billing.schemeconfig.useraccounts;

import java.io.Serializable;

/**
 * 用户扣费规则
 */
public class UserAccountsPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer userId;
    private Integer objectType;
    /**
     * Null until set, so an unassigned record carries no group.
     */
    private Integer groupId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
