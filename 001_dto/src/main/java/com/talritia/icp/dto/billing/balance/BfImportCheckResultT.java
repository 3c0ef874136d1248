package com.talritia.icp.dto.billing.balance;

import com.talritia.common.CustomDateTimeSerializer;
import com.talritia.common.DeserializeDateTime;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of import check results and the base of BfImportResult. There is no equals or hashCode
 * override, so two instances with the same fields are unequal and collections tell them apart only
 * by identity.
 */
public class BfImportCheckResultT implements Serializable{

	/**
	 * Fixed at 1. BfImportResult declares its own, so each level's serialized form is versioned
	 * separately.
	 */
	private static final long serialVersionUID = 1L;
	private Long serialNo;
	private String paymentPlatform;
	private String outsideNo;
	private String billSerialNo;
	private String orderNo;
	/**
	 * operDate, indbDate and payDate use the DeserializeDateTime/CustomDateTimeSerializer pair. A
	 * new Date field without these annotations gets whatever the ObjectMapper is configured for.
	 */
	@JsonDeserialize(using = DeserializeDateTime.class)
	@JsonSerialize(using = CustomDateTimeSerializer.class)
	private Date operDate;
	private BigDecimal amount;
	/**
	 * state, acctId, userId and the other boxed fields may be null. Unboxing one into int or long
	 * without a check throws NullPointerException.
	 */
	private Integer state;
	private String cityCode;
	private String accNbr;
	private Integer acctId;
	private Integer userId;
	private String cardId;
	private Integer paymentMethod;
	private Integer transKind;
	private Integer acceptChannel;
	@JsonDeserialize(using = DeserializeDateTime.class)
	@JsonSerialize(using = CustomDateTimeSerializer.class)
	private Date indbDate;
	private String remark;
	private BigDecimal payAmount;
	@JsonDeserialize(using = DeserializeDateTime.class)
	@JsonSerialize(using = CustomDateTimeSerializer.class)
	private Date payDate;
	/**
	 * Stored as set; nothing here computes it from amount and payAmount, so it can disagree with
	 * them.
	 */
	private BigDecimal diffAmount;
	/**
	 * A String here, but an int in BfBalanceYinTongTotal.
	 */
	private String batchNo;
	private Integer billState;//核平支付状态
	/**
	 * Holds a type code, not money. The amounts are in amount, payAmount and diffAmount.
	 */
	private Integer balance; //核平类型：2000 金额不符 1000 本地欠费
	
