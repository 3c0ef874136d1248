/*
 * Holds one charger record as a plain serializable data object: identifiers, classification codes,
 * network and payment settings, rated values and a series of lifecycle dates, plus related
 * objects, display names, counts and string lists that travel with it. Values enter through
 * setters and leave through getters with no validation or conversion, so any Integer code, String
 * or Date, including null, is stored as given. Only the 85 fields carrying ApiModelProperty take
 * part in equals, hashCode and toString. Those three methods walk the fields in the same
 * declaration order, so a field added to one of them must be added to the other two to keep them
 * consistent.
 */
package com.talritia.icp.dto.resource;

import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.FundMgmtOrg;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * ApiModel and ApiModelProperty only describe the schema for Swagger-generated API documentation.
 * The code tables in the example attributes are text for readers. Nothing in this class checks a
 * stored value against them.
 */
@ApiModel(description = "充电机信息表")

public class BrBatterycharge implements Serializable {

    /**
     * System identifier of the record. equals treats it as one field among 85 rather than as a
     * key, so two objects with the same batteryId but any other differing annotated field are
     * unequal.
     */
    @ApiModelProperty("系统编号")
    private Integer batteryId;

    /**
     * Type code; the example lists codes 1 to 4. The setter stores any Integer, including null or
     * values outside that range, and nothing ties this value to acType.
     */
    @ApiModelProperty(value = "充电机类型",example="1 交流充电机\n" +
            "2 直流充电机\n" +
            "3 交直流一体机\n" +
            "4 充放电一体机")
    private Integer batterychargeType;

    /**
     * Subtype code stored independently of batterychargeType. A combination the example tables do
     * not pair up is still accepted and compared as-is in equals.
     */
    @ApiModelProperty(value = "充电机子类型",example="1 基本型     2 网络型     3 兼容型")
    private Integer acType;

    /**
     * One of three separate charger code fields, with batteryNo and batteryCodeUnion. Each is
     * compared on its own in equals, so records sharing batteryCode but differing in batteryNo are
     * not equal.
     */
    @ApiModelProperty("充电机编号,设备编号")
    private String batteryCode;

    /**
     * Free-text asset code. It is compared case-sensitively by String.equals, so surrounding
     * spaces or letter case make two records unequal.
     */
    @ApiModelProperty("资产编号")
    private String assetCode;

    @ApiModelProperty("充电机名称")
    private String batteryName;

    /**
     * A single city code, unlike cityList further down. cityList is not part of equality, while
     * this field is.
     */
    @ApiModelProperty("归属城市")
    private String cityCode;

    /**
     * Area id kept alongside the nested area object and areaName. The setters are plain
     * assignments, so changing one does not update the other two.
     */
    @ApiModelProperty("片区")
    private Integer areaId;

    /**
     * Service range code 1 to 4 per the example. Null stays distinct from any code in equals and
     * hashCode, because a null field contributes 0 to the hash and only equals another null.
     */
    @ApiModelProperty(value = "服务范围",example="1 社会公用 2 私有自用 3 公共专用 4 其他")
    private Integer serviceArea;

    /**
     * Ownership code 1 to 3 per the example. assetOwner below holds the owning unit as text and is
     * set separately.
     */
    @ApiModelProperty(value = "所有权属性",example="1 自有   2 他有  3 托管")
    private Integer ownerDetail;

    @ApiModelProperty("所有权单位（资产归属）")
    private String assetOwner;

    /**
     * Station id, paired with brStationDetail and stationName, which are set independently and
     * excluded from equals.
     */
    @ApiModelProperty("所属充电网点( 所属场站)")
    private Integer stationId;

    /**
     * Manufacturer id, paired with brManufacturer and manufacturerName. Only this id affects
     * equality; the paired object and name do not.
     */
    @ApiModelProperty("充电机厂家(设备厂商)")
    private Integer manufacturerId;

    /**
     * Model id, paired with brModelType and modelName. Only this id affects equality.
     */
    @ApiModelProperty("充电机型号")
    private Integer modelId;

    /**
     * Installation code 1 or 2 per the example. Any other Integer is stored unchanged.
     */
    @ApiModelProperty(value = "安装方式",example="1.立式   2.壁挂")
    private Integer installWay;

    /**
     * Typed as String although the example lists numeric codes. Comparison is textual, so "1" and
     * "01" are different values in equals and hashCode.
     */
    @ApiModelProperty(value = "合作伙伴",example="1 普天\n" +
            "2 宝马\n" + "4 江淮\n" + " 5 北汽")
    private String coopUnitId;

    /**
     * Operator as free text. operatorCode holds a separate management code, and the two are not
     * kept in step.
     */
    @ApiModelProperty("运营商")
    private String operator;

    /**
     * Declared count of charging interfaces. It is stored as given, and nothing here compares it
     * with the size of brBatteryInterfaceList.
     */
    @ApiModelProperty("充电接口数量")
    private Integer interfaceCount;

    /**
     * Upper rated current kept as a String, so no numeric ordering applies and "16" and "16.0"
     * compare unequal. ratedCurrentMin is a separate String, and nothing enforces that the minimum
     * is at most this value.
     */
    @ApiModelProperty("额定电流上限(额定电流)")
    private String ratedCurrent;

    /**
     * Upper rated voltage as a String, like ratedCurrent. It is paired with nominalVoltageMin with
     * no ordering check between them.
     */
    @ApiModelProperty("额定电压上限(额定电压)")
    private String nominalVoltage;

    /**
     * Holds a code from the example table, not a power figure. For example, a stored "3" denotes
     * the third entry. The numeric total power is kept separately in power as a Double, and both
     * are compared independently in equals.
     */
    @ApiModelProperty(value = "功率",example="1:3.3\n" +
            "2:3.5\n" +
            "3:7\n" +
            "4:10\n" +
            "5:15\n" +
            "6:20\n" +
            "7:30\n" +
            "8:40\n" +
            "9:45\n" +
            "10:60\n" +
            "11:80\n" +
            "12:100\n" +
            "13:120\n" +
            "14:150")
    private String powerRate;

    /**
     * Lifecycle code; the example lists 0 to 5 and 9. The setter accepts the unlisted values in
     * between as well, and this field is independent of projectStatus.
     */
    @ApiModelProperty(value = "生命周期",example="0.审核中\n" +
            "1.建设中\n" +
            "2.试运营\n" +
            "3.在网运行\n" +
            "4.维修\n" +
            "5.退网\n" +
            "9.审核不通过")
    private Integer status;

    /**
     * Terminal number as text; null and the empty string are different values for equals and
     * hashCode.
     */
    @ApiModelProperty("POS机终端号")
    private String posNo;

    @ApiModelProperty("电表号")
    private String ammeterNo;

    /**
     * String describing the connected gateway. It is distinct from controlSoftVs and
     * mainControlVs, which hold other version strings.
     */
    @ApiModelProperty("所连接协议网关(上报后台软件版本号)")
    private String connGateway;

    @ApiModelProperty("二维码编码,充电机二维码编号")
    private String twoDimensionCode;

    /**
     * Screen code 1 to 3 per the example, kept as an Integer.
     */
    @ApiModelProperty(value = "是否有屏幕显示",example="1:触摸屏  2:非触摸屏  3:无屏幕")
    private Integer ifScreen;

    @ApiModelProperty("运营商管理代码")
    private String operatorCode;

    @ApiModelProperty("控制软件版本( 厂家软件版本号)")
    private String controlSoftVs;

