/*
 * Flat, serializable bean that carries the fields of several billing configuration forms at once;
 * each form fills only the fields it uses, and the rest stay null. It has no logic beyond getters
 * and setters, and no toString, equals or hashCode, so it prints as the Object default and
 * compares by identity. Every field is a boxed or reference type, so a field absent from incoming
 * JSON stays null instead of 0.
 */
package com.talritia.icp.dto.billing.prod.basicelectricityprice;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 计费配置通用参数：基本电价、分时/租费场景、构成规则、资费计划、批价明细等页面提交的字段
 */
public class BfIndbBaseConfigT implements Serializable {
    /**
     * With a fixed serial version, adding fields does not break reading older serialized forms,
     * and fields missing from the stream stay null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String like most ids in this class; the ids typed as Integer are sysId,
     * eventTypeId, tariffUnitId and calcMethodId.
     */
    private String id;
    /**
     * City code, city id and city name are three independent fields; setting one does not fill the
     * others.
     */
    private String cityCode;
    private String cityId;
    private String cityName;
    private String operWorkNo;
    /**
     * ifValid is a Short here, where BfBalanceTypeT and BfPayWayT use Integer, so a JSON number
     * outside the short range fails to deserialize.
     */
    private Short ifValid;
    private Integer state;
    /**
     * note is free text, and no length limit is enforced here.
     */
    private String note;
    /**
     * table and key are carried as plain strings; this class does not interpret them.
     */
    private String table;
    private String key;
    private String stationId;
    private String batteryId;
    private String batteryCode;
    private String manufacturerId;
    private String unitId;
    /**
     * baseType is a boxed Integer code; null means it was not set.
     */
    private Integer baseType;
    /**
     * Prices, capacity and demand use BigDecimal, so a decimal such as 0.1 keeps its exact digits,
     * which a double would not.
     */
    private BigDecimal basePrice;
    private BigDecimal capacity;
    private BigDecimal maxDemand;
    /**
     * Validity dates are strings here, unlike in BbProdOffer, so no date deserializer applies and
     * the sender's format passes through unchanged.
     */
    private String effDate;
    private String expDate;
    private String timeSceneId;
    private String sceneName;
    private Integer sceneLevel;
    /**
     * A scene points to its parent by id only; the hierarchy is not resolved in this class.
     */
    private String parentSceneId;
    /**
     * Start and end times are strings; nothing here checks their format or that the start precedes
     * the end.
     */
    private String startTime;
    private String endTime;
    private Integer timeType;
    /**
     * elecPrice, basePrice and price are separate fields, and none is derived from another.
     */
    private BigDecimal elecPrice;
    private String ruleId;
    private String groupId;
    private String groupName;
    private String objCode;
    private Integer operCode;
    private Integer condType;
    private Integer sysId;
    /**
     * refValue is a String while refValueType is an Integer, and the class keeps both without
     * relating them.
     */
    private String refValue;
    private Integer calcPriority;
    /**
     * expandFlag is a String, not a boolean, so any text is accepted.
     */
    private String expandFlag;
    private String pricingPlanId;
    private String pricingPlanName;
    private String combineId;
    private Integer eventTypeId;
    private String sectionId;
    private Integer pricingCalcType;
    /**
     * startValue and endValue form a BigDecimal pair whose order is not checked here.
     */
    private BigDecimal startValue;
    private BigDecimal endValue;
    private BigDecimal price;
    private Integer tariffUnitId;
    /**
     * tariffUnitId and calcMethodId are Integer codes, unlike the String ids, so non-numeric JSON
     * text for them fails to deserialize.
     */
    private Integer calcMethodId;
    private Integer refValueType;
    private Integer ifDiscount;
    private String detailId;
    /**
     * chargerNo is a String here, as in BfIndbDetailRecordT, so values copy between the two
     * without conversion.
     */
    private String chargerNo;
    /**
     * elecFee and serviceFee are kept apart, and no total is computed in this class.
     */
    private BigDecimal elecFee;
    private BigDecimal serviceFee;
    /**
     * prodOfferId is a String here, while BbProdOffer holds it as an Integer, so a value moved
     * between the two beans must be converted.
     */
    private String prodOfferId;
    private String prodOfferName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOperWorkNo() {
        return operWorkNo;
    }

    public void setOperWorkNo(String operWorkNo) {
        this.operWorkNo = operWorkNo;
    }

    /**
     * Returns the Short as set; callers that unbox it must handle null.
     */
    public Short getIfValid() {
        return ifValid;
    }

