/*
 * Holds one charging-station record as a mutable bean whose fields are read and written only
 * through plain getters and setters, while Swagger annotations publish each column's meaning and
 * code list in the generated API docs. equals and hashCode both work over the same 78 annotated
 * station columns, from stationId through supportOrder, in the same order. Two instances that
 * match on those columns are equal even when their joined objects, aggregate counts or filter
 * lists differ. toString prints a wider set that adds most of those extra fields. The class is
 * Serializable, so any object held in its object-typed fields is serialized with it.
 */
package com.talritia.icp.dto.resource;

import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.FundMgmtOrg;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 充电网点信息
 */
@ApiModel(description = "充电网点信息表")
public class BrStationDetail implements Serializable {

	/**
	 * Boxed Integer, so an unsaved record can carry null here; equals treats two nulls as a match,
	 * so two new instances with null ids and identical other columns compare equal.
	 */
	@ApiModelProperty("场站编号, 系统生成编号")
	private Integer stationId;
	/**
	 * Compared with String.equals inside equals, so the match is exact and case-sensitive: "A01"
	 * and "a01" make two records unequal.
	 */
	@ApiModelProperty("充电网点编码")
	private String stationCode;
	@ApiModelProperty("充电网点名称")
	private String stationName;
	/**
	 * Holds a single city and takes part in equality, unlike cityList further down, which can
	 * carry several city codes but is never compared or printed.
	 */
	@ApiModelProperty("归属城市")
	private String cityCode;
	/**
	 * Stored as a String even though the documented codes are numbers, so equality is textual: "1"
	 * and "01" differ. Nothing in this class checks that the value is one of the listed codes; the
	 * example text only feeds the API docs.
	 */
	@ApiModelProperty(value = "合作伙伴",example = "1 普天\n" +
			"2 宝马\n" +
			"4 江淮\n" +
			"5 北汽")
	private String coopUnitId;
	/**
	 * Only this id takes part in equality; the joined unit object, unitName and unitDefinationName
	 * are ignored by equals and hashCode, so refreshing those alone never changes whether two
	 * records match.
	 */
	@ApiModelProperty("归属组织机构")
	private String unitId;
	@ApiModelProperty("归属子公司")
	private String belongSubcompany;
	/**
	 * Same split as unitId: areaId is compared, while the joined area object and areaName are not.
	 */
	@ApiModelProperty("片区")
	private String areaId;
	@ApiModelProperty("网点运营商")
	private String stationOperator;
	/**
	 * Compared with Double.equals, which matches bit patterns: 0.0 and -0.0 are unequal and NaN
	 * equals NaN. A coordinate that comes back with a slightly different rounding therefore makes
	 * two otherwise identical records unequal.
	 */
	@ApiModelProperty("经度")
	private Double longitude;
	@ApiModelProperty("纬度")
	private Double latitude;
	@ApiModelProperty("IP地址")
	private String ipaddress;
	/**
	 * Each combination has its own code, so the value is not a sum of flags. For example, card (1)
	 * plus other (4) would add up to 5, but 5 is listed as card plus cash and card plus other is
	 * 6. Held as a String, so it is compared as text.
	 */
	@ApiModelProperty(value = "支付方式", example = "1 卡\n2 二维码\n3 现金\n" +
			" 4 其它\n5 卡+现金\n6 卡+其它 \n7 现金+其它\n" +
			" 8 二维码+卡\n 9 二维码+现金\n10 二维码+其它\n11 卡+现金+其它\n" +
			"12 卡+二维码+现金\n13 卡+二维码+其它\n14 二维码+现金+其它\n" +
			"15 卡+二维码+现金+其它")
	private String payway;
	/**
	 * The listed codes are not contiguous (0, 1, 5, 6, 50), and the setter stores any Integer,
	 * including null or values outside the list.
	 */
	@ApiModelProperty(value = "状态", example = "0 未知\n 1 建设中\n 5 关闭下线\n 6 维护中\n 50 正常使用")
	private Integer status;
	@ApiModelProperty("地址")
	private String contactAddress;
	@ApiModelProperty("负责人")
	private String manager;
	@ApiModelProperty("联系电话")
	private String contactPhone;
	@ApiModelProperty("是否监控, 是否展现动态数据")
	private Integer ifMonitor;
	/**
	 * A mutable java.util.Date kept by reference; changing the Date object after it is set also
	 * changes this record's equals and hashCode results.
	 */
	@ApiModelProperty("开工日期")
	private Date buildDate;
	/**
	 * Codes jump from 1 to 50 and then to 100–103 and 255, so code that loops over or range-checks
	 * this value cannot assume a dense range.
	 */
	@ApiModelProperty(value = "充电网点类型", example = "1 公共\n50 个人\n100 公交（专用）\n101 环卫（专用）\n" +
			"102 物流（专用）\n103 出租车（专用）\n255 其他")
	private Integer stationType;
	@ApiModelProperty("运营启动日期")
	private Date useeffDate;
	/**
	 * Stored independently of totalCapacity; nothing here enforces any relation between the two
	 * capacities.
	 */
	@ApiModelProperty("充电网点充电机配电容量")
	private Integer distributionCapacity;
	@ApiModelProperty("充电网点总配电容量")
	private Integer totalCapacity;
	@ApiModelProperty("充电网点平面图")
	private String planGraph;
	@ApiModelProperty("直流充电机数量")
	private Integer dcCount;
	@ApiModelProperty("交直流一体机数量")
	private Integer acDcCount;
	@ApiModelProperty("交流充电机数量")
	private Integer exchangeCount;
	@ApiModelProperty("充放电一体机数量")
	private Integer chargeCount;
	@ApiModelProperty("视频摄像头数量")
	private Integer cameraCount;
	/**
	 * Like the other 0/1 flags in this class, stored as Integer, so null is a third state. equals
	 * tells null apart from 0, and unboxing a null in calling code throws NullPointerException.
	 */
	@ApiModelProperty(value = "是否提供电池维护服务", example = "1是   0否")
	private Integer ifBatteryServ;
	@ApiModelProperty("营业时间")
	private String serviceTime;
	@ApiModelProperty(value = "是否提供车辆维护服务", example = "1是   0否")
	private Integer ifCarServ;
	@ApiModelProperty(value = "是否24小时营业", example = "1是  0否")
	private Integer if24Serv;
	@ApiModelProperty(value = "是否可回馈电网", example = "1是0否")
	private Integer feedbackCircuit;
	@ApiModelProperty("建设时间")
	private Date uploadTime;
	@ApiModelProperty("充电接口数量")
	private Integer interfaceCount;
	@ApiModelProperty(value = "是否增容", example = "1是0否")
	private Integer ifAddcapacity;
	@ApiModelProperty("增容时间")
	private Date addcapacityDate;
	/**
	 * Kept separately from ifAddcapacity and addcapacityDate; the class does not require the flag
	 * to be 1 before a capacity or date is set.
	 */
	@ApiModelProperty("增容容量, 单位：千伏安")
	private Integer addcapacity;
	@ApiModelProperty(value = "是否大工业电", example = "1是0否")
	private Integer ifGreatIndustry;
	@ApiModelProperty(value = "是否有人值守", example = "1是    0否 ")
	private Integer ifOnDuty;
	@ApiModelProperty(value = "是否提供充电预约", example = "1是   0否")
	private Integer ifPreOrder;
	/**
	 * Unlike most other coded columns this one is a String, so its codes are compared as text
	 * rather than numbers.
	 */
	@ApiModelProperty(value = "用地性质", example = "1 R居住用地\n" +
			"2 A公共管理与公共服务用地\n" +
			"3 B商业服务业设施用地\n" +
			"4 M工业用地\n" +
			"5 W物流仓储用地\n" +
			"6 S道路与交通设施用地\n" +
			"7 U公用设施用地\n8 G绿地与广场用地")
	private String useProperty;
	@ApiModelProperty("网络接入类型")
	private String netType;
	@ApiModelProperty("网络运营商")
	private String netOperator;
	@ApiModelProperty(value = "停车场属性", example = "1路外公共停车场；\n2路内停车位；\n" +
			"3公共建筑配建停车场；\n4住宅小区配建停车位；\n5其他")
	private Integer parkAttr;
	@ApiModelProperty(value = "建设场所", example = "1 居民区\n" +
			"2 公共机构\n" +
			"3 企事业单位\n" +
			"4 写字楼\n" +
			"5 工业园区\n" +
			" 6 交通枢纽\n" +
			" 7 大型文体设施\n" +
			" 8 城市绿地\n" +
			" 9 大型建筑配建停车场\n" +
			" 10 路边停车位\n" +
			" 11 城际高速服务区\n" +
			" 255 其他")
	private Integer construction;
	@ApiModelProperty("停车位收费标准")
	private String parkingFeestandard;
	@ApiModelProperty(value = "停车管理情况", example = "1有专人驻守；2无专人驻守；3其他")
	private Integer parkingManagement;
	/**
	 * Holds a bucket code rather than an hour count: a lot open 10 hours a day falls in the 9–16
	 * hour band and is stored as 2.
	 */
	@ApiModelProperty(value = "停车场营业时间", example = "1:1-8小时，2:9-16小时，3:17-24小时")
	private Integer parkingServicetime;
	@ApiModelProperty(value = "上交电费情况", example = "1:物业, 2:电力公司")
	private Integer electricFeestatus;
	@ApiModelProperty(value = "是否有本地监控室", example = "1是 0 否")
	private Integer ifBuilding;
	@ApiModelProperty("备注")
	private String note;
	@ApiModelProperty("资源类型")
	private Integer resourceKind;
	@ApiModelProperty(value = "服务范围", example = "1  社会公用\n" +
			"2  私有自用\n" +
			"3  公共专用\n" +
			"4  其他")
	private Integer serviceArea;
	@ApiModelProperty("合作协议签订日期")
	private Date agreementDate;
	@ApiModelProperty("合作协议名称")
	private String agreementName;
	@ApiModelProperty(value = "开放范围", example = "1  公共开放" +
			"   2  半公共开放" +
			"     3  内部或个人使用")
	private Integer openRange;
	/**
	 * BigDecimal.equals is scale-sensitive, so 1.0 and 1.00 make two records unequal and give them
	 * different hashes; keep the scale consistent when setting prices.
	 */
	@ApiModelProperty("电费单价(元/kwh)")
	private BigDecimal electricPrice;
	@ApiModelProperty(value = "发票种类", example = "1  专票" +
			"   2  普票")
	private Integer invoiceType;
	@ApiModelProperty(value = "发票内容", example = "1  电费" +
			"   2  其他")
	private Integer invoiceDetail;
	@ApiModelProperty("省份")
	private String provice;
	@ApiModelProperty("区域编码")
	private String regionCode;
	@ApiModelProperty(value = "充电网点属性", example = "1  公共充电站\n" +
			"2  公交车专用充电站\n" +
			"3  出租车专用充电站\n" +
			"4  环卫物流车专用充电站\n" +
			"5  其他专用充电站")
	private Integer stationProperty;
	@ApiModelProperty(value = "道路属性", example = "1  城市内道路\n" +
			"2  城际间高速道路\n" +
			"3  城际间普通道路\n")
	private Integer roadProperty;
	/**
	 * Held as a free-form String; no parsing happens here and nothing checks that the start and
	 * end times are in order.
	 */
	@ApiModelProperty("停车场营业开始时间")
	private String parkingEndTime;
	@ApiModelProperty("停车场营业结束时间")
	private String parkingStartTime;
	/**
	 * A second code kept alongside stationCode; both are compared in equals, so records that share
	 * one code but not the other are unequal.
	 */
	@ApiModelProperty("充电网点编号(联盟)")
	private String stationCodeUnion;
	@ApiModelProperty("运营商")
	private String operator;
	@ApiModelProperty("充电站国家代码")
	private String countryCode;
	@ApiModelProperty("服务电话")
	private String servicePhone;
	@ApiModelProperty("运营商电话")
	private String operatorPhone;
	@ApiModelProperty("车位数量")
	private Integer parkNums;
	@ApiModelProperty("停车费率")
	private String parkingRate;
	@ApiModelProperty("车位楼层及数量描述")
	private String parkInfo;
	@ApiModelProperty("站点引导文字描述")
	private String siteGuide;
	@ApiModelProperty("使用车型描述")
	private String matchCars;
	/**
	 * A yes/no value stored as the String "0" or "1", while ifPreOrder stores a similar answer as
	 * Integer, so compare it as text.
	 */
	@ApiModelProperty(value = "是否支持预约", example = "0. 否   1.是")
	private String supportOrder;