    /**
     * Typed as String although the example gives codes 0 to 4. Store the code text exactly as
     * other records do, because equality is by string content.
     */
    @ApiModelProperty(value = "后台通讯协议版本",example="0:V2.6(0911)版   1:V2.8(0706)版   2:V3.0(0806)版   3:V3.2(0806)版   4:V3.4")
    private String backCommunicatVs;

    /**
     * java.util.Date is mutable and this object keeps whatever reference it is given. Changing
     * that Date afterwards changes this record's equals and hashCode results.
     */
    @ApiModelProperty("充电机软件版本核发时间")
    private Date communicatVsDate;

    /**
     * Project management code 1 to 4 per the example, kept apart from the lifecycle status field.
     */
    @ApiModelProperty(value = "工程管理状态",example="1:竣工 2:交工 3:建设 4:拆除")
    private Integer projectStatus;

    /**
     * Handover acceptance date. It is compared by millisecond value through Date.equals and has no
     * ordering check against completeDate or buildDate.
     */
    @ApiModelProperty("交工验收时间")
    private Date dueDate;

    @ApiModelProperty("竣工验收时间")
    private Date completeDate;

    @ApiModelProperty("开始建设时间")
    private Date buildDate;

    /**
     * Integer flow code. coopUnitId carries a similar code list but is typed String, so the two
     * cannot be compared directly without conversion.
     */
    @ApiModelProperty(value = "充电业务流程类型",example="1  普天 2  宝马 4  江淮 5  北汽")
    private Integer flowType;

    @ApiModelProperty(value = "服务类型",example="1 自助 2 有人值守")
    private Integer serviceType;

    /**
     * Yes/no flag stored as Integer: 1 for yes and 0 for no per the example. Null is a third state
     * that equals keeps distinct from 0.
     */
    @ApiModelProperty(value = "是否提供充电预约",example="1 是 0 否")
    private Integer ifChargeReserve;

    @ApiModelProperty(value = "是否提供车位识别",example="1 是 0 否")
    private Integer ifCarportDiscern;

    @ApiModelProperty(value = "是否提供动态数据",example="1 是 0 否")
    private Integer ifDynamicData;

    /**
     * Access type code 1 to 3 per the example. networkBandwidty applies to wired access and
     * accessNumber to wireless, but nothing clears the field that does not match.
     */
    @ApiModelProperty(value = "网络接入类型",example="1 adsl 2 lan（弱电柜）3 无线")
    private Integer netAccessType;

    /**
     * Network operator code 1 to 4, kept as an Integer.
     */
    @ApiModelProperty(value = "网络运营商",example="1 歌华 2 电信 3 联通 4 移动")
    private Integer networkOperator;

    @ApiModelProperty("网络接入带宽（有线方式填写）")
    private String networkBandwidty;

    @ApiModelProperty("接入号码（无线方式填写）")
    private String accessNumber;

    /**
     * Merchant code as text. It is compared and hashed like every other annotated String.
     */
    @ApiModelProperty("商户号")
    private String merchantCode;

    @ApiModelProperty(value = "是否验密",example="1 是 0 否")
    private Integer ifVerify;

    /**
     * Identity check code 1 to 3 per the example, where 3 stands for both methods together. The
     * value is stored as given.
     */
    @ApiModelProperty(value = "身份认证方式",example="1 刷卡 2 扫码  3 刷卡+扫码")
    private Integer indentityType;

    /**
     * Electricity charge in fen, as the annotation states, kept as a String. Arithmetic needs
     * parsing first, and "100" and "100.0" are unequal here.
     */
    @ApiModelProperty("电费（分）")
    private String electricCharge;

    /**
     * Yes/no flag, 1 or 0, for whether a service fee applies. Null is kept distinct from 0.
     */
    @ApiModelProperty(value = "是否收取服务费",example="1 是 0 否")
    private Integer ifServiceFee;

    /**
     * Opening date of the device. It is one of many independent Date fields whose order, such as
     * applyDate before officialDate before quitDate, is not checked anywhere in this class.
     */
    @ApiModelProperty("设备开通时间(试运行时间)")
    private Date dredgeDate;

    @ApiModelProperty("备注")
    private String note;

    @ApiModelProperty("申请入网时间")
    private Date applyDate;

    @ApiModelProperty("正式入网时间")
    private Date officialDate;

    @ApiModelProperty("退网时间")
    private Date quitDate;

    /**
     * Monitoring flag, 0 or 1 per the example. Unboxing a null value into an int throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "是否监控", example = "0 否,1 是")
    private Integer ifMonitor;

    @ApiModelProperty("资源类型")
    private Integer resourceKind;

    @ApiModelProperty("充电接口服务类型( 服务车辆类型)")
    private String interfaceServType;

    @ApiModelProperty("归属子公司")
    private String belongSubcompany;

    /**
     * Organisation id as a String. It sits next to the nested unit object, unitName and unitList,
     * which are set separately and left out of equality.
     */
    @ApiModelProperty("归属组织机构")
    private String unitId;

    @ApiModelProperty("组成模块数量")
    private Integer modelCount;

    /**
     * Opening hours as free text in the example's form. It is never parsed or checked.
     */
    @ApiModelProperty("营业时间, (例：8:00-20:00)")
    private String serviceTime;

    @ApiModelProperty("充电机出厂编码(设备物理编码)")
    private String batteryNo;

    @ApiModelProperty("入网批次号")
    private String inBatchNo;

    @ApiModelProperty("申请批次号")
    private String applyBatchNo;

    /**
     * Its annotation gives only a column-style name, so the code fixes nothing beyond its Integer
     * type. Like the other annotated fields, it takes part in equals, hashCode and toString.
     */
    @ApiModelProperty("if_battery_terminal")
    private Integer ifBatteryTerminal;

    /**
     * Service subtype code 1 to 8 per the example, independent of serviceArea and serviceType.
     */
    @ApiModelProperty(value = "服务子类型",example="1 专用（公交）\n" +
            "2 专用（出租）\n" +
            "3 专用（物流）\n" +
            "4 专用（通勤）\n" +
            "5 专用（其他）\n" +
            "6 公共\n" +
            "7 公共-宝马\n" +
            "8 专用-私人")
    private Integer subserviceType;

    @ApiModelProperty("可研名称")
    private String feasibilityName;

    @ApiModelProperty("可研编号")
    private String feasibilityCode;

    /**
     * Start of a run of independent lifecycle dates through affirmDate. Each is compared by
     * millisecond value, and each stored Date stays shared with whoever supplied it.
     */
    @ApiModelProperty("申领日期")
    private Date applyUseDate;

    @ApiModelProperty("申领批次")
    private String applyNo;

    @ApiModelProperty("到货日期")
    private Date arrivalDate;

    @ApiModelProperty("试运行启动日期")
    private Date pilotRunDate;

    @ApiModelProperty("运行启动日期")
    private Date runDate;

    @ApiModelProperty("报废日期")
    private Date scrapDate;

    @ApiModelProperty("认定日期")
    private Date affirmDate;

    /**
     * 0/1 flag per the example. Null is a separate state in equality.
     */
    @ApiModelProperty(value = "是否割接",example="0否1是")
    private Integer ifOnline;

    @ApiModelProperty("协作厂家编码")
    private String coopFactoryCode;

    @ApiModelProperty("生产时间")
    private Date productDate;

    /**
     * Lower rated current as a String. Text comparison means nothing orders it against
     * ratedCurrent.
     */
    @ApiModelProperty("额定电流下限")
    private String ratedCurrentMin;

    @ApiModelProperty("额定电压下限")
    private String nominalVoltageMin;

    @ApiModelProperty("主控板版本号")
    private String mainControlVs;

