/*
 * One row of a deduction plan, tying an account type to an account group with a priority and a
 * status code. The rows for a group, read together, give the order in which account types are
 * charged.
 */
package com.talritia.icp.dto.billing.schemeconfig.accounts;

import java.io.Serializable;

/**
 * 扣费方案：账本组内各账本类型的扣费优先级
 */
public class AccountsPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer groupId;
    private Integer typeId;
    /**
     * Plain Integer; this class does not fix whether lower or higher values go first, and it does
     * not reject two rows with the same priority in a group.
     */
    private Integer priority;
    /**
     * Status codes are not defined in this class.
     */
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
