/*
 * Exposes JSON endpoints under /bil/baseconfig that read, add and update payment-way configuration
 * records, each guarded by the mannerPay authority. Each handler logs its input and checks the
 * request fields where it has checks. It then hands the request to BfPayWayConfigMgmt and returns
 * whatever that facade gives back. The add and update paths also write an operation log entry
 * through LogMgmt after the facade call, recording success when the result code is 1 and failure
 * otherwise. A request that fails validation gets a ResultInfo with result 0 before the facade is
 * reached, so no operation log entry is written for it.
 */
package com.talritia.icp.platform.ui.web.billing.baseconfig;

import com.talritia.icp.dto.billing.baseconfig.BfPayWayT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.baseconfig.BfPayWayConfigMgmt;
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

/**
 * 缴费方式配置
 *
 */
@Controller
@RequestMapping("/bil/baseconfig")
public class BfPayWayConfigController {
	private static final Logger logger = LoggerFactory.getLogger(BfPayWayConfigController.class);
	@Autowired
	private LogMgmt logMgmt;
	@Autowired
	private BfPayWayConfigMgmt bfPayWayConfigMgmt;

	/**
	 * 修改缴费配置对象
	 * @param payWayT BfPayWayT 缴费配置的对象
	 * @return ResultInfo
	 */
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping("/updatePayWayConfig")
	@ResponseBody
	public Object updatePayWayConfig(@RequestBody BfPayWayT payWayT) {
		logger.info("updatePayWayConfig,begin,param:"+payWayT.toString());

		ResultInfo resultInfo = null;

		//调用mgmt
		resultInfo = (ResultInfo)bfPayWayConfigMgmt.updatePayWayConfig(payWayT);

		//写日志
		if(1 == resultInfo.getResult())
		{
			// A result of 1 counts as success. The third OperateLog argument is "0" for success
			// and "1" for failure, and the fourth is "2" for update entries where the add path
			// uses "1", so the two operations can be told apart in the log.
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-缴费方式配置-修改", "0", "2", null));
		}else {
			// Any result other than 1 is logged as a failure, and this line dereferences
			// getErrorMsg, so a failing ResultInfo from the facade must carry an ErrorMsg.
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-缴费方式配置-修改", "1", "2",resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 新增缴费配置
	 * @param payWayT BfPayWayT 缴费配置的对象，必填paymentMethodName,balanceTypeId,ifShow
	 * ,ifValid
	 * @return ResultInfo
	 */
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping("/addPayWayConfig")
	@ResponseBody
	public Object addPayWayConfig(@RequestBody BfPayWayT payWayT) {
		logger.info("addPayWayConfig,begin,param:"+payWayT.toString());
		//参数错误
		if (StringUtils.isEmpty(payWayT.getPaymentMethodName()) || payWayT.getBalanceTypeId() == null
				|| payWayT.getIfShow() == null || payWayT.getIfValid() == null) {
			// Reached when paymentMethodName is null or "" or any of balanceTypeId, ifShow or
			// ifValid is null; for example a body with every field set except ifShow stops here.
			logger.error("error in addPayWayConfig,BfPayWayT:"+payWayT.toString());
			// Result 0 with error code 1 marks a missing required field, and the early return
			// skips both the facade and the operation log.
			return new ResultInfo(0, new ErrorMsg(1,"其中一个参数不存在"));
		}
		ResultInfo resultInfo = null;

		//调用mgmt
		resultInfo = bfPayWayConfigMgmt.addPayWayConfig(payWayT);

		//写日志
		if(1 == resultInfo.getResult())
		{
			// Same success and failure split as the update handler, but with operation type "1" in
			// place of "2".
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-缴费方式配置-添加", "0", "1", null));
		}else {
			logMgmt.writeOperationLog(new OperateLog("billing", "基础配置-缴费方式配置-添加", "1", "1",resultInfo.getErrorMsg().getMsg()));
		}

		return resultInfo;
	}

	/**
	 * 根据支付方式标识获取缴费配置信息
	 * @param paymentMethod String 缴费方式标识
	 * @return 缴费配置信息
	 */
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping("/getBfPayWayConfig/{paymentMethod}")
	@ResponseBody
	public Object getBfPayWayConfig(@PathVariable("paymentMethod") String paymentMethod) {
		logger.info("getBfPayWayConfig,begin,param:"+paymentMethod);

		// StringUtils.isEmpty treats null and "" alike, so a blank identifier is answered with
		// error code 1 without querying the facade.
		if (StringUtils.isEmpty(paymentMethod)) {
			logger.error("error in getBfPayWayConfig,paymentMethod:"+paymentMethod);
			return new ResultInfo(0, new ErrorMsg(1,"缴费方式标识不存在"));
		}

		return bfPayWayConfigMgmt.getBfPayWayConfig(paymentMethod);
	}


	/**
	 * 根据条件查询缴费配置
	 * @param bfPayway BfPayWayT 查询条件
	 * @return ResultInfo
	 */
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping("/getBfPayWayConfigByCondition")
	@ResponseBody
	public Object getBfPayWayConfigByCondition(@RequestBody BfPayWayT bfPayway){

		logger.info("getBfPayWayConfigByCondition,begin,param:"+bfPayway.toString());

		// The query is rejected only when all three conditions are absent; a body with just
		// ifValid set, or just a non-empty paymentMethodName, passes through to the facade.
		if (bfPayway.getPaymentMethod() == null && StringUtils.isEmpty(bfPayway.getPaymentMethodName())
				&& bfPayway.getIfValid() == null)
		{
			logger.error("error in getBfPayWayConfigByCondition,BfPayWayT:"+bfPayway.toString());
			// Error code 2 is used for a query with no conditions, keeping it distinct from code
			// 1, which is used for missing required fields.
			return new ResultInfo(0,new ErrorMsg(2,"查询条件都不存在"));
		}
		ResultInfo resultInfo = null;

			resultInfo = (ResultInfo)bfPayWayConfigMgmt.getBfPayWayConfigByCondition(bfPayway);

		return resultInfo;
	}

	/**
	 * 查询所有缴费方式
	 */
	@PreAuthorize("hasAnyAuthority('mannerPay')")
	@RequestMapping("/getAllBfPaywayInfo")
	@ResponseBody
	public Object getAllBfPaywayInfo() {
	    logger.info("getAllBfPaywayInfo,begin");
	    // With no input to check, this goes straight to the facade and writes no operation log.
	    return bfPayWayConfigMgmt.getAllBfPaywayInfo();
    }

}
