/*
 * Records one request to change a group's offer, keyed by applyId, naming the group and the
 * requested offer id.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 集团套餐变更申请
 */
public class ProdOfferGroupChange implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer applyId;
    private String groupId;
    /**
     * Same Integer type as prodOfferId in ProdOffer and ProdOfferGroup.
     */
    private Integer prodOfferId;

    public Integer getApplyId() {
        return applyId;
    }

    public void setApplyId(Integer applyId) {
        this.applyId = applyId;
    }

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
