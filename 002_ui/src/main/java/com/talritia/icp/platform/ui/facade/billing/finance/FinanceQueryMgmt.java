/*
 * Three calls to the billing service for log viewing: the menu of viewable logs, a paged
 * operation-history list, and a paged detail list for one log entry. Each builds a path under the
 * icp.billing.url base, serializes a body with JsonUtil and posts it through a new Dispatcher over
 * the injected RestTemplate. On any exception it logs and returns an error ResultInfo. The methods
 * share only the injected fields, so they need no particular call order.
 */
package com.talritia.icp.platform.ui.facade.billing.finance;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.finance.BfBillOperLogT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * @描述：日志查看
 * @项目：ICP-UI
 * @包名：com.talritia.icp.platform.ui.facade.billing.finance
 * @类名：FinanceQueryMgmt.java
 */
@Service
public class FinanceQueryMgmt {
    private static final Logger logger = LoggerFactory
            .getLogger(FinanceQueryMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    /**
     *@描述:  获取可查看日志菜单
     *@参数: []
     *@返回: java.lang.Object
     */
    public Object getMenu() {
        String url;
        String param;
        try {
            url = this.URL + "/getMenu";
            // This endpoint takes no filter, so the body is whatever JsonUtil produces for null.
            param = JsonUtil.beanToJson(null);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getMenu", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }



    /**
     * @描述: 批价-复查-操作历史列表
     * @参数: [billOper, pageNo, pageSize]
     * @返回: java.lang.Object
     */
    public Object getHistoryInfo(BfBillOperLogT billOper, int pageNo, int pageSize) {
        String url;
        String param;
        try {
            // Filter fields travel in the JSON body while paging sits in the path, page number
            // first. For pageNo 1 and pageSize 15 the path ends in /getHistoryInfo/1/15.
            url = this.URL + "/getHistoryInfo/" + pageNo + "/" + pageSize;
            param = JsonUtil.beanToJson(billOper);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getHistoryInfo", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }


    /**
     * @描述: 批价-复查-操作历史详细列表
     * @参数: [logId, pageNo, pageSize]
     * @返回: java.lang.Object
     */
    public Object getDetailHistoryInfo(String logId, int pageNo, int pageSize) {
        String url;
        String param;
        try {
            // logId is concatenated into the path without encoding, so it must hold no '/' or '?',
            // which would change the route. For logId 42, pageNo 1 and pageSize 10 the path ends
            // in /getDetailHistoryInfo/42/1/10, and a null logId becomes the text null.
            url = this.URL + "/getDetailHistoryInfo/" + logId + "/" + pageNo + "/" + pageSize;
            param = JsonUtil.beanToJson(null);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getDetailHistoryInfo", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }
}
