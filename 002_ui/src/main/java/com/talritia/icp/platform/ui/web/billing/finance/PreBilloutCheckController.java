/*
 * Serves a paged JSON query under /bil/finance that lists bills for a billing period, guarded by
 * the inquireZhang authority. The client supplies only the period and the page number, because the
 * page size is fixed in the handler. An empty period is refused with error code 2. Otherwise
 * PreBilloutCheckMgmt produces the ResultInfo that is returned.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.platform.ui.facade.billing.finance.PreBilloutCheckMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 出帐预检
 *
 */
@Controller
@RequestMapping("/bil/finance")
public class PreBilloutCheckController {
    private static final Logger logger = LoggerFactory.getLogger(PreBilloutCheckController.class);
    @Autowired
    private LogMgmt logMgmt;
    @Autowired
    private PreBilloutCheckMgmt preBilloutCheckMgmt;


    /**
     * 根据账期查询所有帐单，每页10条
     * @param feeDate String 账期
     * @param pageNo  int 查询页数
     * @return ResultInfo 查询结果
     */
    @PreAuthorize("hasAnyAuthority('inquireZhang')")
    @RequestMapping("/getCheckAll")
    @ResponseBody
    public Object getCheckAll(String feeDate, int pageNo){
        // The page size is fixed at 10 and never taken from the client; for example pageNo 2 asks
        // the facade for the second page of ten bills.
        int pageSize = 10;
        logger.info("getCheckAll,begin,param:"+feeDate+" pageNo:"+pageNo+" pageSize:"+pageSize);

        //參數驗證
        if (StringUtils.isEmpty(feeDate)) {
            // feeDate is a plain request parameter, so leaving it out or sending it blank lands
            // here and the facade is never called.
            logger.error("error in getCheckAll,feeDate:"+feeDate+" pageNo:"+pageNo+" pageSize:"+pageSize);
            return new ResultInfo(0, new ErrorMsg(2, "查询结果不存在"));
        }
        ResultInfo resultInfo = null;

        // The call passes the period, the page number and then the fixed size, in that order.
        resultInfo = (ResultInfo) preBilloutCheckMgmt.getCheckAll(feeDate,pageNo,pageSize);
        return resultInfo;
    }
}
