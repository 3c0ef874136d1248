/*
 * Serves the area list and the business-parameter switch screens under /bil/baseconfig, all behind
 * 'switchCRM'. getArea reads the logged-in user's management areas at level 3. The client then
 * uses a cityCode from that list to fetch parameter names, query a parameter record and update it.
 * The query and update handlers refuse missing fields with result 0 before calling
 * BbCRMSwitchConfigMgmt. The update also writes an operation log whose status follows the
 * service's result code.
 */
package com.talritia.icp.platform.ui.web.billing.baseconfig;

import com.talritia.icp.dto.billing.baseconfig.BbBusinessParamT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.billing.baseconfig.BbCRMSwitchConfigMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/bil/baseconfig")
public class BbCRMSwitchConfigController {
	private static final Logger logger = LoggerFactory.getLogger(BbCRMSwitchConfigController.class);
	
	@Autowired
	private LogMgmt logMgmt;
	
	@Autowired
	private BbCRMSwitchConfigMgmt bbCRMSwitchConfigMgmt;
	/**
	 * Any exception while reading the current user or its areas is only logged, and the method
	 * then returns null instead of a ResultInfo.
	 */
	@PreAuthorize("hasAnyAuthority('switchCRM')")
	@RequestMapping(value = { "/getArea" })
	@ResponseBody
	public Object getArea() {
		List<Area> mgmtAreas = null;
		logger.info("getArea,begin");
		try {
			SUser user = UserUtils.getUser();			
				mgmtAreas = user.getMgmtAreasByLevel(3);
				return mgmtAreas;
			
		} catch (Exception e) {
			logger.error("error in getArea" + e);
		}
		return null;
	}
	@PreAuthorize("hasAnyAuthority('switchCRM')")
	@RequestMapping(value = { "/getParamName" })
	@ResponseBody
	public Object getParamName(String cityCode) {
		logger.info("getParamName,begin,param:" + cityCode);
		// A null or empty cityCode is refused without a service call.
		if (StringUtils.isEmpty(cityCode)) {
			logger.error("error in getParamName,areaLevel:" + cityCode);
			return new ResultInfo(0, new ErrorMsg(1, "查询结果不存在"));
		}
		return bbCRMSwitchConfigMgmt.getParamName(cityCode);
	}	
	
	@PreAuthorize("hasAnyAuthority('switchCRM')")
	@RequestMapping(value = { "/getBbCRMSwitchConfig" })
	@ResponseBody
	public Object getBbCRMSwitchConfigByConditon(@RequestBody BbBusinessParamT bb) {
		logger.info("getBbCRMSwitchConfigByConditon,begin,param:" + bb.toString());
		// Both cityCode and objectName are required; if either is null or empty, the handler
		// returns result 0.
		if (StringUtils.isEmpty(bb.getCityCode()) || StringUtils.isEmpty(bb.getObjectName())) {
			logger.error("error in getBbCRMSwitchConfigByConditon,BbBusinessParamT:" + bb.toString());
			return new ResultInfo(0, new ErrorMsg(1, "查询结果不存在"));
		}
		ResultInfo resultInfo = null;
		resultInfo = (ResultInfo) bbCRMSwitchConfigMgmt.getBbCRMSwitchConfigByConditon(bb);
		return resultInfo;
	}	
	
	@PreAuthorize("hasAnyAuthority('switchCRM')")
	@RequestMapping(value = { "/updateBbCRMSwitchConfig" })
	@ResponseBody
	public Object updateBbCRMSwitchConfig(@RequestBody BbBusinessParamT bb) {
		logger.info("updateBbCRMSwitchConfig,begin,param:" + bb.toString());
		// An update also needs objectValue; if any of the three fields is missing, the handler
		// returns result 0 with the update-failed message.
		if (StringUtils.isEmpty(bb.getCityCode()) || StringUtils.isEmpty(bb.getObjectName()) || StringUtils.isEmpty(bb.getObjectValue())) {
			logger.error("error in updateBbCRMSwitchConfig,BbBusinessParamT:" + bb.toString());
			return new ResultInfo(0, new ErrorMsg(1, "更新失败"));
		}
		
		// The controller sets these two fields and overwrites whatever the client sent. Every
		// update through this endpoint therefore uses objectControl 1 and areaLevel 3, the same
		// level getArea uses to build the area list.
		bb.setObjectControl(1);
		bb.setAreaLevel(3);
		ResultInfo resultInfo = null;
		resultInfo = (ResultInfo) bbCRMSwitchConfigMgmt.updateBbCRMSwitchConfig(bb);
		// Result 1 logs status "0" with no message; anything else logs status "1" with the
		// service's error text.
		if (1 == resultInfo.getResult())
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-柜面参数维护 -修改", "0", "2", null));
		else 
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-柜面参数维护 -修改", "1", "2", resultInfo.getErrorMsg().getMsg()));
		return resultInfo;
	}
	
	
	
}