	/**
	 * @return the serialNo
	 */
	public Long getSerialNo() {
		return serialNo;
	}
	/**
	 * @param serialNo the serialNo to set
	 */
	public void setSerialNo(Long serialNo) {
		this.serialNo = serialNo;
	}
	/**
	 * @return the paymentPlatform
	 */
	public String getPaymentPlatform() {
		return paymentPlatform;
	}
	/**
	 * @param paymentPlatform the paymentPlatform to set
	 */
	public void setPaymentPlatform(String paymentPlatform) {
		this.paymentPlatform = paymentPlatform;
	}
	/**
	 * @return the outsideNo
	 */
	public String getOutsideNo() {
		return outsideNo;
	}
	/**
	 * @param outsideNo the outsideNo to set
	 */
	public void setOutsideNo(String outsideNo) {
		this.outsideNo = outsideNo;
	}
	/**
	 * @return the billSerialNo
	 */
	public String getBillSerialNo() {
		return billSerialNo;
	}
	/**
	 * @param billSerialNo the billSerialNo to set
	 */
	public void setBillSerialNo(String billSerialNo) {
		this.billSerialNo = billSerialNo;
	}
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * @return the operDate
	 */
	public Date getOperDate() {
		return operDate;
	}
	/**
	 * @param operDate the operDate to set
	 */
	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}
	/**
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	/**
	 * @return the state
	 */
	public Integer getState() {
		return state;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(Integer state) {
		this.state = state;
	}
	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}
	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	/**
	 * @return the accNbr
	 */
	public String getAccNbr() {
		return accNbr;
	}
	/**
	 * @param accNbr the accNbr to set
	 */
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	/**
	 * @return the acctId
	 */
	public Integer getAcctId() {
		return acctId;
	}
	/**
	 * @param acctId the acctId to set
	 */
	public void setAcctId(Integer acctId) {
		this.acctId = acctId;
	}
	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	/**
	 * @return the cardId
	 */
	public String getCardId() {
		return cardId;
	}
	/**
	 * @param cardId the cardId to set
	 */
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	/**
	 * @return the paymentMethod
	 */
	public Integer getPaymentMethod() {
		return paymentMethod;
	}
	/**
	 * @param paymentMethod the paymentMethod to set
	 */
	public void setPaymentMethod(Integer paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	
	/**
	 * @return the transKind
	 */
	public Integer getTransKind() {
		return transKind;
	}
	/**
	 * @param transKind the transKind to set
	 */
	public void setTransKind(Integer transKind) {
		this.transKind = transKind;
	}
	/**
	 * @return the acceptChannel
	 */
	public Integer getAcceptChannel() {
		return acceptChannel;
	}
	/**
	 * @param acceptChannel the acceptChannel to set
	 */
	public void setAcceptChannel(Integer acceptChannel) {
		this.acceptChannel = acceptChannel;
	}
	/**
	 * @return the indbDate
	 */
	public Date getIndbDate() {
		return indbDate;
	}
	/**
	 * @param indbDate the indbDate to set
	 */
	public void setIndbDate(Date indbDate) {
		this.indbDate = indbDate;
	}
	
	
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the payAmount
	 */
	public BigDecimal getPayAmount() {
		return payAmount;
	}
	/**
	 * @param payAmount the payAmount to set
	 */
	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}
	/**
	 * @return the payDate
	 */
	public Date getPayDate() {
		return payDate;
	}
	/**
	 * @param payDate the payDate to set
	 */
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
	/**
	 * @return the diffAmount
	 */
	public BigDecimal getDiffAmount() {
		return diffAmount;
	}
	/**
	 * @param diffAmount the diffAmount to set
	 */
	public void setDiffAmount(BigDecimal diffAmount) {
		this.diffAmount = diffAmount;
	}
	/**
	 * @return the batchNo
	 */
	public String getBatchNo() {
		return batchNo;
	}
	/**
	 * @param batchNo the batchNo to set
	 */
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	
	/**
	 * @return the billState
	 */
	public Integer getBillState() {
		return billState;
	}
	/**
	 * @param billState the billState to set
	 */
	public void setBillState(Integer billState) {
		this.billState = billState;
	}
	
	/**
	 * @return the balance
	 */
	public Integer getBalance() {
		return balance;
	}
	/**
	 * @param balance the balance to set
	 */
	public void setBalance(Integer balance) {
		this.balance = balance;
	}
	
	/**
	 * Prints every field, including accNbr and cardId. BfImportResult nests this whole string
	 * inside its own.
	 */
	@Override
	public String toString() {
		return "BfImportCheckResultT [serialNo=" + serialNo
				+ ", paymentPlatform=" + paymentPlatform + ", outsideNo="
				+ outsideNo + ", billSerialNo=" + billSerialNo + ", orderNo="
				+ orderNo + ", operDate=" + operDate + ", amount=" + amount
				+ ", state=" + state + ", cityCode=" + cityCode + ", accNbr="
				+ accNbr + ", acctId=" + acctId + ", userId=" + userId
				+ ", cardId=" + cardId + ", paymentMethod=" + paymentMethod
				+ ", transKind=" + transKind + ", acceptChannel="
				+ acceptChannel + ", indbDate=" + indbDate + ", remark="
				+ remark + ", payAmount=" + payAmount + ", payDate=" + payDate
				+ ", diffAmount=" + diffAmount + ", batchNo=" + batchNo
				+ ", billState=" + billState + ", balance=" + balance + "]";
	}
	
	
}
