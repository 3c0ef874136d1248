/*
 * Handles base price configuration, time scene configuration, station, battery, city and unit
 * lookups for the billing pages. Each method posts its bean as JSON through a per-call Dispatcher
 * over resourceTemplate and returns the response body as text. Most target a path under the
 * billing base URL, while the unit lookup targets the system service URL. Several methods are
 * typed Object but still return that String. addBfIndbBaseConfig alone adds logic of its own: it
 * resolves a battery id with a lookup call before the insert. Exceptions are logged and produce
 * null.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.dto.resource.BrBatterycharge;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfIndbBaseConfigMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BfIndbBaseConfigMgmt.class); // 声明日志对象
	@Value("${icp.billing.url}")
	private String URL;
	@Value("${icp.resource.url}")
	private String ResourceURL;
	@Value("${icp.system.url}")
	private String SysURL;

	@Autowired
	private RestTemplate resourceTemplate;// 用于连接服务端的参数对象

	/**
	 * Runs two requests in order: an optional battery lookup that fills batteryId, then the insert
	 * itself. If the lookup rejects the input, the insert is skipped.
	 */
	public String addBfIndbBaseConfig(BfIndbBaseConfigT bb) {
		try {
			// The lookup runs only for a non-null, non-empty battery code; otherwise the insert
			// goes ahead with whatever batteryId bb already carries.
			if (bb.getBatteryCode() != null && !"".equals(bb.getBatteryCode())) {

				BrBatterycharge by = new BrBatterycharge();
				String resourceUrl = URL + "/getBrBatterychargeInfo";
				by.setBatteryCode(bb.getBatteryCode());
				by.setStationId(Integer.parseInt(bb.getStationId()));
				String resourceParam = JsonUtil.beanToJson(by);
				String resourceResp = new Dispatcher(resourceTemplate).doPost(resourceUrl, String.class,
						resourceParam);
				JSONArray jr = JSONObject.fromObject(resourceResp).getJSONArray("infoList");
				// Exactly one matching battery is required: zero or two entries give the reply
				// {"ret":"9999"} and the insert request is never sent.
				if (jr.size() != 1) {
					Map map = new HashMap();
					map.put("ret", "9999");
					return JSONObject.fromObject(map).toString();
				}
				// Takes batteryId from the single match so the stored config refers to the battery
				// by id as well as by code.
				bb.setBatteryId(jr.getJSONObject(0).getString("batteryId"));
			}
			// Every new config is stored with ifValid 0, whatever the caller set.
			bb.setIfValid(Short.parseShort("0"));
			String url = URL + "/addBfIndbBaseConfig";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in addBfIndbBaseConfig", ex);
		}
		return null;
	}

	/**
	 * The page number becomes a path segment, e.g. 3 gives "/getBfIndbBaseConfig/3", while the
	 * filter bean goes in the body.
	 */
	public String getBfIndbBaseConfig(BfIndbBaseConfigT bb, int pageNumber) {
		try {
			System.out.println(bb.toString());
			String url = URL + "/getBfIndbBaseConfig/" + pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfIndbBaseConfig", ex);
		}
		return null;
	}

	/**
	 * Returns the raw city list JSON with an infoList of cityName and cityCode pairs;
	 * BfFavourPublicInfoTMgmt casts it to String and parses it.
	 */
	public Object getCityCode() {
		try {
			String url = URL + "/getCityCode";
			String param = JsonUtil.beanToJson(null);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfIndbBaseConfig", ex);
		}
		return null;
	}

	public Object getStations(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getStations";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfIndbBaseConfig", ex);
		}
		return null;
	}

	public String getGroupByBfTimeSceneConfig(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getGroupByBfTimeSceneConfig";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getGroupByBfTimeSceneConfig", ex);
		}
		return null;
	}

	public String addBfTimeSceneConfig(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/addBfTimeSceneConfig";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in addBfTimeSceneConfig", ex);
		}
		return null;
	}

	public String getBfTimeSceneConfig(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getGroupByBfTimeSceneConfig";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getGroupByBfTimeSceneConfig", ex);
		}
		return null;
	}

	/**
	 * The page segment is fixed at 1, so this call always asks for the first page.
	 */
	public String getBfTimeSceneConfig2(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getBfTimeSceneConfig/" + 1;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBfTimeSceneConfig", ex);
		}
		return null;
	}

	public String deleteBfTimeSceneConfigT(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/deleteBfTimeSceneConfigT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in deleteBfTimeSceneConfigT", ex);
		}
		return null;
	}

	public Object getBatterys(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/getBatterys";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBatterys", ex);
		}
		return null;
	}

	public String updateBfIndbBaseConfig(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/updateBfIndbBaseConfig";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in updateBfIndbBaseConfig", ex);
		}
		return null;
	}

	public Object queryBatterycharge(BfIndbBaseConfigT bb) {
		try {
			String url = URL + "/queryBatterycharge";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBatterys", ex);
		}
		return null;
	}

	public String getUnitDefinationByTypeInfo(BfIndbBaseConfigT bb) {
		try {
			// Uses the system service base instead of the billing one, with type fixed to 2 in the
			// query; the bean is still posted as the body.
			String url = SysURL + "/getUnitDefinationByType?type=2";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in getBatterys", ex);
		}
		return null;
	}
}
