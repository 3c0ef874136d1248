/*
 * Forwards business-role operations to the system service, each as a POST to a URL built from the
 * configured base, with ids and paging in the query string and beans or maps sent as a JSON body.
 * Any exception becomes a result of 0 with error code 3 and the exception message. Deleting a role
 * or changing its powers first calls UserMgmt.delUserCache and empties the per-user business-power
 * cache of PowerMgmt for every user, so later lookups go back to the service.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.BizRole;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BizRoleMgmt {
    private static final Logger logger= LoggerFactory.getLogger(BizRoleMgmt.class);
    @Value("${icp.system.url}")
    private String URL;
    @Autowired
    private RestTemplate systemTemplate;
    @Autowired
    private UserMgmt userMgmt;
    @Autowired
    private PowerMgmt powerMgmt;

    public ResultInfo getBizRoleById(String bizRoleId) {
        try{
            String url = URL+"/getBizRoleById?bizRoleId="+bizRoleId;
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in getBizRoleById",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    public ResultInfo addBizRole(BizRole bizRole) {
        try{
            String url = URL+"/addBizRole";
            String json= JsonUtil.beanToJson(bizRole);
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,json);
        }catch (Exception ex){
            logger.error("error in addBizRole",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * Both caches are cleared before the POST, so they are cleared even if the delete then fails
     * or throws.
     */
    public ResultInfo delBizRole(String bizRoleId) {
        try{
            String url = URL+"/delBizRole?bizRoleId="+bizRoleId;
            userMgmt.delUserCache();
            powerMgmt.deleteAllBizPowerOfUserCache();
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in delBizRole",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * Paging goes in the query string and the filter bean in the JSON body.
     */
    public ResultInfo queryBizRole(int pageSize, int pageNumber, BizRole condition) {
        try{
            String url = URL+"/queryBizRole?pageSize="+pageSize+"&pageNumber="+pageNumber;
            String json=JsonUtil.beanToJson(condition);
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,json);
        }catch (Exception ex){
            logger.error("error in queryBizRole",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    public ResultInfo getBizRolesByUserId(String userId) {
        try{
            String url = URL+"/getBizRolesByUserId?userId="+userId;
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in getBizRolesByUserId",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * As with deletion, the caches are cleared first and stay cleared whatever the POST returns.
     */
    public ResultInfo changeBizRolePower(Map<String, Object> params) {
        try{
            userMgmt.delUserCache();
            powerMgmt.deleteAllBizPowerOfUserCache();
            String url = URL+"/changeBizRolePower";
            String json= JsonUtil.beanToJson(params);
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,json);
        }catch (Exception ex){
            logger.error("error in changeBizRolePower",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * No cache is cleared for a change of users, unlike a change of powers.
     */
    public ResultInfo changeBizRoleUser(Map<String, Object> params) {
        try{
            String url = URL+"/changeBizRoleUser";
            String json=JsonUtil.beanToJson(params);
            return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class,json);
        }catch (Exception ex){
            logger.error("error in changeBizRoleUser",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }
}
