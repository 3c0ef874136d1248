/*
 * Serializable bean naming a balance type by id, with a validity flag; toString prints all three
 * fields for logs.
 */
package com.talritia.icp.dto.billing.baseconfig;

import java.io.Serializable;

/**
 * 账本类型
 */
public class BfBalanceTypeT implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer balanceTypeId;
    private String balanceTypeName;
    /**
     * A boxed Integer, so an absent flag stays null instead of reading as 0, and callers must
     * check for null before unboxing.
     */
    private Integer ifValid;

    public Integer getBalanceTypeId() {
        return balanceTypeId;
    }

    public void setBalanceTypeId(Integer balanceTypeId) {
        this.balanceTypeId = balanceTypeId;
    }

    public String getBalanceTypeName() {
        return balanceTypeName;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        this.balanceTypeName = balanceTypeName;
    }

    public Integer getIfValid() {
        return ifValid;
    }

    public void setIfValid(Integer ifValid) {
        this.ifValid = ifValid;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "BfBalanceTypeT [balanceTypeId=" + balanceTypeId + ", balanceTypeName=" + balanceTypeName + ", ifValid=" + ifValid + "]";
    }
}
