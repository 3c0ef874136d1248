/*
 * Forwards a paged charge-record query to the billing service. The filter is posted as a JSON
 * body, with page number and page size in the URL path under the icp.billing.url base. A fresh
 * Dispatcher wraps the injected RestTemplate on each call, and any exception is logged and
 * returned as an error ResultInfo.
 */
package com.talritia.icp.platform.ui.facade.billing.finance;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.deductionfee.BfIndbDetailRecordT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class ChargeRecordMgmt {
    private static final Logger logger = LoggerFactory
            .getLogger(ChargeRecordMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;


    /**
     *@描述: 实时计费-/计费记录模块-分页
     *@参数: [detailRecord, pageNo, pageSize]
     *@返回: java.lang.Object
     */
    public Object getChargerRecord(BfIndbDetailRecordT detailRecord, int pageNo, int pageSize) {
        String url;
        String param;
        try {
            // Here page number comes before page size, the opposite of the authentication-record
            // facade. For pageNo 2 and pageSize 10 the path ends in /getChargerRecord/2/10.
            url = this.URL + "/getChargerRecord/" + pageNo + "/" + pageSize;
            param = JsonUtil.beanToJson(detailRecord);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getChargerRecord", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

}
