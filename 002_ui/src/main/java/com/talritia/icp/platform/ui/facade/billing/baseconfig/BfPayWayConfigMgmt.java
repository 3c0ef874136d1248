/*
 * Adds, updates and queries payment method configuration by posting requests to the billing
 * service. Each method builds a URL from the injected base address and sends either a serialised
 * BfPayWayT, a null-serialised body with a path key, or a plain null body. It posts through a
 * Dispatcher created on the shared billingTemplate and returns the resulting ResultInfo. Failures
 * of any kind are caught, logged and returned as a ResultInfo built from 0 and an ErrorMsg
 * containing 3 and the exception message. The methods share no state beyond the injected fields,
 * so their order does not matter.
 */
package com.talritia.icp.platform.ui.facade.billing.baseconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BfPayWayT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfPayWayConfigMgmt {

    private static final Logger logger = LoggerFactory.getLogger(BfPayWayConfigMgmt.class);

    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    /**
     * Declared to return Object, while addPayWayConfig and getBfPayWayConfig declare ResultInfo.
     * Every path here still returns a ResultInfo, so a cast by callers succeeds.
     */
    public Object updatePayWayConfig(BfPayWayT payWayT)
    {
        try
        {
            String url = URL + "/updatePayWayConfig";
            String param = JsonUtil.beanToJson(payWayT);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch(Exception e){
            logger.error("error in updatePayWayConfig", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    public ResultInfo addPayWayConfig(BfPayWayT payWayT)
    {
        try
        {
            String url = URL + "/addPayWayConfig";
            // The add and update calls serialise the same BfPayWayT. The endpoint name alone tells
            // the service whether to insert or modify.
            String param = JsonUtil.beanToJson(payWayT);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch(Exception e){
            logger.error("error in addPayWayConfig", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    public ResultInfo getBfPayWayConfig(String paymentMethod) {
        try {
            // The payment method key is appended unencoded to the path. A null key becomes
            // base/getBfPayWayConfig/null.
            String url = URL + "/getBfPayWayConfig" + "/" + paymentMethod;
            String param = JsonUtil.beanToJson(null);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in getBfPayWayConfig", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    public Object getBfPayWayConfigByCondition(BfPayWayT bfPayway)
    {
        try
        {
            String url = URL + "/getBfPayWayConfigByCondition";
            String param = JsonUtil.beanToJson(bfPayway);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch(Exception e){
            logger.error("error in getBfPayWayConfigByCondition", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }
    /*
    * 获取所有支付方式的详细信息
    * */
    public Object getAllBfPaywayInfo(){
        try
        {
            String url = URL + "/getAllBfPaywayInfo";
            // Null is passed directly as the body instead of going through
            // JsonUtil.beanToJson(null) as the lookups by key do. Whatever Dispatcher does with a
            // null body applies only to this method.
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, null);
            return result;
        }catch(Exception e){
            logger.error("error in getBfPayWayConfigByCondition", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }
}
