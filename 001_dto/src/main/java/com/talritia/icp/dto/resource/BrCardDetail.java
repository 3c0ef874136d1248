/*
 * Serializable bean describing one charging card: its numeric id and card code, type, city, owning
 * subcompany and unit fields, the inOperator/inDate and outOperator/outDate pairs, a batch number,
 * station and fund-management organisation links, and fee settings. It is a plain carrier with
 * only get/set pairs. No field is derived from another, so whoever fills it must keep fee,
 * feeConfig, timeLimit and timeLimitUnit consistent with each other.
 */
package com.talritia.icp.dto.resource;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 充电卡
 */
public class BrCardDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * cardId is the numeric key and cardCode is a separate string; nothing in this bean ties one
     * to the other.
     */
    private Integer cardId;
    private String cardCode;
    private String cardType;
    private String cityCode;
    private String belongSubcompany;
    /**
     * coopUnitId and unitId are single strings, and unitList below holds further strings with no
     * deduplication or link to these two fields.
     */
    private String coopUnitId;
    private String unitId;
    private String merchantCode;
    private String note;
    /**
     * status is a String here, unlike the Integer status in BatterychargeCheckHistory in this
     * package, so comparisons must use equals rather than ==.
     */
    private String status;
    private String inOperator;
    private Date inDate;
    private String outOperator;
    private Date outDate;
    /**
     * May be null until set; the setter keeps the caller's list itself rather than a copy, so
     * later edits to that list show through getUnitList.
     */
    private List<String> unitList;
    private String inBatchNo;
    private Integer stationId;
    private String fundMgmtOrgId;
    private String feeConfig;
    /**
     * fee is held as a String, not a number, so any arithmetic needs parsing by the caller, and a
     * non-numeric value is not rejected here.
     */
    private String fee;
    /**
     * The number and its unit string are stored independently; a timeLimit of 12 means nothing
     * without reading timeLimitUnit next to it, and either one can be null on its own.
     */
    private Integer timeLimit;
    private String timeLimitUnit;
    /**
     * feeDueDate, like inDate and outDate, is a mutable Date shared with the caller rather than
     * copied.
     */
    private Date feeDueDate;

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBelongSubcompany() {
        return belongSubcompany;
    }

    public void setBelongSubcompany(String belongSubcompany) {
        this.belongSubcompany = belongSubcompany;
    }

    public String getCoopUnitId() {
        return coopUnitId;
    }

    public void setCoopUnitId(String coopUnitId) {
        this.coopUnitId = coopUnitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInOperator() {
        return inOperator;
    }

    public void setInOperator(String inOperator) {
        this.inOperator = inOperator;
    }

    public Date getInDate() {
        return inDate;
    }

    public void setInDate(Date inDate) {
        this.inDate = inDate;
    }

    public String getOutOperator() {
        return outOperator;
    }

    public void setOutOperator(String outOperator) {
        this.outOperator = outOperator;
    }

    public Date getOutDate() {
        return outDate;
    }

    public void setOutDate(Date outDate) {
        this.outDate = outDate;
    }

    public List<String> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<String> unitList) {
        this.unitList = unitList;
    }

    public String getInBatchNo() {
        return inBatchNo;
    }

    public void setInBatchNo(String inBatchNo) {
        this.inBatchNo = inBatchNo;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public String getFundMgmtOrgId() {
        return fundMgmtOrgId;
    }

    public void setFundMgmtOrgId(String fundMgmtOrgId) {
        this.fundMgmtOrgId = fundMgmtOrgId;
    }

    public String getFeeConfig() {
        return feeConfig;
    }

    public void setFeeConfig(String feeConfig) {
        this.feeConfig = feeConfig;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public Integer getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTimeLimitUnit() {
        return timeLimitUnit;
    }

    public void setTimeLimitUnit(String timeLimitUnit) {
        this.timeLimitUnit = timeLimitUnit;
    }

    public Date getFeeDueDate() {
        return feeDueDate;
    }

    public void setFeeDueDate(Date feeDueDate) {
        this.feeDueDate = feeDueDate;
    }
}
