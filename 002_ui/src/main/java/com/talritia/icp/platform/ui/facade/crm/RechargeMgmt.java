/*
 * A Spring service bean that relays recharge, balance and group-account requests from the UI layer
 * to two remote HTTP services: the CRM service at the base address in URL and the billing service
 * at BILL_URL. Every method builds a target address, serialises its argument to JSON with
 * JsonUtil, and posts it through a new Dispatcher wrapped around one of the two injected
 * RestTemplate beans. Most methods fetch the reply as a String, return null when it is null, and
 * otherwise parse it into ResultInfo. A few let the Dispatcher decode the reply directly and, on
 * failure, return a ResultInfo carrying an ErrorMsg instead of null. Calls share only the injected
 * base addresses and templates, so they need no particular order.
 */
package com.talritia.icp.platform.ui.facade.crm;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.balance.BfBalanceSourceT;
import com.talritia.icp.dto.billing.balance.RechargeEntity;
import com.talritia.icp.dto.billing.baseconfig.BbBusinessParamT;
import com.talritia.icp.dto.billing.baseconfig.BfAcctBalanceT;
import com.talritia.icp.dto.billing.schemeconfig.rechargegift.CalculateDto;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.Customer;
import com.talritia.icp.dto.crm.GroupUser;
import com.talritia.icp.dto.crm.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service("rechargeMgmt")
public class RechargeMgmt {

    /**
     * Every method uses this logger to record the exception when a remote call or a JSON
     * conversion fails; callers see only null or an error ResultInfo, so the cause is kept only in
     * the log.
     */
    private static final Logger logger = LoggerFactory.getLogger(RechargeMgmt.class);

    /**
     * Base address of the CRM service, injected from the icp.crm.url property. Every path appended
     * to it begins with a slash, so a trailing slash here would produce a doubled separator.
     */
    @Value("${icp.crm.url}")
    private String URL;

    /**
     * Given to Dispatcher for the CRM lookups, and it also carries most of the billing calls in
     * this class.
     */
    @Autowired
    private RestTemplate crmTemplate;

    /**
     * Base address of the billing service, injected from icp.billing.url. Most paths appended to
     * it sit under /bil/recharge.
     */
    @Value("${icp.billing.url}")
    private String BILL_URL;

    /**
     * Only counteRecharge, groupABatchRecharge, calculateRechargeGift and
     * getBbCRMSwitchConfigByConditon post through this template.
     */
    @Autowired
    private RestTemplate billingTemplate;


