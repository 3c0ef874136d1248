/*
 * Forwards favour public info and rule configuration requests from the billing screens to the
 * server. Each method posts a BfIndbBaseConfigT as JSON through resourceTemplate to a path under
 * the billing base URL and returns the raw response text. queryBfRuleConfigT first fills in the
 * bean's city code from the city list that BfIndbBaseConfigMgmt.getCityCode fetches, so it depends
 * on that injected bean. On any exception a method logs it and returns null instead of a response.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfFavourPublicInfoTMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BfFavourPublicInfoTMgmt.class); // 声明日志对象
	@Value("${icp.billing.url}")
	private String URL;
	@Value("${icp.resource.url}")
	private String ResourceURL;

	/**
	 * Supplies the city list that queryBfRuleConfigT uses to turn a city name into a code.
	 */
	@Autowired
	private BfIndbBaseConfigMgmt bfIndbBaseConfigMgmt;

	@Autowired
	private RestTemplate resourceTemplate;// 用于连接服务端的参数对象

	/**
	 * Expects a response like {"infoList":[{"cityName":"A","cityCode":"01"}]}; with bb cityName
	 * "A" the loop sets cityCode "01". The first match wins because of the break, and if no entry
	 * matches, bb keeps whatever cityCode it already had.
	 */
	public String queryBfRuleConfigT(BfIndbBaseConfigT bb) {
		try {
			// The cast holds because getCityCode, though typed Object, returns the String from
			// doPost.
			String cityinfos = (String) bfIndbBaseConfigMgmt.getCityCode();
			JSONArray jr = JSONObject.fromObject(cityinfos).getJSONArray("infoList");
			for (int i = 0; i < jr.size(); i++) {
				JSONObject js = jr.getJSONObject(i);
				// equals is called on the list entry's name, so a null city name on bb never
				// matches and does not throw.
				if (js.getString("cityName").toString().equals(bb.getCityName())) {
					bb.setCityCode(js.getString("cityCode"));
					break;
				}
			}
			String url = URL + "/getGroupByBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			// The response string is returned unparsed, and the caller interprets it.
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in queryBfRuleConfigT", ex);
		}
		// Also reached when the city lookup fails, e.g. a response without infoList, so no rule
		// query is sent in that case.
		return null;
	}

	public String getBfRuleConfigT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfRuleConfigT", ex);
		}
		return null;
	}

	public String getBfRuleObjDefT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getBfRuleObjDefT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfRuleObjDefT", ex);
		}
		return null;
	}

	public String saveBfRuleObjDefT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/addBfRuleConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfRuleObjDefT", ex);
		}
		return null;
	}

	public String getBfFavourPublicInfoT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getBfFavourPublicInfoT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfFavourPublicInfoT", ex);
		}
		return null;
	}

	public String saveBfFavourPublicInfoT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/saveBfFavourPublicInfoT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in saveBfFavourPublicInfoT", ex);
		}
		return null;
	}

	public String updateBfFavourPublicInfoT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/updateBfFavourPublicInfoT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in updateBfFavourPublicInfoT", ex);
		}
		return null;
	}
}
