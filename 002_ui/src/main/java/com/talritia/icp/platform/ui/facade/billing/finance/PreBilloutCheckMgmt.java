/*
 * Asks the billing service for a paged list of pre-billing checks for one fee period. The period,
 * page number and page size are all placed in the URL path, and the JSON body is made from null.
 * Failures are logged and returned as an error ResultInfo instead of propagating to the caller.
 */
package com.talritia.icp.platform.ui.facade.billing.finance;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * @描述：账期预出账
 * @项目：ICP-UI
 * @包名：com.talritia.icp.platform.ui.facade.billing.finance
 * @类名：PreBilloutCheckMgmt.java
 */
@Service
public class PreBilloutCheckMgmt {
    private static final Logger logger = LoggerFactory
            .getLogger(PreBilloutCheckMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;



    /**
     *@描述: 账期预出账-地市级-分页列表
     *@参数: [feeDate, pageNo, pageSize]
     *@返回: java.lang.Object
     */
    public Object getCheckAll(String feeDate, int pageNo, int pageSize) {
        String url;
        String param;
        try {
            // feeDate goes into the path exactly as given, so its format must be the one the
            // endpoint parses. For example, feeDate 202401 with pageNo 1 and pageSize 20 yields
            // /getCheckAll/202401/1/20.
            url = this.URL + "/getCheckAll/" + feeDate + "/" + pageNo + "/" + pageSize;
            param = JsonUtil.beanToJson(null);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getCheckAll", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

}
