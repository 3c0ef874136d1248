/*
 * Forwards directory-configuration requests for base electricity pricing to a remote service:
 * fetching the grouped data with its title row, adding a top-level title, and fetching second- and
 * third-level titles. Each method serializes its BfIndbBaseConfigT argument to JSON, posts it
 * under the billing base address through resourceTemplate, and returns the raw response text.
 * Errors are logged and reported as a null return.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * saas 基础参数配置 基础电价----目录配置
 */
@Service
public class BfRateSceneConfigMgmt {

	private static final Logger logger = LoggerFactory.getLogger(BfRateSceneConfigMgmt.class);

	/**
	 * Every request in this class is built from this billing base address, even though it is sent
	 * through resourceTemplate.
	 */
	@Value("${icp.billing.url}") 
	private  String URL;
	
	@Value("${icp.resource.url}")
	private  String ResourceURL;
	
	@Autowired
	private BfIndbBaseConfigMgmt bfIndbBaseConfigMgmt;
	/**
	 * HTTP client used for all three calls, wrapped in a new Dispatcher for each request.
	 */
	@Autowired
    private RestTemplate resourceTemplate;
	
	
	/**
	 * @Description: 进入电价查询目录配置页获取分组数据   以及返回标题栏
	 * @param bb
	 * @return
	 *
	 */
	public String queryGroupByBfRateSceneConfig(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/getGroupByBfRateSceneConfig";
			String param = JsonUtil.beanToJson(bb);
			// The response body is returned as an unparsed String, leaving JSON handling to the
			// caller.
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in getGroupByBfRateSceneConfig",ex);
			// A null return covers both serialization and HTTP failures, so callers cannot tell
			// them apart and must null-check.
			return null;
		}
	}
	
	/**
	 * @Description:添加一层标题
	 * @param bb
	 * @return
	 *
	 */
	public String addbfRateSceneConfig(BfIndbBaseConfigT bb) {
		try{
			final String url = URL+"/addbfRateSceneConfig";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in addbfRateSceneConfig",ex);
			return null;
		}
	}
	
	/**
	 * @Description:获取二、三级标题
	 * @param bb
	 * @return
	 *
	 */
	public String getBfRateSceneConfig(BfIndbBaseConfigT bb) {
		try{
			// The path suffix is fixed at 1 regardless of what bb contains.
			final String url = URL+"/getBfRateSceneConfig/"+1;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		}catch (Exception ex) {
			logger.error("error in getGroupByBfRateSceneConfig",ex);
			return null;
		}
	}
}
