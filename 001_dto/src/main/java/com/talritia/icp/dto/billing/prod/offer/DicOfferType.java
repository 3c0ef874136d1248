/*
 * Pairs an Integer offe type code with its String name in a serializable bean that has no
 * toString, equals or hashCode of its own.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

public class DicOfferType implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer offeType;

    private String offeTypeName;

    public Integer getOffeType() {
        return offeType;
    }

    public void setOffeType(Integer offeType) {
        this.offeType = offeType;
    }

    public String getOffeTypeName() {
        return offeTypeName;
    }

    public void setOffeTypeName(String offeTypeName) {
        this.offeTypeName = offeTypeName;
    }
}
