/*
 * Holds one detail record as a mutable JavaBean, with private fields that each have a public
 * getter returning the field and a setter replacing it. No method reads or changes more than its
 * own field, so members share no state, nothing is validated and calls need no order. Several
 * values appear twice under different names or types, such as cityCode and city_code, or
 * chargeStartDate as a String beside chargeStartTime as a Date. The class never copies or converts
 * between these pairs, so callers must set each one they need. Being Serializable, it can be
 * written with standard Java serialization, since every field type is itself serializable.
 */
package com.talritia.icp.dto.billing.abnormal;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Declares no constructor, so Java supplies a public no-argument one; a new instance has every
 * reference field null and if_group at 0, and a caller fills it through the setters.
 */
public class BfindbDetailErrorRecordt implements Serializable{
	
	/**
	 * Fixed at 1L so that serialized instances stay readable after compatible edits; under
	 * standard serialization, fields added later read back as null or 0 from older bytes, while
	 * changing a field's type makes older bytes fail to read.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * Boxed types such as this Long let a field hold null to mean not set; a caller that unboxes a
     * getter's result into a primitive gets a NullPointerException when the field was never set.
     */
    private Long detailSeq;


	private Short errKind;
	
	private String errMsg;


	private String cityCode;

	private String billCityCode;
	
	private String feeDate;

	/**
	 * A Byte only holds -128 to 127, so a caller narrowing a larger int such as 200 gets -56 from
	 * the cast before passing it in; the same limit applies to the other Byte fields, and Short
	 * fields stop at 32767.
	 */
	private Byte day;

	private Integer userId;

	private Integer custId;

	private Integer stationId;

	private Integer inUserid;

	private Short serialNo;

	private Byte chargeType;

	private String cardNo;

	private Integer batteryId;

	private String chargerNo;

	private String vin;

	private String centerTransNo;

	private String chargeReserveNo;

	private String plateNo;

	private Byte startSoc;

	private Byte endSoc;

	/**
	 * Amounts and power values here use BigDecimal, which keeps the exact decimal digits the
	 * caller gave; this class applies no scale or rounding, so 12.50 and 12.5 stay exactly as set.
	 */
	private java.math.BigDecimal chargeAmount;

	private java.math.BigDecimal oriPower;

	private java.math.BigDecimal power;

	private Integer duration;

	private Byte strategy;

	private Integer strategyPara;

	private Short ifNormallyFinish;

	private String chargeStartDate;

	private String chargeEndDate;

	private String dealDate;

	private java.math.BigDecimal startPower;

	private java.math.BigDecimal endPower;

	private String indbDate;

	private String collectSerialNo;

	private Integer froGateId;

	private Byte devType;

	private String devCode;

	private java.math.BigDecimal realPower;

	private Byte chargeRecId;

	private String termId;

	private Byte payWay;

	private Integer busiGateId;

	private String reqCommand;

	private String custNo;

	private String bossTransNo;

	private Integer channelId;

	private String thirdId;

	private String reserveThirdId;

	private String topInfo;

	private String peakInfo;

	private String flatInfo;

	private String valleyInfo;

	private String requestCode;

	private Integer status;

	private Byte ifServOver;

	private BigDecimal rateValue1;

	private BigDecimal rateValue2;

	private Integer errCount;

	private String recyclingDate;

	private String recyclingMsg;

	private String errStatus;

	private Integer errAuditStatus;

	private String errReasonsNotpassing;

	/**
	 * From here the fields use snake_case, and their accessors keep the underscore, so JavaBeans
	 * introspection exposes them under names like cust_name and city_code rather than camelCase
	 * ones.
	 */
	private String cust_name;

	private String service_id;

	/**
	 * Unlike the other fields this is a primitive int, so it can never be null: an unset record
	 * reads 0, the same as one set to 0, and passing a null Integer to setIf_group throws a
	 * NullPointerException while unboxing.
	 */
	private int if_group;

	/**
	 * Kept apart from cityCode: setting one leaves the other unchanged, and the two are separate
	 * bean properties, so whichever name a caller fills is the only one that holds the value.
	 */
	private String city_code;

	private String city_name;

	/**
	 * Stored as a binary Double, unlike the BigDecimal power fields, so a decimal such as 0.1 is
	 * held only approximately; moving a value between power1 and power needs an explicit
	 * conversion by the caller.
	 */
	private Double power1;

