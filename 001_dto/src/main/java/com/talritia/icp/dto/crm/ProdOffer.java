/*
 * Pairs a product offer id with its name; both are null until set.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;

/**
 * 套餐
 */
public class ProdOffer implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer prodOfferId;
    private String prodOfferName;

    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

    public String getProdOfferName() {
        return prodOfferName;
    }

    public void setProdOfferName(String prodOfferName) {
        this.prodOfferName = prodOfferName;
    }
}
