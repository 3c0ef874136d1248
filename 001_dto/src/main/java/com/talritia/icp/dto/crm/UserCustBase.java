/*
 * Holds one flat record of customer and user attributes as a mutable, serializable value: callers
 * fill it through the setters, pass or serialize it, and read fields back through the getters. No
 * method computes, validates or converts anything; each accessor only reads or replaces one
 * private field, so every rule about allowed values lives outside this type. Since no constructor
 * is declared, instances come from the implicit no-argument constructor with every field null
 * until set.
 */
package com.talritia.icp.dto.crm;

import com.talritia.icp.dto.system.Area;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Equality and hashing are inherited from Object, so two instances holding identical values are
 * not equal and a hash-based collection keeps both; compare field by field when matching records.
 */
public class UserCustBase implements Serializable {
    /**
     * All numeric attributes use boxed Integer, so an unset value reads as null rather than 0, and
     * unboxing one into an int without a null check throws NullPointerException.
     */
    private Integer custId;

    private String carNo;

    private Integer groupType;

    private String custName;

    private Integer ifGroup;

    private Integer certType;

    private String certNumber;

    /**
     * The Date fields are mutable java.util.Date objects holding an instant with no time zone; the
     * setters store the given reference, so changing that Date later also changes what this record
     * returns.
     */
    private Date certDate;

    private String address;

    private String postcode;

    private String eMail;

    private Integer gender;

    private Integer custKind;

    private String auditNote;

    private Date effDate;

    private Date expDate;

    private String fileName;

    private Integer billKind;

    private Integer ifAutoSend;

    private Integer ifModify;

    private String thirdIdentifie;

    private String accessory;

    private Integer userId;

    private String cityCode;

    private String cityName;

    private String companyId;

    private String serviceId;

    private String cardId;

    private String password;

    private Integer offerId;

    private Integer accessType;

    private Integer fetchType;

    private Integer servingStatus;

    private Integer statusCd;

    private Date createDate;

    private Date completeDate;

    private Date statusDate;

    private Date invalidDate;

    private Integer reserveOfferId;

    private Integer userType;

    private Integer ifMain;

    private String coopUnitId;

    private String dealerId;

    private Integer payType;

    private Integer feeKind;

    private Integer feePeriod;

    private Integer operKind;

    private Integer acceptDealer;

    private String note;

    private Integer ifTransdata;

    private Integer ifWechat;

    /**
     * Serialized together with the rest of the record, so serialization succeeds only when the
     * list's runtime class and each Area element are themselves serializable.
     */
    private List<Area> cityCodeList;

    /**
     * Kept at 1 so Java serialization still reads streams written before fields were added or
     * removed, with absent fields left null; changing the number makes earlier serialized
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this record's list.
     */
    public List<Area> getCityCodeList() {
        return cityCodeList;
    }

    /**
     * Accepts null, in which case the record reports no list at all, a state callers have to tell
     * apart from an empty list.
     */
    public void setCityCodeList(List<Area> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Unlike custId and userId, this identifier is a String, so a value such as "007" keeps its
     * leading zeros and is compared with equals rather than numerically.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public Integer getAccessType() {
        return accessType;
    }

    public void setAccessType(Integer accessType) {
        this.accessType = accessType;
    }

    public Integer getFetchType() {
        return fetchType;
    }

    public void setFetchType(Integer fetchType) {
        this.fetchType = fetchType;
    }

    public Integer getServingStatus() {
        return servingStatus;
    }

    public void setServingStatus(Integer servingStatus) {
        this.servingStatus = servingStatus;
    }

    /**
     * Returns the same Date instance held in the field, so a caller invoking setTime on the result
     * alters the stored value.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }

    public Integer getReserveOfferId() {
        return reserveOfferId;
    }

    public void setReserveOfferId(Integer reserveOfferId) {
        this.reserveOfferId = reserveOfferId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getIfMain() {
        return ifMain;
    }

    public void setIfMain(Integer ifMain) {
        this.ifMain = ifMain;
    }

    public String getCoopUnitId() {
        return coopUnitId;
    }

    public void setCoopUnitId(String coopUnitId) {
        this.coopUnitId = coopUnitId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getFeeKind() {
        return feeKind;
    }

    public void setFeeKind(Integer feeKind) {
        this.feeKind = feeKind;
    }

    public Integer getFeePeriod() {
        return feePeriod;
    }

    public void setFeePeriod(Integer feePeriod) {
        this.feePeriod = feePeriod;
    }

    public Integer getOperKind() {
        return operKind;
    }

    public void setOperKind(Integer operKind) {
        this.operKind = operKind;
    }

    public Integer getAcceptDealer() {
        return acceptDealer;
    }

    public void setAcceptDealer(Integer acceptDealer) {
        this.acceptDealer = acceptDealer;
    }

    public Integer getIfTransdata() {
        return ifTransdata;
    }

    public void setIfTransdata(Integer ifTransdata) {
        this.ifTransdata = ifTransdata;
    }

    public Integer getIfWechat() {
        return ifWechat;
    }

    public void setIfWechat(Integer ifWechat) {
        this.ifWechat = ifWechat;
    }

    public Integer getCustId() {
        return custId;
    }

    /**
     * Stores the value as given; nothing here checks that it is positive or unique, and null is
     * accepted.
     */
    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    /**
     * The accessor names keep the field's lowercase first letter after get and set, so JavaBeans
     * introspection derives the property name eMail; renaming them to getEMail and setEMail would
     * turn it into EMail and break property-name based binding.
     */
    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getCustKind() {
        return custKind;
    }

    public void setCustKind(Integer custKind) {
        this.custKind = custKind;
    }

    public Integer getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(Integer statusCd) {
        this.statusCd = statusCd;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public void setAuditNote(String auditNote) {
        this.auditNote = auditNote;
    }

    public Date getEffDate() {
        return effDate;
    }

    /**
     * No check ties effDate to expDate, so a record whose effective date falls after its expiry
     * date is stored as is.
     */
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

    public Integer getBillKind() {
        return billKind;
    }

    public void setBillKind(Integer billKind) {
        this.billKind = billKind;
    }

    public Integer getIfAutoSend() {
        return ifAutoSend;
    }

    /**
     * The if-prefixed flags are plain Integers, not Booleans; any value, including negatives and
     * null, is stored unchanged.
     */
    public void setIfAutoSend(Integer ifAutoSend) {
        this.ifAutoSend = ifAutoSend;
    }

    public Integer getIfModify() {
        return ifModify;
    }

    public void setIfModify(Integer ifModify) {
        this.ifModify = ifModify;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getThirdIdentifie() {
        return thirdIdentifie;
    }

    public void setThirdIdentifie(String thirdIdentifie) {
        this.thirdIdentifie = thirdIdentifie;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public String getCarNo() {
        return carNo;
    }

    /**
     * Like the other String setters, this keeps null and the empty string as distinct values and
     * does no trimming, so " A1" and "A1" stay different values.
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
