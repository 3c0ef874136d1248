/*
 * Forwards group-customer and group-user operations from the UI layer to a remote CRM service over
 * HTTP. Every public method follows the same path: it appends an endpoint path and query
 * parameters to the configured CRM base URL, turns its request object into JSON with JsonUtil, and
 * posts it through a new Dispatcher wrapping crmTemplate, asking for a ResultInfo back. The only
 * shared state is the injected base URLs, RestTemplates and logger. Each method wraps its whole
 * body in a try, so any exception is logged and returned as an error ResultInfo rather than
 * thrown.
 */
package com.talritia.icp.platform.ui.facade.crm;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BatchAcceptInfo;
import com.talritia.icp.dto.crm.BatchAcceptRecord;
import com.talritia.icp.dto.crm.BusinessInfo;
import com.talritia.icp.dto.crm.Customer;
import com.talritia.icp.dto.crm.GroupCust;
import com.talritia.icp.dto.crm.GroupUser;
import com.talritia.icp.dto.crm.ProdOfferGroup;
import com.talritia.icp.dto.crm.ProdOfferGroupChange;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * Registered as a Spring service bean so controllers can have it injected. No method writes to a
 * field; URL, body and Dispatcher are all local, so one instance serves every caller.
 */
@Service
public class GroupCustomerMgmt {
	
	/**
	 * Shared by all methods. Each catch block logs the full exception under a method-specific tag
	 * before turning it into an error ResultInfo.
	 */
	private static final Logger logger = LoggerFactory.getLogger(GroupCustomerMgmt.class);
	
	/**
	 * CRM base URL, bound from the icp.crm.url property when the bean is created. Endpoint paths
	 * that begin with a slash are appended directly, so a trailing slash on the property value
	 * would yield a double slash in every request.
	 */
	@Value("${icp.crm.url}")
	private String URL;
	
	/**
	 * Both RestTemplate fields have the same type. When more than one RestTemplate bean exists,
	 * Spring falls back to the field name as the bean name for by-type injection, so renaming this
	 * field can change which bean is wired in.
	 */
	@Autowired
	private RestTemplate crmTemplate;

    /**
     * Billing base URL, bound from the icp.billing.url property at bean creation.
     */
    @Value("${icp.billing.url}")
    private String BILL_URL;

    /**
     * Wired by type like crmTemplate, with the same field-name fallback when several RestTemplate
     * beans exist.
     */
    @Autowired
    private RestTemplate billingTemplate;