    /**
     * Location category code 1 to 11 per the example, stored without a range check.
     */
    @ApiModelProperty(value = "充电机所属区域分类",example="1  充电场站\n" +
            "2  居民区内部停车场\n" +
            "3  公共机构内部停车场\n" +
            "4  企事业单位内部停车场\n" +
            "5  写字楼内部停车场\n" +
            "6  工业园区内部停车场\n" +
            "7  交通枢纽公共停车场\n" +
            "8  大型文体设施公共停车场\n" +
            "9  城市绿地公共停车场\n" +
            "10 大型建筑物配建停车场\n" +
            "11 路边停车位")
    private Integer areaType;

    /**
     * Third charger code field, compared separately from batteryCode and batteryNo.
     */
    @ApiModelProperty("充电机编码(联盟)")
    private String batteryCodeUnion;

    /**
     * 0/1 flag per the example.
     */
    @ApiModelProperty(value = "是否回收",example="0否1是")
    private Integer recycle;

    /**
     * Total power as a Double. Double.equals compares bit patterns, so 0.0 and -0.0 are unequal
     * and NaN equals NaN, consistent with Double.hashCode.
     */
    @ApiModelProperty(value = "充电设备总功率")
    private Double power;

 /**
  * This field and every field after it lack ApiModelProperty and are left out of equals, hashCode
  * and toString. Two records that differ only in them compare equal, hash alike and print alike.
  */
 private Integer stationProperty;

    /**
     * Free-text reason carried with the record. It does not affect equality.
     */
    private String reason;

    /**
     * Integer flag outside equality; changing it leaves the hash unchanged.
     */
    private Integer ifScanCodeCharge;

    /**
     * Untyped list held by reference. Java serialization of this object succeeds only if the list
     * and every element in it are Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<Object> spare;

    /**
     * Related objects are held by reference and not compared in equals. For Java serialization,
     * each non-null one must itself be Serializable.
     */
    private BrStationDetail brStationDetail;

    private BrManufacturer brManufacturer;

    private Unit unit;

    private FundMgmtOrg fund;

    private Area area;

    private BrModelType brModelType;

    private UnitDefination unitDefination;

    /**
     * Interface list held by reference and kept apart from interfaceCount. Neither value is
     * derived from the other.
     */
    private List<BrBatteryInterface> brBatteryInterfaceList;

    /**
     * Display names kept as plain copies. They are not synchronised with the id fields or the
     * nested objects they sit beside.
     */
    private String unitName;

    /**
     * Integer counters filled by callers. Nothing in this class computes them, and they are
     * excluded from equality.
     */
    private Integer chargeNum;

    private String manufacturerName;

    private String modelName;

    private String stationName;

    private String areaName;

    private String fundName;

    private String unitDefinationName;

    /**
     * Further caller-supplied counters, none derived here. A null counter unboxed into an int
     * throws NullPointerException.
     */
    private Integer exchangeNum;

    private Integer directNum;

    private Integer exDirNum;

    private Integer inOutNum;

    /**
     * Lists of String values held by reference. Neither list affects equality or the printed form.
     */
    private List<String> unitList;

    private List<String> cityList;

    /**
     * Returns the stored list itself, so changes made by the caller are visible through this
     * object.
     */
    public List<String> getCityList() {
        return cityList;
    }

    /**
     * Keeps the caller's list reference without copying it. Null is accepted and returned
     * unchanged by the getter.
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

    /**
     * Returns the live list. Adding or removing entries changes this object's state without any
     * call to the setter.
     */
    public List<BrBatteryInterface> getBrBatteryInterfaceList() {
        return brBatteryInterfaceList;
    }

    /**
     * Stores the reference as given. An empty list and null remain distinguishable to callers.
     */
    public void setBrBatteryInterfaceList(List<BrBatteryInterface> brBatteryInterfaceList) {
        this.brBatteryInterfaceList = brBatteryInterfaceList;
    }

    /**
     * Plain accessor for a field outside equality; a null value is returned as null.
     */
    public Integer getStationProperty() {
        return stationProperty;
    }

    public void setStationProperty(Integer stationProperty) {
        this.stationProperty = stationProperty;
    }

    /**
     * Returns the counter as stored, possibly null, because no default value is assigned.
     */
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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getUnitDefinationName() {
        return unitDefinationName;
    }

    public void setUnitDefinationName(String unitDefinationName) {
        this.unitDefinationName = unitDefinationName;
    }

    /**
     * The bean property is named fund while its type is FundMgmtOrg. Reflection-based mappers see
     * the name fund, and renaming the pair changes that name.
     */
    public FundMgmtOrg getFund() {
        return fund;
    }

