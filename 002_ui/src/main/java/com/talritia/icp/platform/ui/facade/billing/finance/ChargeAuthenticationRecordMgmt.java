/*
 * Forwards a paged query for charge authentication records to the billing service. The filter
 * object is serialized to JSON and posted. Page size and page number go in the URL path, under the
 * base read from icp.billing.url. Each call wraps the injected RestTemplate in a new Dispatcher,
 * and any exception is logged and turned into an error ResultInfo instead of being thrown.
 */
package com.talritia.icp.platform.ui.facade.billing.finance;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.finance.BfCenterTransT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * @描述：实时计费-/账单记录相关
 * @项目：ICP-UI
 * @包名：com.talritia.icp.platform.ui.facade.billing.finance
 * @类名：ChargeAuthenticationRecordMgmt.java
 */
@Service
public class ChargeAuthenticationRecordMgmt {
    private static final Logger logger = LoggerFactory
            .getLogger(ChargeAuthenticationRecordMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;


    /**
     *@描述: 实时计费-/账单记录-分页列表
     *@参数: [centerTrans, pageSize, pageNo]
     *@返回: java.lang.Object
     */
    public Object getChargeAuthenticationRecordByCondition(BfCenterTransT centerTrans, int pageSize, int pageNo) {
        String url;
        String param;
        try {
            // Page size comes before page number in this path. For pageSize 20 and pageNo 3 the
            // path ends in /getChargeAuthenticationRecordByCondition/20/3, so swapping the
            // arguments asks for a different page.
            url = this.URL + "/getChargeAuthenticationRecordByCondition/" + pageSize + "/" + pageNo;
            param = JsonUtil.beanToJson(centerTrans);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getChargerRecord", ex);
            // Failures in serialization and in the POST both land here, so the caller gets a
            // ResultInfo back rather than an exception; the codes 0 and 3 are passed as they
            // stand.
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

}
