/*
 * Handles the balance-type configuration screen under /bil/baseconfig, all behind 'typeZhang': a
 * condition search, a lookup by an id taken from the URL path, and an update. The search and the
 * lookup return result 0 when no key is given; otherwise they pass on the ResultInfo from
 * BfAccountBookConfigMgmt. The update always goes to the service and then records an operation log
 * whose status follows the result code.
 */
package com.talritia.icp.platform.ui.web.billing.baseconfig;

import com.talritia.icp.dto.billing.baseconfig.BfBalanceTypeT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.baseconfig.BfAccountBookConfigMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/bil/baseconfig")
public class BfAccountBookConfigController {
	private static final Logger logger = LoggerFactory.getLogger(BfAccountBookConfigController.class);
	
	@Autowired
	private LogMgmt logMgmt;
	
	@Autowired
	private BfAccountBookConfigMgmt bfAccountBookConfigMgmt;
	
	/**
	 * The body is forwarded with no field check, so every call reaches the service and produces an
	 * operation log.
	 */
	@PreAuthorize("hasAnyAuthority('typeZhang')")
	@RequestMapping(value = { "/updateBfAccountBookConfig" })
	@ResponseBody
	public Object updateBfAccountBookConfig(@RequestBody BfBalanceTypeT bb) {
		logger.info("updateBfAccountBookConfig,begin,param:" + bb.toString());
		ResultInfo resultInfo = null;
		resultInfo = bfAccountBookConfigMgmt.updateBfAccountBookConfig(bb);
		// Result 1 is logged as status "0" with no message. Otherwise status "1" carries the
		// service's error message, which relies on a failed result having an ErrorMsg.
		if (1 == resultInfo.getResult())
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-账本类型配置 -修改", "0", "2", null));
		else 
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-账本类型配置 -修改", "1", "2", resultInfo.getErrorMsg().getMsg()));
		return resultInfo;
	}
	
	@PreAuthorize("hasAnyAuthority('typeZhang')")
	@RequestMapping(value = { "/getBfAccountBookConfigByCondition" })
	@ResponseBody
	public Object getBfAccountBookConfigByCondition(@RequestBody BfBalanceTypeT bb) {
		logger.info("getBfAccountBookConfigByCondition,begin,param:" + bb.toString());
		// The search needs at least one of balanceTypeId, balanceTypeName or ifValid. For example,
		// a body with only ifValid set passes, while an empty body returns result 0.
		if (bb.getBalanceTypeId()==null && StringUtils.isEmpty(bb.getBalanceTypeName()) && bb.getIfValid()==null) {
			logger.error("error in getBfAccountBookConfigByCondition,BfBalanceTypeT=" +bb.toString());
			return new ResultInfo(0, new ErrorMsg(2, "三个查询条件都不存在"));
		}
		ResultInfo resultInfo = null;
		resultInfo = bfAccountBookConfigMgmt.getBfAccountBookConfigByCondition(bb);
		return resultInfo;
	}
	
	/**
	 * The id comes from a path segment, for example /getBfAccountBookConfig/5 gives "5". It stays
	 * a String and is passed to the service unparsed.
	 */
	@PreAuthorize("hasAnyAuthority('typeZhang')")
	@RequestMapping(value = { "/getBfAccountBookConfig/{balanceTypeId}" })
	@ResponseBody
	public Object getBfAccountBookConfig(@PathVariable("balanceTypeId") String balanceTypeId){
		logger.info("getBfAccountBookConfig,begin,param:" + balanceTypeId);
		if (StringUtils.isEmpty(balanceTypeId)) {
			logger.error("error in getBfAccountBookConfig,balanceTypeId:" + balanceTypeId);
			return new ResultInfo(0,new ErrorMsg(2, "账本不存在"));
		}
		return bfAccountBookConfigMgmt.getBfAccountBookConfig(balanceTypeId);
	}

}
