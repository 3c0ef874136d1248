/*
 * Carries the data of one balance recharge as a serializable bean: account and user identity, card
 * and city, the recharge amount and the balances around it, ledger and transaction ids, external
 * serial numbers and references to an earlier transaction. Swagger annotations attach a
 * description to each field for API documentation. The class holds no logic beyond plain accessors
 * and a toString that prints every field. No field is checked or defaulted, so each stays null
 * until a caller sets it.
 */
package com.talritia.icp.dto.billing.balance;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The ApiModel description is what Swagger shows for this type in generated API docs, and each
 * ApiModelProperty value plays the same role for its property.
 */
@ApiModel(description = "充值专用实体类对象")
public class RechargeEntity  implements Serializable{

	/**
	 * Fixed serial version id: Java deserialization rejects a stream whose id differs, so changing
	 * this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 2525849077478356221L;
	
	@ApiModelProperty(value="用户账户id")
	private Integer acctId;

	@ApiModelProperty(value="用户id")
	private Integer userId;

	@ApiModelProperty(value="用户手机号")
	private String serviceId;

	@ApiModelProperty(value="客户编号")
	private String custId;

	@ApiModelProperty(value="用户充电卡号")
	private String cardId;

	@ApiModelProperty(value="用户服务状态")
	private Integer servingStatus;

	/**
	 * Monetary values here and below are BigDecimal, so amounts keep their exact decimal scale;
	 * BigDecimal.equals treats 10.0 and 10.00 as different, so compareTo is the way to compare
	 * them by value.
	 */
	@ApiModelProperty(value="充电卡余额")
	private BigDecimal balance;

	@ApiModelProperty(value="充值金额")
	private BigDecimal amount;

	@ApiModelProperty(value="交易类型")
	private Integer transKind;

	@ApiModelProperty(value="账本类型")
	private Integer balanceTypeId;

	@ApiModelProperty(value="归属城市")
	private String cityCode;

	@ApiModelProperty(value="操作员姓名")
	private String staffId;

	@ApiModelProperty(value="受理城市")
	private String acceptCity;

	@ApiModelProperty(value="支付方式")
	private Integer paymentMethod;

	@ApiModelProperty(value="集团编号")
	private String groupId;

	@ApiModelProperty(value="批次号")
	private String batchNo;

	@ApiModelProperty(value="集团B账户id")
	private String mainAccountId;

	/**
	 * This id is an Integer while oldTransDetailId below is a String, so copying a transaction id
	 * into the old-transaction reference needs an explicit conversion, for example Integer 42 to
	 * the text "42".
	 */
	@ApiModelProperty(value="交易唯一编号")
	private Integer transDetailId;

	@ApiModelProperty(value="内部流水")
	private Integer paymentId;

	/**
	 * Both dates are java.util.Date, which is mutable; the getters hand out the stored object
	 * itself, so changing a returned Date changes this entity.
	 */
	@ApiModelProperty(value="更新账本时间")
	private Date changeDate;

	@ApiModelProperty(value="添加流水时间")
	private Date operDate;

	@ApiModelProperty(value="账本唯一标识")
	private String acctBalanceId;

	@ApiModelProperty(value="交易状态")
	private String state;

	@ApiModelProperty(value="当前账本余额")
	private BigDecimal curAmount;

	/**
	 * Its annotation describes this as the account balance before the recharge; nothing in the
	 * class relates it to amount or curAmount, so any arithmetic between them is left to the
	 * caller.
	 */
	@ApiModelProperty(value="充值前账户余额")
	private BigDecimal lastWriteOff;

	@ApiModelProperty(value="各账本总余额")
	private BigDecimal curAllAmount;

	@ApiModelProperty(value="出单机构代码流水号")
	private String supplyTransSeqNo;

	@ApiModelProperty(value="出单机构代码")
	private String supplyOrgCode;

	@ApiModelProperty(value="银通交易流水号")
	private String txnSeqNo;

	@ApiModelProperty(value="受理渠道")
	private String acceptChannel;

	/**
	 * Unlike changeDate and operDate, the original transaction time is kept as a plain String, so
	 * no date format is enforced and whatever text the caller sets is carried and printed
	 * unchanged.
	 */
	@ApiModelProperty(value="原交易时间")
	private String oldtxtDateTime;

	@ApiModelProperty(value="原出单流水号")
	private String oldSupplyTransSeqNo;

	@ApiModelProperty(value="原交易唯一编号")
	private String oldTransDetailId;

	/**
	 * The annotation text says 1 marks data converted from the old system and 0 marks data
	 * produced by the new one; because the field is a String, those flags are held as the text "1"
	 * or "0" rather than as numbers.
	 */
	@ApiModelProperty(value="'1：转换过来的老数据，0：新系统运行的数据',")
	private String ifTransdata;


	public String getOldTransDetailId() {
		return oldTransDetailId;
	}

	public void setOldTransDetailId(String oldTransDetailId) {
		this.oldTransDetailId = oldTransDetailId;
	}

	public String getOldSupplyTransSeqNo() {
		return oldSupplyTransSeqNo;
	}

	public void setOldSupplyTransSeqNo(String oldSupplyTransSeqNo) {
		this.oldSupplyTransSeqNo = oldSupplyTransSeqNo;
	}

	public String getOldtxtDateTime() {
		return oldtxtDateTime;
	}