	/**
	 * 修改集团客户信息
	 * @return
	 */
	public ResultInfo updateGroupCust(GroupCust groupCust, String acceptPerson) {

		// The try spans URL building, JSON conversion and the post, so a failure in any of these
		// steps lands in the catch block instead of reaching the caller.
		try {
			// acceptPerson travels in the query string while the customer travels as the JSON
			// body. String concatenation turns a null acceptPerson into the text null in the
			// query.
			String url = URL + "/updateGroupCust?acceptPerson=" + acceptPerson;
			String param = JsonUtil.beanToJson(groupCust);
			
			// A new Dispatcher is built around the shared crmTemplate on each call. Whatever
			// ResultInfo it returns is passed back unchanged, so an error reported by CRM inside
			// the result reaches the caller as an ordinary return value.
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
            return result;
		} catch (Exception ex) {
			logger.error("error in updatePersonalCustomerInfo", ex);
            // Every exception becomes a ResultInfo built from 0 and an ErrorMsg with code 3 and
            // the exception's localized message. Callers therefore check the result rather than
            // catch exceptions. The same fallback shape is used by every method here.
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 修改集团B用户付费方式
	 * @return
	 */
	public ResultInfo changeGroupBPayType(GroupCust groupCust, String acceptPerson) {

		try {
			// Takes the same GroupCust payload and acceptPerson query as updateGroupCust; only the
			// endpoint path differs.
			String url = URL + "/changeGroupBPayType?acceptPerson=" + acceptPerson;
			String param = JsonUtil.beanToJson(groupCust);
			
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
            return result;
		} catch (Exception ex) {
			logger.error("error in changeGroupBPayType", ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 修改集团A用户信息
	 * @param customer
	 * @param areaId
	 * @param userCode
	 * @return
	 */
    public ResultInfo updateGroupAUserCustomerInfo(Customer customer, String areaId, String userCode) {
    	try {
            // The Customer goes as the JSON body, with areaId and userCode both in the query. For
            // example, areaId 10 and userCode u1 give
            // /updatePersonalCustomerInfo?areaId=10&userCode=u1 after the base URL.
            String url = URL + "/updatePersonalCustomerInfo?areaId=" + areaId
                    + "&userCode=" + userCode;
            String param = JsonUtil.beanToJson(customer);

            return new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
        } catch (Exception ex) {
            logger.error("error in updatePersonalCustomerInfo",ex);
            // Unlike the other methods, this one uses getMessage. The two give the same text
            // unless the exception class overrides getLocalizedMessage.
            return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
        }
	}

	/**
	 * 查询集团客户信息列表
	 * @param groupCust
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
    public ResultInfo getGroupCustList(GroupCust groupCust, int pageNumber, int pageSize){
        try {
			// The paging values and the filter travel separately: the numbers go in the query and
			// the GroupCust goes as the JSON body. Page 2 of size 20 becomes
			// /getGroupCustPageList?pageNumber=2&pageSize=20.
			String url = URL + "/getGroupCustPageList?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(groupCust);

			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
            return result;
		} catch (Exception ex) {
			logger.error("error in getGroupCustList",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 根据集团标识查询集团信息
	 * @param groupId
	 * @return
	 */
    public ResultInfo getGroupCustFullInfo(String groupId){
        try {
			// The lookup key is carried only by groupId in the query string; no request object is
			// serialized for this call.
			String url = URL + "/getGroupCustFullInfo?groupId=" + groupId;
			
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, "");
            return result;
		} catch (Exception ex) {
			logger.error("error in getGroupCustFullInfo",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 获取资费组变更单
	 * @param applyId
	 * @return
	 */
 public ResultInfo getProdOfferGroupChange(Integer applyId){
        try {
			// applyId is an Integer, so a null argument is concatenated as the text null instead
			// of raising an exception here.
			String url = URL + "/getProdOfferGroupChange?applyId=" + applyId;
			
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, "");
            return result;
		} catch (Exception ex) {
			logger.error("error in getProdOfferGroupChange",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团A用户入网
	 * @param groupUser
	 * @return
	 */
	public ResultInfo addGroupAUser(GroupUser groupUser) {
		try {
			// This endpoint takes no query parameters; the serialized GroupUser is the whole
			// request.
			String url = URL + "/addGroupAUser";
			String param = null;

			param = JsonUtil.beanToJson(groupUser);

			//调用crm新增集团A用户接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in addGroupAUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团B用户入网 新增
	 * @param groupUser
	 * @return
	 */
	public ResultInfo addGroupBUser(GroupUser groupUser) {
		try {
			// Takes the same GroupUser body shape as addGroupAUser. Which kind of user is created
			// is decided only by the endpoint path, that is, by which of the two methods the
			// caller invokes.
			String url = URL + "/addGroupBUser";
			String param = JsonUtil.beanToJson(groupUser);

			//调用crm新增集团B用户接口
            ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
            return result;
		}catch (Exception ex){
			logger.error("error in addGroupBUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 批量用户入网流程(集团A批量用户入网)
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo addGroupUsers(BatchAcceptInfo batchAcceptInfo) {
		try {
			// The batch counterpart of the single-user add. The whole BatchAcceptInfo is posted as
			// one JSON body, and any per-user results come back inside the single returned
			// ResultInfo.
			String url = URL + "/addGroupUsers";
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm新增集团A用户接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in addGroupAUsers",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团B用户批量销户流程
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo closeGroupBUsers(BatchAcceptInfo batchAcceptInfo) {
		try {
			// Posts the batch as-is with no query parameters; identifying the users to close is
			// left to the contents of BatchAcceptInfo.
			String url = URL + "/closeGroupBUsers";
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm集团B用户批量销户接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in closeGroupBUsers",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团B用户批量修改密码流程
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo resetGroupBUsersPassword(BatchAcceptInfo batchAcceptInfo) {
		try {
			// Same shape as closeGroupBUsers: a batch body with no query parameters, differing
			// only in the endpoint path.
			String url = URL + "/resetGroupBUsersPassword";
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm集团B用户批量修改密码接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in resetGroupBUsersPassword",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 用户信息修改流程
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo changeUsersInfo(BatchAcceptInfo batchAcceptInfo) {
		try {
			// Another batch endpoint with no query parameters. The request is fully described by
			// the serialized BatchAcceptInfo.
			String url = URL + "/changeUsersInfo";
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm用户信息修改接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeUsersInfo",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 团体A用户群组密码修改
	 * @param batchAcceptInfo
	 * @param operateType
	 * @return
	 */
	public ResultInfo changeGroupUsersPassword(BatchAcceptInfo batchAcceptInfo,String operateType) {
		try {
			// operateType is passed through unchecked. Any value, including null, reaches CRM in
			// the query string, where it is interpreted.
			String url = URL + "/changeGroupUsersPassword?operateType=" + operateType;
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm集团A用户群组密码修改接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeGroupUsersPassword",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团客户成员群体换卡、补卡
	 * @param batchAcceptInfo
	 * @param operateType
	 * @return
	 */
	public ResultInfo changeUserCards(BatchAcceptInfo batchAcceptInfo, String operateType) {
		try {
			// Same pattern as changeGroupUsersPassword: operateType in the query, the batch as the
			// body.
			String url = URL + "/changeUserCards?operateType=" + operateType;
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm集团A用户群体换卡接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeUserCards",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团客户成员群体改变丢失状态
	 * @param batchAcceptInfo
	 * @param loseStatus
	 * @param acceptPerson
	 * @return
	 */
	public ResultInfo changeUserCardsLoseStatus(BatchAcceptInfo batchAcceptInfo, String loseStatus,String acceptPerson) {
		try {
			// Two query parameters are joined with an ampersand. For a loseStatus of S and an
			// acceptPerson of P, the path is
			// /changeUserCardsLoseStatus?loseStatus=S&acceptPerson=P.
			String url = URL + "/changeUserCardsLoseStatus?loseStatus=" + loseStatus + "&acceptPerson=" + acceptPerson;
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm成员群体改变丢失状态接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeUserCardsLoseStatus",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团A用户单用户换卡、补卡(B用户)
	 * @param businessInfo
	 * @param operateType
	 * @return
	 */
	public ResultInfo changeSingleUserCard(BusinessInfo businessInfo,String operateType,String groupId) {
		try {
			// Single-user variant: a BusinessInfo body plus operateType and groupId in the query,
			// giving /changeSingleUserCard?operateType=T&groupId=G.
			String url = URL + "/changeSingleUserCard?operateType=" + operateType + "&groupId=" + groupId;
			String param = JsonUtil.beanToJson(businessInfo);
			//调用crm单用户换卡、补卡接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeSingleUserCard",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团A用户成员用户信息修改流程(单用户)
	 * @param businessInfo
	 * @return
	 */
	public ResultInfo changeSingleUserInfo(BusinessInfo businessInfo,String groupId,String isSync) {
		try {
			// isSync is a String passed straight into the query next to groupId. Its meaning is
			// decided by CRM, not here.
			String url = URL + "/changeSingleUserInfo?groupId=" + groupId + "&isSync=" + isSync;
			String param = JsonUtil.beanToJson(businessInfo);
			//调用crm用户信息修改接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeSingleUserInfo",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团A用户销户流程(单个集团B用户) 集团A约定销户
	 * @param businessInfo
	 * @return
	 */
	public ResultInfo closeGroupBUser(BusinessInfo businessInfo,String groupId) {
		try {
			// Single-user close: groupId goes in the query and the BusinessInfo as the body. The
			// batch version, closeGroupBUsers, sends no groupId in the query.
			String url = URL + "/closeGroupBUser?groupId=" + groupId;
			String param = JsonUtil.beanToJson(businessInfo);
			//调用crm集团B用户销户接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in closeGroupBUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团B用户批量换卡、补卡流程
	 * @param batchAcceptInfo
	 * @param operateType
	 * @return
	 */
	public ResultInfo changeUsersCardOrGetNewCard(BatchAcceptInfo batchAcceptInfo,String operateType) {
		try {
			// Batch card operation in which operateType in the query selects the kind of operation
			// applied to the whole batch body.
			String url = URL + "/changeUsersCardOrGetNewCard?operateType=" + operateType;
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm集团B用户批量换卡、补卡接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeUsersCardOrGetNewCard",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 集团B用户资费变更(批量)
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo changeGroupUserProdOffers(BatchAcceptInfo batchAcceptInfo,String acceptPerson) {
		try {
			// acceptPerson is the only query parameter here; the batch of offer changes travels in
			// the body.
			String url = URL + "/changeGroupUserProdOffers?acceptPerson=" + acceptPerson;
			String param = JsonUtil.beanToJson(batchAcceptInfo);

			//调用crm集团用户批量资费变更接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeGroupUserProdOffers",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 根据群组编码获取成员信息
	 * @param groupId
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getGroupUserPageListByGroupId(String groupId, int pageNumber, int pageSize){
		try {
			// All three inputs go in the query, with nothing serialized for the body. For example,
			// group G, page 1, size 10 gives
			// /getGroupUserPageListByGroupId?pageNumber=1&pageSize=10&groupId=G.
			String url = URL + "/getGroupUserPageListByGroupId?pageNumber=" + pageNumber + "&pageSize=" + pageSize + "&groupId=" + groupId;

			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, "");
			return result;
		} catch (Exception ex) {
			logger.error("error in getGroupUserPageListByGroupId",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 查询集团用户信息列表_分页
	 * @param groupUser 集团用户
	 * @return
	 */
	public ResultInfo getGroupUserPageListByGroupUser(GroupUser groupUser,int pageNumber, int pageSize){
		try {
			// The GroupUser acts as the search filter in the body, while page number and size go
			// in the query.
			String url = URL + "/getGroupUserPageListByGroupUser?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
			String param = JsonUtil.beanToJson(groupUser);

			//调用crm查询集团用户信息列表接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in getGroupUserPageListByGroupUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}


	/**
	 * 集团A用户销户流程
	 * @param groupUser
	 * @return
	 */
	public ResultInfo deleteGroupAUserByGroupUser(GroupUser groupUser,String acceptPerson) {
		try {
			// acceptWay is fixed at 1 for every call, so callers cannot choose it. acceptPerson is
			// taken from the argument.
			String url = URL + "/deleteGroupAUserByGroupUser?acceptPerson="+acceptPerson+"&acceptWay=1";
			String param = JsonUtil.beanToJson(groupUser);
			//调用crm集团A用户销户接口

			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in deleteGroupAUserByGroupUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}


	/**
	 * 集团用户资费变更流程(单用户)
	 * @param groupUser
	 * @return
	 */
	public ResultInfo changeGroupUserProdOffer(GroupUser groupUser) {
		try {
			// Single-user offer change with no query parameters; the GroupUser body carries
			// everything.
			String url = URL + "/changeGroupUserProdOffer";
			String param = JsonUtil.beanToJson(groupUser);
			//调用crm集团用户资费变更接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in changeGroupUserProdOffer",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}



	/**
	 * 根据batchInfoId增加成员接口
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo usersJoinInGroupA(BatchAcceptInfo batchAcceptInfo,String acceptPerson) {
	try {
		// acceptPerson goes in the query and the batch, identified inside BatchAcceptInfo, goes in
		// the body.
		String url = URL + "/usersJoinInGroupA?acceptPerson="+acceptPerson;
		String param = JsonUtil.beanToJson(batchAcceptInfo);

		//调用crm集团A用户群体加入接口
		ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
		return result;
	}catch (Exception ex){
		logger.error("error in usersJoinInGroupA",ex);
		return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
	} 
}

	/**
	 * 根据batchInfoId移除成员接口
	 * @param batchAcceptInfo
	 * @return
	 */
	public ResultInfo usersQuitGroupA(BatchAcceptInfo batchAcceptInfo, String acceptPerson) {
		try {
		    // Mirror of usersJoinInGroupA with the same parameters, posting to the quit endpoint
		    // instead.
		    String url = URL + "/usersQuitGroupA?acceptPerson="+acceptPerson;
		    String param = JsonUtil.beanToJson(batchAcceptInfo);
		 
            //调用crm集团A用户群体退出接口
            ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
            return result;
        } catch (Exception ex) {
            logger.error("error in usersQuitGroupA", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
        }
    }

	/**
	 * 批量操作记录列表查询
	 * @param batchAcceptRecord
	 * @param pageSize
	 * @param pageNumber
	 * @return
	 */
	public ResultInfo getBatchRecordListFromBatchAcceptRecord(BatchAcceptRecord batchAcceptRecord,int pageSize,int pageNumber){
		try {
			// The method takes pageSize before pageNumber, the reverse of most paging methods in
			// this class. Callers must pass the size first; the query names both values, so their
			// order in the URL does not matter.
			String url = URL + "/getBatchRecordListFromBatchAcceptRecord?pageSize="+pageSize+"&pageNumber="+pageNumber;
			String param = JsonUtil.beanToJson(batchAcceptRecord);
			//调用crm批量操作记录查询接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in getBatchRecordListFromBatchAcceptRecord",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 批量操作单号查询
	 * @param batchAcceptInfo
	 * @param pageSize
	 * @param pageNumber
	 * @return
	 */
	public ResultInfo getBatchInfoListFromBatchAcceptInfo(BatchAcceptInfo batchAcceptInfo,int pageSize,int pageNumber){
		try {
			// The signature also puts pageSize before pageNumber even though the URL lists
			// pageNumber first. Swapping the arguments at a call site would silently swap the
			// values.
			String url = URL + "/getBatchInfoListFromBatchAcceptInfo?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(batchAcceptInfo);
			//调用crm批量操作单号查询接口
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in getBatchInfoListFromBatchAcceptInfo",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 查询资费组资费列表_分页
	 * @param prodOfferGroup
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getGroupOfferPageListByProdOfferGroup(ProdOfferGroup prodOfferGroup,int pageNumber,int pageSize){
		try {
			// ProdOfferGroup is the filter body, with paging in the query, in the same layout as
			// the other paged lookups.
			String url = URL + "/getGroupOfferPageListByProdOfferGroup?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(prodOfferGroup);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in getGroupOfferPageListByProdOfferGroup",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 群组资费增加
	 * @param prodOfferGroup
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getGroupAddProOfferList(ProdOfferGroup prodOfferGroup,int pageNumber,int pageSize){
		try {
			// Despite its name, this method has the paged-query shape, with pageNumber and
			// pageSize in the query and a ProdOfferGroup body, and it returns whatever list CRM
			// sends back.
			String url = URL + "/getGroupAddProOfferList?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(prodOfferGroup);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in getGroupAddProOfferList",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 根据模板Id获取批量操作模板
	 * @param templateId
	 * @return
	 */
	public ResultInfo getBatchTemplateByTemplateId(Integer templateId){
		try {
			// templateId is the only input and goes in the query; a null Integer appears as the
			// text null.
			String url = URL + "/getBatchTemplateByTemplateId?templateId="+templateId;
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, "");
			return result;
		}catch (Exception ex){
			logger.error("error in getBatchTemplateByTemplateId",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 获取资费组变更单列表_分页
	 * @param prodOfferGroupChange
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getProdOfferGroupChangeList(ProdOfferGroupChange prodOfferGroupChange,int pageNumber,int pageSize){
		try {
			// Paged list of change orders: the filter object goes as the body, paging in the
			// query.
			String url = URL + "/getProdOfferGroupChangeList?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(prodOfferGroupChange);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in getProdOfferGroupChangeList",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 保存资费变更单
	 * @param prodOfferGroupChange
	 * @return
	 */
	public ResultInfo addProdOfferGroupChange(ProdOfferGroupChange prodOfferGroupChange){
		try {
			// Saves a change order by posting the whole ProdOfferGroupChange with no query
			// parameters.
			String url = URL + "/addProdOfferGroupChange";
			String param = JsonUtil.beanToJson(prodOfferGroupChange);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in addProdOfferGroupChange",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}

	/**
	 * 审核资费变更单
	 * @param auditStatus
	 * @param prodOfferGroupChange
	 * @return
	 */
	public ResultInfo auditProdOfferGroupChange(String auditStatus,ProdOfferGroupChange prodOfferGroupChange){
		try {
			// The audit outcome travels as auditStatus in the query, and the change order being
			// audited travels as the body.
			String url = URL + "/auditProdOfferGroupChange?auditStatus="+auditStatus;
			String param = JsonUtil.beanToJson(prodOfferGroupChange);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in auditProdOfferGroupChange",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
	}
	
	/**
	 * 集团A用户入网导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateImportGroupAUsers(List<Map<String, Object>> list,String groupId){
		try {
			// The import rows are a list of maps, so JsonUtil serializes them as a JSON array of
			// objects keyed by column. An empty list is still posted, and any validation outcome
			// is left to CRM.
			String url = URL + "/validateImportGroupAUsers?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateImportGroupAUsers",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团B用户入网导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateImportGroupBUsers(List<Map<String, Object>> list,String groupId){
		try {
			// Same import-validation shape as the group A version; only the endpoint path differs.
			String url = URL + "/validateImportGroupBUsers?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateImportGroupBUsers",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A用户资费变更导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateGroupAUsersChangeOffer(List<Map<String, Object>> list, String groupId){
		try {
			// Rows for a batch offer change are validated against the group given in the query.
			String url = URL + "/validateGroupAUsersChangeOffer?groupId=" + groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateGroupAUsersChangeOffer",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团B用户信息修改导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateChangeUserInfo(List<Map<String, Object>> list, String groupId){
		try {
			// Validates user-info change rows for the group named in the query before any change
			// is submitted.
			String url = URL + "/validateChangeUserInfo?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateChangeUserInfo",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A用户信息修改导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateChangeGroupAUserInfo(List<Map<String, Object>> list, String groupId){
		try {
			// Same as validateChangeGroupAUserInfo's B counterpart, validateChangeUserInfo, but
			// posting to the group A endpoint.
			String url = URL + "/validateChangeGroupAUserInfo?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateChangeGroupAUserInfo",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A用户群体加入导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateJoinGroupAUser(List<Map<String, Object>> list, String groupId){
		try {
			// Join-import rows are sent as a JSON array with groupId in the query.
			String url = URL + "/validateJoinGroupAUser?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateJoinGroupAUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A用户群体退出导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateCloseGroupBUser(List<Map<String, Object>> list, String groupId){
		try {
			// Posts to the closeGroupBUser validation endpoint even though its doc comment
			// describes a group-exit import; the endpoint is chosen by the path shown here.
			String url = URL + "/validateCloseGroupBUser?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateCloseGroupBUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A用户群组密码修改导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateBatchChangePassword(List<Map<String, Object>> list, String groupId){
		try {
			// Password-change import rows go as the body, scoped by groupId in the query.
			String url = URL + "/validateBatchChangePassword?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateBatchChangePassword",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A批量重置用户密码导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateBatchResetPassword(List<Map<String, Object>> list, String groupId){
		try {
			// Reset-password import follows the same body and query layout as the change-password
			// import.
			String url = URL + "/validateBatchResetPassword?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateBatchResetPassword",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团客户成员群体移出组导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateQuitGroupAUser(List<Map<String, Object>> list, String groupId){
		try {
			// Quit-import rows for the group named in the query; the response tells the caller how
			// the rows fared.
			String url = URL + "/validateQuitGroupAUser?groupId="+groupId;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateQuitGroupAUser",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

	/**
	 * 集团A用户集团成员群体改变丢失状态导入
	 * @param list
	 * @return
	 */
	public ResultInfo validateBatchLoseStatusGroupCard(List<Map<String, Object>> list, String groupId,String loseStatus){
		try {
			// Adds loseStatus as a second query parameter. For group G and status S, the path is
			// /validateBatchLoseStatusGroupCard?groupId=G&loseStatus=S.
			String url = URL + "/validateBatchLoseStatusGroupCard?groupId="+groupId+"&loseStatus="+loseStatus;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateBatchLoseStatusGroupCard",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}
	
	/**
	 * 集团客户成员批量换卡
	 * @param list
	 * @return
	 */
	public ResultInfo validateBatchChangeGroupCard(List<Map<String, Object>> list, String groupId,String changeStatus){
		try {
			// changeStatus follows groupId in the query, so the rows in the body are validated for
			// the card operation it names.
			String url = URL + "/validateBatchChangeGroupCard?groupId="+groupId+"&changeStatus="+changeStatus;
			String param = JsonUtil.beanToJson(list);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch (Exception ex){
			logger.error("error in validateBatchChangeGroupCard",ex);
			return new ResultInfo(0,new ErrorMsg(3,ex.getLocalizedMessage()));
		}
		
	}

}
