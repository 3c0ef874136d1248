/*
 * Holds a group user record as a plain serializable bean whose getters and setters store and
 * return values unchanged, nested User, Customer and BusinessInfo objects included. Jackson skips
 * any JSON property it does not recognise when reading one in, and the two date getters write
 * through CustomDateSerializer. equals, hashCode and toString cover every field except accountId
 * and accountType, so those two never affect whether records match, how they hash or how they
 * print.
 */
package com.talritia.icp.dto.crm;

import com.talritia.common.CustomDateSerializer;
import com.talritia.icp.dto.system.Area;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 集团用户实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupUser implements Serializable {
    /**
     * 集团用户id
     */
    private Integer groupUserId;
    /**
     * 集团编码
     */
    private String groupId;
    /**
     * 用户id
     */
    private Integer userId;
    /**
     * 集团类型
     */
    private Integer groupType;
    /**
     * 用户类型
     */
    private Integer userType;
    /**
     * 状态编码
     */
    private Integer statusCd;
    /**
     * 生效时间
     */
    private Date effDate;
    /**
     * 失效时间
     */
    private Date expDate;
    /**
     * 生效工单
     */
    private Integer effOrderId;
    /**
     * 失效工单
     */
    private Integer expOrderId;
    /**
     * 手机号
     */
    private String mobileNo;
    /**
     * 备注
     */
    private String note;

    /**
     * 用户基本信息
     */
    private User user;
    /**
     * 集团客户基本信息
     */
    private Customer customer;
    /**
     * 业务信息
     */
    private BusinessInfo businessInfo;
    /**
     * 是否首个主卡
     */
    private Integer ifFirstUseMain;
    /**
     * 账户余额
     */
    private BigDecimal balance;

    /**
     * Held by reference and compared element by element in equals; a null list and an empty list
     * are not equal.
     */
    private List<Area> cityCodeList;

    /**
     * Like accountType below, left out of equals, hashCode and toString; two records that differ
     * only here compare equal and hash alike.
     */
    private Integer accountId;

    private Integer accountType;

    /**
     * Fixed serialization version id; keeping it unchanged lets previously serialized instances
     * still read back.
     */
    private static final long serialVersionUID = 1L;

    public Integer getGroupUserId() {
        return this.groupUserId;
    }

    public void setGroupUserId(Integer param) {
        this.groupUserId = param;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String param) {
        this.groupId = param;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer param) {
        this.userId = param;
    }

    /**
     * Typed Integer here, while GroupCust keeps its group type as a String, so copying the value
     * between the two needs a conversion.
     */
    public Integer getGroupType() {
        return this.groupType;
    }

    public void setGroupType(Integer param) {
        this.groupType = param;
    }

    public Integer getUserType() {
        return this.userType;
    }

    public void setUserType(Integer param) {
        this.userType = param;
    }

    public Integer getStatusCd() {
        return this.statusCd;
    }

    public void setStatusCd(Integer param) {
        this.statusCd = param;
    }

    /**
     * Jackson writes this property through CustomDateSerializer; the setter carries no matching
     * deserializer annotation, so incoming dates are not parsed by it.
     */
    @JsonSerialize(using = CustomDateSerializer.class)
    public Date getEffDate() {
        return this.effDate;
    }

    public void setEffDate(Date param) {
        this.effDate = param;
    }

    @JsonSerialize(using = CustomDateSerializer.class)
    public Date getExpDate() {
        return this.expDate;
    }

    public void setExpDate(Date param) {
        this.expDate = param;
    }

    public Integer getEffOrderId() {
        return this.effOrderId;
    }

    public void setEffOrderId(Integer param) {
        this.effOrderId = param;
    }

    public Integer getExpOrderId() {
        return this.expOrderId;
    }

    public void setExpOrderId(Integer param) {
        this.expOrderId = param;
    }

    public String getMobileNo() {
        return this.mobileNo;
    }

    public void setMobileNo(String param) {
        this.mobileNo = param;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String param) {
        this.note = param;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User param) {
        this.user = param;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public BusinessInfo getBusinessInfo() {
        return this.businessInfo;
    }

    public void setBusinessInfo(BusinessInfo param) {
        this.businessInfo = param;
    }

    public Integer getIfFirstUseMain() {
        return ifFirstUseMain;
    }

    public void setIfFirstUseMain(Integer ifFirstUseMain) {
        this.ifFirstUseMain = ifFirstUseMain;
    }

    /**
     * Compared in equals with BigDecimal.equals, which also weighs scale: balances of 10.0 and
     * 10.00 make two otherwise identical records unequal.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public List<Area> getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List<Area> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    /**
     * Demands the same runtime class and compares eighteen fields with Objects.equals, with two
     * nulls counting as a match; accountId and accountType are skipped.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupUser groupUser = (GroupUser) o;
        return Objects.equals(groupUserId, groupUser.groupUserId) &&
                Objects.equals(groupId, groupUser.groupId) &&
                Objects.equals(userId, groupUser.userId) &&
                Objects.equals(groupType, groupUser.groupType) &&
                Objects.equals(userType, groupUser.userType) &&
                Objects.equals(statusCd, groupUser.statusCd) &&
                Objects.equals(effDate, groupUser.effDate) &&
                Objects.equals(expDate, groupUser.expDate) &&
                Objects.equals(effOrderId, groupUser.effOrderId) &&
                Objects.equals(expOrderId, groupUser.expOrderId) &&
                Objects.equals(mobileNo, groupUser.mobileNo) &&
                Objects.equals(note, groupUser.note) &&
                Objects.equals(user, groupUser.user) &&
                Objects.equals(customer, groupUser.customer) &&
                Objects.equals(businessInfo, groupUser.businessInfo) &&
                Objects.equals(ifFirstUseMain, groupUser.ifFirstUseMain) &&
                Objects.equals(balance, groupUser.balance) &&
                Objects.equals(cityCodeList, groupUser.cityCodeList);
    }

    @Override
    public int hashCode() {
        // Uses the same eighteen fields as equals, so equal records hash alike; mutating any of
        // them after inserting the record into a hash-based collection breaks lookup.
        return Objects.hash(groupUserId, groupId, userId, groupType, userType, statusCd, effDate, expDate, effOrderId, expOrderId, mobileNo, note, user, customer, businessInfo, ifFirstUseMain, balance, cityCodeList);
    }

    @Override
    public String toString() {
        // Prints the same fields as equals; mobileNo, groupId and note go in single quotes, so a
        // null shows as mobileNo='null', and the nested objects print through their own toString.
        return "GroupUser{" +
                "groupUserId=" + groupUserId +
                ", groupId='" + groupId + '\'' +
                ", userId=" + userId +
                ", groupType=" + groupType +
                ", userType=" + userType +
                ", statusCd=" + statusCd +
                ", effDate=" + effDate +
                ", expDate=" + expDate +
                ", effOrderId=" + effOrderId +
                ", expOrderId=" + expOrderId +
                ", mobileNo='" + mobileNo + '\'' +
                ", note='" + note + '\'' +
                ", user=" + user +
                ", customer=" + customer +
                ", businessInfo=" + businessInfo +
                ", ifFirstUseMain=" + ifFirstUseMain +
                ", balance=" + balance +
                ", cityCodeList=" + cityCodeList +
                '}';
    }

    /**
     * Declared after toString and absent from it; the accessor pair stores and returns the value
     * with no validation.
     */
    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }
}
