/*
 * Holds one row of supplier transaction data together with local codes, names and states as a
 * serializable bean of independent getters and setters. amount and txnAmt sit beside diffAmount,
 * but nothing here derives one from the others; each holds only what a caller sets. Four Date
 * fields are read and written in JSON through the custom serializer and deserializer classes named
 * on them, while operDateB, operDateE and a list of Area objects travel with the row unchanged.
 */
package com.talritia.icp.dto.billing.balance;

import com.talritia.common.CustomDateSerializer;
import com.talritia.common.CustomDateTimeSerializer;
import com.talritia.common.DeserializeDate;
import com.talritia.common.DeserializeDateTime;
import com.talritia.icp.dto.system.Area;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @Description: 银通对帐
 */
public class BfBalanceYinTong implements Serializable {
	
	/**
	 * Explicit stream version for Java serialization; a different value makes previously
	 * serialized forms of this class fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	
	private String supplyOrgCode;  //供应商渠道编号 
	
	private String supplyTransSeqNo; //对应供应商流水号
	
	private String cityCode;   //地市编号
	
	private String cityName;  //地市名称
	
	private String supplyAccountNo;
	
	private String supplyAccountTP;
	
	private String cardNo; //卡号
	
	private Integer paymentMethod; //支付方式
	
	private String paymentMethodName; //支付方式名称
	
	private Integer acceptChannel; //受理渠道(2、第三方)
	
	private String acceptChannelName; //受理渠道名称
	
	private BigDecimal amount; //金额
	
	private BigDecimal txnAmt; //金额
	
	private BigDecimal diffAmount; //金额差
	 
	/**
	 * txnDateTime and balanceDate use the DateTime deserializer and serializer pair, while
	 * operDateB and operDateE use the Date pair. Moving a field from one pair to the other changes
	 * the JSON text it accepts and produces.
	 */
	@JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class)
	private Date txnDateTime; //交易日期
	
	@JsonDeserialize(using = DeserializeDateTime.class)
    @JsonSerialize(using = CustomDateTimeSerializer.class) 	
	private Date balanceDate; //导入日期
	
	private Integer billState; //对账状态
	
	private String  billStateName;
	
	private String fileDate;
	
	private Integer batchNo;
	
	private Integer ifBalance;
	
    /**
     * operDateB and operDateE go through DeserializeDate and CustomDateSerializer instead of the
     * DateTime classes used above. They are plain carried values, with no ordering check between
     * them.
     */
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
	private Date operDateB;
	
    @JsonDeserialize(using = DeserializeDate.class)
    @JsonSerialize(using = CustomDateSerializer.class)
	private Date operDateE;
	
	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so
	 * changes made through either side affect this object; a null list stays null.
	 */
	private List<Area> alist;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSupplyOrgCode() {
		return supplyOrgCode;
	}

	public void setSupplyOrgCode(String supplyOrgCode) {
		this.supplyOrgCode = supplyOrgCode;
	}

	public String getSupplyTransSeqNo() {
		return supplyTransSeqNo;
	}

	public void setSupplyTransSeqNo(String supplyTransSeqNo) {
		this.supplyTransSeqNo = supplyTransSeqNo;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSupplyAccountNo() {
		return supplyAccountNo;
	}

	public void setSupplyAccountNo(String supplyAccountNo) {
		this.supplyAccountNo = supplyAccountNo;
	}

	public String getSupplyAccountTP() {
		return supplyAccountTP;
	}

	public void setSupplyAccountTP(String supplyAccountTP) {
		this.supplyAccountTP = supplyAccountTP;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * paymentMethod and acceptChannel are Integer here but Short in BfBalanceSourceT, so copying
	 * between the two needs an explicit intValue or shortValue conversion. Values outside
	 * -32768..32767 do not fit a Short.
	 */
	public Integer getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(Integer paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPaymentMethodName() {
		return paymentMethodName;
	}

	public void setPaymentMethodName(String paymentMethodName) {
		this.paymentMethodName = paymentMethodName;
	}

	public Integer getAcceptChannel() {
		return acceptChannel;
	}

	public void setAcceptChannel(Integer acceptChannel) {
		this.acceptChannel = acceptChannel;
	}

	public String getAcceptChannelName() {
		return acceptChannelName;
	}

	public void setAcceptChannelName(String acceptChannelName) {
		this.acceptChannelName = acceptChannelName;
	}

	
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(BigDecimal txnAmt) {
		this.txnAmt = txnAmt;
	}

	public BigDecimal getDiffAmount() {
		return diffAmount;
	}

	public void setDiffAmount(BigDecimal diffAmount) {
		this.diffAmount = diffAmount;
	}

	public Date getTxnDateTime() {
		return txnDateTime;
	}

	public void setTxnDateTime(Date txnDateTime) {
		this.txnDateTime = txnDateTime;
	}

	public Date getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(Date balanceDate) {
		this.balanceDate = balanceDate;
	}

	public Integer getBillState() {
		return billState;
	}

	public void setBillState(Integer billState) {
		this.billState = billState;
	}

	
	public String getBillStateName() {
		return billStateName;
	}

	public void setBillStateName(String billStateName) {
		this.billStateName = billStateName;
	}

	/**
	 * batchNo is an Integer here, while BfBalanceSourceT keeps its batchNo as a String. Parsing
	 * text such as 007 into this field yields 7, and non-numeric text makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public Integer getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(Integer batchNo) {
		this.batchNo = batchNo;
	}
    
    
	/**
	 * fileDate is kept as a String rather than a Date, so no JSON date conversion or validation
	 * applies to it.
	 */
	public String getFileDate() {
		return fileDate;
	}

	public void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}

	public Date getOperDateB() {
		return operDateB;
	}

	public void setOperDateB(Date operDateB) {
		this.operDateB = operDateB;
	}

	public Date getOperDateE() {
		return operDateE;
	}

	public void setOperDateE(Date operDateE) {
		this.operDateE = operDateE;
	}

	
	public Integer getIfBalance() {
		return ifBalance;
	}

	public void setIfBalance(Integer ifBalance) {
		this.ifBalance = ifBalance;
	}
	
	

	public List<Area> getAlist() {
		return alist;
	}

	public void setAlist(List<Area> alist) {
		this.alist = alist;
	}

	/**
	 * Prints every field. Dates appear via Date.toString in the JVM default zone rather than
	 * through the JSON serializers, and alist through the list's own toString, which calls each
	 * Area's toString.
	 */
	@Override
	public String toString() {
		return "BfBalanceYinTong [id=" + id + ", supplyOrgCode=" + supplyOrgCode + ", supplyTransSeqNo="
				+ supplyTransSeqNo + ", cityCode=" + cityCode + ", cityName=" + cityName + ", supplyAccountNo="
				+ supplyAccountNo + ",supplyAccountTP" + supplyAccountTP + ", cardNo=" + cardNo + ", paymentMethod="
				+ paymentMethod + ", paymentMethodName=" + paymentMethodName + ", acceptChannel=" + acceptChannel
				+ ", acceptChannelName=" + acceptChannelName 
				+ ", amount=" + amount + ", txnAmt=" + txnAmt + ", diffAmount=" + diffAmount + ", txnDateTime=" + txnDateTime + ", balanceDate="
				+ balanceDate + ", billState=" + billState + ", billStateName=" + billStateName + ",batchNo=" + batchNo + ",fileDate=" + fileDate
				+ ",operDateB=" + operDateB + ",operDateE=" + operDateE + ",ifBalance=" + ifBalance 
				+ ",alist=" + alist + "]";
	}	
	
}
