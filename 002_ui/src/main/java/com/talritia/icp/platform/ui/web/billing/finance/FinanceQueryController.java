/*
 * Provides two JSON endpoints under /bil/finance for the billing history pages. The menu lookup is
 * delegated to FinanceQueryMgmt, while the paged operation-log query is served by LogMgmt rather
 * than the finance facade. Both require historyZhang; getMenu checks it with hasAnyAuthority and
 * getOperationLog with hasAuthority, which behave the same for a single authority.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.finance.FinanceQueryMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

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
@RequestMapping("/bil/finance")
public class FinanceQueryController {
    private static final Logger logger = LoggerFactory.getLogger(FinanceQueryController.class);
    @Autowired
    private LogMgmt logMgmt;
    @Autowired
    private FinanceQueryMgmt financeQueryMgmt;
    /**
     * 查询权限菜单
     */
    @PreAuthorize("hasAnyAuthority('historyZhang')")
    @RequestMapping("/getMenu")
    @ResponseBody
    public Object getMenu() {

        // This takes no parameters and writes no log; it returns the facade's result unchanged.
        return financeQueryMgmt.getMenu();
    }

    /**
     * 查询计费操作日志
     * @param pageSize int 展示页数
     * @param pageNumber int 查询页数
     * @param oprLog OperateLog 查询条件
     * @return ResultInfo
     */
    @PreAuthorize("hasAuthority('historyZhang')")
    @RequestMapping("/getOperationLog/{pageNumber}/{pageSize}")
    @ResponseBody
    public Object getOperationLog(@PathVariable(name="pageSize",required=false) int pageSize,
                                  @PathVariable(name="pageNumber",required=true) int pageNumber,
                                  @RequestBody OperateLog oprLog) {
        // appId is overwritten with "billing" whatever the client sent, which is the same app name
        // the payment-way controller writes its operation log entries under.
        oprLog.setAppId("billing");
        // The page number comes first in the URL path but the size is passed first here; for
        // example /getOperationLog/3/20 calls getOperationLog(20, 3, oprLog).
        ResultInfo result =logMgmt.getOperationLog(pageSize,pageNumber,oprLog);
        return result;
    }

}
