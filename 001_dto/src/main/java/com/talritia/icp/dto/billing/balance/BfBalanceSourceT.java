/*
 * Carries one balance-source record of the charging system as a plain serializable bean. Each
 * private field has a getter and setter that store and return the value unchanged, with no
 * validation, defaults or derived values. Every field is a wrapper or reference type, so any of
 * them may be null when a source leaves it unset. Callers can fill the object field by field in
 * any order, because no setter depends on another. Beyond the accessors there is JSON formatting
 * on operDate, a persistence marker on the startTime getter and a toString for logging.
 */
package com.talritia.icp.dto.billing.balance;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

/**
 * <p>
 * Title:BfBalanceSourceT.java
 * </p>
 * <p>
 * Description:收费系统数据源
 * </p>
 */
public class BfBalanceSourceT implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes earlier serialized instances
     * fail to deserialize with InvalidClassException. Every field type here (Long, Integer, Short,
     * String, BigDecimal, Date) is itself serializable, so default serialization covers the whole
     * object.
     */
    private static final long serialVersionUID = 3007142280620433833L;

    /**
     * 医保明细流水
     */
    private Long transDetailId;

    /**
     * 账本余额标识
     */
    private Long acctBalanceId;

    /**
     * 地市代码
     */
    private String cityCode;

    /**
     * 客户标识
     */
    private Integer custId;

    /**
     * 帐户标识
     */
    private Integer acctId;

    /**
     * 用户标识
     */
    private Integer servId;

    /**
     * 城市一卡通卡号（居民电子健康卡）
     */
    private String cardId;

    /**
     * 操作金额
     */
    private BigDecimal amount;

    /**
     * 操作后账户余额
     */
    private BigDecimal curAmount;

    /**
     * 现金交易标识
     */
    private Long paymentId;

    /**
     * 交易类型 0:缴费 1:冲正 2:退款
     */
    private Short transKind;

    /**
     * 支付方式
     */
    private Short paymentMethod;

    /**
     * 受理渠道 0001：银行 0002：第三方 0003：一卡通 0004：微信 0005：支付宝 0006：智能终端 0007：云闪付 -1:未知
     */
    private Short acceptChannel;

    /**
     * 账本全量余额
     */
    private BigDecimal lastWriteOff;

    /**
     * 账本状态
     */
    private String state;

    /**
     * 账本号码
     */
    private String accNbr;

    /**
     * 操作员
     */
    private String staffId;

    /**
     * 受理城市
     */
    private String acceptCity;

    /**
     * 操作时间
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date operDate;

    /**
     * 欠费笔数
     */
    private Long noPayNumber;

    /**
     * 最后一次欠费时间
     */
    private Date noPayDate;

    /**
     * 欠费人
     */
    private String noPayPerson;

    /**
     * 发票号
     */
    private String invoiceId;

    /**
     * 受理行
     */
    private String bankId;

    /**
     * 银行流水
     */
    private String bankFlow;

    /**
     * 供应商编号 新11:微信 12:支付宝 13:中国银联 21:门户
     */
    private String supplyOrgCode;

    /**
     * 供应商交易流水
     */
    private String supplyTransSeqNo;

    /**
     * 回滚状态
     */
    private Short roolbackStatus;

    /**
     * 账本类型标识
     */
    private Integer balanceTypeId;

    /**
     * 供应商orgl  数据源：估值表导入
     */
    private String dealerId;

    /**
     * 供应商受理渠道 数据源：估值表导入
     */
    private String auditPerson;

    /**
     * 交易流水号，具有唯一标识的交易凭证号 数据源：估值表导入
     */
    private String txnSeqNo;

    /**
     * 文件批次号，记录文件批次号，购物数据，位第几批次购物数据 数据源：估值表导入
     */
    private String batchNo;

    /**
     * 分组id，因部分系统同购物接口号共用分组id，属性值必须唯一标记 数据源：估值表导入
     */
    private String groupId;

    /**
     * 全量余额 数据源
     */
    private BigDecimal curAllAmount;

    /**
     * 是否已关联至交易明细表 （0：否 1：是）
     */
    private Integer ifTransdata;

    /**
     * 时间区间
     */
    private Date startTime;

    /**
     * 时间区间
     */
    private Date endTime;

    /**
     * 行政区划名称
     */
    private String cityName;

    /**
     * 受理城市名称
     */
    private String acceptCityName;


    /**
     * The javax.persistence Transient marker sits on this getter, so under JPA property access the
     * provider leaves startTime unmapped; under field access an annotation on a getter is not
     * read. No such marker is placed on endTime or its accessors.
     */
    @Transient
    public Date getStartTime() {
		return startTime;
	}

	/**
	 * Date is mutable and this setter keeps the caller's reference, so later changes to that Date
	 * object show through the getter too; the same holds for operDate, noPayDate and endTime.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getTransDetailId() {
        return transDetailId;
    }

    public void setTransDetailId(Long transDetailId) {
        this.transDetailId = transDetailId;
    }

    public Long getAcctBalanceId() {
        return acctBalanceId;
    }

    public void setAcctBalanceId(Long acctBalanceId) {
        this.acctBalanceId = acctBalanceId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getCustId() {
        return custId;
    }

    public void setCustId(Integer custId) {
        this.custId = custId;
    }

    public Integer getAcctId() {
        return acctId;
    }

    public void setAcctId(Integer acctId) {
        this.acctId = acctId;
    }

    public Integer getServId() {
        return servId;
    }

    public void setServId(Integer servId) {
        this.servId = servId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Amounts are BigDecimal, so compare amount, curAmount, lastWriteOff and curAllAmount with
     * compareTo. The equals method also compares scale, which makes 5.0 and 5.00 unequal.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getCurAmount() {
        return curAmount;
    }

    public void setCurAmount(BigDecimal curAmount) {
        this.curAmount = curAmount;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * transKind is a Short, so transKind.equals(0) is false even when the stored value is 0,
     * because the literal boxes to an Integer. Compare with shortValue() after a null check, since
     * unboxing null throws NullPointerException.
     */
    public Short getTransKind() {
        return transKind;
    }

    public void setTransKind(Short transKind) {
        this.transKind = transKind;
    }

    public Short getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Short paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The channel is held as a Short, so a code written with leading zeros keeps only its numeric
     * value: 0003 is stored as 3. The value -1 also fits within the Short range.
     */
    public Short getAcceptChannel() {
        return acceptChannel;
    }

    public void setAcceptChannel(Short acceptChannel) {
        this.acceptChannel = acceptChannel;
    }

    public BigDecimal getLastWriteOff() {
        return lastWriteOff;
    }

    public void setLastWriteOff(BigDecimal lastWriteOff) {
        this.lastWriteOff = lastWriteOff;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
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

    /**
     * operDate is the one field carrying Jackson JsonFormat. It is written as text in the
     * yyyy-MM-dd HH:mm:ss pattern in GMT+8, so an instant at 00:00:00 UTC appears as 08:00:00 of
     * the same day, and incoming text in that pattern is read as GMT+8. noPayDate, startTime and
     * endTime have no such annotation and follow the ObjectMapper's default date handling.
     */
    public Date getOperDate() {
        return operDate;
    }

    public void setOperDate(Date operDate) {
        this.operDate = operDate;
    }

    public Long getNoPayNumber() {
        return noPayNumber;
    }

    public void setNoPayNumber(Long noPayNumber) {
        this.noPayNumber = noPayNumber;
    }

    public Date getNoPayDate() {
        return noPayDate;
    }

    public void setNoPayDate(Date noPayDate) {
        this.noPayDate = noPayDate;
    }

    public String getNoPayPerson() {
        return noPayPerson;
    }

    public void setNoPayPerson(String noPayPerson) {
        this.noPayPerson = noPayPerson;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankFlow() {
        return bankFlow;
    }

    public void setBankFlow(String bankFlow) {
        this.bankFlow = bankFlow;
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

    public Short getRoolbackStatus() {
        return roolbackStatus;
    }

    public void setRoolbackStatus(Short roolbackStatus) {
        this.roolbackStatus = roolbackStatus;
    }

    public Integer getBalanceTypeId() {
        return balanceTypeId;
    }

    public void setBalanceTypeId(Integer balanceTypeId) {
        this.balanceTypeId = balanceTypeId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public String getTxnSeqNo() {
        return txnSeqNo;
    }

    public void setTxnSeqNo(String txnSeqNo) {
        this.txnSeqNo = txnSeqNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public BigDecimal getCurAllAmount() {
        return curAllAmount;
    }

    public void setCurAllAmount(BigDecimal curAllAmount) {
        this.curAllAmount = curAllAmount;
    }

    /**
     * ifTransdata is an Integer, so check it for null before comparing it with an int literal;
     * auto-unboxing a null value throws NullPointerException.
     */
    public Integer getIfTransdata() {
        return ifTransdata;
    }

    public void setIfTransdata(Integer ifTransdata) {
        this.ifTransdata = ifTransdata;
    }
    

    /**
     * cityName and acceptCityName are held alongside the codes, but they are not part of the
     * toString output.
     */
    public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	

	public String getAcceptCityName() {
		return acceptCityName;
	}

	public void setAcceptCityName(String acceptCityName) {
		this.acceptCityName = acceptCityName;
	}

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Builds a bracketed name=value list by string concatenation, printing null fields as the text
     * null. Dates go through Date.toString in the JVM default time zone, not through the
     * JsonFormat pattern. The class overrides no equals or hashCode, so two instances with equal
     * fields are still distinct keys in a HashMap or HashSet.
     */
    @Override
    public String toString() {
        return "BfBalanceSourceT [transDetailId=" + transDetailId + ", acctBalanceId=" + acctBalanceId + ", cityCode="
                + cityCode + ", custId=" + custId + ", acctId=" + acctId + ", servId=" + servId + ", cardId=" + cardId
                + ", amount=" + amount + ", curAmount=" + curAmount + ", paymentId=" + paymentId + ", transKind="
                + transKind + ", paymentMethod=" + paymentMethod + ", acceptChannel=" + acceptChannel
                + ", lastWriteOff=" + lastWriteOff + ", state=" + state + ", accNbr=" + accNbr + ", staffId=" + staffId
                + ", acceptCity=" + acceptCity + ", operDate=" + operDate + ", noPayNumber=" + noPayNumber
                + ", noPayDate=" + noPayDate + ", noPayPerson=" + noPayPerson + ", invoiceId=" + invoiceId + ", bankId="
                + bankId + ", bankFlow=" + bankFlow + ", supplyOrgCode=" + supplyOrgCode + ", supplyTransSeqNo="
                + supplyTransSeqNo + ", roolbackStatus=" + roolbackStatus + ", balanceTypeId=" + balanceTypeId
                + ", dealerId=" + dealerId + ", auditPerson=" + auditPerson + ", txnSeqNo=" + txnSeqNo + ", batchNo="
                + batchNo + ", groupId=" + groupId + ", curAllAmount=" + curAllAmount + ", ifTransdata=" + ifTransdata
                + ", startTime=" + startTime + ", endTime=" + endTime + "]";
    }
}
