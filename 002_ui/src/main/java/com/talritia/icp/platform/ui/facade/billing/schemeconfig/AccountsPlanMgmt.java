/*
 * Facade for the billing service's account-split settings: it lists split types and group names,
 * adds plans in bulk, pages through plans and changes a plan's status. It inherits the base URL,
 * logger and RestTemplate from BaseMgmt. Each method builds a path under /billing/acp, posts a
 * body through a new Dispatcher and returns the service's ResultInfo. Any exception is logged
 * together with the URL and converted into an error ResultInfo.
 */
package com.talritia.icp.platform.ui.facade.billing.schemeconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.schemeconfig.accounts.AccountsPlan;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * @描述：对分账设置-promgmt
 * @包名：com.talritia.icp.platform.ui.facade.billing.schemeconfig
 * @类名：AccountsPlanMgmt.java
 */
@Service
public class AccountsPlanMgmt extends BaseMgmt {

    /**
     *@描述: 对分账设置-获取分账类型
     *@参数: []
     */
    public ResultInfo getTypeList() {
        // The URL is built before the try block so that the catch can log which endpoint failed.
        String url = this.URL + "/billing/acp/getTypeList";
        try {
            // The lookup endpoints take no input, so an empty string is posted rather than
            // serialized JSON.
            String param = "";
            ResultInfo result = new Dispatcher(this.billingTemplate)
                            .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            // The error text comes from the exception's localized message, while codes 0 and 3 are
            // passed as they stand.
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: 对分帐设置-获取组名称
     *@参数: []
     */
    public ResultInfo getAccountsGourpList() {
        String url = this.URL + "/billing/acp/getAccountsGourpList";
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
     *@描述: 对分帐设置-添加
     *@参数: [List]
     */
    public ResultInfo addAccountsPlan(List<AccountsPlan> list) {
        String url = this.URL + "/billing/acp/addAccountsPlan";
        try {
            // The whole list is serialized as one JSON array, so every plan in it goes to the
            // service in a single request.
            String param = JsonUtil.beanToJson(list);
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: 对分账设置-分页查询
     *@参数: [pageNumber, pageSize, accountsPlan]
     */
    public ResultInfo getAccountsPlanPageList(int pageNumber, int pageSize,AccountsPlan accountsPlan) {
        // Unlike the finance facades, paging travels as query parameters, with the filter in the
        // body. For pageNumber 2 and pageSize 20 the path ends in
        // getAccountsPlanPageList?pageNumber=2&pageSize=20.
        String url = this.URL + "/billing/acp/getAccountsPlanPageList?pageNumber="+pageNumber+"&pageSize="+pageSize;
        try {
            String param = JsonUtil.beanToJson(accountsPlan);
            ResultInfo result = new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);

            return result;
        } catch (Exception ex) {
            logger.error("call billing api is error:" + url, ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

    /**
     *@描述: 对分账设置:修改状态
     *@参数: 要修改的id, 修改人,要修改的状态
     */
    public ResultInfo modifyStatus(Integer id, String username, Integer type) {
        // id goes in the path, and username and type go in the query string, all without encoding.
        // For id 5, username admin and type 1 the path ends in
        // modifyStatus/5?username=admin&type=1. A username containing & or = would alter the
        // parameters, and a null id or type is sent as the text null.
        String url = this.URL + "/billing/acp/modifyStatus/" + id+"?username="+username+"&type="+type;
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

}
