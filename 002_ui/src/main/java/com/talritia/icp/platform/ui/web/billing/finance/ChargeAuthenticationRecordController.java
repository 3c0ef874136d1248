/*
 * Serves one JSON query under /bil/finance for payment transaction records, guarded by the
 * approveCong authority. The filter arrives as the JSON body, while pageSize and pageNo arrive as
 * plain request parameters. The handler rejects a filter whose conditions are all blank. Otherwise
 * it passes the filter and both paging values to ChargeAuthenticationRecordMgmt and returns its
 * ResultInfo, writing no operation log.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import com.talritia.icp.dto.billing.finance.BfCenterTransT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.platform.ui.facade.billing.finance.ChargeAuthenticationRecordMgmt;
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
 * 缴费交易记录查询
 *
 */
@Controller
@RequestMapping("/bil/finance")
public class ChargeAuthenticationRecordController {


    private static final Logger logger = LoggerFactory.getLogger(ChargeAuthenticationRecordController.class);
    @Autowired
    private LogMgmt logMgmt;
    @Autowired
    private ChargeAuthenticationRecordMgmt chargeAuthenticationRecordMgmt;

    /**
     * 缴费交易记录查询
     * @param centerTrans 根据设备编码 设备id 业务号码 操作类型 缴费开始时间 缴费结束时间
     * @param pageSize int 展示页数
     * @param pageNo int 查询页数
     * @return ResultInfo 查询结果
     */
    @PreAuthorize("hasAnyAuthority('approveCong')")
    @RequestMapping("/getChargeAuthenticationRecordByCondition")
    @ResponseBody
    public Object getChargeAuthenticationRecordByCondition(@RequestBody BfCenterTransT centerTrans, int pageSize, int pageNo){
        // pageSize and pageNo are primitive ints, so Spring cannot bind a request that leaves
        // either one out and fails before this line runs.
        logger.info("getChargeAuthenticationRecordByCondition,begin,param:"+centerTrans.toString()+" pageSize:"+pageSize+" pageNo:"+pageNo);
        //参数校验,不能所有条件都为空
        if (StringUtils.isEmpty(centerTrans.getDeviceNo()) && StringUtils.isEmpty(centerTrans.getObjId()) && centerTrans.getOperType() == null
                && centerTrans.getStartDate() == null && centerTrans.getEndDate() == null && StringUtils.isEmpty(centerTrans.getPhoneNumber())){
            // Six conditions are checked: deviceNo, objId and phoneNumber count as absent when
            // null or "", and operType, startDate and endDate when null; setting any single one of
            // them, such as only startDate, lets the query through.
            logger.error("error in getChargeAuthenticationRecordByCondition,BfBalanceTypeT="+centerTrans.toString());
            // Error code 2 signals that no query condition was given, matching the code the other
            // finance query handlers use for the same case.
            return new ResultInfo(0,new ErrorMsg(2,"查询条件都不存在"));
        }

        ResultInfo resultInfo = null;
        // The paging values are forwarded unchanged, so any handling of zero or negative values is
        // left to the facade.
        resultInfo = (ResultInfo)chargeAuthenticationRecordMgmt.getChargeAuthenticationRecordByCondition(centerTrans,pageSize,pageNo);
        return resultInfo;
    }


}
