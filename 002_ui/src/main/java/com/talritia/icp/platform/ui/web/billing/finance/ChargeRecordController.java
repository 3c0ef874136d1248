/*
 * Serves a paged JSON query under /bil/finance for charge records, guarded by the queryCong
 * authority. The filter comes as the JSON body and the paging values as request parameters. A
 * filter with every condition absent is refused with error code 2. Otherwise the filter and paging
 * are handed to ChargeRecordMgmt and its ResultInfo is returned as is.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import com.talritia.icp.dto.billing.deductionfee.BfIndbDetailRecordT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.platform.ui.facade.billing.finance.ChargeRecordMgmt;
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

/**
 * 缴费记录查询
 *
 */
@Controller
@RequestMapping("/bil/finance")
public class ChargeRecordController {
    private static final Logger logger = LoggerFactory.getLogger(ChargeRecordController.class);
    @Autowired
    private LogMgmt logMgmt;
    @Autowired
    private ChargeRecordMgmt chargeRecordMgmt;

    /**
     * 根据条件查询缴费记录
     * @param detailRecord BfIndbDetailRecordT 查询条件
     * @param  pageNo int 查询页数
     * @param  pageSize int 展示页数
     * @return ResultInfo 查询结果
     */
    @PreAuthorize("hasAnyAuthority('queryCong')")
    @RequestMapping("/getChargerRecord")
    @ResponseBody
    public Object getChargerRecord(@RequestBody BfIndbDetailRecordT detailRecord, int pageNo, int pageSize){
        logger.info("getChargerRecord,begin,param:"+detailRecord.toString()+" pageNo:"+pageNo+" pageSize:"+pageSize);
        //參數驗證

        if (StringUtils.isEmpty(detailRecord.getBillCityCode()) && StringUtils.isEmpty(detailRecord.getChargerNo()) &&
                detailRecord.getChargeStartDate()==null && detailRecord.getChargeEndDate()==null) {
            // This branch runs only when billCityCode and chargerNo are both null or "" and both
            // charge dates are null; a body carrying just chargeEndDate is enough to proceed.
            logger.error("error in getChargerRecord,billCityCode:"+detailRecord.toString()+" pageNo:"+pageNo+" pageSize:"+pageSize);
            // Result 0 with error code 2 is returned without calling the facade.
            return new ResultInfo(0, new ErrorMsg(2, "查询结果不存在"));
        }
        ResultInfo resultInfo = null;

        // The paging arguments are passed page number first, then size, which is the reverse of
        // the size-first order used by the charge authentication and scene controllers in this
        // package.
        resultInfo = (ResultInfo) chargeRecordMgmt.getChargerRecord(detailRecord, pageNo,pageSize);
        return resultInfo;
    }
}
