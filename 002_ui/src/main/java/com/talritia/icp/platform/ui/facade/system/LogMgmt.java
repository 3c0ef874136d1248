/*
 * Sends operation-log queries and writes to the system service as POSTs with JSON bodies. Before
 * posting, writeOperationLog stamps the entry with the current principal and the current time.
 * Exceptions become a result of 0 with error code 3.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class LogMgmt {
    private static final Logger logger= LoggerFactory.getLogger(LogMgmt.class);
    @Value("${icp.system.url}")
    private String URL;
    @Autowired
    private RestTemplate systemTemplate;

    public ResultInfo getOperationLog(int pageSize, int pageNumber, OperateLog log) {
        try{
            String jsonStr = JsonUtil.beanToJson(log);
            // The path takes the page number before the page size: pageSize 10 and pageNumber 2
            // give /getOperationLog/2/10.
            String url = URL + "/getOperationLog/"+pageNumber+"/"+pageSize;
            return new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,jsonStr);
        }catch (Exception ex){
            // Failures are turned into error code 3 without being logged.
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    public ResultInfo writeOperationLog(OperateLog log) {
        try{
            // Overwrites the account and time on the caller's object, so values the caller set are
            // lost and the object stays changed after the call.
            log.setUserAccount(UserUtils.getPrincipal());
            log.setOperationTime(new Date());
            String jsonStr=JsonUtil.beanToJson(log);
            String url=URL+"/writeOperationLog";
            return new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,jsonStr);
        }catch (Exception ex){
            logger.error("error in writeOperationLog",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    public void logout(String sessionId){}
}
