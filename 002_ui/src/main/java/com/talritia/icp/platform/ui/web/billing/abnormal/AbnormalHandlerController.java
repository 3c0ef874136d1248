/*
 * Spring MVC controller under /bil/abnormal that returns JSON ResultInfo objects for handling
 * abnormal and delayed charge records. The three paged query handlers require a body with a
 * cityCode and otherwise return result 0 with ErrorMsg code 2 before calling anything; when the
 * check passes they forward the body and paging values to AdnormalHandeMgmt. Handlers that change
 * data call the facade first and then record an OperateLog through LogMgmt, using the returned
 * result to pick status "0" (result 1) or "1" plus the error message. getAllCityInfo builds the
 * city list from the current user's level-3 management areas and asks the facade for their
 * stations.
 */
package com.talritia.icp.platform.ui.web.billing.abnormal;

import com.talritia.icp.dto.billing.abnormal.BfindbDetailErrorRecordt;
import com.talritia.icp.dto.billing.abnormal.DicCity;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrStationDetail;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.billing.abnormal.AdnormalHandeMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 异常处理
 */
@Controller
@RequestMapping("/bil/abnormal")
public class AbnormalHandlerController {
	private final static Logger logger = LoggerFactory.getLogger(AbnormalHandlerController.class);
	/**
	 * Facade that does the actual querying and updating; each handler delegates to it.
	 */
	@Autowired
	private AdnormalHandeMgmt adnormalHandeMgmt;
	/**
	 * Used only to write one operation log after each data-changing call.
	 */
	@Autowired
	private LogMgmt logMgmt;

	/**
	 * 根据条件信息获取异常信息
	 * 
	 * @param pageNumber
	 * @param pageSize
	 * @param formValidate
	 */
	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping(value = "/getAnormalInfoByParam")
	@ResponseBody
	public ResultInfo getAnormalInfoByParam(@RequestParam(name = "pageNumber", required = true) int pageNumber,
			@RequestParam(name = "pageSize", required = true) int pageSize,
			@RequestBody(required = false) BfindbDetailErrorRecordt formValidate) {
		// The body is optional, so a missing body binds as null; both that and a null cityCode
		// stop here with no facade call and no log entry.
		if (formValidate == null || formValidate.getCityCode() == null) {
			return new ResultInfo(0, new ErrorMsg(2, "请选择城市"));
		}
		ResultInfo resultInfo = null;
		// String concatenation calls the record's toString, so its whole content is logged.
		logger.info("getAnormalInfoByParam begin,pageNumber:" + pageNumber + ", BfindbDetailErrorRecordt:"
				+ formValidate);

		resultInfo = adnormalHandeMgmt.getAnormalInfoByParam(formValidate, pageNumber, pageSize);

		return resultInfo;
	}

