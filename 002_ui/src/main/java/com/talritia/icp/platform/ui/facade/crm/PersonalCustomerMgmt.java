/*
 * A Spring service that forwards personal-customer, card, car, product-offer, SMS and
 * business-post requests from the UI layer to two remote back ends over HTTP POST. Each method
 * builds a URL from a configured base plus concatenated query or path values, turns its argument
 * bean into a JSON body with JsonUtil, and sends it through a new Dispatcher wrapping the matching
 * RestTemplate. Results are either decoded by the Dispatcher straight into ResultInfo, or fetched
 * as a raw string that is checked for null and then parsed with JsonUtil. Failures are logged and
 * turned into a ResultInfo with status 0 and ErrorMsg code 3, or into null for some methods, so
 * callers never receive an exception. No mutable state is kept; only the injected base URLs and
 * templates are shared by all methods.
 */
package com.talritia.icp.platform.ui.facade.crm;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BbBusinessParamT;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferCondition;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BusinessPost;
import com.talritia.icp.dto.crm.Customer;
import com.talritia.icp.dto.crm.SmsVerification;
import com.talritia.icp.dto.crm.User;
import com.talritia.icp.dto.crm.UserCar;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 个人用户管理的业务实现类
 */
@Service
public class PersonalCustomerMgmt {
	
	private static final Logger logger = LoggerFactory.getLogger(PersonalCustomerMgmt.class);

	/**
	 * CRM前台URL
	 */
	@Value("${icp.crm.url}")
	private String URL;
	
	/**
	 * Used for every request built on URL, which covers all methods except getBusinessParam and
	 * getOfferList.
	 */
	@Autowired
	private RestTemplate crmTemplate;
	
	/**
	 * 计费前台URL
	 */
	@Value("${icp.billing.url}")
	private String BILL_URL;
	
	/**
	 * Used only by getBusinessParam and getOfferList, the two methods whose requests are built on
	 * BILL_URL.
	 */
	@Autowired
	private RestTemplate billingTemplate;
	
