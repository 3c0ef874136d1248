/*
 * Describes one discount plan: its id and name, a kind code, the city it covers, the discount
 * value, a validity window, and separate approval and status codes. DiscountAttr and DiscountObj
 * records point back to a plan through the same rebatePlanId value.
 */
package com.talritia.icp.dto.billing.schemeconfig.discount;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 折扣方案
 */
public class DiscountPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer rebatePlanId;
    private String rebatePlanName;
    private Integer rebateKind;
    private String cityCode;
    /**
     * BigDecimal keeps the discount exact, so a value such as 0.85 stays 0.85 rather than a nearby
     * double; this class does not settle whether it is a rate or an amount.
     */
    private BigDecimal discount;
    /**
     * Start and end dates are raw strings; nothing here checks their format or that the start
     * comes before the end.
     */
    private String startDate;
    private String endDate;
    /**
     * Approval state and status are held as two separate codes, so setting one leaves the other as
     * it was.
     */
    private Integer approvalStatus;
    private Integer status;

    public Integer getRebatePlanId() {
        return rebatePlanId;
    }

    public void setRebatePlanId(Integer rebatePlanId) {
        this.rebatePlanId = rebatePlanId;
    }

    public String getRebatePlanName() {
        return rebatePlanName;
    }

    public void setRebatePlanName(String rebatePlanName) {
        this.rebatePlanName = rebatePlanName;
    }

    public Integer getRebateKind() {
        return rebateKind;
    }

    public void setRebateKind(Integer rebateKind) {
        this.rebateKind = rebateKind;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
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

    public Integer getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