    /**
     * The fields set on user travel as the JSON body, while paging goes in the query string. For
     * example, pageNumber 1 and pageSize 10 give URL + /getPersonalUser?pageNumber=1&pageSize=10.
     */
    public ResultInfo getPersonalUser(User user,int pageNumber, int pageSize){
        try{
            String url = this.URL + "/getPersonalUser?pageNumber=" + pageNumber +"&pageSize="+pageSize;
            String param = JsonUtil.beanToJson(user);
            Dispatcher dispatcher = new Dispatcher(this.crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            // A null reply is passed on as null rather than parsed, so a null result from this
            // method can mean either no reply or a failure.
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            // Any exception from building the body, posting, or parsing the reply ends here, and
            // the method falls through to return null.
            logger.error("error in getPersonalUser", ex);
        }
        return null;
    }


    /**
     * The customer id goes only in the query string, and the body is an empty string. A null
     * custId is concatenated as the text null, giving ...?custId=null.
     */
    public Customer getPersonalCustomerByCustId(Integer custId){
        try{
            String url = this.URL + "/getPersonalCustomerByCustId?custId=" + custId;
            Dispatcher dispatcher = new Dispatcher(this.crmTemplate);
            // The Dispatcher decodes the reply straight into Customer, so there is no separate
            // null check; whatever doPost yields, null included, is returned.
            Customer customer = dispatcher.doPost(url, Customer.class, "");
            return customer;
        }catch (Exception ex){
            logger.error("error in getPersonalCustomerByCustId", ex);
        }
        return null;
    }


    public ResultInfo getAccountAmountByUserId(String userId){
        try{
            String url = URL + "/getAccountAmountByUserId";
            User user = new User();
            // Integer.parseInt turns "42" into 42, but it throws NumberFormatException for null,
            // empty or non-numeric text such as "12a". That exception is caught below, logged, and
            // becomes a null result.
            user.setUserId(Integer.parseInt(userId));
            String param = JsonUtil.beanToJson(user);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr =dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in getAccountAmountByUserId", ex);
        }
        return null;
    }


    /**
     * The GroupUser fields form the JSON filter, and paging uses the same query-string form as
     * getPersonalUser.
     */
    public ResultInfo getGroupUserByGroupId(GroupUser groupUser,int pageNumber,int pageSize){
        try{
            String url = URL + "/getGroupUserByGroupId?pageNumber=" + pageNumber +"&pageSize="+pageSize;
            String param = JsonUtil.beanToJson(groupUser);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in getGroupUserByGroupId", ex);
        }
        return null;
    }


    public ResultInfo counteRecharge(List<BfAcctBalanceT> bfAcctBalanceTList){
        try{
            String url = BILL_URL + "/bil/recharge/counteRecharge";
            // The whole list is serialised as one JSON array, so all balances go to billing in a
            // single request.
            String param = JsonUtil.beanToJson(bfAcctBalanceTList);
            Dispatcher dispatcher = new Dispatcher(billingTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in counteRecharge", ex);
        }
        return null;
    }


    public ResultInfo queryRechargeRecord(BfBalanceSourceT bfBalanceSourceT,int pageNumber,int pageSize){
        try{
            // Billing takes paging as path segments rather than query parameters. For example,
            // pageNumber 2 and pageSize 20 yield BILL_URL +
            // /bil/recharge/queryRechargeRecord/2/20, with the filter in the body.
            String url = BILL_URL + "/bil/recharge/queryRechargeRecord/"+pageNumber+"/"+pageSize;
            String param = JsonUtil.beanToJson(bfBalanceSourceT);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in queryRechargeRecord", ex);
        }
        return null;
    }


    public ResultInfo queryRelationRechargeRecord(BfBalanceSourceT bfBalanceSourceT){
        try{
            // This has the same request shape as queryRechargeRecord, but without paging.
            String url = BILL_URL + "/bil/recharge/queryRelationRechargeRecord";
            String param = JsonUtil.beanToJson(bfBalanceSourceT);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in queryRelationRechargeRecord", ex);
        }
        return null;
    }


    public ResultInfo revokeRecharge(List<BfBalanceSourceT> bfBalanceSourceTList){
        // The reshaping loop runs before the try block, so a null list or a null element throws
        // NullPointerException to the caller instead of being logged and turned into null.
        List<BfAcctBalanceT> bfAcctBalanceTTList = new ArrayList<>();
        for (BfBalanceSourceT bfBalanceSourceT1 : bfBalanceSourceTList) {
            BfAcctBalanceT bfAcctBalanceT = new BfAcctBalanceT();
            // A new source object is built instead of nesting the incoming one. Only the ten
            // transaction fields set below reach billing in the nested copy; its other fields stay
            // as the constructor leaves them.
            BfBalanceSourceT bfBalanceSourceT = new BfBalanceSourceT();
            // The account, service, balance and balance-type ids are lifted onto the outer
            // BfAcctBalanceT rather than copied into the nested source.
            bfAcctBalanceT.setAcctId(bfBalanceSourceT1.getAcctId());
            bfAcctBalanceT.setServId(bfBalanceSourceT1.getServId());
            bfAcctBalanceT.setAcctBalanceId(bfBalanceSourceT1.getAcctBalanceId());
            bfAcctBalanceT.setBalanceTypeId(bfBalanceSourceT1.getBalanceTypeId());


            bfBalanceSourceT.setTransDetailId(bfBalanceSourceT1.getTransDetailId());
            bfBalanceSourceT.setTransKind(bfBalanceSourceT1.getTransKind());
            bfBalanceSourceT.setAmount(bfBalanceSourceT1.getAmount());
            bfBalanceSourceT.setStaffId(bfBalanceSourceT1.getStaffId());
            bfBalanceSourceT.setAcceptCity(bfBalanceSourceT1.getAcceptCity());
            bfBalanceSourceT.setPaymentMethod(bfBalanceSourceT1.getPaymentMethod());
            bfBalanceSourceT.setAcceptChannel(bfBalanceSourceT1.getAcceptChannel());
            bfBalanceSourceT.setSupplyTransSeqNo(bfBalanceSourceT1.getSupplyTransSeqNo());
            bfBalanceSourceT.setOperDate(bfBalanceSourceT1.getOperDate());
            bfBalanceSourceT.setPaymentId(bfBalanceSourceT1.getPaymentId());
            bfAcctBalanceT.setBfBalanceSourceT(bfBalanceSourceT);
            // One output element is added per input element, in input order, so an empty input
            // list posts an empty array.
            bfAcctBalanceTTList.add(bfAcctBalanceT);
        }
        try{
            String url = BILL_URL + "/bil/recharge/revokeRecharge";
            String param = JsonUtil.beanToJson(bfAcctBalanceTTList);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in revokeRecharge", ex);
        }
        return null;
    }


    public ResultInfo getGroupBAccountByGroupId(String groupId){
        try{
            // groupId is appended to the query string exactly as given, and the body is empty.
            String url = URL + "/getGroupBAccountByGroupId?groupId=" + groupId;
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, "");
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in getGroupBAccountByGroupId", ex);
        }
        return null;
    }


    public ResultInfo queryGroupBRechargeRecord(int pageNumber,int pageSize,String groupId,String acctId){
        try{
            // Paging travels in the path: pageNumber 1 and pageSize 10 give
            // .../queryGroupBRechargeRecord/1/10.
            String url = BILL_URL + "/bil/recharge/queryGroupBRechargeRecord/" +pageNumber +"/"+pageSize;
            // The filter is built here from two strings. groupId is copied as it is, while acctId
            // is parsed to an Integer, so text such as "abc" raises NumberFormatException, which
            // is logged and yields null.
            BfBalanceSourceT bfBalanceSourceT = new BfBalanceSourceT();
            bfBalanceSourceT.setGroupId(groupId);
            bfBalanceSourceT.setAcctId(Integer.parseInt(acctId));
            String param = JsonUtil.beanToJson(bfBalanceSourceT);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in queryGroupBRechargeRecord", ex);
        }
        return null;
    }





    /**
     * Unlike the group B query, the caller supplies the whole filter object; paging is still
     * placed in the path.
     */
    public ResultInfo queryGroupARechargeRecord(int pageNumber,int pageSize,BfBalanceSourceT bfBalanceSourceT){
        try{
            String url = BILL_URL + "/bil/recharge/queryGroupARechargeRecord/" +pageNumber +"/"+pageSize;
            String param = JsonUtil.beanToJson(bfBalanceSourceT);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in queryGroupARechargeRecord", ex);
        }
        return null;
    }


    public ResultInfo groupARevokeRecharge(List<RechargeEntity> rechargeEntityList){
        try{
            String url = BILL_URL + "/bil/recharge/groupARevokeRecharge";
            // The list is posted in a single request, and the reply handling matches the other
            // list-posting methods.
            String param = JsonUtil.beanToJson(rechargeEntityList);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in groupARevokeRecharge", ex);
        }
        return null;
    }


    public ResultInfo groupRechargeRefund(RechargeEntity rechargeEntity){
        try{
            String url = BILL_URL + "/bil/recharge/GroupRechargeRefund";
            // A single RechargeEntity is posted to the GroupRechargeRefund path; a null reply or
            // any failure yields null.
            String param = JsonUtil.beanToJson(rechargeEntity);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in groupRechargeRefund", ex);
        }
        return null;
    }


    public ResultInfo groupBRecharge(BfAcctBalanceT bfAcctBalanceT){
        try{
            String url = BILL_URL + "/bil/recharge/GroupBrecharge";
            String param = JsonUtil.beanToJson(bfAcctBalanceT);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            // Here the Dispatcher decodes ResultInfo directly, so there is no String step and no
            // null check.
            ResultInfo resultInfo= dispatcher.doPost(url, ResultInfo.class,param);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in groupRecharge", ex);
            // On failure this method returns ResultInfo with code 0 and ErrorMsg kind 3 instead of
            // null, so callers can show the exception text. getLocalizedMessage can itself be null
            // for an exception built without a message.
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
        }
    }


    public ResultInfo getGroupUserTotalBalanceByGroupId(GroupUser groupUser){
        try{
            String url = URL + "/getGroupUserTotalBalanceByGroupId";
            String param = JsonUtil.beanToJson(groupUser);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            // The GroupUser is posted to the CRM endpoint and the reply is decoded directly. Error
            // handling follows groupBRecharge, returning an error ResultInfo rather than null.
            ResultInfo resultInfo= dispatcher.doPost(url, ResultInfo.class,param);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in getGroupUserTotalBalanceByGroupId", ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
        }
    }


    public ResultInfo groupQuotaAllocation(List<RechargeEntity> rechargeEntityList){
        try{
            String url = BILL_URL + "/bil/recharge/groupQuotaAllocation";
            // The recharge entity list is sent to the groupQuotaAllocation endpoint as one JSON
            // array; a null reply or an exception yields null.
            String param = JsonUtil.beanToJson(rechargeEntityList);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in GroupQuotaAllocation", ex);
        }
        return null;
    }


    public ResultInfo groupEqualDistribution(BfAcctBalanceT bfAcctBalanceT){
        try{
            // The path is groupBEqualDistribution, while the method name lacks the B, so search by
            // path when tracing this call on the billing side.
            String url = BILL_URL + "/bil/recharge/groupBEqualDistribution";
            String param = JsonUtil.beanToJson(bfAcctBalanceT);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in groupBEqualDistribution", ex);
        }
        return null;
    }



    public ResultInfo validateCardId(List<Map<String,Object>> list){
        try{
            String url = URL + "/validateCardId";
            // Each map becomes a JSON object inside an array. On failure the method returns the
            // code 0 / kind 3 error ResultInfo, as groupBRecharge does.
            String param = JsonUtil.beanToJson(list);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            ResultInfo result = dispatcher.doPost(url, ResultInfo.class, param);
            return result;
        }catch(Exception ex){
            logger.error("error in validateCardId",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
        }
    }


    public ResultInfo specialCounteRecharge(List<BfAcctBalanceT> bfAcctBalanceTList){
        try{
            // Request and reply handling are the same as counteRecharge, but this posts to the
            // specialCounteRecharge endpoint through crmTemplate.
            String url = BILL_URL + "/bil/recharge/specialCounteRecharge";
            String param = JsonUtil.beanToJson(bfAcctBalanceTList);
            Dispatcher dispatcher = new Dispatcher(crmTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in specialCounteRecharge", ex);
        }
        return null;
    }


    public ResultInfo groupABatchRecharge(List<BfAcctBalanceT> bfAcctBalanceTList){
        try{
            // All balances are posted as one JSON array through billingTemplate; a null reply or
            // any exception returns null.
            String url = BILL_URL + "/bil/recharge/groupABatchRecharge";
            String param = JsonUtil.beanToJson(bfAcctBalanceTList);
            Dispatcher dispatcher = new Dispatcher(billingTemplate);
            String jsonStr = dispatcher.doPost(url, String.class, param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in groupABatchRecharge", ex);
        }
        return null;
    }

    /**
     * 根据充值金额和业务匹配的规则，计算最终赠送的金额
     */
    public ResultInfo calculateRechargeGift(CalculateDto calculateDto){
        try{
            // This endpoint lives under /billing/reg rather than /bil/recharge, so changing either
            // prefix means editing this address separately.
            String url = BILL_URL + "/billing/reg/calculateRechargeGift";
            String param = JsonUtil.beanToJson(calculateDto);
            Dispatcher dispatcher = new Dispatcher(billingTemplate);
            // The reply arrives as a String and is parsed only when it is not null, as in the
            // other billing calls.
            String jsonStr = dispatcher.doPost(url, String.class,param);
            if(null == jsonStr){
                return null;
            }
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in calculateRechargeGift", ex);
        }
        return null;
    }

    /**
     * 按条件查询CRM开关配置
     */
    public ResultInfo getBbCRMSwitchConfigByConditon(BbBusinessParamT payWayT){
        try{
            // The configuration lookup is posted to the root of BILL_URL, with no recharge prefix,
            // and the BbBusinessParamT fields serve as the JSON condition.
            String url = BILL_URL + "/getBbCRMSwitchConfigByConditon";
            String param = JsonUtil.beanToJson(payWayT);
            Dispatcher dispatcher = new Dispatcher(billingTemplate);
            String jsonStr = dispatcher.doPost(url, String.class,param);
            if(null == jsonStr){
                return null;
            }
            // A successful reply is parsed into ResultInfo; a null reply or any exception leaves
            // the method returning null.
            ResultInfo resultInfo = JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
            return resultInfo;
        }catch (Exception ex){
            logger.error("error in calculateRechargeGift", ex);
        }
        return null;
    }
}
