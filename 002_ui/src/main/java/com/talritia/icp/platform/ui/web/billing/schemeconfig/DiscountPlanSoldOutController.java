/*
 * Serves the discount plan take-down screen under /bil/dps, and both handlers need the soldOutPage
 * authority. One handler returns the view. A PATCH with the plan id in the path asks
 * DiscountPlanMgmt.updateStatus to change the plan's status, then writes one operation log entry
 * whose success or failure follows whether the result equals 1.
 */
package com.talritia.icp.platform.ui.web.billing.schemeconfig;

import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.schemeconfig.DiscountPlanMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 折扣方案配置下架
 */
@Controller
@RequestMapping("/bil/dps")
public class DiscountPlanSoldOutController {

    /**
     * Shares the DiscountPlanMgmt facade with DiscountPlanController, and only its updateStatus
     * call is used here.
     */
    @Autowired
    private DiscountPlanMgmt discountPlanMgmt;

    @Autowired
    private LogMgmt logMgmt;

    /**
     * 描述:跳转到折扣方案下架页面
     *
     * @return String
     */
    @PreAuthorize("hasAnyAuthority('soldOutPage')")
    @GetMapping("/discountPlanSoldOutPage")
    public String discountPlanSoldOutPage(){
        return "bill/schemeconfig/discountPlanSoldOut";
    }

    /**
     * 描述:下架
     *
     * @param id 主键
     * @return ResultInfo
     */
    @PreAuthorize("hasAnyAuthority('soldOutPage')")
    @ResponseBody
    @PatchMapping("updateStatus/{id}")
    public ResultInfo updateStatus(@PathVariable Integer id){
        // The id comes from the path segment. The outcome is logged with action "2", the code the
        // other controllers use for updates.
        ResultInfo resultInfo = discountPlanMgmt.updateStatus(id);
        // Result 1 is success; any other value reads getErrorMsg().getMsg() for the failure entry.
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案下架-下架", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案下架-下架", "1", "2", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }
}
