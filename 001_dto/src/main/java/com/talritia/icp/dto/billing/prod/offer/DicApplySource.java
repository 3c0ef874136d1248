/*
 * Pairs an apply source code with its name in a serializable bean.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

public class DicApplySource implements Serializable {
	private static final long serialVersionUID = 1L;

	private String applySource;

    /**
     * The field name starts with an uppercase letter, so the setter assigns it without this, and
     * toString labels it ApplySourceName.
     */
    private String ApplySourceName;

    public String getApplySource() {
        return applySource;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public String getApplySourceName() {
        return ApplySourceName;
    }

    public void setApplySourceName(String applySourceName) {
        ApplySourceName = applySourceName;
    }

	@Override
	public String toString() {
		return "DicApplySource [applySource=" + applySource + ", ApplySourceName=" + ApplySourceName + "]";
	}
    
}
