/*
 * Filter for looking up discount device records by plan id and station id. A field left null
 * carries no value; how a null filter is treated is up to the query that reads it.
 */
package com.talritia.icp.dto.billing.schemeconfig.discount;

import java.io.Serializable;

/**
 * 折扣设备查询条件
 */
public class DiscountAttrSearch implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer rebatePlanId;
    private Integer stationId;

    public Integer getRebatePlanId() {
        return rebatePlanId;
    }

    public void setRebatePlanId(Integer rebatePlanId) {
        this.rebatePlanId = rebatePlanId;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }
}