    public void setFund(FundMgmtOrg fund) {
        this.fund = fund;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Integer getChargeNum() {
        return chargeNum;
    }

    public void setChargeNum(Integer chargeNum) {
        this.chargeNum = chargeNum;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * The getter and setter pair names the bean property exactly as unitDefination. Tools that
     * bind by property name rely on that spelling.
     */
    public UnitDefination getUnitDefination() {
        return unitDefination;
    }

    public void setUnitDefination(UnitDefination unitDefination) {
        this.unitDefination = unitDefination;
    }

    public BrModelType getBrModelType() {
        return brModelType;
    }

    public void setBrModelType(BrModelType brModelType) {
        this.brModelType = brModelType;
    }

    /**
     * Returns the flag possibly null. Comparing two Integer objects with == compares references
     * outside the small cached range, so use equals.
     */
    public Integer getIfScanCodeCharge() {
        return ifScanCodeCharge;
    }

    public void setIfScanCodeCharge(Integer ifScanCodeCharge) {
        this.ifScanCodeCharge = ifScanCodeCharge;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public BrManufacturer getBrManufacturer() {
        return brManufacturer;
    }

    public void setBrManufacturer(BrManufacturer brManufacturer) {
        this.brManufacturer = brManufacturer;
    }

    public BrStationDetail getBrStationDetail() {
        return brStationDetail;
    }

    public void setBrStationDetail(BrStationDetail brStationDetail) {
        this.brStationDetail = brStationDetail;
    }

    /**
     * Returns the untyped list as stored. Elements come back as Object and need a cast by the
     * caller.
     */
    public List<Object> getSpare() {
        return spare;
    }

    public void setSpare(List<Object> spare) {
        this.spare = spare;
    }

    /**
     * Returns the id possibly null. Callers that unbox it into an int must check for null first.
     */
    public Integer getBatteryId() {
        return batteryId;
    }

    /**
     * Changing the id after this object has been put into a HashSet or used as a HashMap key
     * leaves it in the wrong bucket, because the id feeds hashCode.
     */
    public void setBatteryId(Integer batteryId) {
        this.batteryId = batteryId;
    }

    public Integer getBatterychargeType() {
        return batterychargeType;
    }

    public void setBatterychargeType(Integer batterychargeType) {
        this.batterychargeType = batterychargeType;
    }

    public Integer getAcType() {
        return acType;
    }

    public void setAcType(Integer acType) {
        this.acType = acType;
    }

    public String getBatteryCode() {
        return batteryCode;
    }

    public void setBatteryCode(String batteryCode) {
        this.batteryCode = batteryCode;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getBatteryName() {
        return batteryName;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(Integer serviceArea) {
        this.serviceArea = serviceArea;
    }

    public Integer getOwnerDetail() {
        return ownerDetail;
    }

    public void setOwnerDetail(Integer ownerDetail) {
        this.ownerDetail = ownerDetail;
    }

    public String getAssetOwner() {
        return assetOwner;
    }

    public void setAssetOwner(String assetOwner) {
        this.assetOwner = assetOwner;
    }

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public Integer getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public Integer getInstallWay() {
        return installWay;
    }

    public void setInstallWay(Integer installWay) {
        this.installWay = installWay;
    }

    /**
     * Returns the code as text, not as an Integer, matching the String field.
     */
    public String getCoopUnitId() {
        return coopUnitId;
    }

    public void setCoopUnitId(String coopUnitId) {
        this.coopUnitId = coopUnitId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Integer getInterfaceCount() {
        return interfaceCount;
    }

    public void setInterfaceCount(Integer interfaceCount) {
        this.interfaceCount = interfaceCount;
    }

    /**
     * Returns the stored text unchanged; callers parse it themselves if they need a number.
     */
    public String getRatedCurrent() {
        return ratedCurrent;
    }

    public void setRatedCurrent(String ratedCurrent) {
        this.ratedCurrent = ratedCurrent;
    }

    public String getNominalVoltage() {
        return nominalVoltage;
    }

    public void setNominalVoltage(String nominalVoltage) {
        this.nominalVoltage = nominalVoltage;
    }

    /**
     * Returns the table code, not a power value. Read power for the numeric total.
     */
    public String getPowerRate() {
        return powerRate;
    }

    public void setPowerRate(String powerRate) {
        this.powerRate = powerRate;
    }

    /**
     * Returns the lifecycle code as an Integer. Comparing it with == against another Integer is
     * reliable only inside the cached range -128 to 127, so equals is the safe comparison.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Setting an unlisted code such as 7 is allowed; nothing here maps or rejects it.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getAmmeterNo() {
        return ammeterNo;
    }

    public void setAmmeterNo(String ammeterNo) {
        this.ammeterNo = ammeterNo;
    }

    public String getConnGateway() {
        return connGateway;
    }

    public void setConnGateway(String connGateway) {
        this.connGateway = connGateway;
    }

    public String getTwoDimensionCode() {
        return twoDimensionCode;
    }

    public void setTwoDimensionCode(String twoDimensionCode) {
        this.twoDimensionCode = twoDimensionCode;
    }

    public Integer getIfScreen() {
        return ifScreen;
    }

    public void setIfScreen(Integer ifScreen) {
        this.ifScreen = ifScreen;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getControlSoftVs() {
        return controlSoftVs;
    }

    public void setControlSoftVs(String controlSoftVs) {
        this.controlSoftVs = controlSoftVs;
    }

    public String getBackCommunicatVs() {
        return backCommunicatVs;
    }

    public void setBackCommunicatVs(String backCommunicatVs) {
        this.backCommunicatVs = backCommunicatVs;
    }

    /**
     * Returns the stored Date object, not a copy. Calling setTime on it changes this record's
     * equality and hash.
     */
    public Date getCommunicatVsDate() {
        return communicatVsDate;
    }

    public void setCommunicatVsDate(Date communicatVsDate) {
        this.communicatVsDate = communicatVsDate;
    }

    public Integer getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(Integer projectStatus) {
        this.projectStatus = projectStatus;
    }

    /**
     * Returns the internal Date, like the other date getters. Mutating it alters the record in
     * place.
     */
    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Date getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(Date buildDate) {
        this.buildDate = buildDate;
    }

    public Integer getFlowType() {
        return flowType;
    }

    public void setFlowType(Integer flowType) {
        this.flowType = flowType;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getIfChargeReserve() {
        return ifChargeReserve;
    }

    public void setIfChargeReserve(Integer ifChargeReserve) {
        this.ifChargeReserve = ifChargeReserve;
    }

    public Integer getIfCarportDiscern() {
        return ifCarportDiscern;
    }

    public void setIfCarportDiscern(Integer ifCarportDiscern) {
        this.ifCarportDiscern = ifCarportDiscern;
    }

    public Integer getIfDynamicData() {
        return ifDynamicData;
    }

    public void setIfDynamicData(Integer ifDynamicData) {
        this.ifDynamicData = ifDynamicData;
    }

    public Integer getNetAccessType() {
        return netAccessType;
    }

    public void setNetAccessType(Integer netAccessType) {
        this.netAccessType = netAccessType;
    }

    public Integer getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(Integer networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getNetworkBandwidty() {
        return networkBandwidty;
    }

    public void setNetworkBandwidty(String networkBandwidty) {
        this.networkBandwidty = networkBandwidty;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Integer getIfVerify() {
        return ifVerify;
    }

    public void setIfVerify(Integer ifVerify) {
        this.ifVerify = ifVerify;
    }

    public Integer getIndentityType() {
        return indentityType;
    }

    public void setIndentityType(Integer indentityType) {
        this.indentityType = indentityType;
    }

    /**
     * Returns the amount text in fen as stored. For example, "150" stands for 1.50 in the main
     * currency unit.
     */
    public String getElectricCharge() {
        return electricCharge;
    }

    public void setElectricCharge(String electricCharge) {
        this.electricCharge = electricCharge;
    }

    public Integer getIfServiceFee() {
        return ifServiceFee;
    }

    public void setIfServiceFee(Integer ifServiceFee) {
        this.ifServiceFee = ifServiceFee;
    }

    public Date getDredgeDate() {
        return dredgeDate;
    }

    public void setDredgeDate(Date dredgeDate) {
        this.dredgeDate = dredgeDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public Date getOfficialDate() {
        return officialDate;
    }

    public void setOfficialDate(Date officialDate) {
        this.officialDate = officialDate;
    }

    public Date getQuitDate() {
        return quitDate;
    }

    public void setQuitDate(Date quitDate) {
        this.quitDate = quitDate;
    }

    /**
     * Returns null when the flag was never set, rather than 0.
     */
    public Integer getIfMonitor() {
        return ifMonitor;
    }

    public void setIfMonitor(Integer ifMonitor) {
        this.ifMonitor = ifMonitor;
    }

    public Integer getResourceKind() {
        return resourceKind;
    }

    public void setResourceKind(Integer resourceKind) {
        this.resourceKind = resourceKind;
    }

    public String getInterfaceServType() {
        return interfaceServType;
    }

    public void setInterfaceServType(String interfaceServType) {
        this.interfaceServType = interfaceServType;
    }

    public String getBelongSubcompany() {
        return belongSubcompany;
    }

    public void setBelongSubcompany(String belongSubcompany) {
        this.belongSubcompany = belongSubcompany;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public Integer getModelCount() {
        return modelCount;
    }

    public void setModelCount(Integer modelCount) {
        this.modelCount = modelCount;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getBatteryNo() {
        return batteryNo;
    }

    public void setBatteryNo(String batteryNo) {
        this.batteryNo = batteryNo;
    }

    public String getInBatchNo() {
        return inBatchNo;
    }

    public void setInBatchNo(String inBatchNo) {
        this.inBatchNo = inBatchNo;
    }

    public String getApplyBatchNo() {
        return applyBatchNo;
    }

    public void setApplyBatchNo(String applyBatchNo) {
        this.applyBatchNo = applyBatchNo;
    }

    public Integer getIfBatteryTerminal() {
        return ifBatteryTerminal;
    }

    public void setIfBatteryTerminal(Integer ifBatteryTerminal) {
        this.ifBatteryTerminal = ifBatteryTerminal;
    }

    public Integer getSubserviceType() {
        return subserviceType;
    }

    public void setSubserviceType(Integer subserviceType) {
        this.subserviceType = subserviceType;
    }

    public String getFeasibilityName() {
        return feasibilityName;
    }

    public void setFeasibilityName(String feasibilityName) {
        this.feasibilityName = feasibilityName;
    }

    public String getFeasibilityCode() {
        return feasibilityCode;
    }

    public void setFeasibilityCode(String feasibilityCode) {
        this.feasibilityCode = feasibilityCode;
    }

    public Date getApplyUseDate() {
        return applyUseDate;
    }

    public void setApplyUseDate(Date applyUseDate) {
        this.applyUseDate = applyUseDate;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getPilotRunDate() {
        return pilotRunDate;
    }

    public void setPilotRunDate(Date pilotRunDate) {
        this.pilotRunDate = pilotRunDate;
    }

    public Date getRunDate() {
        return runDate;
    }

    public void setRunDate(Date runDate) {
        this.runDate = runDate;
    }

    public Date getScrapDate() {
        return scrapDate;
    }

    public void setScrapDate(Date scrapDate) {
        this.scrapDate = scrapDate;
    }

    public Date getAffirmDate() {
        return affirmDate;
    }

    public void setAffirmDate(Date affirmDate) {
        this.affirmDate = affirmDate;
    }

    public Integer getIfOnline() {
        return ifOnline;
    }

    public void setIfOnline(Integer ifOnline) {
        this.ifOnline = ifOnline;
    }

    public String getCoopFactoryCode() {
        return coopFactoryCode;
    }

    public void setCoopFactoryCode(String coopFactoryCode) {
        this.coopFactoryCode = coopFactoryCode;
    }

    public Date getProductDate() {
        return productDate;
    }

    public void setProductDate(Date productDate) {
        this.productDate = productDate;
    }

    public String getRatedCurrentMin() {
        return ratedCurrentMin;
    }

    public void setRatedCurrentMin(String ratedCurrentMin) {
        this.ratedCurrentMin = ratedCurrentMin;
    }

    public String getNominalVoltageMin() {
        return nominalVoltageMin;
    }

    public void setNominalVoltageMin(String nominalVoltageMin) {
        this.nominalVoltageMin = nominalVoltageMin;
    }

    public String getMainControlVs() {
        return mainControlVs;
    }

    public void setMainControlVs(String mainControlVs) {
        this.mainControlVs = mainControlVs;
    }

    public Integer getAreaType() {
        return areaType;
    }

    public void setAreaType(Integer areaType) {
        this.areaType = areaType;
    }

    public String getBatteryCodeUnion() {
        return batteryCodeUnion;
    }

    public void setBatteryCodeUnion(String batteryCodeUnion) {
        this.batteryCodeUnion = batteryCodeUnion;
    }

    public Integer getRecycle() {
        return recycle;
    }

    public void setRecycle(Integer recycle) {
        this.recycle = recycle;
    }

    /**
     * May return null. Auto-unboxing the result into a double throws NullPointerException.
     */
    public Double getPower() {
        return power;
    }

    /**
     * Accepts null, NaN and infinities alike, since Double has no range check.
     */
    public void setPower(Double power) {
        this.power = power;
    }

    /**
     * Equality covers the 85 annotated fields, read through their getters. A subclass that
     * overrides a getter therefore changes what is compared.
     */
    @Override
    public boolean equals(Object that) {
        // Identity shortcut: the same reference is always equal, without walking the fields.
        if (this == that) {
            return true;
        }
        // A null argument is never equal, as the Object.equals contract requires.
        if (that == null) {
            return false;
        }
        // Exact runtime class match, so a subclass instance never equals a base instance. This
        // keeps equals symmetric between them.
        if (getClass() != that.getClass()) {
            return false;
        }
        // The cast cannot fail here because the class check above has already passed.
        BrBatterycharge other = (BrBatterycharge) that;
        // Each clause treats two nulls as equal and otherwise delegates to the field's own equals.
        // The && chain stops at the first mismatch in declaration order, and the excluded
        // unannotated fields never enter.
        return (this.getBatteryId() == null ? other.getBatteryId() == null : this.getBatteryId().equals(other.getBatteryId()))
            && (this.getBatterychargeType() == null ? other.getBatterychargeType() == null : this.getBatterychargeType().equals(other.getBatterychargeType()))
            && (this.getAcType() == null ? other.getAcType() == null : this.getAcType().equals(other.getAcType()))
            && (this.getBatteryCode() == null ? other.getBatteryCode() == null : this.getBatteryCode().equals(other.getBatteryCode()))
            && (this.getAssetCode() == null ? other.getAssetCode() == null : this.getAssetCode().equals(other.getAssetCode()))
            && (this.getBatteryName() == null ? other.getBatteryName() == null : this.getBatteryName().equals(other.getBatteryName()))
            && (this.getCityCode() == null ? other.getCityCode() == null : this.getCityCode().equals(other.getCityCode()))
            && (this.getAreaId() == null ? other.getAreaId() == null : this.getAreaId().equals(other.getAreaId()))
            && (this.getServiceArea() == null ? other.getServiceArea() == null : this.getServiceArea().equals(other.getServiceArea()))
            && (this.getOwnerDetail() == null ? other.getOwnerDetail() == null : this.getOwnerDetail().equals(other.getOwnerDetail()))
            && (this.getAssetOwner() == null ? other.getAssetOwner() == null : this.getAssetOwner().equals(other.getAssetOwner()))
            && (this.getStationId() == null ? other.getStationId() == null : this.getStationId().equals(other.getStationId()))
            && (this.getManufacturerId() == null ? other.getManufacturerId() == null : this.getManufacturerId().equals(other.getManufacturerId()))
            && (this.getModelId() == null ? other.getModelId() == null : this.getModelId().equals(other.getModelId()))
            && (this.getInstallWay() == null ? other.getInstallWay() == null : this.getInstallWay().equals(other.getInstallWay()))
            && (this.getCoopUnitId() == null ? other.getCoopUnitId() == null : this.getCoopUnitId().equals(other.getCoopUnitId()))
            && (this.getOperator() == null ? other.getOperator() == null : this.getOperator().equals(other.getOperator()))
            && (this.getInterfaceCount() == null ? other.getInterfaceCount() == null : this.getInterfaceCount().equals(other.getInterfaceCount()))
            && (this.getRatedCurrent() == null ? other.getRatedCurrent() == null : this.getRatedCurrent().equals(other.getRatedCurrent()))
            && (this.getNominalVoltage() == null ? other.getNominalVoltage() == null : this.getNominalVoltage().equals(other.getNominalVoltage()))
            && (this.getPowerRate() == null ? other.getPowerRate() == null : this.getPowerRate().equals(other.getPowerRate()))
            && (this.getStatus() == null ? other.getStatus() == null : this.getStatus().equals(other.getStatus()))
            && (this.getPosNo() == null ? other.getPosNo() == null : this.getPosNo().equals(other.getPosNo()))
            && (this.getAmmeterNo() == null ? other.getAmmeterNo() == null : this.getAmmeterNo().equals(other.getAmmeterNo()))
            && (this.getConnGateway() == null ? other.getConnGateway() == null : this.getConnGateway().equals(other.getConnGateway()))
            && (this.getTwoDimensionCode() == null ? other.getTwoDimensionCode() == null : this.getTwoDimensionCode().equals(other.getTwoDimensionCode()))
            && (this.getIfScreen() == null ? other.getIfScreen() == null : this.getIfScreen().equals(other.getIfScreen()))
            && (this.getOperatorCode() == null ? other.getOperatorCode() == null : this.getOperatorCode().equals(other.getOperatorCode()))
            && (this.getControlSoftVs() == null ? other.getControlSoftVs() == null : this.getControlSoftVs().equals(other.getControlSoftVs()))
            && (this.getBackCommunicatVs() == null ? other.getBackCommunicatVs() == null : this.getBackCommunicatVs().equals(other.getBackCommunicatVs()))
            && (this.getCommunicatVsDate() == null ? other.getCommunicatVsDate() == null : this.getCommunicatVsDate().equals(other.getCommunicatVsDate()))
            && (this.getProjectStatus() == null ? other.getProjectStatus() == null : this.getProjectStatus().equals(other.getProjectStatus()))
            && (this.getDueDate() == null ? other.getDueDate() == null : this.getDueDate().equals(other.getDueDate()))
            && (this.getCompleteDate() == null ? other.getCompleteDate() == null : this.getCompleteDate().equals(other.getCompleteDate()))
            && (this.getBuildDate() == null ? other.getBuildDate() == null : this.getBuildDate().equals(other.getBuildDate()))
            && (this.getFlowType() == null ? other.getFlowType() == null : this.getFlowType().equals(other.getFlowType()))
            && (this.getServiceType() == null ? other.getServiceType() == null : this.getServiceType().equals(other.getServiceType()))
            && (this.getIfChargeReserve() == null ? other.getIfChargeReserve() == null : this.getIfChargeReserve().equals(other.getIfChargeReserve()))
            && (this.getIfCarportDiscern() == null ? other.getIfCarportDiscern() == null : this.getIfCarportDiscern().equals(other.getIfCarportDiscern()))
            && (this.getIfDynamicData() == null ? other.getIfDynamicData() == null : this.getIfDynamicData().equals(other.getIfDynamicData()))
            && (this.getNetAccessType() == null ? other.getNetAccessType() == null : this.getNetAccessType().equals(other.getNetAccessType()))
            && (this.getNetworkOperator() == null ? other.getNetworkOperator() == null : this.getNetworkOperator().equals(other.getNetworkOperator()))
            && (this.getNetworkBandwidty() == null ? other.getNetworkBandwidty() == null : this.getNetworkBandwidty().equals(other.getNetworkBandwidty()))
            && (this.getAccessNumber() == null ? other.getAccessNumber() == null : this.getAccessNumber().equals(other.getAccessNumber()))
            && (this.getMerchantCode() == null ? other.getMerchantCode() == null : this.getMerchantCode().equals(other.getMerchantCode()))
            && (this.getIfVerify() == null ? other.getIfVerify() == null : this.getIfVerify().equals(other.getIfVerify()))
            && (this.getIndentityType() == null ? other.getIndentityType() == null : this.getIndentityType().equals(other.getIndentityType()))
            && (this.getElectricCharge() == null ? other.getElectricCharge() == null : this.getElectricCharge().equals(other.getElectricCharge()))
            && (this.getIfServiceFee() == null ? other.getIfServiceFee() == null : this.getIfServiceFee().equals(other.getIfServiceFee()))
            && (this.getDredgeDate() == null ? other.getDredgeDate() == null : this.getDredgeDate().equals(other.getDredgeDate()))
            && (this.getNote() == null ? other.getNote() == null : this.getNote().equals(other.getNote()))
            && (this.getApplyDate() == null ? other.getApplyDate() == null : this.getApplyDate().equals(other.getApplyDate()))
            && (this.getOfficialDate() == null ? other.getOfficialDate() == null : this.getOfficialDate().equals(other.getOfficialDate()))
            && (this.getQuitDate() == null ? other.getQuitDate() == null : this.getQuitDate().equals(other.getQuitDate()))
            && (this.getIfMonitor() == null ? other.getIfMonitor() == null : this.getIfMonitor().equals(other.getIfMonitor()))
            && (this.getResourceKind() == null ? other.getResourceKind() == null : this.getResourceKind().equals(other.getResourceKind()))
            && (this.getInterfaceServType() == null ? other.getInterfaceServType() == null : this.getInterfaceServType().equals(other.getInterfaceServType()))
            && (this.getBelongSubcompany() == null ? other.getBelongSubcompany() == null : this.getBelongSubcompany().equals(other.getBelongSubcompany()))
            && (this.getUnitId() == null ? other.getUnitId() == null : this.getUnitId().equals(other.getUnitId()))
            && (this.getModelCount() == null ? other.getModelCount() == null : this.getModelCount().equals(other.getModelCount()))
            && (this.getServiceTime() == null ? other.getServiceTime() == null : this.getServiceTime().equals(other.getServiceTime()))
            && (this.getBatteryNo() == null ? other.getBatteryNo() == null : this.getBatteryNo().equals(other.getBatteryNo()))
            && (this.getInBatchNo() == null ? other.getInBatchNo() == null : this.getInBatchNo().equals(other.getInBatchNo()))
            && (this.getApplyBatchNo() == null ? other.getApplyBatchNo() == null : this.getApplyBatchNo().equals(other.getApplyBatchNo()))
            && (this.getIfBatteryTerminal() == null ? other.getIfBatteryTerminal() == null : this.getIfBatteryTerminal().equals(other.getIfBatteryTerminal()))
            && (this.getSubserviceType() == null ? other.getSubserviceType() == null : this.getSubserviceType().equals(other.getSubserviceType()))
            && (this.getFeasibilityName() == null ? other.getFeasibilityName() == null : this.getFeasibilityName().equals(other.getFeasibilityName()))
            && (this.getFeasibilityCode() == null ? other.getFeasibilityCode() == null : this.getFeasibilityCode().equals(other.getFeasibilityCode()))
            && (this.getApplyUseDate() == null ? other.getApplyUseDate() == null : this.getApplyUseDate().equals(other.getApplyUseDate()))
            && (this.getApplyNo() == null ? other.getApplyNo() == null : this.getApplyNo().equals(other.getApplyNo()))
            && (this.getArrivalDate() == null ? other.getArrivalDate() == null : this.getArrivalDate().equals(other.getArrivalDate()))
            && (this.getPilotRunDate() == null ? other.getPilotRunDate() == null : this.getPilotRunDate().equals(other.getPilotRunDate()))
            && (this.getRunDate() == null ? other.getRunDate() == null : this.getRunDate().equals(other.getRunDate()))
            && (this.getScrapDate() == null ? other.getScrapDate() == null : this.getScrapDate().equals(other.getScrapDate()))
            && (this.getAffirmDate() == null ? other.getAffirmDate() == null : this.getAffirmDate().equals(other.getAffirmDate()))
            && (this.getIfOnline() == null ? other.getIfOnline() == null : this.getIfOnline().equals(other.getIfOnline()))
            && (this.getCoopFactoryCode() == null ? other.getCoopFactoryCode() == null : this.getCoopFactoryCode().equals(other.getCoopFactoryCode()))
            && (this.getProductDate() == null ? other.getProductDate() == null : this.getProductDate().equals(other.getProductDate()))
            && (this.getRatedCurrentMin() == null ? other.getRatedCurrentMin() == null : this.getRatedCurrentMin().equals(other.getRatedCurrentMin()))
            && (this.getNominalVoltageMin() == null ? other.getNominalVoltageMin() == null : this.getNominalVoltageMin().equals(other.getNominalVoltageMin()))
            && (this.getMainControlVs() == null ? other.getMainControlVs() == null : this.getMainControlVs().equals(other.getMainControlVs()))
            && (this.getAreaType() == null ? other.getAreaType() == null : this.getAreaType().equals(other.getAreaType()))
            && (this.getBatteryCodeUnion() == null ? other.getBatteryCodeUnion() == null : this.getBatteryCodeUnion().equals(other.getBatteryCodeUnion()))
            && (this.getRecycle() == null ? other.getRecycle() == null : this.getRecycle().equals(other.getRecycle()))
            && (this.getPower() == null ? other.getPower() == null : this.getPower().equals(other.getPower()));
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal objects always
     * produce equal hashes.
     */
    @Override
    public int hashCode() {
        // The multiplier 31 makes field order matter: swapping two field values usually changes
        // the result.
        final int prime = 31;
        // Seed value 1. It ensures that a record whose fields are all null still goes through
        // every multiplication step.
        int result = 1;
        // Worked example: with batteryId 7, the result becomes 31*1+7 = 38. If batterychargeType
        // is null, the next step gives 31*38+0 = 1178, since Integer.hashCode is the value itself.
        result = prime * result + ((getBatteryId() == null) ? 0 : getBatteryId().hashCode());
        result = prime * result + ((getBatterychargeType() == null) ? 0 : getBatterychargeType().hashCode());
        result = prime * result + ((getAcType() == null) ? 0 : getAcType().hashCode());
        result = prime * result + ((getBatteryCode() == null) ? 0 : getBatteryCode().hashCode());
        result = prime * result + ((getAssetCode() == null) ? 0 : getAssetCode().hashCode());
        result = prime * result + ((getBatteryName() == null) ? 0 : getBatteryName().hashCode());
        result = prime * result + ((getCityCode() == null) ? 0 : getCityCode().hashCode());
        result = prime * result + ((getAreaId() == null) ? 0 : getAreaId().hashCode());
        result = prime * result + ((getServiceArea() == null) ? 0 : getServiceArea().hashCode());
        result = prime * result + ((getOwnerDetail() == null) ? 0 : getOwnerDetail().hashCode());
        result = prime * result + ((getAssetOwner() == null) ? 0 : getAssetOwner().hashCode());
        result = prime * result + ((getStationId() == null) ? 0 : getStationId().hashCode());
        result = prime * result + ((getManufacturerId() == null) ? 0 : getManufacturerId().hashCode());
        result = prime * result + ((getModelId() == null) ? 0 : getModelId().hashCode());
        result = prime * result + ((getInstallWay() == null) ? 0 : getInstallWay().hashCode());
        result = prime * result + ((getCoopUnitId() == null) ? 0 : getCoopUnitId().hashCode());
        result = prime * result + ((getOperator() == null) ? 0 : getOperator().hashCode());
        result = prime * result + ((getInterfaceCount() == null) ? 0 : getInterfaceCount().hashCode());
        result = prime * result + ((getRatedCurrent() == null) ? 0 : getRatedCurrent().hashCode());
        result = prime * result + ((getNominalVoltage() == null) ? 0 : getNominalVoltage().hashCode());
        result = prime * result + ((getPowerRate() == null) ? 0 : getPowerRate().hashCode());
        result = prime * result + ((getStatus() == null) ? 0 : getStatus().hashCode());
        result = prime * result + ((getPosNo() == null) ? 0 : getPosNo().hashCode());
        result = prime * result + ((getAmmeterNo() == null) ? 0 : getAmmeterNo().hashCode());
        result = prime * result + ((getConnGateway() == null) ? 0 : getConnGateway().hashCode());
        result = prime * result + ((getTwoDimensionCode() == null) ? 0 : getTwoDimensionCode().hashCode());
        result = prime * result + ((getIfScreen() == null) ? 0 : getIfScreen().hashCode());
        result = prime * result + ((getOperatorCode() == null) ? 0 : getOperatorCode().hashCode());
        result = prime * result + ((getControlSoftVs() == null) ? 0 : getControlSoftVs().hashCode());
        result = prime * result + ((getBackCommunicatVs() == null) ? 0 : getBackCommunicatVs().hashCode());
        // Date.hashCode depends only on the stored millisecond value. Two Date objects for the
        // same instant hash alike.
        result = prime * result + ((getCommunicatVsDate() == null) ? 0 : getCommunicatVsDate().hashCode());
        result = prime * result + ((getProjectStatus() == null) ? 0 : getProjectStatus().hashCode());
        result = prime * result + ((getDueDate() == null) ? 0 : getDueDate().hashCode());
        result = prime * result + ((getCompleteDate() == null) ? 0 : getCompleteDate().hashCode());
        result = prime * result + ((getBuildDate() == null) ? 0 : getBuildDate().hashCode());
        result = prime * result + ((getFlowType() == null) ? 0 : getFlowType().hashCode());
        result = prime * result + ((getServiceType() == null) ? 0 : getServiceType().hashCode());
        result = prime * result + ((getIfChargeReserve() == null) ? 0 : getIfChargeReserve().hashCode());
        result = prime * result + ((getIfCarportDiscern() == null) ? 0 : getIfCarportDiscern().hashCode());
        result = prime * result + ((getIfDynamicData() == null) ? 0 : getIfDynamicData().hashCode());
        result = prime * result + ((getNetAccessType() == null) ? 0 : getNetAccessType().hashCode());
        result = prime * result + ((getNetworkOperator() == null) ? 0 : getNetworkOperator().hashCode());
        result = prime * result + ((getNetworkBandwidty() == null) ? 0 : getNetworkBandwidty().hashCode());
        result = prime * result + ((getAccessNumber() == null) ? 0 : getAccessNumber().hashCode());
        result = prime * result + ((getMerchantCode() == null) ? 0 : getMerchantCode().hashCode());
        result = prime * result + ((getIfVerify() == null) ? 0 : getIfVerify().hashCode());
        result = prime * result + ((getIndentityType() == null) ? 0 : getIndentityType().hashCode());
        result = prime * result + ((getElectricCharge() == null) ? 0 : getElectricCharge().hashCode());
        result = prime * result + ((getIfServiceFee() == null) ? 0 : getIfServiceFee().hashCode());
        result = prime * result + ((getDredgeDate() == null) ? 0 : getDredgeDate().hashCode());
        result = prime * result + ((getNote() == null) ? 0 : getNote().hashCode());
        result = prime * result + ((getApplyDate() == null) ? 0 : getApplyDate().hashCode());
        result = prime * result + ((getOfficialDate() == null) ? 0 : getOfficialDate().hashCode());
        result = prime * result + ((getQuitDate() == null) ? 0 : getQuitDate().hashCode());
        result = prime * result + ((getIfMonitor() == null) ? 0 : getIfMonitor().hashCode());
        result = prime * result + ((getResourceKind() == null) ? 0 : getResourceKind().hashCode());
        result = prime * result + ((getInterfaceServType() == null) ? 0 : getInterfaceServType().hashCode());
        result = prime * result + ((getBelongSubcompany() == null) ? 0 : getBelongSubcompany().hashCode());
        result = prime * result + ((getUnitId() == null) ? 0 : getUnitId().hashCode());
        result = prime * result + ((getModelCount() == null) ? 0 : getModelCount().hashCode());
        result = prime * result + ((getServiceTime() == null) ? 0 : getServiceTime().hashCode());
        result = prime * result + ((getBatteryNo() == null) ? 0 : getBatteryNo().hashCode());
        result = prime * result + ((getInBatchNo() == null) ? 0 : getInBatchNo().hashCode());
        result = prime * result + ((getApplyBatchNo() == null) ? 0 : getApplyBatchNo().hashCode());
        result = prime * result + ((getIfBatteryTerminal() == null) ? 0 : getIfBatteryTerminal().hashCode());
        result = prime * result + ((getSubserviceType() == null) ? 0 : getSubserviceType().hashCode());
        result = prime * result + ((getFeasibilityName() == null) ? 0 : getFeasibilityName().hashCode());
        result = prime * result + ((getFeasibilityCode() == null) ? 0 : getFeasibilityCode().hashCode());
        result = prime * result + ((getApplyUseDate() == null) ? 0 : getApplyUseDate().hashCode());
        result = prime * result + ((getApplyNo() == null) ? 0 : getApplyNo().hashCode());
        result = prime * result + ((getArrivalDate() == null) ? 0 : getArrivalDate().hashCode());
        result = prime * result + ((getPilotRunDate() == null) ? 0 : getPilotRunDate().hashCode());
        result = prime * result + ((getRunDate() == null) ? 0 : getRunDate().hashCode());
        result = prime * result + ((getScrapDate() == null) ? 0 : getScrapDate().hashCode());
        result = prime * result + ((getAffirmDate() == null) ? 0 : getAffirmDate().hashCode());
        result = prime * result + ((getIfOnline() == null) ? 0 : getIfOnline().hashCode());
        result = prime * result + ((getCoopFactoryCode() == null) ? 0 : getCoopFactoryCode().hashCode());
        result = prime * result + ((getProductDate() == null) ? 0 : getProductDate().hashCode());
        result = prime * result + ((getRatedCurrentMin() == null) ? 0 : getRatedCurrentMin().hashCode());
        result = prime * result + ((getNominalVoltageMin() == null) ? 0 : getNominalVoltageMin().hashCode());
        result = prime * result + ((getMainControlVs() == null) ? 0 : getMainControlVs().hashCode());
        result = prime * result + ((getAreaType() == null) ? 0 : getAreaType().hashCode());
        result = prime * result + ((getBatteryCodeUnion() == null) ? 0 : getBatteryCodeUnion().hashCode());
        result = prime * result + ((getRecycle() == null) ? 0 : getRecycle().hashCode());
        // Double.hashCode folds the 64-bit pattern of the value into 32 bits, so 0.0 and -0.0 hash
        // differently, matching Double.equals.
        result = prime * result + ((getPower() == null) ? 0 : getPower().hashCode());
        // int arithmetic wraps on overflow without error, so large or negative results are normal.
        return result;
    }

    /**
     * Builds a one-line text form from the same 85 annotated fields, preceded by the hash and
     * followed by the serialVersionUID.
     */
    @Override
    public String toString() {
        // A single builder is used for all appends, avoiding a new String for each concatenation.
        StringBuilder sb = new StringBuilder();
        // getSimpleName reports the runtime class, so a subclass prints its own name here.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // hashCode is recomputed on each call, walking all 85 fields again before the fields are
        // printed.
        sb.append("Hash = ").append(hashCode());
        // Fields are read directly, not through getters. A subclass getter override changes equals
        // and hashCode but not this printout, and null fields print as the text null.
        sb.append(", batteryId=").append(batteryId);
        sb.append(", batterychargeType=").append(batterychargeType);
        sb.append(", acType=").append(acType);
        sb.append(", batteryCode=").append(batteryCode);
        sb.append(", assetCode=").append(assetCode);
        sb.append(", batteryName=").append(batteryName);
        sb.append(", cityCode=").append(cityCode);
        sb.append(", areaId=").append(areaId);
        sb.append(", serviceArea=").append(serviceArea);
        sb.append(", ownerDetail=").append(ownerDetail);
        sb.append(", assetOwner=").append(assetOwner);
        sb.append(", stationId=").append(stationId);
        sb.append(", manufacturerId=").append(manufacturerId);
        sb.append(", modelId=").append(modelId);
        sb.append(", installWay=").append(installWay);
        sb.append(", coopUnitId=").append(coopUnitId);
        sb.append(", operator=").append(operator);
        sb.append(", interfaceCount=").append(interfaceCount);
        sb.append(", ratedCurrent=").append(ratedCurrent);
        sb.append(", nominalVoltage=").append(nominalVoltage);
        sb.append(", powerRate=").append(powerRate);
        sb.append(", status=").append(status);
        sb.append(", posNo=").append(posNo);
        sb.append(", ammeterNo=").append(ammeterNo);
        sb.append(", connGateway=").append(connGateway);
        sb.append(", twoDimensionCode=").append(twoDimensionCode);
        sb.append(", ifScreen=").append(ifScreen);
        sb.append(", operatorCode=").append(operatorCode);
        sb.append(", controlSoftVs=").append(controlSoftVs);
        sb.append(", backCommunicatVs=").append(backCommunicatVs);
        // Dates print through Date.toString, which uses the JVM default time zone. The same
        // instant can print differently on different machines.
        sb.append(", communicatVsDate=").append(communicatVsDate);
        sb.append(", projectStatus=").append(projectStatus);
        sb.append(", dueDate=").append(dueDate);
        sb.append(", completeDate=").append(completeDate);
        sb.append(", buildDate=").append(buildDate);
        sb.append(", flowType=").append(flowType);
        sb.append(", serviceType=").append(serviceType);
        sb.append(", ifChargeReserve=").append(ifChargeReserve);
        sb.append(", ifCarportDiscern=").append(ifCarportDiscern);
        sb.append(", ifDynamicData=").append(ifDynamicData);
        sb.append(", netAccessType=").append(netAccessType);
        sb.append(", networkOperator=").append(networkOperator);
        sb.append(", networkBandwidty=").append(networkBandwidty);
        sb.append(", accessNumber=").append(accessNumber);
        sb.append(", merchantCode=").append(merchantCode);
        sb.append(", ifVerify=").append(ifVerify);
        sb.append(", indentityType=").append(indentityType);
        sb.append(", electricCharge=").append(electricCharge);
        sb.append(", ifServiceFee=").append(ifServiceFee);
        sb.append(", dredgeDate=").append(dredgeDate);
        sb.append(", note=").append(note);
        sb.append(", applyDate=").append(applyDate);
        sb.append(", officialDate=").append(officialDate);
        sb.append(", quitDate=").append(quitDate);
        sb.append(", ifMonitor=").append(ifMonitor);
        sb.append(", resourceKind=").append(resourceKind);
        sb.append(", interfaceServType=").append(interfaceServType);
        sb.append(", belongSubcompany=").append(belongSubcompany);
        sb.append(", unitId=").append(unitId);
        sb.append(", modelCount=").append(modelCount);
        sb.append(", serviceTime=").append(serviceTime);
        sb.append(", batteryNo=").append(batteryNo);
        sb.append(", inBatchNo=").append(inBatchNo);
        sb.append(", applyBatchNo=").append(applyBatchNo);
        sb.append(", ifBatteryTerminal=").append(ifBatteryTerminal);
        sb.append(", subserviceType=").append(subserviceType);
        sb.append(", feasibilityName=").append(feasibilityName);
        sb.append(", feasibilityCode=").append(feasibilityCode);
        sb.append(", applyUseDate=").append(applyUseDate);
        sb.append(", applyNo=").append(applyNo);
        sb.append(", arrivalDate=").append(arrivalDate);
        sb.append(", pilotRunDate=").append(pilotRunDate);
        sb.append(", runDate=").append(runDate);
        sb.append(", scrapDate=").append(scrapDate);
        sb.append(", affirmDate=").append(affirmDate);
        sb.append(", ifOnline=").append(ifOnline);
        sb.append(", coopFactoryCode=").append(coopFactoryCode);
        sb.append(", productDate=").append(productDate);
        sb.append(", ratedCurrentMin=").append(ratedCurrentMin);
        sb.append(", nominalVoltageMin=").append(nominalVoltageMin);
        sb.append(", mainControlVs=").append(mainControlVs);
        sb.append(", areaType=").append(areaType);
        sb.append(", batteryCodeUnion=").append(batteryCodeUnion);
        sb.append(", recycle=").append(recycle);
        // power prints through Double.toString, so NaN and very large values appear in that
        // method's notation.
        sb.append(", power=").append(power);
        // Appends the static constant, which is always 1 here, not per-object state.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Java serialization checks this value on read. Changing it makes previously written streams
     * fail with InvalidClassException, while adding fields with it unchanged lets old streams load
     * with the new fields at their defaults.
     */
    private static final long serialVersionUID = 1L;
}