	private String asset_owner;

	private String manufacturer_name;

	/**
	 * Separate from billCityCode; nothing in the class keeps the two in step.
	 */
	private String billcity;

	private String station_name;

	private String batterycharge_type;

	private Integer ah;

	private Integer kwh;

	private Integer charge_time;

	/**
	 * Holds the array the caller passed, not a copy, so the caller and every reader of
	 * getErrorList share one array, and a change to an element is seen by both.
	 */
	private Integer[] errorList;

	private String custType;

	/**
	 * These Date fields sit beside the String fields chargeStartDate, chargeEndDate, dealDate,
	 * indbDate and recyclingDate; no code here parses or formats between the two forms, so a pair
	 * can disagree if only one side is set.
	 */
	private java.util.Date chargeStartTime;

	private java.util.Date chargeEndTime;

	private java.util.Date dealTime;

	private java.util.Date indbTime;

	private java.util.Date recyclingTime;



	/**
	 * Each accessor pair below reads or writes exactly one field with no checks, so null, empty
	 * strings and out-of-range values pass through unchanged, and the getter returns whatever the
	 * last setter stored.
	 */
	public Long getDetailSeq() {
		return detailSeq;
	}

	public void setDetailSeq(Long detailSeq) {
		this.detailSeq = detailSeq;
	}

	public Short getErrKind() {
		return errKind;
	}

	public void setErrKind(Short errKind) {
		this.errKind = errKind;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getBillCityCode() {
		return billCityCode;
	}

	public void setBillCityCode(String billCityCode) {
		this.billCityCode = billCityCode;
	}

	public String getFeeDate() {
		return feeDate;
	}

	public void setFeeDate(String feeDate) {
		this.feeDate = feeDate;
	}

	/**
	 * Returns null when day was never set, so callers comparing it with a number should check for
	 * null before unboxing.
	 */
	public Byte getDay() {
		return day;
	}

	public void setDay(Byte day) {
		this.day = day;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getCustId() {
		return custId;
	}

	public void setCustId(Integer custId) {
		this.custId = custId;
	}

	public Integer getStationId() {
		return stationId;
	}

	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}

	public Integer getInUserid() {
		return inUserid;
	}

	public void setInUserid(Integer inUserid) {
		this.inUserid = inUserid;
	}

	public Short getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Short serialNo) {
		this.serialNo = serialNo;
	}

	public Byte getChargeType() {
		return chargeType;
	}

