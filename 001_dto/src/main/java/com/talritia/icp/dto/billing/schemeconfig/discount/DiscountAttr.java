/*
 * Attaches one station and one battery to a discount plan through rebatePlanId, with id as the key
 * of this record itself.
 */
package com.talritia.icp.dto.billing.schemeconfig.discount;

import java.io.Serializable;

/**
 * 折扣设备
 */
public class DiscountAttr implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Holds the same value as DiscountPlan.rebatePlanId as a plain number, not as a reference to
     * the plan object.
     */
    private Integer rebatePlanId;
    private Integer stationId;
    private Integer batteryId;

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

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public Integer getBatteryId() {
        return batteryId;
    }

    public void setBatteryId(Integer batteryId) {
        this.batteryId = batteryId;
    }
}
