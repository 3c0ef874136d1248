/*
 * Holds one customer's record: its id and name, a group flag, certificate type, number and date,
 * address, effective and expiry dates, and several ids and codes used when accepting business. The
 * certificate date is kept twice, as a Date and as a String, and the two are set separately. The
 * class holds values only and does no validation.
 */
package com.talritia.icp.dto.crm;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 客户
 */
public class Customer implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer custId;
    private String custName;
    /**
     * An Integer flag, not a boolean, so it can be null as well as any code; its values are not
     * defined here.
     */
    private Integer ifGroup;
    private Integer certType;
    private String certNumber;
    /**
     * The getter returns this same mutable Date object, so a caller that changes it also changes
     * this customer.
     */
    private Date certDate;
    /**
     * A separate text form of the certificate date; nothing keeps it in step with certDate, so the
     * two can disagree.
     */
    private String certDateStr;
    private String address;
    private String postcode;
    /**
     * Effective and expiry dates are separate Date objects; nothing here checks that the expiry
     * date comes after the effective date.
     */
    private Date effDate;
    private Date expDate;
    private String fileName;
    private String serviceId;
    /**
     * Held beside serviceId so that a current and a new service id can travel together in one
     * object; neither is checked.
     */
    private String newServiceId;
    private String cardId;
    private String cityCode;
    private String userCars;
    /**
     * Raw List with no element type, so elements must be cast when read.
     */
    private List cityCodeList;
    /**
     * An Integer offer id, matching the Integer prodOfferId in ProdOffer.
     */
    private Integer offerId;

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public Integer getIfGroup() {
        return ifGroup;
    }

    public void setIfGroup(Integer ifGroup) {
        this.ifGroup = ifGroup;
    }

    public Integer getCertType() {
        return certType;
    }

    public void setCertType(Integer certType) {
        this.certType = certType;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public Date getCertDate() {
        return certDate;
    }

    public void setCertDate(Date certDate) {
        this.certDate = certDate;
    }

    public String getCertDateStr() {
        return certDateStr;
    }

    public void setCertDateStr(String certDateStr) {
        this.certDateStr = certDateStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getNewServiceId() {
        return newServiceId;
    }

    public void setNewServiceId(String newServiceId) {
        this.newServiceId = newServiceId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getUserCars() {
        return userCars;
    }

    public void setUserCars(String userCars) {
        this.userCars = userCars;
    }

    public List getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }
}
