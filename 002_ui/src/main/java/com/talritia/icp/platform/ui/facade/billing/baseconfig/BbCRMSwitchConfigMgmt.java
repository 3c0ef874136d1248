/*
 * Relays CRM switch configuration lookups and updates from the UI to the billing service. Each
 * method builds a URL from the injected billing base address, serialises any input to JSON, and
 * posts it through a Dispatcher created on the shared billingTemplate. The two lookups by key send
 * their argument as a path segment with a null-serialised body. The condition query and the update
 * send a BbBusinessParamT as the JSON body. Every method returns the service's ResultInfo, or on
 * any exception logs it and returns a ResultInfo built from 0 and an ErrorMsg carrying 3 and the
 * message.
 */
package com.talritia.icp.platform.ui.facade.billing.baseconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BbBusinessParamT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BbCRMSwitchConfigMgmt {

    private static final Logger logger = LoggerFactory.getLogger(BbCRMSwitchConfigMgmt.class);

    /**
     * All four endpoints share this base address. Changing the property redirects every call in
     * this class at once.
     */
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;
 

    public Object getParamName(String cityCode)
    {
        try {
            // The city code is concatenated raw. For cityCode "A1" the request goes to
            // base/getParamName/A1, and a null code becomes base/getParamName/null.
            String url = URL + "/getParamName" + "/" + cityCode;
            String param = JsonUtil.beanToJson(null);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in getParamName", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    public Object getArea(String areaLevel)
    {
        try {
            // The area level is passed the same way as the city code above. It is not validated,
            // so an empty string leaves a trailing slash, as in base/getArea/.
            String url = URL + "/getArea"  + "/" + areaLevel;
            String param = JsonUtil.beanToJson(null);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in getArea", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    public Object getBbCRMSwitchConfigByConditon(BbBusinessParamT bb)
    {
        try{
            String url = URL + "/getBbCRMSwitchConfigByConditon";
            // The whole condition object is the filter. Whatever fields JsonUtil writes for bb are
            // what the service filters on, and a null bb is serialised the same way the lookups
            // serialise their null body.
            String param = JsonUtil.beanToJson(bb);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in getBbCRMSwitchConfigByConditon", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }

    }

    public Object updateBbCRMSwitchConfig(BbBusinessParamT bb)
    {
        try
        {
            String url = URL + "/updateBbCRMSwitchConfig";
            // The update reuses the same DTO type as the condition query. Only the endpoint path
            // distinguishes a write from a read here.
            String param = JsonUtil.beanToJson(bb);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch (Exception e) {
            logger.error("error in updateBbCRMSwitchConfig", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }
}
