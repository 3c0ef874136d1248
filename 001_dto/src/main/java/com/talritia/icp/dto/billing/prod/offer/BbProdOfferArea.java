/*
 * Pairs one product offer id with one area code, so an offer that applies in several areas is
 * carried as several such objects.
 */
package com.talritia.icp.dto.billing.prod.offer;

import java.io.Serializable;

/**
 * 套餐适用区域
 */
public class BbProdOfferArea implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so it stays null until set.
     */
    private Integer prodOfferId;
    private String areaCode;

    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
