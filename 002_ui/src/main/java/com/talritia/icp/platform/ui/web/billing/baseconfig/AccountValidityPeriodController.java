/*
 * Exposes JSON endpoints under /bil/baseconfig that look up a customer, list that user's account
 * balances and change one balance record, each guarded by the 'validityZhang' authority. Each
 * handler logs its input and refuses a missing key with a ResultInfo of result 0 before touching
 * the service. Otherwise it returns whatever AccountValidityPeriodMgmt produces. Only the update
 * path writes an operation log, and it picks success or failure from the service's result code.
 */
package com.talritia.icp.platform.ui.web.billing.baseconfig;

import com.talritia.icp.dto.billing.baseconfig.BbUserInst;
import com.talritia.icp.dto.billing.baseconfig.BfAcctBalanceTadd;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.baseconfig.AccountValidityPeriodMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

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
public class AccountValidityPeriodController {
	private static final Logger logger = LoggerFactory.getLogger(AccountValidityPeriodController.class);

	@Autowired
	private LogMgmt logMgmt;
	
	@Autowired
	private AccountValidityPeriodMgmt aaccountValidityPeriodMgmt;
	
	/**
	 * At least one of serviceId or cardId is needed; the request is refused without a service call
	 * only when both are null or empty.
	 */
	@PreAuthorize("hasAnyAuthority('validityZhang')")
	@RequestMapping(value = { "/getCustomer" })
	@ResponseBody
	public Object getCustomer(@RequestBody BbUserInst bbUserInst) {
		logger.info("getCustomer,begin,param:" + bbUserInst.toString());
		if (StringUtils.isEmpty(bbUserInst.getServiceId())&&StringUtils.isEmpty(bbUserInst.getCardId())) {
			logger.error("error in getCustomer,customer:" + bbUserInst.toString());
			return new ResultInfo(0, new ErrorMsg(2, "查询结果不存在"));
		}
		ResultInfo resultInfo = null;
		resultInfo = (ResultInfo) aaccountValidityPeriodMgmt.getCustomer(bbUserInst);
		return resultInfo;
	}	
	
	/**
	 * userId is read from a request parameter, not the body, so a call that omits it reaches the
	 * empty check and gets result 0.
	 */
	@PreAuthorize("hasAnyAuthority('validityZhang')")
	@RequestMapping(value = { "/getAccount" })
	@ResponseBody
	public Object getAccount(String userId) {
		logger.info("getAccount,begin,param:" + userId);
		if (StringUtils.isEmpty(userId)) {
			logger.error("error in getAccount,userId:" + userId);
			return new ResultInfo(0, new ErrorMsg(2, "查询结果不存在"));
		}
		return aaccountValidityPeriodMgmt.getAccount(userId);
	}	
	
	/**
	 * The record must carry an acctBalanceId, and balance type 1 is refused with its own message,
	 * so the service only ever receives other balance types.
	 */
	@PreAuthorize("hasAnyAuthority('validityZhang')")
	@RequestMapping(value = { "/updateAccount" })
	@ResponseBody
	public Object updateAccount(@RequestBody BfAcctBalanceTadd acct) {
		logger.info("updateAccount,begin,param:" + acct.toString());
		if (acct.getAcctBalanceId() == null) {
			logger.error("error in updateAccount,acctBalanceId:" + acct.getAcctBalanceId());
			return new ResultInfo(0, new ErrorMsg(2, "查询结果不存在"));
		}
		if (acct.getBalanceTypeId().intValue() == 1) {
			logger.error("error in updateAccount,balanceTypeId:" + acct.getBalanceTypeId());
			return new ResultInfo(0, new ErrorMsg(2, "不支持对资金账户进行更改"));
		}
		ResultInfo resultInfo =null;
		resultInfo = (ResultInfo) aaccountValidityPeriodMgmt.updateAccount(acct);
		// A result of 1 is logged with status "0" and no message; any other result is logged with
		// status "1" and the service's error text.
		if (1 == resultInfo.getResult())
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-账本有效期 -修改", "0", "2", null));
		else 
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-账本有效期 -修改", "1", "2", resultInfo.getErrorMsg().getMsg()));
		return resultInfo;
	}	
	
	
}