    public void setIfValid(Short ifValid) {
        this.ifValid = ifValid;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getBatteryId() {
        return batteryId;
    }

    public void setBatteryId(String batteryId) {
        this.batteryId = batteryId;
    }

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public Integer getBaseType() {
        return baseType;
    }

    public void setBaseType(Integer baseType) {
        this.baseType = baseType;
    }

    public BigDecimal getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
    }

    public BigDecimal getCapacity() {
        return capacity;
    }

    public void setCapacity(BigDecimal capacity) {
        this.capacity = capacity;
    }

    public BigDecimal getMaxDemand() {
        return maxDemand;
    }

    public void setMaxDemand(BigDecimal maxDemand) {
        this.maxDemand = maxDemand;
    }

    public String getEffDate() {
        return effDate;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getTimeSceneId() {
        return timeSceneId;
    }

    public void setTimeSceneId(String timeSceneId) {
        this.timeSceneId = timeSceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public Integer getSceneLevel() {
        return sceneLevel;
    }

    public void setSceneLevel(Integer sceneLevel) {
        this.sceneLevel = sceneLevel;
    }

    public String getParentSceneId() {
        return parentSceneId;
    }

    public void setParentSceneId(String parentSceneId) {
        this.parentSceneId = parentSceneId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public BigDecimal getElecPrice() {
        return elecPrice;
    }

    public void setElecPrice(BigDecimal elecPrice) {
        this.elecPrice = elecPrice;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getObjCode() {
        return objCode;
    }

    public void setObjCode(String objCode) {
        this.objCode = objCode;
    }

    public Integer getOperCode() {
        return operCode;
    }

    public void setOperCode(Integer operCode) {
        this.operCode = operCode;
    }

    public Integer getCondType() {
        return condType;
    }

    public void setCondType(Integer condType) {
        this.condType = condType;
    }

    public Integer getSysId() {
        return sysId;
    }

    public void setSysId(Integer sysId) {
        this.sysId = sysId;
    }

    public String getRefValue() {
        return refValue;
    }

    public void setRefValue(String refValue) {
        this.refValue = refValue;
    }

    public Integer getCalcPriority() {
        return calcPriority;
    }

    public void setCalcPriority(Integer calcPriority) {
        this.calcPriority = calcPriority;
    }

    public String getExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(String expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getPricingPlanId() {
        return pricingPlanId;
    }

    public void setPricingPlanId(String pricingPlanId) {
        this.pricingPlanId = pricingPlanId;
    }

    public String getPricingPlanName() {
        return pricingPlanName;
    }

    public void setPricingPlanName(String pricingPlanName) {
        this.pricingPlanName = pricingPlanName;
    }

    public String getCombineId() {
        return combineId;
    }

    public void setCombineId(String combineId) {
        this.combineId = combineId;
    }

    public Integer getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(Integer eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getPricingCalcType() {
        return pricingCalcType;
    }

    public void setPricingCalcType(Integer pricingCalcType) {
        this.pricingCalcType = pricingCalcType;
    }

    public BigDecimal getStartValue() {
        return startValue;
    }

    public void setStartValue(BigDecimal startValue) {
        this.startValue = startValue;
    }

    public BigDecimal getEndValue() {
        return endValue;
    }

    public void setEndValue(BigDecimal endValue) {
        this.endValue = endValue;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getTariffUnitId() {
        return tariffUnitId;
    }

    public void setTariffUnitId(Integer tariffUnitId) {
        this.tariffUnitId = tariffUnitId;
    }

    public Integer getCalcMethodId() {
        return calcMethodId;
    }

    public void setCalcMethodId(Integer calcMethodId) {
        this.calcMethodId = calcMethodId;
    }

    public Integer getRefValueType() {
        return refValueType;
    }

    public void setRefValueType(Integer refValueType) {
        this.refValueType = refValueType;
    }

    public Integer getIfDiscount() {
        return ifDiscount;
    }

    public void setIfDiscount(Integer ifDiscount) {
        this.ifDiscount = ifDiscount;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    public BigDecimal getElecFee() {
        return elecFee;
    }

    public void setElecFee(BigDecimal elecFee) {
        this.elecFee = elecFee;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getProdOfferId() {
        return prodOfferId;
    }

    public void setProdOfferId(String prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

    public String getProdOfferName() {
        return prodOfferName;
    }

    public void setProdOfferName(String prodOfferName) {
        this.prodOfferName = prodOfferName;
    }
}
