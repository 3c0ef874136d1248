/*
 * Reads rate scene (discount) definitions from the billing service. One method posts a filter
 * object for a paged list; the other fetches a single scene identified only by path segments and
 * sends a body made from null. Both use the icp.billing.url base with the injected RestTemplate
 * through a per-call Dispatcher, and both turn exceptions into a logged error ResultInfo.
 */
package com.talritia.icp.platform.ui.facade.billing.finance;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.finance.BfRateSceneConfigT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * @描述：实时计费-费率场景(优惠)定义
 * @项目：ICP-UI
 * @包名：com.talritia.icp.platform.ui.facade.billing.finance
 * @类名：RateSceneMgmt.java
 */
@Service
public class RateSceneMgmt {
    private static final Logger logger = LoggerFactory
            .getLogger(RateSceneMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    /**
     *@描述: 实时计费-费率场景(优惠)定义-分页列表
     *@参数: [rateScene, pageSize, pageNo]
     *@返回: java.lang.Object
     */
    public Object getRateScene(BfRateSceneConfigT rateScene, int pageSize, int pageNo) {
        String url;
        String param;
        try {
            // As in the authentication-record facade, page size precedes page number. For pageSize
            // 10 and pageNo 2 the path ends in /getRateScene/10/2.
            url = this.URL + "/getRateScene/" + pageSize + "/" + pageNo;
            param = JsonUtil.beanToJson(rateScene);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getRateScene", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }


    /**
     *@描述: 实时计费-费率场景(优惠)定义-查询一条信息
     *@参数: [sceneDesc, rateSceneId]
     *@返回: java.lang.Object
     */
    public Object getOneRateScene(String sceneDesc, String rateSceneId) {
        String url;
        String param;
        try {
            // The description and the id both become raw path segments, description first. A
            // description containing a slash, space or question mark changes or breaks the
            // request, and a null argument becomes the text null in the path.
            url = this.URL + "/getOneRateScene/" + sceneDesc + "/" + rateSceneId;
            param = JsonUtil.beanToJson(null);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getOneRateScene", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

}
