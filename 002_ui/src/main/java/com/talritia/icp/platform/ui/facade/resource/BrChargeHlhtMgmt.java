/*
 * Passes paged customer and equipment queries, and single equipment updates, to the remote
 * resource service under its "/Res" path prefix and returns the ResultInfo replies. Each method
 * joins the configured base URL and the endpoint and, for queries, page number and size as path
 * segments. It then serializes the argument with JsonUtil and posts it through a new Dispatcher
 * around the shared RestTemplate. Failures are logged and returned as a ResultInfo carrying 0 and
 * the exception message.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.hlht.BrEquipmentHlht;
import com.talritia.icp.dto.resource.hlht.CustomerInformation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BrChargeHlhtMgmt {
    private static final Logger logger = LoggerFactory.getLogger(BrChargeHlhtMgmt.class);
    @Value("${icp.resource.url}")
    private String URL;

    @Autowired
    private RestTemplate resourceTemplate;

    public ResultInfo getCustomerInfo(CustomerInformation customerInformation , int pageNumber, int pageSize) {
        try {
            // Paths here sit under "/Res"; page 1 with size 10 gives a URL ending in
            // "/Res/getCustomerInfo/1/10", and the CustomerInformation bean is the body.
            String url = URL + "/Res/getCustomerInfo"+"/"+pageNumber+"/"+pageSize;
            String param = JsonUtil.beanToJson(customerInformation);
            return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
        }catch (Exception e){
            // The exception is concatenated into the message string, so only its toString text is
            // logged, with no stack trace.
            logger.error("Failure to query customer information" +e);
            return new ResultInfo(0,e.getMessage());
        }
    }

    public ResultInfo getEquipmentInformation(CustomerInformation customerInformation , int pageNumber, int pageSize){
        try {
            // Reuses the CustomerInformation filter type as the body, with the same path-based
            // paging as the customer query.
            String url = URL + "/Res/getEquipmentInformation"+"/"+pageNumber+"/"+pageSize;
            String param = JsonUtil.beanToJson(customerInformation);
            return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
        }catch (Exception e){
            logger.error("Failed to query device information" +e);
            return new ResultInfo(0,e.getMessage());
        }
    }

    public ResultInfo UpdateEquipmentInfo(BrEquipmentHlht brEquipmentHlht) {
        try {
            // No paging here: the BrEquipmentHlht bean is posted as the body to
            // /Res/UpdateEquipmentInfo.
            String url = URL + "/Res/UpdateEquipmentInfo";
            String param = JsonUtil.beanToJson(brEquipmentHlht);
            return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
        }catch (Exception e){
            logger.error("Failed to update device information" +e);
            return new ResultInfo(0,e.getMessage());
        }
    }
}
