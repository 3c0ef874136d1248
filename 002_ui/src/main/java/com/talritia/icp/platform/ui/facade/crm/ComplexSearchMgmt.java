/*
 * Relays personal and group customer searches, balance queries, billing-record queries and
 * business-post updates from the UI layer to the remote service at icp.crm.url, sending every call
 * through crmTemplate. Each method builds an endpoint URL and passes paging either as query
 * parameters or as path segments. It serialises the filter bean to JSON as the POST body and
 * returns the service's reply. Most methods return ResultInfo; except for getGroupBAccountInfo,
 * they log any exception and return a ResultInfo built from the codes 0 and 3 and the exception
 * message. The four String methods return the raw response text, and on failure the same error
 * ResultInfo serialised to JSON, or null if that serialisation also throws.
 */
package com.talritia.icp.platform.ui.facade.crm;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.balance.BfBalanceSourceT;
import com.talritia.icp.dto.billing.consumption.ValueEntity;
import com.talritia.icp.dto.billing.deductionfee.BfIndbDetailRecordT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BusDetail;
import com.talritia.icp.dto.crm.BusinessInfo;
import com.talritia.icp.dto.crm.BusinessPost;
import com.talritia.icp.dto.crm.Customer;
import com.talritia.icp.dto.crm.GroupCust;
import com.talritia.icp.dto.crm.GroupUser;
import com.talritia.icp.dto.crm.User;
import com.talritia.icp.dto.crm.UserCustBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class ComplexSearchMgmt {
    private static final Logger logger = LoggerFactory.getLogger(ComplexSearchMgmt.class);
    @Value("${icp.crm.url}")
	private String URL;
	
	@Autowired 
	private RestTemplate crmTemplate;
	
	@Autowired 
	private RestTemplate billingTemplate;

	@SuppressWarnings("unchecked")
	public ResultInfo personalComplexSearch(UserCustBase userCustBase){
		try{
			// There is no paging here; the filter bean is the only input, whereas
			// getPersonalComplexSearch sends the same bean with paging in the query string.
			String url = URL + "/personalComplexSearch";
			String param = JsonUtil.beanToJson(userCustBase);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in personalComplexSearch", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getPersonalComplexSearch(UserCustBase userCustBase, int pageNumber, int pageSize){
		try{
			// pageNumber 2 and pageSize 10 give
			// ".../getPersonalComplexSearch?pageNumber=2&pageSize=10"; the values are passed as
			// given, with no range check in this method.
			String url = URL + "/getPersonalComplexSearch?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(userCustBase);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getPersonalComplexSearch", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getPersonalComplexCustomerDetail(Customer customer){
		try{
			// The Customer bean is sent whole as the body, so whichever of its fields are set act
			// as the lookup key for the detail endpoint.
			String url = URL + "/getPersonalComplexCustomerDetail";
			String param = JsonUtil.beanToJson(customer);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getPersonalComplexCustomerDetail", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getPersonalComplexUserDetail(User user){
		try{
			String url = URL + "/getPersonalComplexUserDetail";
			String param = JsonUtil.beanToJson(user);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getPersonalComplexUserDetail", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getPersonalComplexAcceptHistory(BusinessInfo businessInfo){
		try{
			String url = URL + "/getPersonalComplexAcceptHistory";
			String param = JsonUtil.beanToJson(businessInfo);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getPersonalComplexAcceptHistory", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo groupComplexSearch(GroupCust groupCust){
		try{
			String url = URL + "/groupComplexSearch";
			String param = JsonUtil.beanToJson(groupCust);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in groupComplexSearch", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getGroupCustSearchPageList(GroupCust groupCust, int pageNumber, int pageSize){
		try{
			// Same query-string paging as the personal search, applied to the group customer
			// filter.
			String url = URL + "/getGroupCustSearchPageList?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(groupCust);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getGroupCustSearchPageList", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo postInforSearch(BusinessPost businessPost){
		try{
			String url = URL + "/postInforSearch";
			String param = JsonUtil.beanToJson(businessPost);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in postInforSearch", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * Returns the reply as raw text instead of a parsed ResultInfo. On failure it still returns
	 * JSON text, the serialised error ResultInfo, so the caller can treat both outcomes as one
	 * JSON string.
	 */
	@SuppressWarnings("unchecked")
	public String getPersonalComplexUserList(User user){
		try{
			String url = URL + "/getPersonalComplexUserList";
			String param = JsonUtil.beanToJson(user);
			String result = new Dispatcher(crmTemplate).doPost(url, String.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getPersonalComplexUserList", ex);
			// Serialising the fallback can itself throw, which is why it has its own try; when it
			// fails the method returns null, so callers must allow for a null string.
			try {
				return JsonUtil.beanToJson(new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage())));
			} catch (Exception e) {
				logger.error("getPersonalComplexUserList error!",e);
				return null;
			}
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getAccountBalance(Integer acctId){
		try{
			String url = URL + "/getAccountBalance";
			// The body is the account id serialised on its own, not wrapped in a bean, so the
			// service receives a bare JSON value.
			String param = JsonUtil.beanToJson(acctId);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getAccountBalance", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo groupBalanceSearch(GroupUser groupUser){
		try{
			// Balance queries for groups post the GroupUser filter, while personalBalanceSearch
			// below posts a UserCustBase instead.
			String url = URL + "/groupBalanceSearch";
			String param = JsonUtil.beanToJson(groupUser);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in groupBalanceSearch", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public String getGroupUserInfo(GroupUser groupUser){
		try{
			String url = URL + "/getGroupUserInfo";
			String param = JsonUtil.beanToJson(groupUser);
			String result = new Dispatcher(crmTemplate).doPost(url, String.class, param);
			return result;
		}catch(Exception ex){
			// Only a failure of the fallback serialisation is logged on this path; the original
			// exception's message reaches the caller only inside the returned JSON text.
			try {
				return JsonUtil.beanToJson(new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage())));
			} catch (Exception e) {
				logger.error("getGroupUserInfo error!",e);
				return null;
			}
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getGroupUserPageList(GroupUser groupUser, int pageNumber, int pageSize){
		try{
			// Paging goes in the query string here, matching getGroupCustSearchPageList.
			String url = URL + "/getGroupUserPageList?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(groupUser);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getGroupUserPageList", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getBfIndbDetailRecord(BfIndbDetailRecordT BfIndbDetailRecordT, int pageNumber, int pageSize){
		try{
			// Paging goes into path segments rather than query parameters: pageNumber 3 and
			// pageSize 20 give ".../getBfIndbDetailRecord/3/20".
			String url = URL + "/getBfIndbDetailRecord/" + pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(BfIndbDetailRecordT);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getBfIndbDetailRecord", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo queryRechargeRecord(BfBalanceSourceT bfBalanceSourceT, int pageNumber, int pageSize){
		try{
			// Same path-segment paging as getBfIndbDetailRecord, applied to the recharge filter
			// bean.
			String url = URL + "/queryRechargeRecord/" + pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bfBalanceSourceT);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in queryRechargeRecord", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getBusinessPostPageList(BusinessPost businessPost, int pageNumber, int pageSize){
		try{
			// Query-string paging for the business-post list; postInforSearch sends the same bean
			// type with no paging.
			String url = URL + "/getBusinessPostPageList?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(businessPost);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getBusinessPostPageList", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }
    
	@SuppressWarnings("unchecked")
	public ResultInfo personalBalanceSearch(UserCustBase userCustBase){
		try{
			String url = URL + "/personalBalanceSearch";
			String param = JsonUtil.beanToJson(userCustBase);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in personalBalanceSearch", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	@SuppressWarnings("unchecked")
	public ResultInfo getPersonSearchDetailPageList(BusDetail busDetail, int pageNumber, int pageSize){
		try{
			// Query-string paging for the personal detail list, with the BusDetail bean as the
			// JSON body.
			String url = URL + "/getPersonSearchDetailPageList?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(busDetail);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in getPersonSearchDetailPageList", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }
   
	@SuppressWarnings("unchecked")
	public String getConsumptionDetailByParam(ValueEntity valueEntity){

		try{
			String url = URL + "/getConsumptionDetailByParam";
			String param = JsonUtil.beanToJson(valueEntity);
			// Returns raw text like getPersonalComplexUserList, and on failure the serialised
			// error ResultInfo built in the catch below.
			String result = new Dispatcher(crmTemplate).doPost(url, String.class, param);
			return result;
		}catch(Exception ex){
			try {
				return JsonUtil.beanToJson(new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage())));
			} catch (Exception e) {
				logger.error("getConsumptionDetailByParam error!",e);
				return null;
			}
		}	
	 
    }

	@SuppressWarnings("unchecked")
	public String getGroupConsumptionDetailByParam(ValueEntity valueEntity){
       try{
			String url = URL + "/getGroupConsumptionDetailByParam";
			String param = JsonUtil.beanToJson(valueEntity);
			// Group variant of getConsumptionDetailByParam: same ValueEntity body and raw-text
			// reply, sent to a separate endpoint.
			String result = new Dispatcher(crmTemplate).doPost(url, String.class, param);
			return result;
		}catch(Exception ex){
			try {
				return JsonUtil.beanToJson(new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage())));
			} catch (Exception e) {
				logger.error("getGroupConsumptionDetailByParam error!",e);
				return null;
			}
		}	
    }
	/**
	 * Posts the bean as JSON and returns the service's reply directly; its error result takes
	 * getMessage rather than the getLocalizedMessage used elsewhere in this class.
	 */
	@SuppressWarnings("unchecked")
	public ResultInfo updateBusinessPostForCrm(BusinessPost businessPost){
		try {
			String url = URL + "/updateBusinessPostForCrm";
			String param = JsonUtil.beanToJson(businessPost);
	        return new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
	        
		} catch (Exception ex) {
			logger.error("error in updateBusinessPostForCrm", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}
	/**
	 * Asks for the reply as text and parses it into ResultInfo here, with groupId appended to the
	 * query string as given. Unlike the other ResultInfo methods, any failure yields null rather
	 * than an error ResultInfo, so callers must check for null.
	 */
	public ResultInfo getGroupBAccountInfo(String groupId) {
		try {
			String url = URL + "/getGroupBAccountInfo?groupId="+groupId;
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class, "");
			// A null reply is returned as null without parsing; a reply that cannot be parsed
			// throws into the catch below, which also returns null.
			if(null == jsonStr) return null;
			return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
		} catch (Exception ex) {
			logger.error("error in getGroupBAccountInfo", ex);
			return null;
		}
	}
}