	/**
	 * 添加异常信息
	 * 
	 * @param formValidate
	 */
	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping(value = "/addAnormalInfo")
	@ResponseBody
	public ResultInfo addAnormalInfo(@RequestBody(required = true) BfindbDetailErrorRecordt formValidate) {
		ResultInfo resultInfo = null;
		logger.info("addAnormalInfo begin,{}", "BfindbDetailErrorRecordt:" + formValidate);
		resultInfo = adnormalHandeMgmt.addAnormalInfo(formValidate);
		// 写入操作日志
		if (1 == resultInfo.getResult()) {
			// Status "0" with no message marks success; this add handler passes "1" as the fourth
			// field where the other handlers pass "2".
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-异常充电记录处理-添加",
					"0", "1", null));
		} else {
			// On failure the facade's error message is stored in the log entry.
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-异常充电记录处理-添加",
					"1", "1",
					resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 更新延迟异常信息
	 * 
	 * @param formValidate
	 */
	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping(value = "/uptLateAnormalInfo")
	@ResponseBody
	public ResultInfo uptLateAnormalInfo(@RequestBody BfindbDetailErrorRecordt formValidate) {
		logger.info("uptLateAnormalInfo begin,{}", "BfindbDetailErrorRecordt:" + formValidate);
		ResultInfo resultInfo = null;
		// Unlike the query handlers there is no cityCode check here; the body goes straight to the
		// facade.
		resultInfo = adnormalHandeMgmt.uptLateAnormalInfo(formValidate);
		// 写入操作日志
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-异常充电记录处理-修改",
					"0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-异常充电记录处理-修改",
					"1", "2", resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 根据ID获取异常信息
	 * 
	 * @param detailSeq
	 */
	@PreAuthorize("hasAnyAuthority('getHandle')")
	@RequestMapping(value = "/getAbnormalById")
	@ResponseBody
	public ResultInfo getAbnormalById(@RequestParam(name = "detailSeq", required = true) long detailSeq) {
		logger.info("getAbnormalById begin,{}", "detailSeq:" + detailSeq);
		ResultInfo resultInfo = null;
		// A read-only lookup by the long key; no operation log is written.
		resultInfo = adnormalHandeMgmt.getAbnormalById(detailSeq);
		return resultInfo;
	}

	/**
	 * 异常审核
	 * 
	 * @param detailSeq
	 * @param recyclingMsg
	 */
	@PreAuthorize("hasAnyAuthority('getAdio')")
	@RequestMapping(value = "/auditAnormalInfoById")
	@ResponseBody
	public ResultInfo auditAnormalInfoById(@RequestParam(name = "detailSeq", required = true) Long detailSeq,
			@RequestParam(name = "recyclingMsg", required = false) String recyclingMsg) {

		// An omitted recyclingMsg becomes "", so the facade and the log line never receive null.
		recyclingMsg = recyclingMsg == null ? "" : recyclingMsg;
		logger.info("auditAnormalInfoByDetailSeq begin,{}", "detailSeq:" + detailSeq + "recyclingMsg" + recyclingMsg);
		ResultInfo resultInfo = null;
		// The log entry below is written only after this call returns, and its status depends on
		// this result.
		resultInfo = adnormalHandeMgmt.auditAnormalInfoById(detailSeq, recyclingMsg);
		// 写入操作日志
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-异常充电记录审核-审核",
					"0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-异常充电记录审核-审核",
					"1", "2", resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 根据条件信息获取审核页面的异常信息
	 * 
	 * @param pageNumber
	 * @param pageSize
	 * @param formValidate
	 */
	@PreAuthorize("hasAnyAuthority('getAdio')")
	@RequestMapping(value = "/getWshAnormalInfoByParam")
	@ResponseBody
	public ResultInfo getWshAnormalInfoByParam(@RequestParam(name = "pageNumber", required = true) int pageNumber,
			@RequestParam(name = "pageSize", required = true) int pageSize,
			@RequestBody(required = false) BfindbDetailErrorRecordt formValidate) {
		// Same city guard as the first query handler; the log line below reuses the label
		// getAnormalInfoByParam, so both queries show under that text.
		if (formValidate == null || formValidate.getCityCode() == null) {
			return new ResultInfo(0, new ErrorMsg(2, "请选择城市"));
		}
		ResultInfo resultInfo = null;
		logger.info("getAnormalInfoByParam begin,pageNumber:" + pageNumber + ", BfindbDetailErrorRecordt:"
				+ formValidate);
		resultInfo = adnormalHandeMgmt.getWshAnormalInfoByParam(formValidate, pageNumber, pageSize);
		return resultInfo;
	}

	/**
	 * 获取当前用户管理的城市及其站点信息
	 */
	@PreAuthorize("hasAnyAuthority('getAdio','getTerecord','getHandle','costZhang','sharing','queryCong')")
	@RequestMapping(value = "/getAllCityInfo")
	@ResponseBody
	public ResultInfo getAllCityInfo() {
		logger.info("getAllCityInfo begin");
		ResultInfo resultInfo = null;
		// Built up front so that the success response always holds both keys, even when they map
		// to empty lists.
		Map<String, Object> map1 = new HashMap<String, Object>();
		List<DicCity> cityList = new ArrayList<DicCity>();
		List<BrStationDetail> stationList = new ArrayList<BrStationDetail>();
		try {

			// 获取当前登录用户
			SUser user = UserUtils.getUser();
			// Only areas at level 3 become cities; each Area's code and name are copied into a
			// DicCity.
			List<Area> mgmtAreas = user.getMgmtAreasByLevel(3);
			// When the user manages no level-3 areas the loop is skipped and the facade is still
			// called with an empty list.
			if (mgmtAreas.size() != 0) {
				for (Area area : mgmtAreas) {
					DicCity dicCity = new DicCity();
					dicCity.setCityCode(area.getAreaCode());
					dicCity.setCityName(area.getAreaName());
					cityList.add(dicCity);
					dicCity = null;
				}
			}

			// The facade's returned list replaces the empty one created above.
			stationList = adnormalHandeMgmt.getAllStationInfo(cityList);

			map1.put("cityList", cityList);
			map1.put("stationList", stationList);
			// Success is result 1 with the map; the client reads the keys "cityList" and
			// "stationList".
			resultInfo = new ResultInfo(1, map1);
		} catch (Exception e) {
			logger.error("getAllCityInfo error" + e.getMessage());
			resultInfo = new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}

		return resultInfo;
	}

	/**
	 * 批量处理
	 * 
	 * @param detailSeq
	 */
	@PreAuthorize("hasAnyAuthority('getTerecord')")
	@RequestMapping(value = "/auditAllLateAnormalInfo")
	@ResponseBody
	public ResultInfo auditAllLateAnormalInfo(@RequestParam(required = true) String detailSeq) {

		logger.info("auditAllLateAnormalInfo begin,{}", "detailSeq:" + detailSeq);
		ResultInfo resultInfo = null;
		// detailSeq is passed as one unparsed String; how several records are named in it is left
		// to the facade.
		resultInfo = adnormalHandeMgmt.auditAllLateAnormalInfo(detailSeq);
		// 写入操作日志
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-延迟充电记录处理-批量处理",
					"0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-延迟充电记录处理-批量处理",
					"1", "2", resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 延迟充电批量批价
	 * 
	 * @param detailSeq
	 */
	@PreAuthorize("hasAnyAuthority('getTerecord')")
	@RequestMapping(value = "/shenAllLateAnormalInfo")
	@ResponseBody
	public ResultInfo shenAllLateAnormalInfo(@RequestParam(required = true) String detailSeq) {

		logger.info("shenAllLateAnormalInfo begin,{}", "detailSeq:" + detailSeq);
		ResultInfo resultInfo = null;
		// Same flow as the batch handler above, with a different facade call and log label.
		resultInfo = adnormalHandeMgmt.shenAllLateAnormalInfo(detailSeq);
		// 写入操作日志
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-延迟充电记录处理-批量批价",
					"0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-延迟充电记录处理-批量批价",
					"1", "2", resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 根据条件获取延迟充电信息
	 * 
	 * @param pageNumber
	 * @param pageSize
	 * @param formValidate
	 */
	@PreAuthorize("hasAnyAuthority('getTerecord')")
	@RequestMapping(value = "/getAllLateAnormalInfoByParam")
	@ResponseBody
	public ResultInfo getAllLateAnormalInfoByParam(@RequestParam(name = "pageNumber", required = true) Integer pageNumber,
			@RequestParam(name = "pageSize", required = true) int pageSize,
			@RequestBody(required = false) BfindbDetailErrorRecordt formValidate) {
		if (formValidate == null || formValidate.getCityCode() == null) {
			return new ResultInfo(0, new ErrorMsg(2, "请选择城市"));
		}
		logger.info("getAllLateAnormalInfoByParam begin,{}", "pageNumber" + pageNumber + "BfindbDetailErrorRecordt:"
				+ formValidate);
		ResultInfo resultInfo = null;
		// Reached only after the same cityCode guard as the other paged queries.
		resultInfo = adnormalHandeMgmt.getAllLateAnormalInfoByParam(formValidate, pageNumber, pageSize);
		return resultInfo;
	}

	/**
	 * 用户重批
	 * 
	 * @param cardNo
	 */
	@PreAuthorize("hasAnyAuthority('getExamina')")
	@RequestMapping(value = "/userApproval")
	@ResponseBody
	public ResultInfo userApproval(@RequestParam(required = true) String cardNo) {
		// The card number is not included in this log line.
		logger.info("UserApproval begin");
		ResultInfo resultInfo = null;
		resultInfo = adnormalHandeMgmt.userApproval(cardNo);
		// Logged like the other writes: "0" on result 1, otherwise "1" with the facade's error
		// message.
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-用户重批",
					"0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "异常处理-用户重批",
					"1", "2", resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}
}
