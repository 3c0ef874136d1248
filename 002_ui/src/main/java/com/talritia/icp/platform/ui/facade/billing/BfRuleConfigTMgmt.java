/*
 * Forwards rule conversion-condition configuration to a remote service. It covers grouped and
 * paged queries, lookups by category, module and city, adding first- and second-level titles,
 * saving, deleting, reordering, and loading object definitions and strategy details. Each method
 * serializes its BfIndbBaseConfigT argument to JSON, posts it under the billing base address
 * through resourceTemplate, and returns the response text; several methods pass that text through
 * a BillUtil supplement method first. queryPageBfRuleConfigT also fetches the city list from
 * BfIndbBaseConfigMgmt and maps the request's city name to its code before posting. Failures are
 * logged and returned as null.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.platform.ui.utils.BillUtil;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfRuleConfigTMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BfRuleConfigTMgmt.class);
	@Value("${icp.billing.url}") 
	private  String URL;
	
	@Value("${icp.resource.url}")
	private  String ResourceURL;
	
	/**
	 * Used only by queryPageBfRuleConfigT, to obtain the city name-to-code list.
	 */
	@Autowired
	private BfIndbBaseConfigMgmt bfIndbBaseConfigMgmt;
	/**
	 * Shared HTTP client for every call, wrapped in a new Dispatcher for each request.
	 */
	@Autowired
    private RestTemplate resourceTemplate;
	
	/**
	 * 查询转换条件
	 * @param bb
	 * @return
	 */
	public String queryBfRuleConfigT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/getGroupByBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in queryBfRuleConfigT",ex);
			return null;
		}
	}
	
	/**
	 * 根据类别 获取转换条件
	 * @param bb
	 * @return
	 */
	public String getBfRuleConfigT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/getBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			// BillUtil.bfRuleConfigTSupplement rewrites the raw response before it reaches the
			// caller, so the returned text is not the service's reply verbatim. An exception
			// thrown there is also caught and yields null.
			return BillUtil.bfRuleConfigTSupplement(new Dispatcher(resourceTemplate).doPost(url, String.class, param));
		}catch (Exception ex) {
			logger.error("error in getBfRuleConfigT",ex);
			return null;
		}
	}
	
	/**
	 * 根据模块 获取对象定义
	 * @param bb
	 * @return
	 */
	public String getBfRuleObjDefT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/getBfRuleObjDefT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in getBfRuleObjDefT",ex);
			return null;
		}
	}
	
	/**
	 * 添加或者修改 转换条件
	 * @param bb
	 * @return
	 */
	public String saveBfRuleObjDefT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/addBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in getBfRuleObjDefT",ex);
			return null;
		}
	}
	
	/**
	 * 查询转换条件
	 * @param bb
	 * @param pageNumber
	 * @return
	 */
	public String getGroupByBfRuleConfigT(BfIndbBaseConfigT bb, int pageNumber) {
		try{
			// The page number is a path segment, not a query parameter. For example, page 3 posts
			// to .../queryGroupByBfRuleConfigT/3.
			final String url = URL+"/queryGroupByBfRuleConfigT/"+pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in getGroupByBfRuleConfigT",ex);
			return null;
		}
	}
	
	/**
	 * 获取地市 转换条件
	 * @param bb
	 * @return
	 */
	public String queryBfRuleConfigTDetail(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/queryBfRuleConfigTDetail";
			String param = JsonUtil.beanToJson(bb);
			String info=new Dispatcher(resourceTemplate).doPost(url, String.class, param);
			// The response passes through BillUtil.supplement, the same post-processing used by
			// queryBfRuleConfigTDetail2 and by BfTariffTMgmt.queryPlanDetailed.
			return BillUtil.supplement(info);
		}catch (Exception ex) {
			logger.error("error in queryBfRuleConfigTDetail",ex);
			return null;
		}
	}
	
	/**
	 * @Title: queryBfRuleConfigTDetail2 
	 * @Description: 查询二级分类 
	 * @param bb
	 * @return String 返回类型 
	 */
	public String queryBfRuleConfigTDetail2(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/queryBfRuleConfigTDetail2";
			String param = JsonUtil.beanToJson(bb);
			String info=new Dispatcher(resourceTemplate).doPost(url, String.class, param);
			return BillUtil.supplement(info);
		}catch (Exception ex) {
			logger.error("error in queryBfRuleConfigTDetail",ex);
			return null;
		}
	}
	/**
	 * @Title: addGroupbfRuleConfigT 
	 * @Description: 添加一级标题
	 * @param bb
	 * @return String 返回类型 
	 */
	public String addGroupbfRuleConfigT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/addGroupbfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in queryBfRuleConfigTDetail",ex);
			return null;
		}
	}
	/**
	 * @Title: addConbfRuleConfigT 
	 * @Description: 添加二级标题
	 * @param bb
	 * @return String 返回类型 
	 */
	public String addConbfRuleConfigT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/addConbfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in addConbfRuleConfigT",ex);
			return null;
		}
	}
	
	/**
	 * @Title: deleteBfRuleConfigT 
	 * @Description: 根据Id删除转换条件
	 * @param bb
	 * @return String 返回类型 
	 */
	public String deleteBfRuleConfigT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/deleteBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in deleteBfRuleConfigT",ex);
			return null;
		}
	}
	
	/**
	 * @Title: queryPageBfRuleConfigT 
	 * @Description: 根据城市名称获得转换条件
	 * @param bb
	 * @param pageNumber
	 * @return String 返回类型 
	 */
	public String queryPageBfRuleConfigT(BfIndbBaseConfigT bb, int pageNumber) {
		try{
			// The result of getCityCode is cast to String and parsed as a JSON object whose
			// infoList array holds entries with cityName and cityCode. If the data has any other
			// shape, the resulting exception ends the method with null before any request is sent.
			String cityinfos = (String) bfIndbBaseConfigMgmt.getCityCode();
			 JSONArray jr = JSONObject.fromObject(cityinfos).getJSONArray("infoList");
				for(int i=0;i<jr.size();i++) {
				JSONObject js = jr.getJSONObject(i);
				// Matching is an exact, case-sensitive comparison with bb's city name. A null city
				// name on bb matches no entry.
				if(js.getString("cityName")
						.toString().equals(bb.getCityName())) {
					// The code is written into the caller's own bb, so the caller sees the changed
					// cityCode after the call. For example, an entry with cityName A and cityCode
					// 01, matched against a bb whose cityName is A, sets its cityCode to 01.
					bb.setCityCode(js.getString("cityCode"));
					// Only the first matching entry is used. With no match, whatever cityCode bb
					// already held is sent unchanged.
					break;
				}				
			}
			final String url = URL+"/queryPageBfRuleConfigT/"+pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in queryBfRuleConfigT",ex);
			return null;
		}
	}
	
	/**
	 * @Title: queryBfRuleObjDefT 
	 * @Description: 加载全部对象定义
	 * @return String 返回类型 
	 */
	public String queryBfRuleObjDefT() {
		try{
			final String url = URL+"/queryBfRuleObjDefT";
			// This query takes no filter, so a null body is posted.
			return new Dispatcher(resourceTemplate).doPost(url, String.class,null);
		}catch (Exception ex) {
			logger.error("error in updateCalcPriority",ex);
			return null;
		}
	}
	
	/**
	 * @Title: updateCalcPriority 
	 * @Description: 更新顺序
	 * @param bb
	 * @return String 返回类型 
	 */
	public String updateCalcPriority(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/updateCalcPriority";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in updateCalcPriority",ex);
			return null;
		}
	}
	
	/**
	 * @Title: getBfPricingCombineTAndBfEventPricingStrategyT 
	 * @Description: 根据计费策略查询策略明细
	 * @param bb
	 * @return String 返回类型 
	 */
	public String getBfPricingCombineTAndBfEventPricingStrategyT(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/getBfPricingCombineTAndBfEventPricingStrategyT";
			String param = JsonUtil.beanToJson(bb);
			String info=new Dispatcher(resourceTemplate).doPost(url, String.class, param);
			// The response is post-processed by
			// BillUtil.bfPricingCombineTAndBfEventPricingStrategyTSupplement before being
			// returned.
			return BillUtil.bfPricingCombineTAndBfEventPricingStrategyTSupplement(info);
		}catch (Exception ex) {
			logger.error("error in queryBfRuleConfigTDetail",ex);
			return null;
		}
	}

}
