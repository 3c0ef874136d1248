/*
 * Attaches one user to a discount plan through rebatePlanId, with id as the key of this record
 * itself.
 */
package com.talritia.icp.dto.billing.schemeconfig.discount;

import java.io.Serializable;

/**
 * 折扣用户
 */
public class DiscountObj implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer rebatePlanId;
    private Integer userId;
    /**
     * An Integer code whose values are not defined in this class; it is kept beside userId to
     * qualify that id.
     */
    private Integer objectType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRebatePlanId() {
        return rebatePlanId;
    }

    public void setRebatePlanId(Integer rebatePlanId) {
        this.rebatePlanId = rebatePlanId;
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
}