	/**
	 * Has no Swagger annotation and is left out of equals and hashCode, but toString prints it.
	 */
	private String reason;
	private String administrativeArea;
	private Integer displayWay;
	/**
	 * Excluded from equals, hashCode and toString alike; it is reachable only through its getter
	 * and setter.
	 */
	private Integer inBatchNo;
	/**
	 * Joined objects such as this one, area, unitDefination and fund are serialized with the
	 * station, so their classes must be Serializable whenever these fields are non-null.
	 */
	private Unit unit;
	/**
	 * Accepts elements of any type; Java serialization of the station fails if a non-null element
	 * is not Serializable.
	 */
	private List<Object> spare;
	private Area area;
	private UnitDefination unitDefination;
	private String areaName;
	private String merchantCode;
	private FundMgmtOrg fund;
	private String unitName;
	private String unitDefinationName;
	/**
	 * stationNum and the four counts that follow are outside equality, so two records that differ
	 * only in these counts still compare equal; toString prints all five.
	 */
	private Integer stationNum;
	/**
	 * toString prints this list through the list's own toString, which calls each element's
	 * toString, so a long list makes a long string.
	 */
	private List<BrBatterycharge> brBatterycharge;
	private Integer exchangeNum;
	private Integer directNum;
	private Integer exDirNum;
	private Integer inOutNum;
	/**
	 * unitList and cityList are neither compared nor printed; they only pass through their getters
	 * and setters.
	 */
	private List<String> unitList;
	private List<String> cityList;


