package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

/**
 * 产品套餐
 */
public class BbProdOffer implements Serializable {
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
