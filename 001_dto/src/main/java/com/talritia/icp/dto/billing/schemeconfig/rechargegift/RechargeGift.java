/*
 * Describes one recharge-gift rule for a city and channel: it pairs a recharge amount with a
 * present value whose kind is set by the presentType code, within a validity window given as date
 * strings. It also carries a rebatePlanId, a status code and the creator's name.
 */
package com.talritia.icp.dto.billing.schemeconfig.rechargegift;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 充值赠送方案
 */
public class RechargeGift implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String cityCode;
    /**
     * Integer here, unlike the String acceptChannel in CalculateDto.
     */
    private Integer channelId;
    private Integer rebatePlanId;
    private Integer presentType;
    /**
     * Both amounts are BigDecimal, so money values stay exact; 100.00 is held as 100.00, not as a
     * nearby binary double.
     */
    private BigDecimal rechargeAmount;
    private BigDecimal presentValue;
    /**
     * Start and end dates are raw strings; their format and order are not checked in this class.
     */
    private String startDate;
    private String endDate;
    private Integer status;
    /**
     * The creator is plain text as given and is not linked to any user id.
     */
    private String creator;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getRebatePlanId() {
        return rebatePlanId;
    }

    public void setRebatePlanId(Integer rebatePlanId) {
        this.rebatePlanId = rebatePlanId;
    }

    public Integer getPresentType() {
        return presentType;
    }

    public void setPresentType(Integer presentType) {
        this.presentType = presentType;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public BigDecimal getPresentValue() {
        return presentValue;
    }

    public void setPresentValue(BigDecimal presentValue) {
        this.presentValue = presentValue;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