	/**
	 * 获取个人用户信息列表（分页，主要页面列表信息和查询条件）
	 */
	public ResultInfo getPersonalCustomer(Customer customer, int pageNumber, int pageSize) {
		try{
			// Paging values go in the query string, so pageNumber=2 and pageSize=10 give URL +
			// "/getPersonalCustomer?pageNumber=2&pageSize=10"; the filter fields travel in the
			// JSON body.
			String url = URL+"/getPersonalCustomer?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(customer);
			// Asks for the raw body as a String so that an absent body can be detected before
			// parsing.
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,param);
			// A null body is reported as status 0 with error code 3 and the fixed message "error",
			// the same shape used for exceptions.
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getPersonalCustomer", ex);
			// Any exception, including one thrown while serializing or parsing, ends here and is
			// returned as data instead of being rethrown.
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取个人用户信息详情
	 */
	public ResultInfo getPersonalCustomerDetail(Customer customer) {
		try{
			// The query value is whatever Customer.toString() yields, while the same bean is also
			// sent as JSON in the body.
			String url = URL+"/getPersonalCustomerDetail?customer="+customer;
			String param = JsonUtil.beanToJson(customer);
			// Here the Dispatcher decodes straight into ResultInfo, so there is no null-body
			// branch; its result is returned unchanged.
			return new Dispatcher(crmTemplate)
					.doPost(url, ResultInfo.class, param);
		}catch(Exception ex){
			logger.error("error in getPersonalCustomerDetail", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 更新用户信息
	 */
	public ResultInfo updatePersonalCustomerInfo(Customer customer,String areaId,String userCode,String organizeId) {
		try{
			// The area, operator code and organization go in the query string and the customer
			// fields go in the body.
			String url = URL+"/updatePersonalCustomerInfo?areaId="+areaId+"&userCode="+userCode+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(customer);
			return new Dispatcher(crmTemplate)
					.doPost(url, ResultInfo.class, param);
		}catch(Exception ex){
			logger.error("error in updatePersonalCustomerInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 创建个人用户
	 */
	public ResultInfo createPersonalCustomer(Customer customer, int type,
			String userCode, String organizeId) {
		try{
			// type is an int and is written as its decimal text, for example type=1 becomes
			// "type=1".
			String url = URL+"/createPersonalCustomer?type="+type+"&userCode="+userCode+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(customer);
			ResultInfo result = new Dispatcher(crmTemplate)
					.doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in createPersonalCustomer", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取sequence值
	 */
	public ResultInfo getSequenceId(String seqName) {
		// Takes no body; the sequence name is the only input and is sent in the query.
		try{
			String url = URL+"/getSequenceId?seqName="+seqName;
			return new Dispatcher(crmTemplate)
					.doPost(url, ResultInfo.class, "");
		}catch(Exception ex){
			logger.error("error in getSequenceId", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 更新businessPost
	 */
	public ResultInfo updateBusinessPost(BusinessPost businessPost) {
		try{
			// No query parameters; all input is the serialized BusinessPost.
			String url = URL+"/updateBusinessPost";
			String param = JsonUtil.beanToJson(businessPost);
			return new Dispatcher(crmTemplate)
					.doPost(url, ResultInfo.class, param);
		}catch(Exception ex){
			logger.error("error in updateBusinessPost", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}
	
	/**
	 * 查询业务参数
	 */
	public BbBusinessParamT getBusinessParam(BbBusinessParamT bbBusinessParamT){
		try{
			// Targets the billing base with the "/bil" prefix, while getOfferList uses "/billing".
			String url = BILL_URL + "/bil/getBusinessParam";
			String param = JsonUtil.beanToJson(bbBusinessParamT);
			String jsonStr = new Dispatcher(billingTemplate)
					.doPost(url, String.class, param);
			if (null == jsonStr) {
				// Returns null instead of an error ResultInfo because the return type is the
				// parameter bean itself; callers must check for null.
				return null;
			} else {
				return JsonUtil.jsonToBean(jsonStr, BbBusinessParamT.class);
			}
		}catch(Exception ex){
			logger.error("error in getBusinessParam", ex);
			// Exceptions also yield null, so a null result cannot tell a missing body apart from a
			// failure.
			return null;
		}
	}
	
	/**
	 * 获取产品套餐列表
	 */
	public Map getOfferList(BbProdOfferCondition bbProdOfferCondition, 
								    int pageNumber, int pageSize){
		try{
			// Paging values are path segments here, not query parameters: pageNumber=1 and
			// pageSize=20 give BILL_URL + "/billing/getProdOffer/1/20".
			String url = BILL_URL + "/billing/getProdOffer/"+pageNumber+"/"+pageSize;
			String param = JsonUtil.beanToJson(bbProdOfferCondition);
			String jsonStr = new Dispatcher(billingTemplate)
					.doPost(url, String.class, param);
			if (null == jsonStr) {
				return null;
			} else {
				// Decoded into a raw Map, so its keys and value types are whatever the billing
				// JSON holds.
				return JsonUtil.jsonToBean(jsonStr, Map.class);
			}
		}catch(Exception ex){
			logger.error("error in getOfferList", ex);
			return null;
		}
	}

	/**
	 * 获取所在城市的卡数量
	 */
	public ResultInfo getCardCountByCity(User userParam) {
		try{
			// The User bean in the body carries the city criteria; no query parameters are added.
			String url = URL+"/getCardCountByCity";
			String param = JsonUtil.beanToJson(userParam);
			return new Dispatcher(crmTemplate)
					.doPost(url, ResultInfo.class, param);
		}catch(Exception ex){
			logger.error("error in getCardCountByCity", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}
	/**
	 * 获取车辆品牌
	 */
	public ResultInfo getCarBrandList() {
		try{
			String url = URL+"/getCarBrandList";
			// Lookup lists such as this one send an empty string as the body and rely only on the
			// path.
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getCarBrandList", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取车型型号
	 */
	public ResultInfo getCarTypeList(String linkName) {
		try{
			// linkName is the only filter and is sent in the query with an empty body.
			String url = URL+"/getCarTypeList?linkName="+linkName;
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getCarTypeList", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取操作种类
	 */
	public ResultInfo getOperKindList() {
		try{
			String url = URL+"/getOperKindList";
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getOperKindList", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取受理经销商
	 */
	public ResultInfo getAcceptDealerList() {
		try{
			String url = URL+"/getAcceptDealerList";
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getAcceptDealerList", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}
	
  /**
   * 获取物流公司信息
   */
	public ResultInfo getExpressCompanyList() {
		try{
			String url = URL+"/getExpressCompanyList";
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getExpressCompanyList", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取满足搜索条件的用户信息
	 */
	public ResultInfo getCustomerByCondition(Customer customer) {
		try{
			String url = URL+"/getCustomerByCondition";
			String param = JsonUtil.beanToJson(customer);
			// Sends the whole Customer as search criteria and applies the same null-body and
			// exception handling as getPersonalCustomer.
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,param);
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getCustomerByCondition", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 获取个人客户及用户信息（分页，根据条件查询）
	 */
	public ResultInfo getPersonalCustomerAndUser(Customer customer, int pageNumber,
			int pageSize) {
		try{
			// Same paging pattern as getPersonalCustomer, but against the endpoint that returns
			// customers joined with their users.
			String url = URL+"/getPersonalCustomerAndUser?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(customer);
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,param);
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getPersonalCustomerAndUser", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}
	
	/**
	 * 根据用户id查询用户
	 */
	public ResultInfo getUserById(User user) {
		try{
			String url = URL+"/getUserById";
			// The User bean is serialized whole, though the endpoint name points at its id.
			String param = JsonUtil.beanToJson(user);
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,param);
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getUserById", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 挂失
	 */
	public ResultInfo lostHangCard(User user,String areaId,String userCode,String organizeId) {
		try{
			// Report-loss request: the operating context goes in the query and the User whose card
			// is affected goes in the body.
			String url = URL+"/lostHangCard?areaId="+areaId+"&userCode="+userCode+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(user);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in lostHangCard", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	  }
	}

	/***
	 *  换卡
	 */
	public ResultInfo changeCard(User user,String areaId, String userCode,
			String type, String organizeId) {
		try{
			// type is taken as a String here and inserted as given, unlike the int type parameters
			// elsewhere.
			String url = URL+"/changeCard?areaId="+areaId+"&userCode="+userCode+"&type="+type+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(user);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in changeCard", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/**
	 * 退网
	 */
	public ResultInfo netOut(User user, String areaId, String userCode,
			String returnAmount, String accountSum, String organizeId) {
		try{
			// returnAmount and accountSum arrive as Strings and are put into the query unchanged;
			// no numeric parsing or formatting happens in this method.
			String url = URL+"/netOut?areaId="+areaId+"&userCode="+userCode+"&returnAmount="+returnAmount+"&accountSum="+accountSum+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(user);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in netOut", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/**
	 * 通过卡号获取费用信息
	 */
	public ResultInfo getAccountAmountBycard(String cardCode){
		try{
			String url = URL+"/getAccountAmountBycard?cardCode="+cardCode;
			// The card code is sent twice: as a query value and as the JSON form of the String in
			// the body.
			String param = JsonUtil.beanToJson(cardCode);
		String jsonStr = new Dispatcher(crmTemplate)
				.doPost(url, String.class, param);
		if (null == jsonStr) {
			// Unlike most ResultInfo methods, a missing body yields null, not an error ResultInfo.
			return null;
		} else {
			return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
		}
	}catch(Exception ex){
		logger.error("error in getAccountAmountBycard", ex);
		// Exceptions also give null here, so callers must null-check rather than test the status
		// field.
		return null;
	    }
	}

	/*
	 * 获取个人客户的用户套餐信息（分页）
	 * */
	public ResultInfo getPersonalCustomerUserPackage(Customer customer,int pageNumber, int pageSize) {
		try{
			String url = URL+"/getPersonalCustomerUserPackage?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(customer);
		    // Paged like getPersonalCustomer, with the customer criteria in the body.
		    String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,param);
			if (null == jsonStr) {
			   // A null body gives null, but the catch below gives an error ResultInfo, so callers
			   // must handle both shapes.
			   return null;
			} else {
				  return  JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
	    }catch(Exception ex){
		   logger.error("error in getPersonalCustomerUserPackage", ex);
		   return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	   }
	}

	/**
	 * 根据产品套餐ID获取套餐详情
	 * */
	public ResultInfo getProdOfferDetail(int prodOfferId) {
		try{
			// prodOfferId is the only input and goes in the query; the body is empty.
			String url = URL+"/getProdOfferDetail?prodOfferId="+prodOfferId;
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				return new ResultInfo(0, new ErrorMsg(3, "error"));
			} else {
				return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
		}catch(Exception ex){
			logger.error("error in getProdOfferDetail", ex);
			return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
		}
	}

	/**
	 * 变更产品套餐
	 */
	public ResultInfo changeProdOffer(Customer customer, String userCode,
			int userId, String organizeId) {
		try{
			// userCode, userId and organizeId go in the query while the Customer in the body
			// carries the new offer data.
			String url = URL+"/changeProdOffer?userCode="+userCode+"&userId="+userId+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(customer);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in changeProdOffer", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/** 根据用户Id取得车辆信息
	 ***/
	public ResultInfo getCarByUserId(int userId) {
		try{
			String url = URL+"/getCarByUserId?userId="+userId;
			String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,"");
			if (null == jsonStr) {
				// Same mixed failure shape as getPersonalCustomerUserPackage: null for a missing
				// body, an error ResultInfo for an exception.
				return null;
			} else {
				return  JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
			}
	    }catch(Exception ex){
		logger.error("error in getCarByUserId", ex);
		return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	/**
	 * 取消产品套餐
	 */
	public ResultInfo cancelProdOffer(String userCode, int userId,
			String organizeId) {
		try{
			// No body is sent; the user and operator identifiers in the query are all the endpoint
			// receives.
			String url = URL+"/cancelProdOffer?userCode="+userCode+"&userId="+userId+"&organizeId="+organizeId;
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, "");
	}catch(Exception ex){
		logger.error("error in cancelProdOffer", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}
	
	/**
	 * 更新车辆信息
	 */
	public ResultInfo updateUserCar(UserCar userCar, String userCode,
			int type, String organizeId) {
		try{
			// type is sent alongside the car bean and chooses what the endpoint does with it; this
			// method does not interpret it.
			String url = URL+"/updateUserCar?userCode="+userCode+"&type="+type+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(userCar);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in updateUserCar", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/**
	 * 修改用户密码
	 */
	public ResultInfo updateUserPwd(User user, String userCode, String oldPwd,
			int type, String organizeId) {
		try{
			// oldPwd is not concatenated like the other values; the URL keeps a {oldPwd} template
			// variable and the value is passed to doPost as an extra argument.
			String url = URL+"/updateUserPwd?userCode="+userCode+"&oldPwd={oldPwd}&type="+type+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(user);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param, oldPwd);
	}catch(Exception ex){
		logger.error("error in updateUserPwd", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/**
	 * 更新用户详细信息
	 */
	public ResultInfo updateUserDetailInfo(User user, String custPhoneFlag,
			String userCode, String organizeId) {
		try{
			// custPhoneFlag is forwarded in the query as given; this method reads no part of it.
			String url = URL+"/updateUserDetailInfo?custPhoneFlag="+custPhoneFlag+"&userCode="+userCode+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(user);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in updateUserDetailInfo", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/**
	 * 发送短信，smsText参数不传给服务端
	 */
	public ResultInfo sendMessage(String serviceId, String smsText, int type,
			int acceptWay) {
		try{
			// The query names differ from the parameter names: serviceId is sent as telphone and
			// type as smsType, and smsText is always the literal ''.
			String url = URL+"/sendMessage?telphone="+serviceId+"&smsText=''&smsType="+type+"&acceptWay="+acceptWay;
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, "");
	}catch(Exception ex){
		logger.error("error in sendMessage", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}

	/**
	 * 验证RandomCode是否正确
	 */
	public ResultInfo validateRandomCode(SmsVerification smsVerification) {
		try{
			String url = URL+"/validateRandomCode";
			// The whole SmsVerification bean is the body; the result of the check comes back in
			// the returned ResultInfo.
			String param = JsonUtil.beanToJson(smsVerification);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in validateRandomCode", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	}
	}
	
	/**
	 * 获取待处理业务列表（分页，主要页面列表信息和查询条件）
	 * */
	public ResultInfo getCustomer4HallPost(Customer customer, int pageNumber, int pageSize){
		try{
			// Same paging and null handling as getPersonalCustomer, against the hall
			// pending-business endpoint.
			String url = URL+"/getCustomer4HallPost?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(customer);
		   String jsonStr = new Dispatcher(crmTemplate).doPost(url, String.class,param);
			if (null == jsonStr) {
			return new ResultInfo(0, new ErrorMsg(3, "error"));
		} else {
			return JsonUtil.jsonToBean(jsonStr, ResultInfo.class);
		  }
	  }catch(Exception ex){
		 logger.error("error in getCustomer4HallPost", ex);
		 return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	  }
	}
	
	/**
	 * 根据orderId获取businessPost
	 */
	public ResultInfo getBusPostInfoByOrderId(long orderId){
		try{
			// orderId is a long written into the query as decimal text; no body is sent.
			String url = URL+"/getBusPostInfoByOrderId?orderId="+orderId;
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, "");
	}catch(Exception ex){
		logger.error("error in getBusPostInfoByOrderId", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	    }
	}
	
	/**
	 * 营业厅更新businessPost
	 */
	public ResultInfo updateBusinessPost4Hall(BusinessPost businessPost,String userCode,String organizeId) {
		try{
			// The BusinessPost goes in the body and the acting operator and organization go in the
			// query.
			String url = URL+"/updateBusinessPost4Hall?userCode="+userCode+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(businessPost);
		return new Dispatcher(crmTemplate)
				.doPost(url, ResultInfo.class, param);
	}catch(Exception ex){
		logger.error("error in updateBusinessPost4Hall", ex);
		return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	    }
	}
	
	/**
	 *  营业厅变更提车方式
	 */
	public ResultInfo updateFetchType4Hall(BusinessPost businessPost,String userCode,String organizeId) {
		try{
			// Uses the same request shape as updateBusinessPost4Hall but calls the endpoint that
			// changes the vehicle pickup method.
			String url = URL+"/updateFetchType4Hall?userCode="+userCode+"&organizeId="+organizeId;
			String param = JsonUtil.beanToJson(businessPost);
	   return new Dispatcher(crmTemplate)
			.doPost(url, ResultInfo.class, param);
    }catch(Exception ex){
	   logger.error("error in updateFetchType4Hall", ex);
	   return new ResultInfo(0, new ErrorMsg(3,ex.getMessage()));
	  }
	}
}
