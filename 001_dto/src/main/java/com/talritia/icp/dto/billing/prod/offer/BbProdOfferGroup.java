/*
 * Links a product offer to a group by id, with a status code and an effective date and expiry
 * date, as a plain serializable bean whose setters store values as given. Unlike the change and
 * condition beans, its Date fields carry no Jackson annotations, so they use Jackson's default
 * Date handling.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;
import java.util.Date;

public class BbProdOfferGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer offerGroupId;

    /**
     * prodOffer holds an Integer id, not an offer object.
     */
    private Integer prodOffer;

    private Integer groupId;

    private Integer statusCd;

    private Date effDate;

    private Date expDate;

    public Integer getOfferGroupId() {
        return offerGroupId;
    }

    public void setOfferGroupId(Integer offerGroupId) {
        this.offerGroupId = offerGroupId;
    }

    public Integer getProdOffer() {
        return prodOffer;
    }

    public void setProdOffer(Integer prodOffer) {
        this.prodOffer = prodOffer;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(Integer statusCd) {
        this.statusCd = statusCd;
    }

    public Date getEffDate() {
        return effDate;
    }

    public void setEffDate(Date effDate) {
        this.effDate = effDate;
    }

    public Date getExpDate() {
        return expDate;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }
}
