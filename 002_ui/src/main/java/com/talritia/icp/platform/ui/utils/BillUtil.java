/*
 * Adds readable label fields beside coded values in each element of a JSON payload's "infoList"
 * array. Each ...Supplement method parses the string, walks infoList, and for every recognised
 * code writes a sibling field, usually the source name plus "Name". It then serialises the whole
 * object back to a string. supplement chains all six methods, each reparsing the previous output,
 * so one payload can carry fields from any of these tables. Null or absent fields, and codes
 * outside the listed values, leave an element unchanged.
 */
package com.talritia.icp.platform.ui.utils;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

/**
 * 格式化账单数据工具类
 */
public class BillUtil {
	/**
	 * 规则配置表，该表有四个字段需要处理
	 * @param info
	 * @return
	 */
	public static String bfRuleConfigTSupplement(String info){
		// Parsing fails on text that is not a JSON object, and getJSONArray throws if "infoList"
		// is missing or is not an array; every method here shares both preconditions.
		JSONObject is = JSONObject.fromObject(info);
		JSONArray jsa = is.getJSONArray("infoList");
		for(int i=0;i<jsa.size();i++){
			// The element is changed in place, so the labels written below show up when the outer
			// object is serialised at the end.
			JSONObject j = jsa.getJSONObject(i);
			// JSONUtils.isNull treats both a missing key and an explicit JSON null as null, so
			// such elements get no operCodeName; for example {"operCode":3} gains operCodeName set
			// to the third label.
			if(!JSONUtils.isNull(j.get("operCode"))){
				if(j.getInt("operCode")==1){
					j.put("operCodeName", "等于");
				}else if(j.getInt("operCode")==2){
					j.put("operCodeName", "不等于");
				}else if(j.getInt("operCode")==3){
					j.put("operCodeName", "大于");
				}else if(j.getInt("operCode")==4){
					j.put("operCodeName", "小于");
				}else if(j.getInt("operCode")==5){
					j.put("operCodeName", "大于等于");
				}else if(j.getInt("operCode")==6){
					j.put("operCodeName", "小于等于");
				}else if(j.getInt("operCode")==7){
					j.put("operCodeName", "属于");
				}else if(j.getInt("operCode")==8){
					j.put("operCodeName", "区间");
				}else if(j.getInt("operCode")==9){
					j.put("operCodeName", "包含");
				}else if(j.getInt("operCode")==10){
					j.put("operCodeName", "不属于");
				}else if(j.getInt("operCode")==11){
					j.put("operCodeName", "区间外");
				}else if(j.getInt("operCode")==12){
					j.put("operCodeName", "不包含");
				}
			}
			// sysId codes 1 to 4 give sysName, which is not the usual "Name"-suffixed form of the
			// source field.
			if(!JSONUtils.isNull(j.get("sysId"))){
				if(j.getInt("sysId")==1){
					j.put("sysName", "计费");
				}else if(j.getInt("sysId")==2){
					j.put("sysName", "账务");
				}else if(j.getInt("sysId")==3){
					j.put("sysName", "折扣");
				}else if(j.getInt("sysId")==4){
					j.put("sysName", "分时规则");
				}
			}
			// Only condType 1 and 2 are labelled; any other value adds nothing.
			if(!JSONUtils.isNull(j.get("condType"))){
				if(j.getInt("condType")==1){
					j.put("condTypeName", "变量");
				}else if(j.getInt("condType")==2){
					j.put("condTypeName", "函数");
				}
			}
			// Unlike the other checks, this one tests only for Java null, so an explicit JSON null
			// still gets in; getString then returns text that matches none of the codes, and
			// nothing is added.
			if(j.get("objCode")!=null){
				if("GETCHARGERNO".equals(j.getString("objCode"))){
					j.put("objName", "充电机编码");
				}else  if("GETCHARGETYPE".equals(j.getString("objCode"))){
					j.put("objName", "充电类型(1.直流 2.交流)  ");
				}else  if("GETSTATIONID".equals(j.getString("objCode"))){
					j.put("objName", "充电网点编码");
				}else  if("COOPUNITID".equals(j.getString("objCode"))){
					j.put("objName", "合作方");
				}else  if("GETOPENDAYS".equals(j.getString("objCode"))){
					j.put("objName", "开卡天数");
				}else  if("GETCURMONTH".equals(j.getString("objCode"))){
					j.put("objName", "当前月份");
				}else  if("MANUFACTURERID".equals(j.getString("objCode"))){
					j.put("objName", "生产厂商");
				}else  if("GETPAYUNIT".equals(j.getString("objCode"))){
					j.put("objName", "累计充电时长(不含本次充电,单位:分钟)");
				}else  if("DIVIDEPAYUNIT".equals(j.getString("objCode"))){
					j.put("objName", "累计充电时长(分段计算,单位:分钟)");
				}else  if("GETPAYUNITPLUS".equals(j.getString("objCode"))){
					j.put("objName", "累计充电时长(含本次充电,单位:分钟)");
				}else  if("GETPOWERPLUS".equals(j.getString("objCode"))){
					j.put("objName", "累计电能(含本次充电,单位:度)");
				}else  if("DIVIDEPOWER".equals(j.getString("objCode"))){
					j.put("objName", "累计电能(分段计算,单位:度) ");
				}else  if("GETPOWER".equals(j.getString("objCode"))){
					j.put("objName", "累计电能(不含本次充电,单位:度 )");
				}else  if("ORDERMONTHS".equals(j.getString("objCode"))){
					j.put("objName", "订购月数");
				}
			}
		}
		// Top-level fields other than infoList pass through unchanged.
		return is.toString();
	}
	/**
	 * 该表有一个字段需要处理
	 * @param info
	 * @return
	 */
	public static String bfPricingCombineTAndBfEventPricingStrategyTSupplement(String info){
		JSONObject is = JSONObject.fromObject(info);
		JSONArray jsa = is.getJSONArray("infoList");
		for(int i=0;i<jsa.size();i++){
			JSONObject j = jsa.getJSONObject(i);
			// eventTypeId 1 to 6 are labelled; both table kinds named by the method share this one
			// field.
			if(!JSONUtils.isNull(j.get("eventTypeId"))){
				if(j.getInt("eventTypeId")==1){
					j.put("eventTypeIdName", "电费批价");
				}else if(j.getInt("eventTypeId")==2){
					j.put("eventTypeIdName", "服务费批价");
				}else if(j.getInt("eventTypeId")==3){
					j.put("eventTypeIdName", "电费包月费用");
				}else if(j.getInt("eventTypeId")==4){
					j.put("eventTypeIdName", "服务费包月费用");
				}else if(j.getInt("eventTypeId")==5){
					j.put("eventTypeIdName", "包月费用（不区分电费、服务费）");
				}else if(j.getInt("eventTypeId")==6){
					j.put("eventTypeIdName", "优惠费");
				}
			}
		}
		return is.toString();
	}
	/**
	 * 该表有两个字段需要处理
	 * @param info
	 * @return
	 */
	public static String bfPricingPlanTSupplement(String info){
		JSONObject is = JSONObject.fromObject(info);
		JSONArray jsa = is.getJSONArray("infoList");
		for(int i=0;i<jsa.size();i++){
			JSONObject j = jsa.getJSONObject(i);
			// state 0 to 2 and ifValid 0/1 are checked separately, so {"state":1,"ifValid":0}
			// gains both stateName and ifValidName.
			if(!JSONUtils.isNull(j.get("state"))){
				if(j.getInt("state")==0){
					j.put("stateName", "待审核");
				}else if(j.getInt("state")==1){
					j.put("stateName", "审核通过");
				}else if(j.getInt("state")==2){
					j.put("stateName", "审核不通过");
				}
			}
			if(!JSONUtils.isNull(j.get("ifValid"))){
				if(j.getInt("ifValid")==0){
					j.put("ifValidName", "失效");
				}else if(j.getInt("ifValid")==1){
					j.put("ifValidName", "有效");
				}
			}
		}
		return is.toString();
	}
	/**
	 * 该表四个字段需要转换
	 * @param info
	 * @return
	 */
	public static String bfIndbDetailRecordTSupplement(String info){
		JSONObject is = JSONObject.fromObject(info);
		JSONArray jsa = is.getJSONArray("infoList");
		for(int i=0;i<jsa.size();i++){
			JSONObject j = jsa.getJSONObject(i);
			if(!JSONUtils.isNull(j.get("chargeType"))){
				if(j.getInt("chargeType")==1){
					j.put("chargeTypeName", "直流");
				}else if(j.getInt("chargeType")==2){
					j.put("chargeTypeName", "交流");
				}
			}
			// ifGather1 and ifGather2 use the same 0/1 labels but are checked separately, so
			// either one can be labelled without the other.
			if(!JSONUtils.isNull(j.get("ifGather1"))){
				if(j.getInt("ifGather1")==0){
					j.put("ifGather1Name", "否");
				}else if(j.getInt("ifGather1")==1){
					j.put("ifGather1Name", "是");
				}
			}
			if(!JSONUtils.isNull(j.get("ifGather2"))){
				if(j.getInt("ifGather2")==0){
					j.put("ifGather2Name", "否");
				}else if(j.getInt("ifGather2")==1){
					j.put("ifGather2Name", "是");
				}
			}
			// Only payWay 1 and 2 are labelled.
			if(!JSONUtils.isNull(j.get("payWay"))){
				if(j.getInt("payWay")==1){
					j.put("payWayName", "扫码充电");
				}else if(j.getInt("payWay")==2){
					j.put("payWayName", "刷卡充电");
				}
			}
		}
		return is.toString();
	}
	/**
	 * 该表五个字段需要转换
	 * @param info
	 * @return
	 */
	public static String bfTariffTSupplement(String info){
		JSONObject is = JSONObject.fromObject(info);
		JSONArray jsa = is.getJSONArray("infoList");
		for(int i=0;i<jsa.size();i++){
			JSONObject j = jsa.getJSONObject(i);
			if(!JSONUtils.isNull(j.get("ifGather"))){
				if(j.getInt("ifGather")==0){
					j.put("ifGatherName", "否");
				}else if(j.getInt("ifGather")==1){
					j.put("ifGatherName", "是");
				}
			}
			// tariffUnitId and calcMethodId each take codes 1 to 3; other values add no label.
			if(!JSONUtils.isNull(j.get("tariffUnitId"))){
				if(j.getInt("tariffUnitId")==1){
					j.put("tariffUnitIdName", "度");
				}else if(j.getInt("tariffUnitId")==2){
					j.put("tariffUnitIdName", "分钟");
				}else if(j.getInt("tariffUnitId")==3){
					j.put("tariffUnitIdName", "小时");
				}
			}
			if(!JSONUtils.isNull(j.get("calcMethodId"))){
				if(j.getInt("calcMethodId")==1){
					j.put("calcMethodIdName", "向上取整");
				}else if(j.getInt("calcMethodId")==2){
					j.put("calcMethodIdName", "向下取整");
				}else if(j.getInt("calcMethodId")==3){
					j.put("calcMethodIdName", "四舍五入");
				}
			}
			if(!JSONUtils.isNull(j.get("refValueType"))){
				if(j.getInt("refValueType")==1){
					j.put("refValueTypeName", "数值");
				}else if(j.getInt("refValueType")==2){
					j.put("refValueTypeName", "表达式");
				}
			}
			// The check order here is 1 then 0, but the codes are exclusive, so the result is the
			// same either way.
			if(!JSONUtils.isNull(j.get("ifDiscount"))){
				if(j.getInt("ifDiscount")==1){
					j.put("ifDiscountName", "折扣优惠");
				}else if(j.getInt("ifDiscount")==0){
					j.put("ifDiscountName", "无折扣优惠");
				}
			}
		}
		return is.toString();
	}
	/**
	 * 该表一个字段需要转换
	 * @param info
	 * @return
	 */
	public static String bfPricingSectionTSupplement(String info){
		JSONObject is = JSONObject.fromObject(info);
		JSONArray jsa = is.getJSONArray("infoList");
		for(int i=0;i<jsa.size();i++){
			JSONObject j = jsa.getJSONObject(i);
			// Only pricingCalcType 1 and 2 get a label.
			if(!JSONUtils.isNull(j.get("pricingCalcType"))){
				if(j.getInt("pricingCalcType")==1){
					j.put("pricingCalcTypeName", "单价计费");
				}else if(j.getInt("pricingCalcType")==2){
					j.put("pricingCalcTypeName", "包月累积");
				}
			}
		}
		return is.toString();
	}
	
	/**
	 * None of the six steps writes to a field that another step reads or writes, so their order
	 * does not change the result; for example {"infoList":[{"payWay":2,"state":0}]} ends with
	 * payWayName and stateName added. The payload is parsed and serialised six times.
	 */
	public static String supplement(String info){
		String info1 = bfIndbDetailRecordTSupplement(info);
		String info2 = bfPricingCombineTAndBfEventPricingStrategyTSupplement(info1);
		String info3 = bfPricingPlanTSupplement(info2);
		String info4 = bfPricingSectionTSupplement(info3);
		String info5= bfRuleConfigTSupplement(info4);
		String info6= bfTariffTSupplement(info5);
		
		return info6;
	}
}
