/*
 * Forwards discount-plan configuration requests from the UI layer to billing-service endpoints
 * under /billing/dp, plus one under /billing/uacp. Every method follows one pattern: it builds the
 * endpoint address from the inherited URL base, uses either an empty string or the JSON form of
 * its argument as the request body, posts it through a fresh Dispatcher over the inherited
 * billingTemplate, and returns the ResultInfo it gets back. Any exception raised inside the try,
 * including one from JSON conversion, is logged with the endpoint address. It is then turned into
 * a ResultInfo of 0 with an ErrorMsg of code 3 and the exception's message, so callers get an
 * object instead of an exception. The methods share no mutable state and need no particular call
 * order.
 */
package com.talritia.icp.platform.ui.facade.billing.schemeconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountAttr;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountAttrSearch;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountObj;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountObjSearch;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountPlan;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 优惠方案配置
 *
 */
@Service
public class DiscountPlanMgmt extends BaseMgmt{

    public ResultInfo getDiscountPlanSelect(){
        String url = URL + "/billing/dp/getDiscountPlanSelect";
        // No arguments are taken, so the body is an empty string rather than JSON.
        String param = "";
        try {
            // A new Dispatcher is built over billingTemplate on each call, and the response is
            // mapped to ResultInfo and returned unchanged.
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            // The fallback carries 0 and code 3 with the exception's localized message, and every
            // method here builds the same fallback, so callers can check failures in one way.
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo insertDiscountPlan(DiscountPlan discountPlan){
        String url = URL + "/billing/dp/insertDiscountPlan";
        try {
            // Serialization sits inside the try, so a discountPlan that JsonUtil cannot convert
            // yields the error result instead of an exception.
            String param = JsonUtil.beanToJson(discountPlan);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }

    }

    public ResultInfo selectPageList(int pageNumber, int pageSize, DiscountPlan discountPlan){
        // Paging values go in the query string while the filter plan travels as the JSON body; for
        // page 3 of size 20 the address ends in selectPageList?pageNumber=3&pageSize=20.
        String url = URL + "/billing/dp/selectPageList?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        try {
            String param = JsonUtil.beanToJson(discountPlan);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }

    }

    public ResultInfo updateDiscountPlan(DiscountPlan discountPlan){
        String url = URL + "/billing/dp/updateDiscountPlan";
        try {
            // The whole plan is sent as JSON, in the same shape as for insert; only the endpoint
            // path differs.
            String param = JsonUtil.beanToJson(discountPlan);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo selectStationSelect(String cityCode){
        // cityCode is concatenated as is, so a null value becomes the literal text null in the
        // query string.
        String url = URL + "/billing/dp/selectStationSelect?cityCode=" + cityCode;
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
    public ResultInfo selectStationList(int pageNumber, int pageSize, String cityCode, Integer stationId) {
        String url = URL + "/billing/dp/selectStationList?pageNumber=" + pageNumber + "&pageSize=" + pageSize + "&cityCode=" + cityCode;
        // stationId is optional and is appended only when non-null. With pageNumber 2, pageSize
        // 10, cityCode X and stationId 5 the query ends cityCode=X&stationId=5; with a null
        // stationId it stops after cityCode=X.
        if(stationId != null){
            url += "&stationId=" + stationId;
        }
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
    public ResultInfo selectBatterychargeList(int pageNumber, int pageSize,String cityCode, Integer stationId){
        String url = URL + "/billing/dp/selectBatterychargeList?pageNumber=" + pageNumber + "&pageSize=" + pageSize+ "&cityCode=" + cityCode;
        // Same optional-station rule as selectStationList; only the endpoint path differs.
        if(stationId != null){
            url += "&stationId=" + stationId;
        }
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
    public ResultInfo insertDiscountAttr(DiscountAttr discountAttr){
        String url = URL + "/billing/dp/insertDiscountAttr";
        try {
            String param = JsonUtil.beanToJson(discountAttr);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo selectDiscountAttrPage(int pageNumber, int pageSize,DiscountAttrSearch discountAttrSearch){
        String url = URL + "/billing/dp/selectDiscountAttrPage?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        try {
            // Paging goes in the query string and the filter fields of discountAttrSearch go in
            // the JSON body.
            String param = JsonUtil.beanToJson(discountAttrSearch);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo selectDiscountObjPage(int pageNumber, int pageSize,DiscountObjSearch discountObjSearch) {
        String url = URL + "/billing/dp/selectDiscountObjPage?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
        try {
            // Paging goes in the query string and the filter fields of discountObjSearch go in the
            // JSON body.
            String param = JsonUtil.beanToJson(discountObjSearch);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }

    public ResultInfo insertDiscountObj(List<DiscountObj> discountObj){
        String url = URL + "/billing/dp/insertDiscountObj";
        try {
            // The list is serialized in one call and posted as a single request, so several
            // discount objects travel together.
            String param = JsonUtil.beanToJson(discountObj);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }

    public ResultInfo updateaApprovalStatus(DiscountPlan discountPlan){
        String url = URL + "/billing/dp/updateaApprovalStatus";
        try {
            // The full DiscountPlan is serialized here too, as for insert and update, so the
            // request carries every field the plan holds.
            String param = JsonUtil.beanToJson(discountPlan);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception ex){
            logger.error("call billing api is error:" + url, ex);
            ResultInfo error = new ResultInfo(0,
                    new ErrorMsg(3, ex.getLocalizedMessage()));
            return error;
        }
    }
    public ResultInfo getUserRuleList(){
        String url = URL + "/billing/dp/getUserRuleList";
        // No arguments are taken, so as in getDiscountPlanSelect the body is empty.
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
    public ResultInfo selectUserInfoPage(int pageNumber, int pageSize,Integer type,String code){
        String uri="";
        // type is unboxed for this comparison before the try, so a null type throws
        // NullPointerException to the caller instead of producing an error result. A value of 1
        // picks the person page, and any other value, such as 2, picks the group page.
        if(type ==1){
            uri="selectPersonInfoPage";
        }else{
            uri="selectGroupInfoPage";
        }
        // Unlike the rest of this class, this address is under /billing/uacp. With type 1, page 1,
        // size 10 and code A it ends selectPersonInfoPage?pageNumber=1&pageSize=10&code=A.
        String url = URL+"/billing/uacp/"+ uri+"?pageNumber=" + pageNumber + "&pageSize=" + pageSize+"&code="+code;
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
    public ResultInfo updateStatus(Integer id){
        // id travels only in the query string with an empty body, so a null id is appended as the
        // text null.
        String url = URL+"/billing/dp/updateStatus?id="+id;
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
}
