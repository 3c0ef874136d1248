/*
 * Carries the parameters for checking a tariff against one charging session. It only stores values
 * and computes nothing, so each field is null until a caller sets it.
 */
package com.talritia.icp.dto.billing.prod.plan;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 资费验证：一次充电的计费参数
 */
public class ChargeDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The plan id is a String, unlike the Integer plan ids in the discount classes.
     */
    private String pricingPlanId;
    private String cityCode;
    private String chargerNo;
    private Integer chargeType;
    /**
     * BigDecimal keeps the power value exact instead of rounding it to a binary double; this class
     * fixes no unit for it.
     */
    private BigDecimal power;
    /**
     * A whole-number duration; its unit is not stated here, so callers must agree on it.
     */
    private Integer chargeDuration;

    public String getPricingPlanId() {
        return pricingPlanId;
    }

    public void setPricingPlanId(String pricingPlanId) {
        this.pricingPlanId = pricingPlanId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    public BigDecimal getPower() {
        return power;
    }

    public void setPower(BigDecimal power) {
        this.power = power;
    }

    public Integer getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(Integer chargeDuration) {
        this.chargeDuration = chargeDuration;
    }
}
