/*
 * Carries one offer instance tied to a user, with its status, effective window, the order numbers
 * that open and close it, and the nested ProdOffer, as a serializable value. Unlike a plain bean,
 * equals, hashCode and toString are all derived from the full field set, so two instances compare
 * equal exactly when every field, including the nested offer, matches.
 */
package com.talritia.icp.dto.crm;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * The Swagger annotations only shape generated API documentation; allowableValues on statusCd
 * lists 1, 0 and 2 for readers, but nothing here rejects other values.
 */
@ApiModel(description = "用户套餐")
public class UserOffer implements Serializable {
    /**
     * 套餐实例
     */
    @ApiModelProperty("套餐实例")
    private Integer offerInstId;

    /**
     * 用户编码
     */
    @ApiModelProperty("用户编码")
    private Integer userId;

    /**
     * 套餐编码
     */
    @ApiModelProperty("套餐编码")
    private Integer prodOfferId;

    /**
     * 套餐类型
     */
    @ApiModelProperty("套餐类型")
    private Integer offerType;

    /**
     * 状态
     */
    @ApiModelProperty(value = "状态", allowableValues = "1:有效,0:无效,2:预约")
    private Integer statusCd;

    /**
     * 生效时间
     */
    @ApiModelProperty("生效时间")
    private Date effDate;

    /**
     * 失效时间
     */
    @ApiModelProperty("失效时间")
    private Date expDate;

    /**
     * 生效订单号
     */
    @ApiModelProperty("生效订单号")
    private Integer effOrderId;

    /**
     * 失效订单号
     */
    @ApiModelProperty("失效订单号")
    private Integer expOrderId;

    /**
     * 套餐
     */
    @ApiModelProperty("套餐")
    private ProdOffer prodOffer;

    /**
     * Kept at 1 so serialized instances stay readable after compatible field changes; prodOffer is
     * serialized too, so ProdOffer must be serializable for writing to succeed.
     */
    private static final long serialVersionUID = 1L;

    public Integer getOfferInstId() {
        return offerInstId;
    }

    public void setOfferInstId(Integer offerInstId) {
        this.offerInstId = offerInstId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(Integer prodOfferId) {
        this.prodOfferId = prodOfferId;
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

    public Integer getEffOrderId() {
        return effOrderId;
    }

    public void setEffOrderId(Integer effOrderId) {
        this.effOrderId = effOrderId;
    }

    public Integer getExpOrderId() {
        return expOrderId;
    }

    public void setExpOrderId(Integer expOrderId) {
        this.expOrderId = expOrderId;
    }

    public ProdOffer getProdOffer() {
        return prodOffer;
    }

    /**
     * Because equals and hashCode include prodOffer, replacing it, or mutating the object it
     * points to, changes this instance's equality and hash.
     */
    public void setProdOffer(ProdOffer prodOffer) {
        this.prodOffer = prodOffer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain UserOffer, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        UserOffer userOffer = (UserOffer) o;
        // Objects.equals treats two nulls as equal, so records with the same unset fields match;
        // with all else equal, offerInstId 5 with statusCd 1 against statusCd 0 returns false at
        // the fifth comparison.
        return Objects.equals(offerInstId, userOffer.offerInstId) &&
                Objects.equals(userId, userOffer.userId) &&
                Objects.equals(prodOfferId, userOffer.prodOfferId) &&
                Objects.equals(offerType, userOffer.offerType) &&
                Objects.equals(statusCd, userOffer.statusCd) &&
                Objects.equals(effDate, userOffer.effDate) &&
                Objects.equals(expDate, userOffer.expDate) &&
                Objects.equals(effOrderId, userOffer.effOrderId) &&
                Objects.equals(expOrderId, userOffer.expOrderId) &&
                Objects.equals(prodOffer, userOffer.prodOffer);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields as equals, so equal instances get equal hashes; mutating any
        // of them while the instance is a HashSet element or HashMap key leaves it filed under the
        // old hash, where lookups miss it.
        return Objects.hash(offerInstId, userId, prodOfferId, offerType, statusCd, effDate, expDate, effOrderId, expOrderId, prodOffer);
    }

    @Override
    public String toString() {
        // Null fields print as null, dates use Date's default toString and the nested offer uses
        // ProdOffer's own toString.
        return "UserOffer{" +
                "offerInstId=" + offerInstId +
                ", userId=" + userId +
                ", prodOfferId=" + prodOfferId +
                ", offerType=" + offerType +
                ", statusCd=" + statusCd +
                ", effDate=" + effDate +
                ", expDate=" + expDate +
                ", effOrderId=" + effOrderId +
                ", expOrderId=" + expOrderId +
                ", prodOffer=" + prodOffer +
                '}';
    }
}
