/*
 * Serializable bean for one account balance: account, service and balance-type ids plus a nested
 * BfBalanceSourceT, all nullable boxed values set and read through plain accessors.
 */
package com.talritia.icp.dto.billing.baseconfig;

import com.talritia.icp.dto.billing.balance.BfBalanceSourceT;
import java.io.Serializable;

/**
 * 账本余额
 */
public class BfAcctBalanceT implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer acctId;
    private Integer servId;
    /**
     * The balance id is a Long while the other ids are Integer, so only it can hold values above
     * 2^31 - 1.
     */
    private Long acctBalanceId;
    private Integer balanceTypeId;
    /**
     * The nested object is held by reference; JSON mapping reads and writes it as a sub-object.
     */
    private BfBalanceSourceT bfBalanceSourceT;

    public Integer getAcctId() {
        return acctId;
    }

    public void setAcctId(Integer acctId) {
        this.acctId = acctId;
    }

    public Integer getServId() {
        return servId;
    }

    public void setServId(Integer servId) {
        this.servId = servId;
    }

    public Long getAcctBalanceId() {
        return acctBalanceId;
    }

    public void setAcctBalanceId(Long acctBalanceId) {
        this.acctBalanceId = acctBalanceId;
    }

    public Integer getBalanceTypeId() {
        return balanceTypeId;
    }

    public void setBalanceTypeId(Integer balanceTypeId) {
        this.balanceTypeId = balanceTypeId;
    }

    public BfBalanceSourceT getBfBalanceSourceT() {
        return bfBalanceSourceT;
    }

    public void setBfBalanceSourceT(BfBalanceSourceT bfBalanceSourceT) {
        this.bfBalanceSourceT = bfBalanceSourceT;
    }
}
