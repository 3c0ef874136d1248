/*
 * Forwards customer and account requests from the UI layer to the billing service over HTTP. Each
 * method appends an endpoint path to the configured billing base address and serialises its
 * argument to JSON with JsonUtil. It then posts that body through a new Dispatcher wrapping the
 * shared billingTemplate and returns the ResultInfo that comes back. Only the injected URL and
 * template are shared, so the methods can be called in any order. Any exception is logged and
 * turned into a ResultInfo built from 0 and an ErrorMsg holding 3 and the exception message, so
 * callers get a result instead of a thrown error.
 */
package com.talritia.icp.platform.ui.facade.billing.baseconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BbUserInst;
import com.talritia.icp.dto.billing.baseconfig.BfAcctBalanceT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 *
 * 帐务周期UI层
 *
 */
@Service
public class AccountValidityPeriodMgmt {
    private static final Logger logger = LoggerFactory.getLogger(AccountValidityPeriodMgmt.class);

    /**
     * Endpoint paths are concatenated straight onto this value, so a trailing slash in the
     * property would produce a double slash such as base//getCustomer.
     */
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    /**
     * 客户信息
     * @param bbUserInst
     * @return
     */
    public Object getCustomer(BbUserInst bbUserInst) {
        try {
            String url = URL + "/getCustomer";
            String param = JsonUtil.beanToJson(bbUserInst);
            // Any failure from serialising or posting, runtime ones included, lands in the catch
            // below. The method is declared Object but returns a ResultInfo on both paths, so
            // callers can cast safely.
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in getCustomer", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

    /**
     * 账户详细信息
     * @param userId
     * @return
     */
    public Object getAccount(String userId){
        try{
            // The user id is appended to the path without encoding. A null id becomes the literal
            // segment null, and a slash inside the id would add a path level.
            String url =URL + "/getAccount/" + userId;
            // No body is needed because the id travels in the path. JsonUtil is still called with
            // null so the body is produced the same way as in the other methods.
            String param = JsonUtil.beanToJson(null);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        }catch(Exception e){
            logger.error("error in getCustomer",e);
            return new ResultInfo(0, new ErrorMsg(3,e.getMessage()));
        }
    }

    /**
     * 账户信息更新
     * @param acct
     * @return
     */
    public Object updateAccount(BfAcctBalanceT acct) {
        try {
            String url = URL + "/updateAccount";
            String param = JsonUtil.beanToJson(acct);
            ResultInfo result = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception e) {
            logger.error("error in updateAccount", e);
            return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
    }

}
