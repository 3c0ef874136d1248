/*
 * Reads time scene definitions from the billing service, either as a paged list or as a single
 * record. Both methods take a BfTimeSceneConfigT and serialize it to JSON. They post it under the
 * icp.billing.url base through a new Dispatcher around the injected RestTemplate. Each returns the
 * service's ResultInfo, or a logged error ResultInfo if anything throws.
 */
package com.talritia.icp.platform.ui.facade.billing.finance;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.scene.BfTimeSceneConfigT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * @描述：实时计费-时间场景定义
 * @项目：ICP-UI
 * @包名：com.talritia.icp.platform.ui.facade.billing.finance
 * @类名：TimeSceneMgmt.java
 */
@Service
public class TimeSceneMgmt {
    private static final Logger logger = LoggerFactory
            .getLogger(TimeSceneMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    /**
     *@描述: 实时计费-时间场景定义-分页列表
     *@参数: [timeScene, pageSize, pageNo]
     *@返回: java.lang.Object
     */
    public Object getTimeScene(BfTimeSceneConfigT timeScene, int pageSize, int pageNo) {
        String url;
        String param;
        try {
            // Page size goes before page number. For pageSize 10 and pageNo 1 the path ends in
            // /getTimeScene/10/1.
            url = this.URL + "/getTimeScene/"  + pageSize + "/" + pageNo;
            param = JsonUtil.beanToJson(timeScene);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getTimeScene", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }


    /**
     *@描述: 实时计费-时间场景定义-查询一条信息
     *@参数: [timeScene]
     *@返回: java.lang.Object
     */
    public Object getOneTimeScene(BfTimeSceneConfigT timeScene) {
        String url;
        String param;
        try {
            // The path carries no key, so the record to fetch is selected only by the fields set
            // in the posted object.
            url = this.URL + "/getOneTimeScene";
            param = JsonUtil.beanToJson(timeScene);
            return  new Dispatcher(this.billingTemplate)
                    .doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in getOneTimeScene", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }
}