	public void setOldtxtDateTime(String oldtxtDateTime) {
		this.oldtxtDateTime = oldtxtDateTime;
	}

	public String getAcceptChannel() {
		return acceptChannel;
	}

	public void setAcceptChannel(String acceptChannel) {
		this.acceptChannel = acceptChannel;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getTxnSeqNo() {
		return txnSeqNo;
	}

	public void setTxnSeqNo(String txnSeqNo) {
		this.txnSeqNo = txnSeqNo;
	}

	public String getAcctBalanceId() {
		return acctBalanceId;
	}

	public void setAcctBalanceId(String acctBalanceId) {
		this.acctBalanceId = acctBalanceId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public BigDecimal getCurAmount() {
		return curAmount;
	}

	public void setCurAmount(BigDecimal curAmount) {
		this.curAmount = curAmount;
	}

	public BigDecimal getLastWriteOff() {
		return lastWriteOff;
	}

	public void setLastWriteOff(BigDecimal lastWriteOff) {
		this.lastWriteOff = lastWriteOff;
	}

	public BigDecimal getCurAllAmount() {
		return curAllAmount;
	}

	public void setCurAllAmount(BigDecimal curAllAmount) {
		this.curAllAmount = curAllAmount;
	}

	public String getSupplyTransSeqNo() {
		return supplyTransSeqNo;
	}

	public void setSupplyTransSeqNo(String supplyTransSeqNo) {
		this.supplyTransSeqNo = supplyTransSeqNo;
	}

	public String getSupplyOrgCode() {
		return supplyOrgCode;
	}

	public void setSupplyOrgCode(String supplyOrgCode) {
		this.supplyOrgCode = supplyOrgCode;
	}

	public String getIfTransdata() {
		return ifTransdata;
	}

	public void setIfTransdata(String ifTransdata) {
		this.ifTransdata = ifTransdata;
	}

	/**
	 * acctId has two setters, setAcctId here and setAccountId further down, and both write the
	 * same field; bean tools that pair getters with setters by name see acctId as a read-write
	 * property and accountId as a write-only one.
	 */
	public void setAcctId(Integer acctId) {
		this.acctId = acctId;
	}


	public Date getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public Date getOperDate() {
		return operDate;
	}

	public void setOperDate(Date operDate) {
		this.operDate = operDate;
	}

	public Integer getTransDetailId() {
		return transDetailId;
	}

	public void setTransDetailId(Integer transDetailId) {
		this.transDetailId = transDetailId;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public String getMainAccountId() {
		return mainAccountId;
	}

	public void setMainAccountId(String mainAccountId) {
		this.mainAccountId = mainAccountId;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	/**
	 * Getter for acctId, placed next to setAccountId; the value returned is whatever either setter
	 * wrote last.
	 */
	public Integer getAcctId() {
		return acctId;
	}

	/**
	 * Alternate setter for acctId; a mapper that binds an incoming property named accountId
	 * reaches the field through this method.
	 */
	public void setAccountId(Integer acctId) {
		this.acctId = acctId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public Integer getServingStatus() {
		return servingStatus;
	}

	public void setServingStatus(Integer servingStatus) {
		this.servingStatus = servingStatus;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Integer getTransKind() {
		return transKind;
	}

	public void setTransKind(Integer transKind) {
		this.transKind = transKind;
	}

	public Integer getBalanceTypeId() {
		return balanceTypeId;
	}

	public void setBalanceTypeId(Integer balanceTypeId) {
		this.balanceTypeId = balanceTypeId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getAcceptCity() {
		return acceptCity;
	}

	public void setAcceptCity(String acceptCity) {
		this.acceptCity = acceptCity;
	}

	public Integer getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(Integer paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public String toString() {
		// Builds the text by plain string concatenation of all fields, so nulls print as null,
		// Dates use Date.toString and BigDecimals use BigDecimal.toString, which can produce
		// exponent notation for some scales.
		return "RechargeEntity [acctId=" + acctId + ", userId=" + userId + ", serviceId=" + serviceId + ", custId="
				+ custId + ", cardId=" + cardId + ", servingStatus=" + servingStatus + ", balance=" + balance
				+ ", amount=" + amount + ", transKind=" + transKind + ", balanceTypeId=" + balanceTypeId + ", cityCode="
				+ cityCode + ", staffId=" + staffId + ", acceptCity=" + acceptCity + ", paymentMethod=" + paymentMethod
				+ ", groupId=" + groupId + ", batchNo=" + batchNo + ", mainAccountId=" + mainAccountId
				+ ", transDetailId=" + transDetailId + ", paymentId=" + paymentId + ", changeDate=" + changeDate
				+ ", operDate=" + operDate + ", acctBalanceId=" + acctBalanceId + ", state=" + state + ", curAmount="
				+ curAmount + ", lastWriteOff=" + lastWriteOff + ", curAllAmount=" + curAllAmount
				+ ", supplyTransSeqNo=" + supplyTransSeqNo + ", supplyOrgCode=" + supplyOrgCode + ", txnSeqNo="
				+ txnSeqNo + ", acceptChannel=" + acceptChannel + ", oldtxtDateTime=" + oldtxtDateTime
				+ ", oldSupplyTransSeqNo=" + oldSupplyTransSeqNo + ", oldTransDetailId=" + oldTransDetailId
				+ ", ifTransdata=" + ifTransdata + "]";
	}

	
}