	public void setChargeType(Byte chargeType) {
		this.chargeType = chargeType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public Integer getBatteryId() {
		return batteryId;
	}

	public void setBatteryId(Integer batteryId) {
		this.batteryId = batteryId;
	}

	public String getChargerNo() {
		return chargerNo;
	}

	public void setChargerNo(String chargerNo) {
		this.chargerNo = chargerNo;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getCenterTransNo() {
		return centerTransNo;
	}

	public void setCenterTransNo(String centerTransNo) {
		this.centerTransNo = centerTransNo;
	}

	public String getChargeReserveNo() {
		return chargeReserveNo;
	}

	public void setChargeReserveNo(String chargeReserveNo) {
		this.chargeReserveNo = chargeReserveNo;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public Byte getStartSoc() {
		return startSoc;
	}

	public void setStartSoc(Byte startSoc) {
		this.startSoc = startSoc;
	}

	public Byte getEndSoc() {
		return endSoc;
	}

	public void setEndSoc(Byte endSoc) {
		this.endSoc = endSoc;
	}

	public java.math.BigDecimal getChargeAmount() {
		return chargeAmount;
	}

	public void setChargeAmount(java.math.BigDecimal chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public java.math.BigDecimal getOriPower() {
		return oriPower;
	}

	public void setOriPower(java.math.BigDecimal oriPower) {
		this.oriPower = oriPower;
	}

	public java.math.BigDecimal getPower() {
		return power;
	}

	public void setPower(java.math.BigDecimal power) {
		this.power = power;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public Byte getStrategy() {
		return strategy;
	}

	public void setStrategy(Byte strategy) {
		this.strategy = strategy;
	}

	public Integer getStrategyPara() {
		return strategyPara;
	}

	public void setStrategyPara(Integer strategyPara) {
		this.strategyPara = strategyPara;
	}

	public Short getIfNormallyFinish() {
		return ifNormallyFinish;
	}

	public void setIfNormallyFinish(Short ifNormallyFinish) {
		this.ifNormallyFinish = ifNormallyFinish;
	}

	/**
	 * Returns only the String form; it is not derived from chargeStartTime, so after a call to
	 * setChargeStartTime alone this still returns null.
	 */
	public String getChargeStartDate() {
		return chargeStartDate;
	}

	public void setChargeStartDate(String chargeStartDate) {
		this.chargeStartDate = chargeStartDate;
	}

	public String getChargeEndDate() {
		return chargeEndDate;
	}

	public void setChargeEndDate(String chargeEndDate) {
		this.chargeEndDate = chargeEndDate;
	}

	public String getDealDate() {
		return dealDate;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	public java.math.BigDecimal getStartPower() {
		return startPower;
	}

	public void setStartPower(java.math.BigDecimal startPower) {
		this.startPower = startPower;
	}

	public java.math.BigDecimal getEndPower() {
		return endPower;
	}

	public void setEndPower(java.math.BigDecimal endPower) {
		this.endPower = endPower;
	}

	public String getIndbDate() {
		return indbDate;
	}

	public void setIndbDate(String indbDate) {
		this.indbDate = indbDate;
	}

	public String getCollectSerialNo() {
		return collectSerialNo;
	}

	public void setCollectSerialNo(String collectSerialNo) {
		this.collectSerialNo = collectSerialNo;
	}

	public Integer getFroGateId() {
		return froGateId;
	}

	public void setFroGateId(Integer froGateId) {
		this.froGateId = froGateId;
	}

	public Byte getDevType() {
		return devType;
	}

	public void setDevType(Byte devType) {
		this.devType = devType;
	}

	public String getDevCode() {
		return devCode;
	}

	public void setDevCode(String devCode) {
		this.devCode = devCode;
	}

	public java.math.BigDecimal getRealPower() {
		return realPower;
	}

	public void setRealPower(java.math.BigDecimal realPower) {
		this.realPower = realPower;
	}

	public Byte getChargeRecId() {
		return chargeRecId;
	}

	public void setChargeRecId(Byte chargeRecId) {
		this.chargeRecId = chargeRecId;
	}

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public Byte getPayWay() {
		return payWay;
	}

	public void setPayWay(Byte payWay) {
		this.payWay = payWay;
	}

	public Integer getBusiGateId() {
		return busiGateId;
	}

	public void setBusiGateId(Integer busiGateId) {
		this.busiGateId = busiGateId;
	}

	public String getReqCommand() {
		return reqCommand;
	}

	public void setReqCommand(String reqCommand) {
		this.reqCommand = reqCommand;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getBossTransNo() {
		return bossTransNo;
	}

	public void setBossTransNo(String bossTransNo) {
		this.bossTransNo = bossTransNo;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getThirdId() {
		return thirdId;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public String getReserveThirdId() {
		return reserveThirdId;
	}

	public void setReserveThirdId(String reserveThirdId) {
		this.reserveThirdId = reserveThirdId;
	}

	public String getTopInfo() {
		return topInfo;
	}

	public void setTopInfo(String topInfo) {
		this.topInfo = topInfo;
	}

	public String getPeakInfo() {
		return peakInfo;
	}

	public void setPeakInfo(String peakInfo) {
		this.peakInfo = peakInfo;
	}

	public String getFlatInfo() {
		return flatInfo;
	}

	public void setFlatInfo(String flatInfo) {
		this.flatInfo = flatInfo;
	}

	public String getValleyInfo() {
		return valleyInfo;
	}

	public void setValleyInfo(String valleyInfo) {
		this.valleyInfo = valleyInfo;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Byte getIfServOver() {
		return ifServOver;
	}

	public void setIfServOver(Byte ifServOver) {
		this.ifServOver = ifServOver;
	}

	/**
	 * rateValue1 and rateValue2 use the imported BigDecimal, the same java.math.BigDecimal type as
	 * the fully qualified fields above, so values can move between them without conversion.
	 */
	public BigDecimal getRateValue1() {
		return rateValue1;
	}

	public void setRateValue1(BigDecimal rateValue1) {
		this.rateValue1 = rateValue1;
	}

	public BigDecimal getRateValue2() {
		return rateValue2;
	}

	public void setRateValue2(BigDecimal rateValue2) {
		this.rateValue2 = rateValue2;
	}

	public Integer getErrCount() {
		return errCount;
	}

	public void setErrCount(Integer errCount) {
		this.errCount = errCount;
	}

	public String getRecyclingDate() {
		return recyclingDate;
	}

	public void setRecyclingDate(String recyclingDate) {
		this.recyclingDate = recyclingDate;
	}

	public String getRecyclingMsg() {
		return recyclingMsg;
	}

	public void setRecyclingMsg(String recyclingMsg) {
		this.recyclingMsg = recyclingMsg;
	}

	public String getErrStatus() {
		return errStatus;
	}

	public void setErrStatus(String errStatus) {
		this.errStatus = errStatus;
	}

	public Integer getErrAuditStatus() {
		return errAuditStatus;
	}

	public void setErrAuditStatus(Integer errAuditStatus) {
		this.errAuditStatus = errAuditStatus;
	}

	public String getErrReasonsNotpassing() {
		return errReasonsNotpassing;
	}

	public void setErrReasonsNotpassing(String errReasonsNotpassing) {
		this.errReasonsNotpassing = errReasonsNotpassing;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	/**
	 * Returns 0 for a record where setIf_group was never called, since the primitive field starts
	 * at 0.
	 */
	public int getIf_group() {
		return if_group;
	}

	public void setIf_group(int if_group) {
		this.if_group = if_group;
	}

	/**
	 * Reads city_code, not cityCode, so this method and getCityCode can return different values
	 * for the same record.
	 */
	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public Double getPower1() {
		return power1;
	}

	public void setPower1(Double power1) {
		this.power1 = power1;
	}

	public String getAsset_owner() {
		return asset_owner;
	}

	public void setAsset_owner(String asset_owner) {
		this.asset_owner = asset_owner;
	}

	public String getManufacturer_name() {
		return manufacturer_name;
	}

	public void setManufacturer_name(String manufacturer_name) {
		this.manufacturer_name = manufacturer_name;
	}

	public String getBillcity() {
		return billcity;
	}

	public void setBillcity(String billcity) {
		this.billcity = billcity;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(String station_name) {
		this.station_name = station_name;
	}

	public String getBatterycharge_type() {
		return batterycharge_type;
	}

	public void setBatterycharge_type(String batterycharge_type) {
		this.batterycharge_type = batterycharge_type;
	}

	public Integer getAh() {
		return ah;
	}

	public void setAh(Integer ah) {
		this.ah = ah;
	}

	public Integer getKwh() {
		return kwh;
	}

	public void setKwh(Integer kwh) {
		this.kwh = kwh;
	}

	public Integer getCharge_time() {
		return charge_time;
	}

	public void setCharge_time(Integer charge_time) {
		this.charge_time = charge_time;
	}

	/**
	 * Returns the stored array itself, which is null if nothing was set; writing into it changes
	 * this record's contents.
	 */
	public Integer[] getErrorList() {
		return errorList;
	}

	/**
	 * Accepts null and arrays of any length, including empty ones, without checks.
	 */
	public void setErrorList(Integer[] errorList) {
		this.errorList = errorList;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	/**
	 * Returns the stored Date instance; java.util.Date is mutable, so calling setTime on the
	 * result changes this record too, and the same holds for the other Date getters and setters
	 * below.
	 */
	public java.util.Date getChargeStartTime() {
		return chargeStartTime;
	}

	public void setChargeStartTime(java.util.Date chargeStartTime) {
		this.chargeStartTime = chargeStartTime;
	}

	public java.util.Date getChargeEndTime() {
		return chargeEndTime;
	}

	public void setChargeEndTime(java.util.Date chargeEndTime) {
		this.chargeEndTime = chargeEndTime;
	}

	public java.util.Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(java.util.Date dealTime) {
		this.dealTime = dealTime;
	}

	public java.util.Date getIndbTime() {
		return indbTime;
	}

	public void setIndbTime(java.util.Date indbTime) {
		this.indbTime = indbTime;
	}

	public java.util.Date getRecyclingTime() {
		return recyclingTime;
	}

	/**
	 * Keeps the caller's Date reference and leaves recyclingDate and recyclingMsg unchanged, so
	 * setting the time does not fill the String date.
	 */
	public void setRecyclingTime(java.util.Date recyclingTime) {
		this.recyclingTime = recyclingTime;
	}
}
