/*
 * Runs a paged query for basic switch configuration on the billing service. The filter object goes
 * as a JSON body, the paging values go in the query string, and the call is posted through a
 * Dispatcher on the shared billingTemplate. The result is returned as a ResultInfo, and any
 * exception becomes a logged error ResultInfo.
 */
package com.talritia.icp.platform.ui.facade.billing.baseconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BfBillParamT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfAccountSwitchConfigMgmt {

    private static final Logger logger = LoggerFactory.getLogger(BfAccountSwitchConfigMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    public Object getBfBasicSwitchConfigByCondition(BfBillParamT billParam,int pageNumber,int pageSize) {
        try {
            // Paging is sent as query parameters, not in the body. For pageNumber 2 and pageSize
            // 20 the URL ends in ?pageNumber=2&pageSize=20, and values are not range-checked here,
            // so zero or negative numbers reach the service unchanged.
            String url = URL + "/getBfBasicSwitchConfigByCondition" + "?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
            String param = JsonUtil.beanToJson(billParam);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in getBfBasicSwitchConfigByCondition", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }
}
