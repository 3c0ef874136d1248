/*
 * Extends the balance bean with validity start and end dates kept as plain strings, so no date
 * parsing or format check happens here.
 */
package com.talritia.icp.dto.billing.baseconfig;

import java.io.Serializable;

/**
 * 账本余额及其有效期
 */
public class BfAcctBalanceTadd extends BfAcctBalanceT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String effDate;
    private String expDate;

    public String getEffDate() {
        return effDate;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    @Override
    public String toString() {
        // Prints only four fields; the account id, service id and nested source are left out of
        // the text.
        return "BfAcctBalanceTadd [acctBalanceId=" + getAcctBalanceId() + ", balanceTypeId=" + getBalanceTypeId() + ", effDate=" + effDate + ", expDate=" + expDate + "]";
    }
}
