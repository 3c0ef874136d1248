/*
 * Serializable bean for one check record of a charger, carrying the charger's batteryId, code and
 * name alongside a status, a reason, the acting user name and the check time. It has only get/set
 * pairs and no validation, so keeping batteryId consistent with the copied code and name is up to
 * whoever fills it.
 */
package com.talritia.icp.dto.resource;

import java.io.Serializable;
import java.util.Date;

/**
 * 充电机审核历史
 */
public class BatterychargeCheckHistory implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer batteryId;
    private String batteryCode;
    private String batteryName;
    /**
     * Integer status has no range check here; any value, including null, is accepted, so callers
     * must handle null before unboxing.
     */
    private Integer status;
    private String reason;
    private String userName;
    /**
     * checkDate is kept by reference, so changing the Date passed in also changes this record.
     */
    private Date checkDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBatteryId() {
        return batteryId;
    }

    public void setBatteryId(Integer batteryId) {
        this.batteryId = batteryId;
    }

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public String getBatteryName() {
        return batteryName;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(Date checkDate) {
        this.checkDate = checkDate;
    }
}
