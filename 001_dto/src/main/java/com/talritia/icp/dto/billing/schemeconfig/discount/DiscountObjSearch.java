/*
 * Filter for looking up discount user records by plan id and user id. A field left null carries no
 * value; how a null filter is treated is up to the query.
 */
package com.talritia.icp.dto.billing.schemeconfig.discount;

import java.io.Serializable;

/**
 * 折扣用户查询条件
 */
public class DiscountObjSearch implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer rebatePlanId;
    private Integer userId;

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
}
