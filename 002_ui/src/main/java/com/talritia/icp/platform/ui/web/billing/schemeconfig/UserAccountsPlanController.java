/*
 * Serves the user deduction-rule configuration screen under /bil/uacp, and every handler needs the
 * userAccount authority. The page handler returns a view, and the JSON handlers delegate to
 * UserAccountsPlanMgmt and return its ResultInfo unchanged. The two rule lookups return without
 * logging. Saving rules and searching users each write one operation log entry, marked success
 * only when getResult() equals 1 and otherwise carrying the error message.
 */
package com.talritia.icp.platform.ui.web.billing.schemeconfig;

import com.talritia.icp.dto.billing.schemeconfig.useraccounts.CustSearchDto;
import com.talritia.icp.dto.billing.schemeconfig.useraccounts.UserAccountsPlan;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.schemeconfig.UserAccountsPlanMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述：用户扣费规则配置
 */
@Controller
@RequestMapping("/bil/uacp")
public class UserAccountsPlanController {

    /**
     * Facade that loads, saves and searches the rule data; this controller only forwards to it.
     */
    @Autowired
    private UserAccountsPlanMgmt userAccountsPlanMgmt;

    @Autowired
    private LogMgmt logMgmt;

    /**
     * 描述：跳转到扣费规则页面
     *
     * @return
     */
    @PreAuthorize("hasAnyAuthority('userAccount')")
    @GetMapping("/userAccountsPlanList")
    public String userAccountsPlanList(){
        return "bill/schemeconfig/userAccountsPlan";
    }

    /**
     * 描述：获取所有用户扣费规则回显数据
     *
     * @return
     */
    @PreAuthorize("hasAnyAuthority('userAccount')")
    @ResponseBody
    @GetMapping("/getAccountsPlan")
    public ResultInfo getAccountsPlan(){
        // Returns every user's rules for the page to display, with no log entry.
        return userAccountsPlanMgmt.getAccountsPlan();
    }

    /**
     * 描述：根据用户和对象类型获取某一条数据
     *
     * @param userId
     * @param objectType
     * @return
     */
    @PreAuthorize("hasAnyAuthority('userAccount')")
    @ResponseBody
    @GetMapping("/getAccountsPlanById")
    public ResultInfo getAccountsPlanById(@RequestParam Integer userId , @RequestParam Integer objectType){
        // Both userId and objectType are required and are passed to the facade together to pick a
        // single record.
        return userAccountsPlanMgmt.getAccountsPlanById(userId,objectType);
    }

    /**
     * 描述：保存用户扣费规则数据
     *
     * @param list
     * @return
     */
    @PreAuthorize("hasAnyAuthority('userAccount')")
    @ResponseBody
    @PostMapping("/saveAccountsPlan")
    public ResultInfo saveAccountsPlan(@RequestBody List<UserAccountsPlan> list){
        // The whole list is saved in one facade call and logged once with action "2", as an
        // update, whatever the list size.
        ResultInfo resultInfo = userAccountsPlanMgmt.saveAccountsPlan(list);
        // Any result other than 1 takes the failure branch, which needs a non-null error message
        // object.
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-用户扣费规则配置-保存", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-用户扣费规则配置-保存", "1", "2", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：获取个人或集团用户数据
     *
     * @param custSearchDto
     * @return
     */
    @PreAuthorize("hasAnyAuthority('userAccount')")
    @ResponseBody
    @PostMapping("/selectUserInfoList")
    public ResultInfo selectUserInfoList(@RequestBody CustSearchDto custSearchDto){
        // Search criteria arrive in the JSON body, and the call is logged with action "0", as a
        // query.
        ResultInfo resultInfo = userAccountsPlanMgmt.selectUserInfoList(custSearchDto);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-用户扣费规则配置-个人/集团用户-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-用户扣费规则配置-个人/集团用户-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }


}
