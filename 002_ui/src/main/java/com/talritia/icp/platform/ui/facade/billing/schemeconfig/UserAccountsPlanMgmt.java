/*
 * Forwards user-account plan requests from the UI layer to billing-service endpoints under
 * /billing/uacp. Each method builds the address from the inherited URL base, sends an empty body
 * or the JSON form of its argument by POST through a new Dispatcher over billingTemplate, and
 * returns the ResultInfo it gets back. Any exception inside the try, JSON conversion included, is
 * logged with the address and replaced by a ResultInfo of 0 with an ErrorMsg of code 3 and the
 * exception's message. No state is shared between calls.
 */
package com.talritia.icp.platform.ui.facade.billing.schemeconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.schemeconfig.useraccounts.CustSearchDto;
import com.talritia.icp.dto.billing.schemeconfig.useraccounts.UserAccountsPlan;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 用户账户方案设置
 *
 */
@Service
public class UserAccountsPlanMgmt extends BaseMgmt {
    public ResultInfo getAccountsPlan(){
        String url = URL + "/billing/uacp/getAccountsPlan";
        // No arguments are taken, so the body is an empty string.
        String param = "";
        try {
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo getAccountsPlanById(Integer userId, Integer objectType){
        // Both identifiers go in the query string and the body stays empty; a null value is
        // appended as text, giving for example userId=7&objectType=null.
        String url = URL + "/billing/uacp/getAccountsPlanById"+ "?userId=" + userId + "&objectType=" + objectType;
        String param = "";
        try {
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }

    }

    public ResultInfo saveAccountsPlan(List<UserAccountsPlan> list){
        String url = URL + "/billing/uacp/saveAccountsPlan";
        try {
            // The whole list is serialized in one call and posted as a single request, so all
            // plans travel together, and a serialization failure becomes the error result.
            String param = JsonUtil.beanToJson(list);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo selectUserInfoList(CustSearchDto custSearchDto){
        String url = URL + "/billing/uacp/selectUserInfoList";
        try {
            // The search criteria travel as the JSON body, with no paging values in the address.
            String param = JsonUtil.beanToJson(custSearchDto);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
}