	public List<String> getCityList() {
		return cityList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setCityList(List<String> cityList) {
		this.cityList = cityList;
	}

	public List<String> getUnitList() {
		return unitList;
	}

	public void setUnitList(List<String> unitList) {
		this.unitList = unitList;
	}

	public Integer getInBatchNo() {
		return inBatchNo;
	}

	public void setInBatchNo(Integer inBatchNo) {
		this.inBatchNo = inBatchNo;
	}

	public Integer getExchangeNum() {
		return exchangeNum;
	}

	public void setExchangeNum(Integer exchangeNum) {
		this.exchangeNum = exchangeNum;
	}

	public Integer getDirectNum() {
		return directNum;
	}

	public void setDirectNum(Integer directNum) {
		this.directNum = directNum;
	}

	public Integer getExDirNum() {
		return exDirNum;
	}

	public void setExDirNum(Integer exDirNum) {
		this.exDirNum = exDirNum;
	}

	public Integer getInOutNum() {
		return inOutNum;
	}

	public void setInOutNum(Integer inOutNum) {
		this.inOutNum = inOutNum;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes elements changes this
	 * record's contents directly.
	 */
	public List<BrBatterycharge> getBrBatterycharge() {
		return brBatterycharge;
	}

	/**
	 * Keeps the passed reference; the caller and this object share the same list afterwards.
	 */
	public void setBrBatterycharge(List<BrBatterycharge> brBatterycharge) {
		this.brBatterycharge = brBatterycharge;
	}

	public Integer getStationNum() {
		return stationNum;
	}

	public void setStationNum(Integer stationNum) {
		this.stationNum = stationNum;
	}

	public UnitDefination getUnitDefination() {
		return unitDefination;
	}

	public void setUnitDefination(UnitDefination unitDefination) {
		this.unitDefination = unitDefination;
	}

	public String getUnitDefinationName() {
		return unitDefinationName;
	}

	public void setUnitDefinationName(String unitDefinationName) {
		this.unitDefinationName = unitDefinationName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getAdministrativeArea() {
		return administrativeArea;
	}

	public void setAdministrativeArea(String administrativeArea) {
		this.administrativeArea = administrativeArea;
	}

	public Integer getDisplayWay() {
		return displayWay;
	}

	public void setDisplayWay(Integer displayWay) {
		this.displayWay = displayWay;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Returns the live List<Object>; elements added through it are also what serialization will
	 * try to write.
	 */
	public List<Object> getSpare() {
		return spare;
	}

	public void setSpare(List<Object> spare) {
		this.spare = spare;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public FundMgmtOrg getFund() {
		return fund;
	}

	public void setFund(FundMgmtOrg fund) {
		this.fund = fund;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	/**
	 * Returns the boxed value, which may be null; callers that unbox it into an int throw
	 * NullPointerException when it is null.
	 */
	public Integer getStationId() {
		return stationId;
	}

	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCoopUnitId() {
		return coopUnitId;
	}

	public void setCoopUnitId(String coopUnitId) {
		this.coopUnitId = coopUnitId;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getBelongSubcompany() {
		return belongSubcompany;
	}

	public void setBelongSubcompany(String belongSubcompany) {
		this.belongSubcompany = belongSubcompany;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getStationOperator() {
		return stationOperator;
	}

	public void setStationOperator(String stationOperator) {
		this.stationOperator = stationOperator;
	}

	/**
	 * Returns null when no coordinate is set, so distance or map code must check before unboxing.
	 */
	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public Integer getIfMonitor() {
		return ifMonitor;
	}

	public void setIfMonitor(Integer ifMonitor) {
		this.ifMonitor = ifMonitor;
	}

	public Date getBuildDate() {
		return buildDate;
	}

	/**
	 * Keeps the caller's Date object; mutating it later changes this record's hash, so a record
	 * stored in a HashSet or as a HashMap key can no longer be found after that.
	 */
	public void setBuildDate(Date buildDate) {
		this.buildDate = buildDate;
	}

	public Integer getStationType() {
		return stationType;
	}

	public void setStationType(Integer stationType) {
		this.stationType = stationType;
	}

	public Date getUseeffDate() {
		return useeffDate;
	}

	public void setUseeffDate(Date useeffDate) {
		this.useeffDate = useeffDate;
	}

	public Integer getDistributionCapacity() {
		return distributionCapacity;
	}

	public void setDistributionCapacity(Integer distributionCapacity) {
		this.distributionCapacity = distributionCapacity;
	}

	public Integer getTotalCapacity() {
		return totalCapacity;
	}

	public void setTotalCapacity(Integer totalCapacity) {
		this.totalCapacity = totalCapacity;
	}

	public String getPlanGraph() {
		return planGraph;
	}

	public void setPlanGraph(String planGraph) {
		this.planGraph = planGraph;
	}

	public Integer getDcCount() {
		return dcCount;
	}

	public void setDcCount(Integer dcCount) {
		this.dcCount = dcCount;
	}

	public Integer getAcDcCount() {
		return acDcCount;
	}

	public void setAcDcCount(Integer acDcCount) {
		this.acDcCount = acDcCount;
	}

	public Integer getExchangeCount() {
		return exchangeCount;
	}

	public void setExchangeCount(Integer exchangeCount) {
		this.exchangeCount = exchangeCount;
	}

	public Integer getChargeCount() {
		return chargeCount;
	}

	public void setChargeCount(Integer chargeCount) {
		this.chargeCount = chargeCount;
	}

	public Integer getCameraCount() {
		return cameraCount;
	}

	public void setCameraCount(Integer cameraCount) {
		this.cameraCount = cameraCount;
	}

	public Integer getIfBatteryServ() {
		return ifBatteryServ;
	}

	public void setIfBatteryServ(Integer ifBatteryServ) {
		this.ifBatteryServ = ifBatteryServ;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public Integer getIfCarServ() {
		return ifCarServ;
	}

	public void setIfCarServ(Integer ifCarServ) {
		this.ifCarServ = ifCarServ;
	}

	public Integer getIf24Serv() {
		return if24Serv;
	}

	public void setIf24Serv(Integer if24Serv) {
		this.if24Serv = if24Serv;
	}

	public Integer getFeedbackCircuit() {
		return feedbackCircuit;
	}

	public void setFeedbackCircuit(Integer feedbackCircuit) {
		this.feedbackCircuit = feedbackCircuit;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public Integer getInterfaceCount() {
		return interfaceCount;
	}

	public void setInterfaceCount(Integer interfaceCount) {
		this.interfaceCount = interfaceCount;
	}

	public Integer getIfAddcapacity() {
		return ifAddcapacity;
	}

	public void setIfAddcapacity(Integer ifAddcapacity) {
		this.ifAddcapacity = ifAddcapacity;
	}

	public Date getAddcapacityDate() {
		return addcapacityDate;
	}

	public void setAddcapacityDate(Date addcapacityDate) {
		this.addcapacityDate = addcapacityDate;
	}

	public Integer getAddcapacity() {
		return addcapacity;
	}

	public void setAddcapacity(Integer addcapacity) {
		this.addcapacity = addcapacity;
	}

	public Integer getIfGreatIndustry() {
		return ifGreatIndustry;
	}

	public void setIfGreatIndustry(Integer ifGreatIndustry) {
		this.ifGreatIndustry = ifGreatIndustry;
	}

	public Integer getIfOnDuty() {
		return ifOnDuty;
	}

	public void setIfOnDuty(Integer ifOnDuty) {
		this.ifOnDuty = ifOnDuty;
	}

	public Integer getIfPreOrder() {
		return ifPreOrder;
	}

	public void setIfPreOrder(Integer ifPreOrder) {
		this.ifPreOrder = ifPreOrder;
	}

	public String getUseProperty() {
		return useProperty;
	}

	public void setUseProperty(String useProperty) {
		this.useProperty = useProperty;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getNetOperator() {
		return netOperator;
	}

	public void setNetOperator(String netOperator) {
		this.netOperator = netOperator;
	}

	public Integer getParkAttr() {
		return parkAttr;
	}

	public void setParkAttr(Integer parkAttr) {
		this.parkAttr = parkAttr;
	}

	public Integer getConstruction() {
		return construction;
	}

	public void setConstruction(Integer construction) {
		this.construction = construction;
	}

	public String getParkingFeestandard() {
		return parkingFeestandard;
	}

	public void setParkingFeestandard(String parkingFeestandard) {
		this.parkingFeestandard = parkingFeestandard;
	}

	public Integer getParkingManagement() {
		return parkingManagement;
	}

	public void setParkingManagement(Integer parkingManagement) {
		this.parkingManagement = parkingManagement;
	}

	public Integer getParkingServicetime() {
		return parkingServicetime;
	}

	public void setParkingServicetime(Integer parkingServicetime) {
		this.parkingServicetime = parkingServicetime;
	}

	public Integer getElectricFeestatus() {
		return electricFeestatus;
	}

	public void setElectricFeestatus(Integer electricFeestatus) {
		this.electricFeestatus = electricFeestatus;
	}

	public Integer getIfBuilding() {
		return ifBuilding;
	}

	public void setIfBuilding(Integer ifBuilding) {
		this.ifBuilding = ifBuilding;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getResourceKind() {
		return resourceKind;
	}

	public void setResourceKind(Integer resourceKind) {
		this.resourceKind = resourceKind;
	}

	public Integer getServiceArea() {
		return serviceArea;
	}

	public void setServiceArea(Integer serviceArea) {
		this.serviceArea = serviceArea;
	}

	public Date getAgreementDate() {
		return agreementDate;
	}

	public void setAgreementDate(Date agreementDate) {
		this.agreementDate = agreementDate;
	}

	public String getAgreementName() {
		return agreementName;
	}

	public void setAgreementName(String agreementName) {
		this.agreementName = agreementName;
	}

	public Integer getOpenRange() {
		return openRange;
	}

	public void setOpenRange(Integer openRange) {
		this.openRange = openRange;
	}

	/**
	 * Returns the stored BigDecimal; because BigDecimal is immutable, callers cannot alter the
	 * price through it.
	 */
	public BigDecimal getElectricPrice() {
		return electricPrice;
	}

	public void setElectricPrice(BigDecimal electricPrice) {
		this.electricPrice = electricPrice;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	public Integer getInvoiceDetail() {
		return invoiceDetail;
	}

	public void setInvoiceDetail(Integer invoiceDetail) {
		this.invoiceDetail = invoiceDetail;
	}

	public String getProvice() {
		return provice;
	}

	public void setProvice(String provice) {
		this.provice = provice;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public Integer getStationProperty() {
		return stationProperty;
	}

	public void setStationProperty(Integer stationProperty) {
		this.stationProperty = stationProperty;
	}

	public Integer getRoadProperty() {
		return roadProperty;
	}

	public void setRoadProperty(Integer roadProperty) {
		this.roadProperty = roadProperty;
	}

	public String getParkingEndTime() {
		return parkingEndTime;
	}

	public void setParkingEndTime(String parkingEndTime) {
		this.parkingEndTime = parkingEndTime;
	}

	public String getParkingStartTime() {
		return parkingStartTime;
	}

	public void setParkingStartTime(String parkingStartTime) {
		this.parkingStartTime = parkingStartTime;
	}

	public String getStationCodeUnion() {
		return stationCodeUnion;
	}

	public void setStationCodeUnion(String stationCodeUnion) {
		this.stationCodeUnion = stationCodeUnion;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getOperatorPhone() {
		return operatorPhone;
	}

	public void setOperatorPhone(String operatorPhone) {
		this.operatorPhone = operatorPhone;
	}

	public Integer getParkNums() {
		return parkNums;
	}

	public void setParkNums(Integer parkNums) {
		this.parkNums = parkNums;
	}

	public String getParkingRate() {
		return parkingRate;
	}

	public void setParkingRate(String parkingRate) {
		this.parkingRate = parkingRate;
	}

	public String getParkInfo() {
		return parkInfo;
	}

	public void setParkInfo(String parkInfo) {
		this.parkInfo = parkInfo;
	}

	public String getSiteGuide() {
		return siteGuide;
	}

	public void setSiteGuide(String siteGuide) {
		this.siteGuide = siteGuide;
	}

	public String getMatchCars() {
		return matchCars;
	}

	public void setMatchCars(String matchCars) {
		this.matchCars = matchCars;
	}

	/**
	 * Returns the raw text value, with no conversion to a boolean.
	 */
	public String getSupportOrder() {
		return supportOrder;
	}

	public void setSupportOrder(String supportOrder) {
		this.supportOrder = supportOrder;
	}

	/**
	 * Compares the 78 annotated columns through their getters; joined objects, aggregate counts,
	 * reason, displayWay, inBatchNo and the two lists play no part in equality.
	 */
	@Override
	public boolean equals(Object that) {
		// Same reference short-cut: skips all 78 comparisons when an object is compared with
		// itself.
		if (this == that) {
			return true;
		}
		// A null argument is never equal, which keeps equals from throwing when called with null.
		if (that == null) {
			return false;
		}
		// Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
		// plain BrStationDetail; this keeps equals symmetric between the two.
		if (getClass() != that.getClass()) {
			return false;
		}
		// The cast cannot fail here because the class check above has already passed.
		BrStationDetail other = (BrStationDetail) that;
		// Each term is null-safe: a null matches only another null, otherwise the object's own
		// equals decides. The && chain stops at the first mismatching column, so records that
		// differ by stationId are rejected after one comparison.
		return (this.getStationId() == null ? other.getStationId() == null : this.getStationId().equals(other.getStationId()))
				&& (this.getStationCode() == null ? other.getStationCode() == null : this.getStationCode().equals(other.getStationCode()))
				&& (this.getStationName() == null ? other.getStationName() == null : this.getStationName().equals(other.getStationName()))
				&& (this.getCityCode() == null ? other.getCityCode() == null : this.getCityCode().equals(other.getCityCode()))
				&& (this.getCoopUnitId() == null ? other.getCoopUnitId() == null : this.getCoopUnitId().equals(other.getCoopUnitId()))
				&& (this.getUnitId() == null ? other.getUnitId() == null : this.getUnitId().equals(other.getUnitId()))
				&& (this.getBelongSubcompany() == null ? other.getBelongSubcompany() == null : this.getBelongSubcompany().equals(other.getBelongSubcompany()))
				&& (this.getAreaId() == null ? other.getAreaId() == null : this.getAreaId().equals(other.getAreaId()))
				&& (this.getStationOperator() == null ? other.getStationOperator() == null : this.getStationOperator().equals(other.getStationOperator()))
				&& (this.getLongitude() == null ? other.getLongitude() == null : this.getLongitude().equals(other.getLongitude()))
				&& (this.getLatitude() == null ? other.getLatitude() == null : this.getLatitude().equals(other.getLatitude()))
				&& (this.getIpaddress() == null ? other.getIpaddress() == null : this.getIpaddress().equals(other.getIpaddress()))
				&& (this.getPayway() == null ? other.getPayway() == null : this.getPayway().equals(other.getPayway()))
				&& (this.getStatus() == null ? other.getStatus() == null : this.getStatus().equals(other.getStatus()))
				&& (this.getContactAddress() == null ? other.getContactAddress() == null : this.getContactAddress().equals(other.getContactAddress()))
				&& (this.getManager() == null ? other.getManager() == null : this.getManager().equals(other.getManager()))
				&& (this.getContactPhone() == null ? other.getContactPhone() == null : this.getContactPhone().equals(other.getContactPhone()))
				&& (this.getIfMonitor() == null ? other.getIfMonitor() == null : this.getIfMonitor().equals(other.getIfMonitor()))
				&& (this.getBuildDate() == null ? other.getBuildDate() == null : this.getBuildDate().equals(other.getBuildDate()))
				&& (this.getStationType() == null ? other.getStationType() == null : this.getStationType().equals(other.getStationType()))
				&& (this.getUseeffDate() == null ? other.getUseeffDate() == null : this.getUseeffDate().equals(other.getUseeffDate()))
				&& (this.getDistributionCapacity() == null ? other.getDistributionCapacity() == null : this.getDistributionCapacity().equals(other.getDistributionCapacity()))
				&& (this.getTotalCapacity() == null ? other.getTotalCapacity() == null : this.getTotalCapacity().equals(other.getTotalCapacity()))
				&& (this.getPlanGraph() == null ? other.getPlanGraph() == null : this.getPlanGraph().equals(other.getPlanGraph()))
				&& (this.getDcCount() == null ? other.getDcCount() == null : this.getDcCount().equals(other.getDcCount()))
				&& (this.getAcDcCount() == null ? other.getAcDcCount() == null : this.getAcDcCount().equals(other.getAcDcCount()))
				&& (this.getExchangeCount() == null ? other.getExchangeCount() == null : this.getExchangeCount().equals(other.getExchangeCount()))
				&& (this.getChargeCount() == null ? other.getChargeCount() == null : this.getChargeCount().equals(other.getChargeCount()))
				&& (this.getCameraCount() == null ? other.getCameraCount() == null : this.getCameraCount().equals(other.getCameraCount()))
				&& (this.getIfBatteryServ() == null ? other.getIfBatteryServ() == null : this.getIfBatteryServ().equals(other.getIfBatteryServ()))
				&& (this.getServiceTime() == null ? other.getServiceTime() == null : this.getServiceTime().equals(other.getServiceTime()))
				&& (this.getIfCarServ() == null ? other.getIfCarServ() == null : this.getIfCarServ().equals(other.getIfCarServ()))
				&& (this.getIf24Serv() == null ? other.getIf24Serv() == null : this.getIf24Serv().equals(other.getIf24Serv()))
				&& (this.getFeedbackCircuit() == null ? other.getFeedbackCircuit() == null : this.getFeedbackCircuit().equals(other.getFeedbackCircuit()))
				&& (this.getUploadTime() == null ? other.getUploadTime() == null : this.getUploadTime().equals(other.getUploadTime()))
				&& (this.getInterfaceCount() == null ? other.getInterfaceCount() == null : this.getInterfaceCount().equals(other.getInterfaceCount()))
				&& (this.getIfAddcapacity() == null ? other.getIfAddcapacity() == null : this.getIfAddcapacity().equals(other.getIfAddcapacity()))
				&& (this.getAddcapacityDate() == null ? other.getAddcapacityDate() == null : this.getAddcapacityDate().equals(other.getAddcapacityDate()))
				&& (this.getAddcapacity() == null ? other.getAddcapacity() == null : this.getAddcapacity().equals(other.getAddcapacity()))
				&& (this.getIfGreatIndustry() == null ? other.getIfGreatIndustry() == null : this.getIfGreatIndustry().equals(other.getIfGreatIndustry()))
				&& (this.getIfOnDuty() == null ? other.getIfOnDuty() == null : this.getIfOnDuty().equals(other.getIfOnDuty()))
				&& (this.getIfPreOrder() == null ? other.getIfPreOrder() == null : this.getIfPreOrder().equals(other.getIfPreOrder()))
				&& (this.getUseProperty() == null ? other.getUseProperty() == null : this.getUseProperty().equals(other.getUseProperty()))
				&& (this.getNetType() == null ? other.getNetType() == null : this.getNetType().equals(other.getNetType()))
				&& (this.getNetOperator() == null ? other.getNetOperator() == null : this.getNetOperator().equals(other.getNetOperator()))
				&& (this.getParkAttr() == null ? other.getParkAttr() == null : this.getParkAttr().equals(other.getParkAttr()))
				&& (this.getConstruction() == null ? other.getConstruction() == null : this.getConstruction().equals(other.getConstruction()))
				&& (this.getParkingFeestandard() == null ? other.getParkingFeestandard() == null : this.getParkingFeestandard().equals(other.getParkingFeestandard()))
				&& (this.getParkingManagement() == null ? other.getParkingManagement() == null : this.getParkingManagement().equals(other.getParkingManagement()))
				&& (this.getParkingServicetime() == null ? other.getParkingServicetime() == null : this.getParkingServicetime().equals(other.getParkingServicetime()))
				&& (this.getElectricFeestatus() == null ? other.getElectricFeestatus() == null : this.getElectricFeestatus().equals(other.getElectricFeestatus()))
				&& (this.getIfBuilding() == null ? other.getIfBuilding() == null : this.getIfBuilding().equals(other.getIfBuilding()))
				&& (this.getNote() == null ? other.getNote() == null : this.getNote().equals(other.getNote()))
				&& (this.getResourceKind() == null ? other.getResourceKind() == null : this.getResourceKind().equals(other.getResourceKind()))
				&& (this.getServiceArea() == null ? other.getServiceArea() == null : this.getServiceArea().equals(other.getServiceArea()))
				&& (this.getAgreementDate() == null ? other.getAgreementDate() == null : this.getAgreementDate().equals(other.getAgreementDate()))
				&& (this.getAgreementName() == null ? other.getAgreementName() == null : this.getAgreementName().equals(other.getAgreementName()))
				&& (this.getOpenRange() == null ? other.getOpenRange() == null : this.getOpenRange().equals(other.getOpenRange()))
				&& (this.getElectricPrice() == null ? other.getElectricPrice() == null : this.getElectricPrice().equals(other.getElectricPrice()))
				&& (this.getInvoiceType() == null ? other.getInvoiceType() == null : this.getInvoiceType().equals(other.getInvoiceType()))
				&& (this.getInvoiceDetail() == null ? other.getInvoiceDetail() == null : this.getInvoiceDetail().equals(other.getInvoiceDetail()))
				&& (this.getProvice() == null ? other.getProvice() == null : this.getProvice().equals(other.getProvice()))
				&& (this.getRegionCode() == null ? other.getRegionCode() == null : this.getRegionCode().equals(other.getRegionCode()))
				&& (this.getStationProperty() == null ? other.getStationProperty() == null : this.getStationProperty().equals(other.getStationProperty()))
				&& (this.getRoadProperty() == null ? other.getRoadProperty() == null : this.getRoadProperty().equals(other.getRoadProperty()))
				&& (this.getParkingEndTime() == null ? other.getParkingEndTime() == null : this.getParkingEndTime().equals(other.getParkingEndTime()))
				&& (this.getParkingStartTime() == null ? other.getParkingStartTime() == null : this.getParkingStartTime().equals(other.getParkingStartTime()))
				&& (this.getStationCodeUnion() == null ? other.getStationCodeUnion() == null : this.getStationCodeUnion().equals(other.getStationCodeUnion()))
				&& (this.getOperator() == null ? other.getOperator() == null : this.getOperator().equals(other.getOperator()))
				&& (this.getCountryCode() == null ? other.getCountryCode() == null : this.getCountryCode().equals(other.getCountryCode()))
				&& (this.getServicePhone() == null ? other.getServicePhone() == null : this.getServicePhone().equals(other.getServicePhone()))
				&& (this.getOperatorPhone() == null ? other.getOperatorPhone() == null : this.getOperatorPhone().equals(other.getOperatorPhone()))
				&& (this.getParkNums() == null ? other.getParkNums() == null : this.getParkNums().equals(other.getParkNums()))
				&& (this.getParkingRate() == null ? other.getParkingRate() == null : this.getParkingRate().equals(other.getParkingRate()))
				&& (this.getParkInfo() == null ? other.getParkInfo() == null : this.getParkInfo().equals(other.getParkInfo()))
				&& (this.getSiteGuide() == null ? other.getSiteGuide() == null : this.getSiteGuide().equals(other.getSiteGuide()))
				&& (this.getMatchCars() == null ? other.getMatchCars() == null : this.getMatchCars().equals(other.getMatchCars()))
				&& (this.getSupportOrder() == null ? other.getSupportOrder() == null : this.getSupportOrder().equals(other.getSupportOrder()));
	}

	/**
	 * Mixes exactly the same 78 getters that equals compares, in the same order, so equal records
	 * always hash alike; a column added to one method must be added to the other.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 before adding the next column's hash, so
		// the same values in different columns give different results.
		final int prime = 31;
		// Starting at 1 rather than 0 means a leading run of null columns still moves the result
		// when later columns are added.
		int result = 1;
		// With stationId 5 this gives 31 × 1 + 5 = 36; if stationCode is null the next line gives
		// 36 × 31 + 0 = 1116. Overflow past the int range simply wraps, which is harmless for
		// hashing.
		result = prime * result + ((getStationId() == null) ? 0 : getStationId().hashCode());
		result = prime * result + ((getStationCode() == null) ? 0 : getStationCode().hashCode());
		result = prime * result + ((getStationName() == null) ? 0 : getStationName().hashCode());
		result = prime * result + ((getCityCode() == null) ? 0 : getCityCode().hashCode());
		result = prime * result + ((getCoopUnitId() == null) ? 0 : getCoopUnitId().hashCode());
		result = prime * result + ((getUnitId() == null) ? 0 : getUnitId().hashCode());
		result = prime * result + ((getBelongSubcompany() == null) ? 0 : getBelongSubcompany().hashCode());
		result = prime * result + ((getAreaId() == null) ? 0 : getAreaId().hashCode());
		result = prime * result + ((getStationOperator() == null) ? 0 : getStationOperator().hashCode());
		result = prime * result + ((getLongitude() == null) ? 0 : getLongitude().hashCode());
		result = prime * result + ((getLatitude() == null) ? 0 : getLatitude().hashCode());
		result = prime * result + ((getIpaddress() == null) ? 0 : getIpaddress().hashCode());
		result = prime * result + ((getPayway() == null) ? 0 : getPayway().hashCode());
		result = prime * result + ((getStatus() == null) ? 0 : getStatus().hashCode());
		result = prime * result + ((getContactAddress() == null) ? 0 : getContactAddress().hashCode());
		result = prime * result + ((getManager() == null) ? 0 : getManager().hashCode());
		result = prime * result + ((getContactPhone() == null) ? 0 : getContactPhone().hashCode());
		// A null flag adds 0, the same as Integer 0, whose hashCode is 0, so null and 0 here give
		// the same hash while equals still tells them apart.
		result = prime * result + ((getIfMonitor() == null) ? 0 : getIfMonitor().hashCode());
		result = prime * result + ((getBuildDate() == null) ? 0 : getBuildDate().hashCode());
		result = prime * result + ((getStationType() == null) ? 0 : getStationType().hashCode());
		result = prime * result + ((getUseeffDate() == null) ? 0 : getUseeffDate().hashCode());
		result = prime * result + ((getDistributionCapacity() == null) ? 0 : getDistributionCapacity().hashCode());
		result = prime * result + ((getTotalCapacity() == null) ? 0 : getTotalCapacity().hashCode());
		result = prime * result + ((getPlanGraph() == null) ? 0 : getPlanGraph().hashCode());
		result = prime * result + ((getDcCount() == null) ? 0 : getDcCount().hashCode());
		result = prime * result + ((getAcDcCount() == null) ? 0 : getAcDcCount().hashCode());
		result = prime * result + ((getExchangeCount() == null) ? 0 : getExchangeCount().hashCode());
		result = prime * result + ((getChargeCount() == null) ? 0 : getChargeCount().hashCode());
		result = prime * result + ((getCameraCount() == null) ? 0 : getCameraCount().hashCode());
		result = prime * result + ((getIfBatteryServ() == null) ? 0 : getIfBatteryServ().hashCode());
		result = prime * result + ((getServiceTime() == null) ? 0 : getServiceTime().hashCode());
		result = prime * result + ((getIfCarServ() == null) ? 0 : getIfCarServ().hashCode());
		result = prime * result + ((getIf24Serv() == null) ? 0 : getIf24Serv().hashCode());
		result = prime * result + ((getFeedbackCircuit() == null) ? 0 : getFeedbackCircuit().hashCode());
		result = prime * result + ((getUploadTime() == null) ? 0 : getUploadTime().hashCode());
		result = prime * result + ((getInterfaceCount() == null) ? 0 : getInterfaceCount().hashCode());
		result = prime * result + ((getIfAddcapacity() == null) ? 0 : getIfAddcapacity().hashCode());
		result = prime * result + ((getAddcapacityDate() == null) ? 0 : getAddcapacityDate().hashCode());
		result = prime * result + ((getAddcapacity() == null) ? 0 : getAddcapacity().hashCode());
		result = prime * result + ((getIfGreatIndustry() == null) ? 0 : getIfGreatIndustry().hashCode());
		result = prime * result + ((getIfOnDuty() == null) ? 0 : getIfOnDuty().hashCode());
		result = prime * result + ((getIfPreOrder() == null) ? 0 : getIfPreOrder().hashCode());
		result = prime * result + ((getUseProperty() == null) ? 0 : getUseProperty().hashCode());
		result = prime * result + ((getNetType() == null) ? 0 : getNetType().hashCode());
		result = prime * result + ((getNetOperator() == null) ? 0 : getNetOperator().hashCode());
		result = prime * result + ((getParkAttr() == null) ? 0 : getParkAttr().hashCode());
		result = prime * result + ((getConstruction() == null) ? 0 : getConstruction().hashCode());
		result = prime * result + ((getParkingFeestandard() == null) ? 0 : getParkingFeestandard().hashCode());
		result = prime * result + ((getParkingManagement() == null) ? 0 : getParkingManagement().hashCode());
		result = prime * result + ((getParkingServicetime() == null) ? 0 : getParkingServicetime().hashCode());
		result = prime * result + ((getElectricFeestatus() == null) ? 0 : getElectricFeestatus().hashCode());
		result = prime * result + ((getIfBuilding() == null) ? 0 : getIfBuilding().hashCode());
		result = prime * result + ((getNote() == null) ? 0 : getNote().hashCode());
		result = prime * result + ((getResourceKind() == null) ? 0 : getResourceKind().hashCode());
		result = prime * result + ((getServiceArea() == null) ? 0 : getServiceArea().hashCode());
		result = prime * result + ((getAgreementDate() == null) ? 0 : getAgreementDate().hashCode());
		result = prime * result + ((getAgreementName() == null) ? 0 : getAgreementName().hashCode());
		result = prime * result + ((getOpenRange() == null) ? 0 : getOpenRange().hashCode());
		// Scale feeds into BigDecimal.hashCode, so 1.0 and 1.00 produce different hashes here,
		// consistent with equals treating them as unequal.
		result = prime * result + ((getElectricPrice() == null) ? 0 : getElectricPrice().hashCode());
		result = prime * result + ((getInvoiceType() == null) ? 0 : getInvoiceType().hashCode());
		result = prime * result + ((getInvoiceDetail() == null) ? 0 : getInvoiceDetail().hashCode());
		result = prime * result + ((getProvice() == null) ? 0 : getProvice().hashCode());
		result = prime * result + ((getRegionCode() == null) ? 0 : getRegionCode().hashCode());
		result = prime * result + ((getStationProperty() == null) ? 0 : getStationProperty().hashCode());
		result = prime * result + ((getRoadProperty() == null) ? 0 : getRoadProperty().hashCode());
		result = prime * result + ((getParkingEndTime() == null) ? 0 : getParkingEndTime().hashCode());
		result = prime * result + ((getParkingStartTime() == null) ? 0 : getParkingStartTime().hashCode());
		result = prime * result + ((getStationCodeUnion() == null) ? 0 : getStationCodeUnion().hashCode());
		result = prime * result + ((getOperator() == null) ? 0 : getOperator().hashCode());
		result = prime * result + ((getCountryCode() == null) ? 0 : getCountryCode().hashCode());
		result = prime * result + ((getServicePhone() == null) ? 0 : getServicePhone().hashCode());
		result = prime * result + ((getOperatorPhone() == null) ? 0 : getOperatorPhone().hashCode());
		result = prime * result + ((getParkNums() == null) ? 0 : getParkNums().hashCode());
		result = prime * result + ((getParkingRate() == null) ? 0 : getParkingRate().hashCode());
		result = prime * result + ((getParkInfo() == null) ? 0 : getParkInfo().hashCode());
		result = prime * result + ((getSiteGuide() == null) ? 0 : getSiteGuide().hashCode());
		result = prime * result + ((getMatchCars() == null) ? 0 : getMatchCars().hashCode());
		result = prime * result + ((getSupportOrder() == null) ? 0 : getSupportOrder().hashCode());
		// The result depends only on the columns mixed in above, so changing unit, area or the
		// aggregate counts leaves the hash unchanged.
		return result;
	}

	/**
	 * Reads the fields directly rather than through getters and prints more than equals compares,
	 * including the joined objects and aggregate counts but not inBatchNo, unitList or cityList.
	 */
	@Override
	public String toString() {
		// String columns are wrapped in single quotes, so a null prints as 'null' and cannot be
		// told apart from the literal text "null". Nested objects and lists appear through their
		// own toString.
		return "BrStationDetail{" +
				"stationId=" + stationId +
				", stationCode='" + stationCode + '\'' +
				", stationName='" + stationName + '\'' +
				", cityCode='" + cityCode + '\'' +
				", coopUnitId='" + coopUnitId + '\'' +
				", unitId='" + unitId + '\'' +
				", belongSubcompany='" + belongSubcompany + '\'' +
				", areaId='" + areaId + '\'' +
				", stationOperator='" + stationOperator + '\'' +
				", longitude=" + longitude +
				", latitude=" + latitude +
				", ipaddress='" + ipaddress + '\'' +
				", payway='" + payway + '\'' +
				", status=" + status +
				", contactAddress='" + contactAddress + '\'' +
				", manager=" + manager +
				", contactPhone='" + contactPhone + '\'' +
				", ifMonitor=" + ifMonitor +
				", buildDate=" + buildDate +
				", stationType=" + stationType +
				", useeffDate=" + useeffDate +
				", distributionCapacity=" + distributionCapacity +
				", totalCapacity=" + totalCapacity +
				", planGraph='" + planGraph + '\'' +
				", dcCount=" + dcCount +
				", acDcCount=" + acDcCount +
				", exchangeCount=" + exchangeCount +
				", chargeCount=" + chargeCount +
				", cameraCount=" + cameraCount +
				", ifBatteryServ=" + ifBatteryServ +
				", serviceTime='" + serviceTime + '\'' +
				", ifCarServ=" + ifCarServ +
				", if24Serv=" + if24Serv +
				", feedbackCircuit=" + feedbackCircuit +
				", uploadTime=" + uploadTime +
				", interfaceCount=" + interfaceCount +
				", ifAddcapacity=" + ifAddcapacity +
				", addcapacityDate=" + addcapacityDate +
				", addcapacity=" + addcapacity +
				", ifGreatIndustry=" + ifGreatIndustry +
				", ifOnDuty=" + ifOnDuty +
				", ifPreOrder=" + ifPreOrder +
				", useProperty='" + useProperty + '\'' +
				", netType='" + netType + '\'' +
				", netOperator='" + netOperator + '\'' +
				", parkAttr=" + parkAttr +
				", construction=" + construction +
				", parkingFeestandard='" + parkingFeestandard + '\'' +
				", parkingManagement=" + parkingManagement +
				", parkingServicetime=" + parkingServicetime +
				", electricFeestatus=" + electricFeestatus +
				", ifBuilding=" + ifBuilding +
				", note='" + note + '\'' +
				", resourceKind=" + resourceKind +
				", serviceArea=" + serviceArea +
				", agreementDate=" + agreementDate +
				", agreementName='" + agreementName + '\'' +
				", openRange=" + openRange +
				", electricPrice=" + electricPrice +
				", invoiceType=" + invoiceType +
				", invoiceDetail=" + invoiceDetail +
				", provice='" + provice + '\'' +
				", regionCode='" + regionCode + '\'' +
				", stationProperty=" + stationProperty +
				", roadProperty=" + roadProperty +
				", parkingEndTime='" + parkingEndTime + '\'' +
				", parkingStartTime='" + parkingStartTime + '\'' +
				", stationCodeUnion='" + stationCodeUnion + '\'' +
				", operator='" + operator + '\'' +
				", countryCode='" + countryCode + '\'' +
				", servicePhone='" + servicePhone + '\'' +
				", operatorPhone='" + operatorPhone + '\'' +
				", parkNums=" + parkNums +
				", parkingRate='" + parkingRate + '\'' +
				", parkInfo='" + parkInfo + '\'' +
				", siteGuide='" + siteGuide + '\'' +
				", matchCars='" + matchCars + '\'' +
				", supportOrder='" + supportOrder + '\'' +
				", reason='" + reason + '\'' +
				", administrativeArea='" + administrativeArea + '\'' +
				", displayWay=" + displayWay +
				", unit=" + unit +
				", spare=" + spare +
				", area=" + area +
				", unitDefination=" + unitDefination +
				", areaName='" + areaName + '\'' +
				", merchantCode='" + merchantCode + '\'' +
				", fund=" + fund +
				", unitName='" + unitName + '\'' +
				", unitDefinationName='" + unitDefinationName + '\'' +
				", stationNum=" + stationNum +
				", brBatterycharge=" + brBatterycharge +
				", exchangeNum=" + exchangeNum +
				", directNum=" + directNum +
				", exDirNum=" + exDirNum +
				", inOutNum=" + inOutNum +
				'}';
	}

	/**
	 * A fixed version id keeps serialized forms readable after fields are added; fields missing
	 * from an older stream come back null, while removing a field or changing its type can still
	 * break reading.
	 */
	private static final long serialVersionUID = 1L;
}
