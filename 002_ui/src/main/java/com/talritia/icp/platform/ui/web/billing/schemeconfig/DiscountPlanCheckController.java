/*
 * Spring MVC controller under /bil/dpc for reviewing discount plans, with both handlers requiring
 * the 'checkPage' authority. One handler returns the review page view. The other passes the
 * submitted DiscountPlan to DiscountPlanMgmt's approval update. It then writes an OperateLog with
 * action "2", marked "0" when the result code is 1 and "1" with the facade's error message
 * otherwise.
 */
package com.talritia.icp.platform.ui.web.billing.schemeconfig;

import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountPlan;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.schemeconfig.DiscountPlanMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * Description: 方案配置
 * </p>
 * 
 */
@Controller
@RequestMapping(value = {"/bil/dpc"})
public class DiscountPlanCheckController {

	@Autowired
	private DiscountPlanMgmt discountPlanMgmt;
	@Autowired
	private LogMgmt logMgmt;
	/**
	 * @return 方案配置-折扣方案审核
	 */
	@PreAuthorize("hasAnyAuthority('checkPage')")
	@GetMapping(value = "/discountPlanCheckPage")
	public String discountPlanCheckPage() {
		return "bill/schemeconfig/discountPlanCheck";
	}

	/**
	 * @return 审批
	 */
	@PreAuthorize("hasAnyAuthority('checkPage')")
	@ResponseBody
	@PatchMapping("modifyApprovalStatus")
	public ResultInfo modifyApprovalStatus(@RequestBody final DiscountPlan discountPlan) {
		// The whole request body goes to the facade as sent; this controller adds no user name and
		// does no validation of its own.
		ResultInfo resultInfo = discountPlanMgmt.updateaApprovalStatus(discountPlan);
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案审核-审批", "0",
					"2",null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案审核-审批", "1",
					"2",resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}
}
