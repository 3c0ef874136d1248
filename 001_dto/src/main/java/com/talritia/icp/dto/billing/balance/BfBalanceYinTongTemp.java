/*
 * Holds one transaction record: supply-source codes and account, card number, type and kind,
 * amount and fee, time, channel codes, change type and status. It is a mutable Serializable bean:
 * the no-argument constructor leaves every field unset, and each field is filled and read through
 * its own setter and getter. equals and hashCode both use all sixteen fields, id included, so two
 * instances count as equal only when every field matches.
 */
package com.talritia.icp.dto.billing.balance;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class BfBalanceYinTongTemp implements Serializable{
	/**
	 * Pinned at 1, so serialized instances still load after fields are added; changing it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive, so it starts at 0 rather than null; equals compares it with != and hashCode
	 * adds it without a null check.
	 */
	private int id;
	private String supplyOrgCode; //供应来源编码
	private String supplyTransSeqNo; //供应来源流水号
	private String supplyAccountNo; //供应来源账号
	private String supplyAccountTP;// 供应来源账号类型
	private String cardNo; //支付卡号
	private String txnType; //交易类型
	/**
	 * The Integer wrappers can be null for "not given"; equals and hashCode treat two nulls as
	 * matching and a null as hashing to 0.
	 */
	private Integer transKind;// 交易种类
	/**
	 * BigDecimal.equals is scale-sensitive, so a txnAmt of 1.0 and one of 1.00 make two otherwise
	 * identical records unequal.
	 */
	private BigDecimal txnAmt; //交易金额
	private BigDecimal feeAmt; //手续费金额
	/**
	 * Date is mutable and the setter stores the caller's reference, so changing that Date later
	 * changes this record's hashCode and can strand it inside a HashSet or HashMap key.
	 */
	private Date txnDateTime; //交易时间
	private String txnchannel; //交易返回码
	private Integer paymentMethod;//支付方式
	private Integer acceptChannel;//受理渠道
	/**
	 * Kept as a String so codes with leading zeros such as 010001 survive; equality is exact text,
	 * so 10001 would not match.
	 */
	private String modifyType; //异动类型
	//  010001    普通充值
	//  010002    转入补收
	//  010003    转出补付
	//  020001     普通扣款
	//  020002     转出补收
	//  020003     转入补付
	private String tradingStatus; //交易状态
	//  00-SUCCESS 成功
	//  01-FAILURE 失败
	//  02-POSTPONE 挂起

	/**
	* @return the supplyOrgCode
	*/
	public String getSupplyOrgCode() {
		return supplyOrgCode;
	}


	/**
	* @param supplyOrgCode the supplyOrgCode to set
	*/
	public void setSupplyOrgCode(String supplyOrgCode) {
		this.supplyOrgCode = supplyOrgCode;
	}


	/**
	* @return the supplyTransSeqNo
	*/
	public String getSupplyTransSeqNo() {
		return supplyTransSeqNo;
	}


	/**
	* @param supplyTransSeqNo the supplyTransSeqNo to set
	*/
	public void setSupplyTransSeqNo(String supplyTransSeqNo) {
		this.supplyTransSeqNo = supplyTransSeqNo;
	}


	/**
	* @return the supplyAccountNo
	*/
	public String getSupplyAccountNo() {
		return supplyAccountNo;
	}


	/**
	* @param supplyAccountNo the supplyAccountNo to set
	*/
	public void setSupplyAccountNo(String supplyAccountNo) {
		this.supplyAccountNo = supplyAccountNo;
	}


	/**
	* @return the cardNo
	*/
	public String getCardNo() {
		return cardNo;
	}


	/**
	* @param cardNo the cardNo to set
	*/
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}


	/**
	* @return the txnType
	*/
	public String getTxnType() {
		return txnType;
	}


	/**
	* @param txnType the txnType to set
	*/
	public void setTxnType(String txnType) {
		this.txnType = txnType;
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
	* @return the txnAmt
	*/
	public BigDecimal getTxnAmt() {
		return txnAmt;
	}


	/**
	* @param txnAmt the txnAmt to set
	*/
	public void setTxnAmt(BigDecimal txnAmt) {
		this.txnAmt = txnAmt;
	}


	/**
	* @return the feeAmt
	*/
	public BigDecimal getFeeAmt() {
		return feeAmt;
	}


	/**
	* @param feeAmt the feeAmt to set
	*/
	public void setFeeAmt(BigDecimal feeAmt) {
		this.feeAmt = feeAmt;
	}


	/**
	* @return the txnDateTime
	*/
	public Date getTxnDateTime() {
		return txnDateTime;
	}


	/**
	* @param txnDateTime the txnDateTime to set
	*/
	public void setTxnDateTime(Date txnDateTime) {
		this.txnDateTime = txnDateTime;
	}


	/**
	* @return the txnchannel
	*/
	public String getTxnchannel() {
		return txnchannel;
	}


	/**
	* @param txnchannel the txnchannel to set
	*/
	public void setTxnchannel(String txnchannel) {
		this.txnchannel = txnchannel;
	}


	
	/**
	 * Sets nothing: reference fields stay null and id stays 0 until the setters are called.
	 */
	public BfBalanceYinTongTemp() {
		super();
		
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
	 * @return the modifyType
	 */
	public String getModifyType() {
		return modifyType;
	}


	/**
	 * @param modifyType the modifyType to set
	 */
	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}


	/**
	* @return the id
	*/
	public int getId() {
		return id;
	}


	/**
	* @param id the id to set
	*/
	public void setId(int id) {
		this.id = id;
	}

    /**
	 * @return the supplyAccountTP
	 */
	public String getSupplyAccountTP() {
		return supplyAccountTP;
	}


	/**
	 * @param supplyAccountTP the supplyAccountTP to set
	 */
	public void setSupplyAccountTP(String supplyAccountTP) {
		this.supplyAccountTP = supplyAccountTP;
	}


	/**
	 * The field's own comment lists 00, 01 and 02, but any string is accepted here; nothing is
	 * checked.
	 */
	public String getTradingStatus() {
		return tradingStatus;
	}


	public void setTradingStatus(String tradingStatus) {
		this.tradingStatus = tradingStatus;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Starts at 1 and, for each field, multiplies by 31 and adds that field's hash, with 0 for
		// null. The int product may overflow and wrap, which only scrambles the value. It covers
		// the same fields that equals compares, so equal records always hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((acceptChannel == null) ? 0 : acceptChannel.hashCode());
		result = prime * result + ((cardNo == null) ? 0 : cardNo.hashCode());
		result = prime * result + ((feeAmt == null) ? 0 : feeAmt.hashCode());
		result = prime * result + id;
		result = prime * result + ((modifyType == null) ? 0 : modifyType.hashCode());
		result = prime * result + ((paymentMethod == null) ? 0 : paymentMethod.hashCode());
		result = prime * result + ((supplyAccountNo == null) ? 0 : supplyAccountNo.hashCode());
		result = prime * result + ((supplyAccountTP == null) ? 0 : supplyAccountTP.hashCode());
		result = prime * result + ((supplyOrgCode == null) ? 0 : supplyOrgCode.hashCode());
		result = prime * result + ((supplyTransSeqNo == null) ? 0 : supplyTransSeqNo.hashCode());
		result = prime * result + ((tradingStatus == null) ? 0 : tradingStatus.hashCode());
		result = prime * result + ((transKind == null) ? 0 : transKind.hashCode());
		result = prime * result + ((txnAmt == null) ? 0 : txnAmt.hashCode());
		result = prime * result + ((txnDateTime == null) ? 0 : txnDateTime.hashCode());
		result = prime * result + ((txnType == null) ? 0 : txnType.hashCode());
		result = prime * result + ((txnchannel == null) ? 0 : txnchannel.hashCode());
		return result;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once, before any field is read.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so an instance of a subclass never equals an instance
		// of this class; this keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		// The cast cannot fail, because the class check above has passed.
		BfBalanceYinTongTemp other = (BfBalanceYinTongTemp) obj;
		// Each reference field is tested in this way: if both are null they match, if only one is
		// null they don't, and otherwise the field's own equals decides.
		if (acceptChannel == null) {
			if (other.acceptChannel != null)
				return false;
		} else if (!acceptChannel.equals(other.acceptChannel))
			return false;
		if (cardNo == null) {
			if (other.cardNo != null)
				return false;
		} else if (!cardNo.equals(other.cardNo))
			return false;
		if (feeAmt == null) {
			if (other.feeAmt != null)
				return false;
		} else if (!feeAmt.equals(other.feeAmt))
			return false;
		// For example, records with ids 5 and 6 are unequal here even when every other field
		// matches.
		if (id != other.id)
			return false;
		if (modifyType == null) {
			if (other.modifyType != null)
				return false;
		} else if (!modifyType.equals(other.modifyType))
			return false;
		if (paymentMethod == null) {
			if (other.paymentMethod != null)
				return false;
		} else if (!paymentMethod.equals(other.paymentMethod))
			return false;
		if (supplyAccountNo == null) {
			if (other.supplyAccountNo != null)
				return false;
		} else if (!supplyAccountNo.equals(other.supplyAccountNo))
			return false;
		if (supplyAccountTP == null) {
			if (other.supplyAccountTP != null)
				return false;
		} else if (!supplyAccountTP.equals(other.supplyAccountTP))
			return false;
		if (supplyOrgCode == null) {
			if (other.supplyOrgCode != null)
				return false;
		} else if (!supplyOrgCode.equals(other.supplyOrgCode))
			return false;
		if (supplyTransSeqNo == null) {
			if (other.supplyTransSeqNo != null)
				return false;
		} else if (!supplyTransSeqNo.equals(other.supplyTransSeqNo))
			return false;
		if (tradingStatus == null) {
			if (other.tradingStatus != null)
				return false;
		} else if (!tradingStatus.equals(other.tradingStatus))
			return false;
		if (transKind == null) {
			if (other.transKind != null)
				return false;
		} else if (!transKind.equals(other.transKind))
			return false;
		// Here the scale rule applies: 2.50 against 2.5 returns false.
		if (txnAmt == null) {
			if (other.txnAmt != null)
				return false;
		} else if (!txnAmt.equals(other.txnAmt))
			return false;
		// Date.equals compares milliseconds, so two times that differ only below the second still
		// count as different.
		if (txnDateTime == null) {
			if (other.txnDateTime != null)
				return false;
		} else if (!txnDateTime.equals(other.txnDateTime))
			return false;
		if (txnType == null) {
			if (other.txnType != null)
				return false;
		} else if (!txnType.equals(other.txnType))
			return false;
		if (txnchannel == null) {
			if (other.txnchannel != null)
				return false;
		} else if (!txnchannel.equals(other.txnchannel))
			return false;
		return true;
	}


	/**
	 * Lists all sixteen fields, printing a null field as the text null.
	 */
	@Override
	public String toString(){
		return "BfBalanceYinTong [id=" + id + ", supplyOrgCode=" + supplyOrgCode
		+ ", supplyTransSeqNo=" + supplyTransSeqNo + ", supplyAccountNo="
		+ supplyAccountNo + ", supplyAccountTP=" + supplyAccountTP
		+ ", cardNo=" + cardNo + ", txnType=" + txnType
		+ ", transKind=" + transKind + ", txnAmt=" + txnAmt + ", feeAmt="
		+ feeAmt + ", txnDateTime=" + txnDateTime + ", txnchannel="
		+ txnchannel + ", paymentMethod=" + paymentMethod
		+ ", acceptChannel=" + acceptChannel + ", modifyType=" + modifyType
		+ ", tradingStatus=" + tradingStatus + "]";
}


	

	
}
