/*
 * Links a group to one product offer it may choose; the group id is a String while the offer id is
 * an Integer.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 集团可选套餐
 */
public class ProdOfferGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private Integer prodOfferId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
    }
}
