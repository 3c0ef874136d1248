/*
 * Forwards product fee-plan configuration to a remote service. It covers a paged plan query,
 * adding, updating and deleting pricing plans, adding, querying and deleting package combinations
 * with their pricing strategies, saving tiered tariff sections, and querying strategy sections.
 * Each method serializes its BfIndbBaseConfigT argument to JSON, posts it under the billing base
 * address through resourceTemplate, and returns the response text. The plan query and the section
 * query pass that text through BillUtil first, and failures are logged and returned as null.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.platform.ui.utils.BillUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfTariffTMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BfTariffTMgmt.class);
	
	@Value("${icp.billing.url}") 
	private  String URL;
	
	@Value("${icp.resource.url}")
	private  String ResourceURL;
	
	@Autowired
	private BfIndbBaseConfigMgmt bfIndbBaseConfigMgmt;
	/**
	 * Shared HTTP client; each method wraps it in a new Dispatcher for the request.
	 */
	@Autowired
    private RestTemplate resourceTemplate;
	
	/**
	 * @Description: 进入产品费用配置页获取产品费用请求分组数据
	 * @param bb
	 * @param number
	 * @return
	 * 
	 */
	public String queryBfPricingPlanT(BfIndbBaseConfigT bb, int number) {
		try{
			// Prints the request to standard output before sending. Because bb.toString() runs
			// inside the try, a null bb throws here, and the method returns null without sending
			// any request.
			System.out.println(bb.toString());
			// number is a path segment. For example, number 2 posts to .../getBfPricingPlanT/2.
			final String url = URL+"/getBfPricingPlanT/"+number;
			String param = JsonUtil.beanToJson(bb);
			// BillUtil.bfPricingPlanTSupplement reshapes the response, so callers receive the
			// post-processed text. An exception thrown there also yields null.
			return BillUtil.bfPricingPlanTSupplement(new Dispatcher(resourceTemplate).doPost(url, String.class, param));
		}catch (Exception ex) {
			logger.error("error in queryBfPricingPlanT",ex);
			return null;
		}
	}
	/**
	 * 删除产品费用
	 */
	public String deleteBfPricingPlanT(BfIndbBaseConfigT bb) {
		try{
			System.out.println(bb.toString());
			final String url = URL+"/deleteBfPricingPlanT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in queryBfPricingPlanT",ex);
			return null;
		}
	}

	
	/**
	 * @Description: 添加或修改产品资费
	 * @param bb
	 * @return
	 */
	public String addBfPricingPlanT(BfIndbBaseConfigT bb) {
		try {
			System.out.println(bb.toString());
			final String url = URL+"/addBfPricingPlanT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in queryBfPricingPlanT", ex);
			return null;
		}
	}
	
	/**
	 * @Description: 修改产品规格
	 * @param bb
	 * @return
	 * 
	 */
	public String updateBfPricingPlanT(BfIndbBaseConfigT bb) {
		try {
			System.out.println(bb.toString());
			final String url = URL+"/updateBfPricingPlanT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in updateBfPricingPlanT", ex);
			return null;
		}
	}
	
	/**
	 * 添加套餐及计费策略
	 * @param bb
	 * @return
	 */
	public String addBfPricingCombineTAndBfEventPricingStrategyT(BfIndbBaseConfigT bb) {
		try {
			// Unlike the plan methods above, this method and the following ones do not print bb. A
			// null bb is therefore not stopped here but passed on to JsonUtil.beanToJson.
			final String url = URL+"/addBfPricingCombineTAndBfEventPricingStrategyT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in addBfPricingCombineTAndBfEventPricingStrategyT", ex);
			return null;
		}
	}

	/**
	 * 查询套餐及计费策略明细
	 * @param bb
	 * @return
	 */
	public String getBfPricingCombineTAndBfEventPricingStrategyTDetail(BfIndbBaseConfigT bb) {
		try {
			final String url = URL+"/getBfPricingCombineTAndBfEventPricingStrategyTDetail";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfPricingCombineTAndBfEventPricingStrategyTDetail", ex);
			return null;
		}
	}
	
	/**
	 * @Description: 资费分段策略明细
	 *
	 * @param bb
	 * @return
	 */
	public String saveCombineStrategySectionTariff(BfIndbBaseConfigT bb) {
		try {
			final String url = URL+"/saveCombineStrategySectionTariff";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in saveCombineStrategySectionTariff", ex);
			return null;
		}
	}
	
	/**
	 * @Description:根据套餐Id删除套餐
	 *
	 * @param bb
	 * @return
	 */
	public String deleteBfPricingCombineT(BfIndbBaseConfigT bb) {
		try {
			final String url = URL+"/deleteBfPricingCombineT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in deleteBfPricingCombineT", ex);
			return null;
		}
	}
	
	/**
	 * @Title: queryPlanDetailed 
	 * @Description: 查询策略资费分段
	 * @param bb
	 * @return String 返回类型 
	 */
	public String queryPlanDetailed(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/queryPlanDetailed";
			String param = JsonUtil.beanToJson(bb);
			// Uses the generic BillUtil.supplement, the same post-processing applied by the detail
			// queries in BfRuleConfigTMgmt.
			return BillUtil.supplement(new Dispatcher(resourceTemplate).doPost(url, String.class, param));
		}catch (Exception ex) {
			logger.error("error in queryPlanDetailed", ex);
			return null;
		}
	}

}
