/*
 * Wraps the remote resource service's endpoints for charging devices. They cover single add,
 * update and delete, lookups by id or code, paged condition queries, check-history records, and
 * list-based batch add, network-entry application, import and export. Each method concatenates an
 * endpoint path onto the configured base URL, serializes its argument with JsonUtil, and posts it
 * through a new Dispatcher around the shared RestTemplate, returning whatever ResultInfo comes
 * back. The paged methods carry page number and size as path segments rather than in the body.
 * Exceptions do not leave these methods: they are logged and replaced by a ResultInfo holding 0
 * and the exception's message.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BatterychargeCheckHistory;
import com.talritia.icp.dto.resource.BrBatterycharge;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BrBatterychargeMgmt {

	/**
	 * Entries written by this class appear under the BrCardDetailMgmt logger name, which matters
	 * when filtering logs by class.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailMgmt.class);

	/**
	 * Base URL of the resource service from the icp.resource.url property; each path below is
	 * appended with a leading slash.
	 */
	@Value("${icp.resource.url}")
	private String URL;

	/**
	 * The one RestTemplate shared by every call; a new Dispatcher is wrapped around it each time.
	 */
	@Autowired
	private RestTemplate resourceTemplate;

	/**
	 * 新增充电设备
	 * @param bbc
	 */
	public ResultInfo addBrBatterychargeInfo(BrBatterycharge bbc) {
		try {
			String url = URL + "/addBrBatterychargeInfo";
			String param = JsonUtil.beanToJson(bbc);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			// The 0 and the exception text are all the caller receives; the stack trace only goes
			// to the log.
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 修改充电设备
	 * @param bbc
	 * @return
	 */
	public ResultInfo updateBrBatterychargeInfo(BrBatterycharge bbc) {
		try {
			String url = URL + "/updateBrBatterychargeInfo";
			String param = JsonUtil.beanToJson(bbc);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 删除充电设备
	 * @param battery_id
	 * @return
	 */
	public ResultInfo deleteBrBatterychargeInfo(Integer battery_id) {
		try {
			// The id is sent twice, as the battery_id query parameter and as the JSON body; id 12
			// gives a URL ending in "/deleteBrBatterychargeInfo?battery_id=12".
			String url = URL + "/deleteBrBatterychargeInfo" + "?battery_id=" + battery_id;
			String param = JsonUtil.beanToJson(battery_id);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 根据充电设备Id查询信息
	 * @param batteryId
	 * @return
	 */
	public ResultInfo selectByIdInfo(Integer batteryId) {
		try {
			// The query parameter here is named batteryId, not battery_id as in the delete call,
			// so each name has to match its own remote endpoint.
			String url = URL + "/selectByIdInfo" + "?batteryId=" + batteryId;
			String param = JsonUtil.beanToJson(batteryId);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 根据充电设备编号查询信息
	 * @param batteryCode
	 * @return
	 */
	public ResultInfo selectByCodeInfo(String batteryCode) {
		try {
			// The code is appended to the query string as given; code "B01" gives a URL ending in
			// "/selectByCodeInfo?batteryCode=B01".
			String url = URL + "/selectByCodeInfo" + "?batteryCode=" + batteryCode;
			String param = JsonUtil.beanToJson(batteryCode);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 根据条件分页查询充电设备信息
	 * @param bb
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getBrBatterychargeInfo(BrBatterycharge bb, int pageNumber, int pageSize) {
		try {
			// Paging travels in the path while the filter bean bb goes in the body; page 2 with
			// size 20 gives "/getBrBatterychargeInfo/2/20", and any int, including 0 or a negative
			// one, is inserted unchecked.
			String url = URL + "/getBrBatterychargeInfo" + "/" +  pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bb) ;
			  // The Dispatcher result is returned directly instead of through a local variable,
			  // with the same behaviour as the single-record methods.
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 获取充电设备检测历史信息
	 * @param bcch
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getCheckHistory(BatterychargeCheckHistory bcch,
			int pageNumber, int pageSize) {
		try {
			// Uses the same path-based paging as the device query, but the remote endpoint is
			// getCheckHistoryInfo, not the Java method name.
			String url = URL + "/getCheckHistoryInfo" + "/" +  pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bcch) ;
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}


	/**
	 * 分页查询已回注的充电设备信息
	 * @param bb
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getLinkedBrBatterychargeInfo(BrBatterycharge bb, int pageNumber, int pageSize) {
		try {
			// Same request shape as getBrBatterychargeInfo; only the endpoint differs, so bb and
			// the paging values are passed in the same places.
			String url = URL + "/getLinkedBrBatterychargeInfo" + "/" +  pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bb) ;
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 新增充电样板检测历史纪录
	 * @param bbch
	 * @return
	 */
	public ResultInfo addChargeCheckHistoryInfo(BatterychargeCheckHistory bbch) {
		try {
			// Adding a history record posts to addBrBatterychargeCheckHistory, a different
			// endpoint from the paged getCheckHistoryInfo read.
			String url = URL + "/addBrBatterychargeCheckHistory";
			String param = JsonUtil.beanToJson(bbch);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param chargeList
	 */
	public ResultInfo batchAddchargeInfo(List<Map<String, Object>> chargeList) {
		try {
			String url = URL + "/batchAddBrBatterychargeInfo";
			// Each map in chargeList becomes one JSON object in the array, so its keys are the
			// field names the remote side receives; no keys or values are checked here.
			String param = JsonUtil.beanToJson(chargeList) ;
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param chargeList
	 */
	public ResultInfo inNetApplyInfo(List<Map<String, Object>> chargeList) {
		try {
			String url = URL + "/inNetApplyInfo";
			// Takes the same list-of-maps shape as the batch add but posts it to its own
			// inNetApplyInfo endpoint.
			String param = JsonUtil.beanToJson(chargeList) ;
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param chargeList
	 */
	public ResultInfo importChargeDate(List<String> chargeList) {
		try {
			String url = URL + "/importChargeDateInfo";
			// The strings are serialized as one JSON array; an empty list still produces a
			// request.
			String param = JsonUtil.beanToJson(chargeList);
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * Sends the string list as a JSON array to the exportChargeInfo endpoint and, like every
	 * method here, returns a ResultInfo with 0 and the message if anything throws.
	 */
	public ResultInfo exportChargeInfo(List<String> strings) {
		try {
			String url = URL + "/exportChargeInfo";
			String param = JsonUtil.beanToJson(strings);
			  return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

}
