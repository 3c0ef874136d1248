/*
 * Carries a group customer record as a plain serializable bean: each field is read and written
 * through its own getter and setter, with no checks and no derived values. Swagger annotations
 * describe the fields for API documentation, and the two date getters send their JSON output
 * through CustomDateSerializer. It nests a Customer, a list of CustContact records and a list of
 * Area entries, holding each by reference. Equality, hashing and the text form all cover every one
 * of its instance fields, so two copies match only when each field, nested objects included,
 * matches.
 */
package com.talritia.icp.dto.crm;

import com.talritia.common.CustomDateSerializer;
import com.talritia.icp.dto.system.Area;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 集团用户实体
 */
@ApiModel(description = "集团用户对象")
public class GroupCust implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    @ApiModelProperty(value = "主键", accessMode = ApiModelProperty.AccessMode.READ_ONLY, hidden = true)
    private String groupId;
    /**
     * 客户id
     */
    @ApiModelProperty(value = "客户id")
    private Integer custId;
    /**
     * 集团类型--1:集团A/2:集团B
     */
    @ApiModelProperty(value = "集团类型", allowableValues = "1:集团A,2:集团B")
    private String groupType;
    /**
     * 集团类别
     */
    @ApiModelProperty(value = "集团类别")
    private Integer groupKind;
    /**
     * 集团地址
     */
    @ApiModelProperty(value = "集团地址")
    private String groupAddr;
    /**
     * 卡个数限制
     */
    @ApiModelProperty(value = "卡个数限制")
    private Integer cardLimit;
    /**
     * 成员个数限制
     */
    @ApiModelProperty(value = "成员个数限制")
    private Integer memberLimit;
    /**
     * 是否可分配--1:可分配/2:不可分配
     */
    @ApiModelProperty(value = "是否可分配", allowableValues = "1:可分配,2:不可分配")
    private Integer ifAverage;
    /**
     * 状态--0:无效/1:有效/2:待审核 /3:审核不通过
     */
    @ApiModelProperty(value = "状态", allowableValues = "0:无效,1:有效,2:待审核 ,3:审核不通过")
    private Integer statusCd;
    /**
     * 生效时间
     */
    @ApiModelProperty(value = "生效时间", example = "yyyy-MM-dd HH:SS", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Date effDate;
    /**
     * 失效时间
     */
    @ApiModelProperty(value = "失效时间", example = "yyyy-MM-dd HH:SS", accessMode = ApiModelProperty.AccessMode.READ_ONLY)
    private Date expDate;
    /**
     * 地市标识
     */
    @ApiModelProperty(value = "地市标识")
    private String cityCode;
    /**
     * 付费类型--1:预付费，2:后付费
     */
    @ApiModelProperty(value = "付费类型", allowableValues = "1:预付费，2:后付费")
    private Integer payType;
    /**
     * 欠费类型--1:欠费月份,2:欠费天数
     */
    @ApiModelProperty(value = "欠费类型", allowableValues = "1:欠费月份,2:欠费天数")
    private Integer feeKind;
    /**
     * 欠费周期--,配合fee_kind使用
     */
    @ApiModelProperty(value = "欠费周期,配合fee_kind使用")
    private Integer feePeriod;
    /**
     * 集团客户联系人
     */
    @ApiModelProperty(value = "集团客户联系人")
    private List<CustContact> custContactList;
    /**
     * 集团客户基本信息
     */
    @ApiModelProperty(value = "集团客户基本信息")
    private Customer customer;
    /**
     * 当前客户下的用户数量
     */
    @ApiModelProperty("当前客户下的用户数量")
    private Integer userCount;
    /**
     * Carries no description annotation, unlike its neighbours, yet it still takes part in equals,
     * hashCode and toString like every other field.
     */
    private Integer ifFirstUseMain;
    /**
     * 账户id
     */
    @ApiModelProperty(value = "账户id")
    private Integer accountId;
    /**
     * 账户类型
     */
    @ApiModelProperty(value = "账户类型")
    private Integer accountType;

    /**
     * Held by reference and compared element by element in equals, so list order and each Area's
     * own equals decide a match, and a null list never equals an empty one.
     */
    private List<Area> cityCodeList;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public String getGroupType() {
        return this.groupType;
    }

    /**
     * Takes the group type as a String; the setter stores any value as given, null included,
     * without checking it against the documented allowable values.
     */
    public void setGroupType(String param) {
        this.groupType = param;
    }

    public Integer getGroupKind() {
        return this.groupKind;
    }

    public void setGroupKind(Integer param) {
        this.groupKind = param;
    }

    public String getGroupAddr() {
        return this.groupAddr;
    }

    public void setGroupAddr(String param) {
        this.groupAddr = param;
    }

    public Integer getCardLimit() {
        return this.cardLimit;
    }

    public void setCardLimit(Integer param) {
        this.cardLimit = param;
    }

    public Integer getMemberLimit() {
        return this.memberLimit;
    }

    public void setMemberLimit(Integer param) {
        this.memberLimit = param;
    }

    public Integer getIfAverage() {
        return this.ifAverage;
    }

    public void setIfAverage(Integer param) {
        this.ifAverage = param;
    }

    public Integer getStatusCd() {
        return this.statusCd;
    }

    public void setStatusCd(Integer param) {
        this.statusCd = param;
    }

    /**
     * The serializer annotation sits on the getter, so it applies only when Jackson writes this
     * property out; the setter names no deserializer, so incoming dates are not parsed by
     * CustomDateSerializer.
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

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String param) {
        this.cityCode = param;
    }

    public Integer getPayType() {
        return this.payType;
    }

    public void setPayType(Integer param) {
        this.payType = param;
    }

    public Integer getFeeKind() {
        return this.feeKind;
    }

    public void setFeeKind(Integer param) {
        this.feeKind = param;
    }

    public Integer getFeePeriod() {
        return this.feePeriod;
    }

    public void setFeePeriod(Integer param) {
        this.feePeriod = param;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes contacts changes
     * this object and therefore its hash code.
     */
    public List<CustContact> getCustContactList() {
        return custContactList;
    }

    public void setCustContactList(List<CustContact> custContactList) {
        this.custContactList = custContactList;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getIfFirstUseMain() {
        return ifFirstUseMain;
    }

    public void setIfFirstUseMain(Integer ifFirstUseMain) {
        this.ifFirstUseMain = ifFirstUseMain;
    }

    public List<Area> getCityCodeList() {
        return cityCodeList;
    }

    public void setCityCodeList(List<Area> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a GroupCust even
     * with identical fields; Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupCust groupCust = (GroupCust) o;
        // Every field must match; for example, two records alike except that effDate is
        // 10:00:00.000 in one and 10:00:00.001 in the other are unequal, because Date equality
        // compares milliseconds.
        return Objects.equals(groupId, groupCust.groupId) &&
                Objects.equals(custId, groupCust.custId) &&
                Objects.equals(groupType, groupCust.groupType) &&
                Objects.equals(groupKind, groupCust.groupKind) &&
                Objects.equals(groupAddr, groupCust.groupAddr) &&
                Objects.equals(cardLimit, groupCust.cardLimit) &&
                Objects.equals(memberLimit, groupCust.memberLimit) &&
                Objects.equals(ifAverage, groupCust.ifAverage) &&
                Objects.equals(statusCd, groupCust.statusCd) &&
                Objects.equals(effDate, groupCust.effDate) &&
                Objects.equals(expDate, groupCust.expDate) &&
                Objects.equals(cityCode, groupCust.cityCode) &&
                Objects.equals(payType, groupCust.payType) &&
                Objects.equals(feeKind, groupCust.feeKind) &&
                Objects.equals(feePeriod, groupCust.feePeriod) &&
                Objects.equals(custContactList, groupCust.custContactList) &&
                Objects.equals(customer, groupCust.customer) &&
                Objects.equals(userCount, groupCust.userCount) &&
                Objects.equals(ifFirstUseMain, groupCust.ifFirstUseMain) &&
                Objects.equals(accountId, groupCust.accountId) &&
                Objects.equals(accountType, groupCust.accountType) &&
                Objects.equals(cityCodeList, groupCust.cityCodeList);
    }

    /**
     * Hashes exactly the fields equals compares, keeping equal objects on equal hashes; since all
     * of them are mutable, changing one after the object is stored in a HashSet or used as a
     * HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groupId, custId, groupType, groupKind, groupAddr, cardLimit, memberLimit, ifAverage, statusCd, effDate, expDate, cityCode, payType, feeKind, feePeriod, custContactList, customer, userCount, ifFirstUseMain, accountId, accountType, cityCodeList);
    }

    @Override
    public String toString() {
        // Concatenates every field; String fields are wrapped in single quotes, so a null one
        // prints as groupId='null', while nested lists and objects print through their own
        // toString.
        return "GroupCust{" +
                "groupId='" + groupId + '\'' +
                ", custId=" + custId +
                ", groupType='" + groupType + '\'' +
                ", groupKind=" + groupKind +
                ", groupAddr='" + groupAddr + '\'' +
                ", cardLimit=" + cardLimit +
                ", memberLimit=" + memberLimit +
                ", ifAverage=" + ifAverage +
                ", statusCd=" + statusCd +
                ", effDate=" + effDate +
                ", expDate=" + expDate +
                ", cityCode='" + cityCode + '\'' +
                ", payType=" + payType +
                ", feeKind=" + feeKind +
                ", feePeriod=" + feePeriod +
                ", custContactList=" + custContactList +
                ", customer=" + customer +
                ", userCount=" + userCount +
                ", ifFirstUseMain=" + ifFirstUseMain +
                ", accountId=" + accountId +
                ", accountType=" + accountType +
                ", cityCodeList=" + cityCodeList +
                '}';
    }
}
