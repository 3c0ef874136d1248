/*
 * Serializable bean for one payment method: code, display name, linked balance type id and two
 * flags, with a toString that lists all five fields.
 */
package com.talritia.icp.dto.billing.baseconfig;

import java.io.Serializable;

/**
 * 缴费方式
 */
public class BfPayWayT implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer paymentMethod;
    private String paymentMethodName;
    /**
     * Links the payment method to a balance type by id only; no BfBalanceTypeT object is held.
     */
    private Integer balanceTypeId;
    /**
     * The flags are boxed Integers, so an unset flag stays null instead of 0, and callers must
     * handle null before unboxing.
     */
    private Integer ifShow;
    private Integer ifValid;

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public Integer getBalanceTypeId() {
        return balanceTypeId;
    }

    public void setBalanceTypeId(Integer balanceTypeId) {
        this.balanceTypeId = balanceTypeId;
    }

    public Integer getIfShow() {
        return ifShow;
    }

    public void setIfShow(Integer ifShow) {
        this.ifShow = ifShow;
    }

    public Integer getIfValid() {
        return ifValid;
    }

    public void setIfValid(Integer ifValid) {
        this.ifValid = ifValid;
    }

    @Override
    public String toString() {
        return "BfPayWayT [paymentMethod=" + paymentMethod + ", paymentMethodName=" + paymentMethodName + ", balanceTypeId=" + balanceTypeId + ", ifShow=" + ifShow + ", ifValid=" + ifValid + "]";
    }
}
