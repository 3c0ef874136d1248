/*
 * Serializable bean for a product offer whose two validity dates are real Date values. On JSON
 * input they accept yyyy-MM-dd text or epoch milliseconds, and on output they are written as
 * yyyy-MM-dd text. The other fields are nullable ids, codes and text.
 */
package com.talritia.icp.dto.billing.prod.offer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.talritia.common.CustomDateSerializer;
import com.talritia.common.DeserializeDate;

import java.io.Serializable;
import java.util.Date;

/**
 * 产品套餐
 */
public class BbProdOffer implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * prodOfferId is an Integer here, while BfIndbBaseConfigT holds it as a String.
     */
    private Integer prodOfferId;
    private String prodOfferName;
    private Integer offerType;
    private Integer statusCd;
    /**
     * Output keeps only the day, so a time of day set here is dropped when written and reads back
     * as midnight in the JVM default zone.
     */
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date effDate;
    /**
     * Handled the same way as effDate; blank text for either date reads as null.
     */
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
    private Date expDate;
    private String applySource;
    /**
     * coopUnitId is a String id, unlike the Integer codes above.
     */
    private String coopUnitId;
    private String prodOfferDesc;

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

    public Integer getOfferType() {
        return offerType;
    }

    public void setOfferType(Integer offerType) {
        this.offerType = offerType;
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

    public String getApplySource() {
        return applySource;
    }

    public void setApplySource(String applySource) {
        this.applySource = applySource;
    }

    public String getCoopUnitId() {
        return coopUnitId;
    }

    public void setCoopUnitId(String coopUnitId) {
        this.coopUnitId = coopUnitId;
    }

    public String getProdOfferDesc() {
        return prodOfferDesc;
    }

    public void setProdOfferDesc(String prodOfferDesc) {
        this.prodOfferDesc = prodOfferDesc;
    }
}
