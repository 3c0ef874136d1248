/*
 * Facade for the billing service's recharge-gift feature. It lists cities and lists rebate plans
 * for a city, saves and queries recharge-gift records, changes a record's status and runs
 * selectPerCount. All methods inherit their base URL, logger and RestTemplate from BaseMgmt and
 * build a path under /billing/reg. Each posts through a new Dispatcher and returns the service's
 * ResultInfo, or an error ResultInfo built from the logged exception.
 */
package com.talritia.icp.platform.ui.facade.billing.schemeconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.schemeconfig.rechargegift.RechargeGift;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.springframework.stereotype.Service;

/**
 * @描述：bf-充值好礼
 * @包名：com.talritia.icp.platform.ui.facade.billing.schemeconfig
 * @类名：BfRechargeGiftMgmt.java
 */

@Service
public class BfRechargeGiftMgmt extends BaseMgmt {

    /**
     *@描述: BF-充值好礼-获取地市列表
     *@参数: []
     */
    public ResultInfo getCityList() {
        // The URL is assigned before the try block, so the catch can log which endpoint failed.
        String url = this.URL + "/billing/reg/getCityList";
        try {
            // Listing cities takes no input, so an empty string is posted as the body.
            String param = "";
            ResultInfo result = new Dispatcher(this.billingTemplate)
                            .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            // This error shape, code 0 with an ErrorMsg of 3 and the localized message, is the
            // same in every method here, so callers can handle any failure the same way.
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: BF-充值好礼-按地市获取返利方案列表
     *@参数: [cityCode]
     */
    public ResultInfo getRebatePlanList(String cityCode) {
        // cityCode is sent as an unencoded query parameter with an empty body. For example,
        // cityCode 0571 gives getRebatePlanList?cityCode=0571, and a null code is sent as the text
        // null.
        String url = this.URL + "/billing/reg/getRebatePlanList?cityCode=" + cityCode;
        try {
            String param = "";
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: BF-充值好礼-保存
     *@参数: [rechargeGift]
     */
    public ResultInfo addRechargeGift(RechargeGift rechargeGift) {
        String url = this.URL + "/billing/reg/addRechargeGift";
        try {
            // The whole RechargeGift is serialized to JSON, so every field set on it reaches the
            // service; the service decides what a save requires.
            String param = JsonUtil.beanToJson(rechargeGift);
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }


    /**
     *@描述: BF-充值好礼-查询
     *@参数: [rechargeGift]
     */
    public ResultInfo getRechargeGiftList(RechargeGift rechargeGift) {
        String url = this.URL + "/billing/reg/getRechargeGiftList";
        try {
            // The query uses the same RechargeGift type as the save, and the fields set on it are
            // posted as the query's body.
            String param = JsonUtil.beanToJson(rechargeGift);
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: bf充值好礼:修改状态
     *@参数: 要修改的id,修改人
     */
    public ResultInfo modifyStatus(Integer id, String username) {
        // Only the id and the acting username are sent, so the caller does not choose the new
        // status, unlike AccountsPlanMgmt.modifyStatus, which also passes a type. For id 7 and
        // username ops the path ends in modifyStatus/7?username=ops.
        String url = this.URL + "/billing/reg/modifyStatus/" + id+"?username="+username;
        try {
            String param = "";
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: 宫格充值
     *@参数: rechargeGift
     */
    public ResultInfo selectPerCount(RechargeGift rechargeGift) {
        String url = this.URL + "/billing/reg/selectPerCount";
        try {
            // selectPerCount posts the serialized RechargeGift like the save and the query; only
            // the endpoint differs.
            String param = JsonUtil.beanToJson(rechargeGift);
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

}
