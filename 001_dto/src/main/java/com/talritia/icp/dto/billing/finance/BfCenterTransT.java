/*
 * Serializable set of filters for payment transactions: device number, object id, operation type,
 * date range and phone number, all nullable, with a toString that lists every field.
 */
package com.talritia.icp.dto.billing.finance;

import java.io.Serializable;

/**
 * 缴费交易记录查询条件
 */
public class BfCenterTransT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String deviceNo;
    private String objId;
    /**
     * The operation type is a boxed Integer; null means it was not set.
     */
    private Integer operType;
    /**
     * The date bounds are plain strings, so their format and order are not checked here.
     */
    private String startDate;
    private String endDate;
    /**
     * The phone number is a String, so leading zeros and a plus sign are kept.
     */
    private String phoneNumber;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public Integer getOperType() {
        return operType;
    }

    public void setOperType(Integer operType) {
        this.operType = operType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "BfCenterTransT [deviceNo=" + deviceNo + ", objId=" + objId + ", operType=" + operType + ", startDate=" + startDate + ", endDate=" + endDate + ", phoneNumber=" + phoneNumber + "]";
    }
}
