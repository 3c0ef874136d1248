/*
 * Serves the CRM comprehensive-search screens: each handler either returns a view name for a page,
 * or takes query fields from the request, wraps them in a DTO, passes it to ComplexSearchMgmt and
 * sends back its answer. Several list queries narrow the filter with a city scope read from the
 * HTTP session, either as a list under cityCodeList or as a single areaId. Answers leave either as
 * a JSON string built by JsonUtil or as a ResultInfo that Spring writes as the response body. Some
 * handlers log and return null on error, while others let the exception propagate to Spring. Every
 * handler is gated by a PreAuthorize authority check, and the group B account lookup also writes
 * an operation log through LogMgmt.
 */
package com.talritia.icp.platform.ui.web.crm;

import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.balance.BfBalanceSourceT;
import com.talritia.icp.dto.billing.consumption.ValueEntity;
import com.talritia.icp.dto.billing.deductionfee.BfIndbDetailRecordT;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BusDetail;
import com.talritia.icp.dto.crm.BusinessInfo;
import com.talritia.icp.dto.crm.BusinessPost;
import com.talritia.icp.dto.crm.Customer;
import com.talritia.icp.dto.crm.GroupCust;
import com.talritia.icp.dto.crm.GroupUser;
import com.talritia.icp.dto.crm.User;
import com.talritia.icp.dto.crm.UserCustBase;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.crm.ComplexSearchMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * All mappings sit under the "crm" prefix. Handlers without ResponseBody return a view name, and
 * handlers with it write their return value straight into the response.
 */
@Controller
@RequestMapping(value = "crm")
public class ComplexSearchController {
    /**
     * Only getGroupBAccountInfo uses this, to record the outcome of its lookup as an operation
     * log.
     */
    @Autowired
    private LogMgmt logMgmt;
	/**
	 * 日志
	 */
	private static final Logger logger = LoggerFactory.getLogger(ComplexSearchController.class);
	

	/** 依赖注入综合查询模块 */
	@Autowired
	private ComplexSearchMgmt complexSearchMgmt;
	
	/**
	 * 个人综合查询首页
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo')")
	@RequestMapping(value = "personalComplexSearch")
	public String personalComplexSearch() {
		// Only the page shell is rendered here; its data arrives through later calls such as
		// getPersonalComplexSearch.
		return "customer/complexSearch/personalComplexSearch";
	}
	
	/**
	 * 获取个人综合查询列表
	 * 
	 * @param userCustBase
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryPersonalBalance')")
	@RequestMapping(value = "/getPersonalComplexSearch")
	@ResponseBody
	public String getPersonalComplexSearch(UserCustBase userCustBase, 
			@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize,
			HttpServletRequest request) throws Exception {
		// 日志记录
		logger.info("getPersonalCustomer begin,userCustBase=" + userCustBase 
				+ ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
		// Fields of userCustBase are bound from request parameters by Spring before this runs. The
		// session list then overrides cityCodeList; when the session has no such attribute,
		// whatever binding left there is passed on unchanged.
		HttpSession session=request.getSession();
		if (null != session && null != session.getAttribute("cityCodeList")) {
			// The session attribute is read as a raw List, which is why the method suppresses
			// unchecked warnings.
			userCustBase.setCityCodeList((List) session.getAttribute("cityCodeList"));
		}
		// 查询个人综合信息
		ResultInfo personalComplexSearch = complexSearchMgmt.getPersonalComplexSearch(userCustBase, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(personalComplexSearch);
	}
	
	/**
	 * 客户综合查询 - 客户详情(点击客户名称，客户详细信息)
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryComplexGroupInfo')")
	@RequestMapping(value = "personalComplexSearchDetail")
	public String personalComplexSearchDetail(HttpServletRequest req, String custId, String userId,
			String groupId, String groupType,String ifGroup) {
		// These five values are copied into request attributes so the detail view can issue its
		// own data calls. Under the Servlet API, setting a null value removes the attribute, so
		// the view sees an absent parameter as missing.
		req.setAttribute("custId", custId);
		req.setAttribute("userId", userId);
		req.setAttribute("groupId", groupId);
		req.setAttribute("groupType", groupType);
		req.setAttribute("ifGroup", ifGroup);
		return "customer/complexSearch/personalComplexSearchDetail";
	}
	
	/**
	 * 客户综合查询-个人查询-客户详情信息
	 * @param custId
	 * @param request
	 * @return 客户信息，出错时为null
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryComplexGroupInfo')")
	@RequestMapping(value = "/getPersonalComplexCustomerDetail")
	@ResponseBody
	public ResultInfo getPersonalComplexCustomerDetail(Integer custId,HttpServletRequest request) {
		// Either authority in the check above is enough for this handler, so group-search users
		// can also open a personal customer's details.
		logger.info("getPersonalComplexCustomerDetail begin,custId=" + custId);
		try {
			// The service takes a Customer, so the single id is wrapped in an otherwise empty DTO.
			Customer customer = new Customer();
			customer.setCustId(custId);
			ResultInfo result = complexSearchMgmt.getPersonalComplexCustomerDetail(customer);
			return result;
		} catch (Exception e) {
			// Any failure is logged here instead of propagating, and the method falls through to
			// the null return below.
			logger.error("getPersonalComplexCustomerDetail error!", e);
		}
		// A null ResultInfo under ResponseBody produces an empty response body, so callers must
		// treat a missing body as an error.
		return null;
	}
	
	/**
	 * 客户综合查询-个人查询-用户详情信息
	 * @param userId
	 * @param request
	 * @return 用户信息，出错时为null
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryComplexGroupInfo')")
	@RequestMapping(value = "/getPersonalComplexUserDetail")
	@ResponseBody
	public ResultInfo getPersonalComplexUserDetail(Integer userId,HttpServletRequest request) {
		logger.info("getPersonalComplexUserDetail begin,userId=" + userId);
		try {
			// Same pattern as the customer detail: the id is wrapped in an empty User, and any
			// error yields null.
			User user = new User();
			user.setUserId(userId);
			ResultInfo result = complexSearchMgmt.getPersonalComplexUserDetail(user);
			return result;
		} catch (Exception e) {
			logger.error("getPersonalComplexUserDetail error!", e);
		}
		return null;
	}
	
	/**
	 * 客户综合查询-个人查询-受理历史信息
	 * @param userId
	 * @param request
	 * @return 受理历史信息，出错时为null
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryComplexGroupInfo')")
	@RequestMapping(value = "/getPersonalComplexAcceptHistory")
	@ResponseBody
	public ResultInfo getPersonalComplexAcceptHistory(Long userId,HttpServletRequest request) {
		logger.info("getPersonalComplexAcceptHistory begin,userId=" + userId);
		try {
			// The accept history is keyed by userId as a Long, unlike the Integer ids of the two
			// detail handlers above.
			BusinessInfo businessInfo = new BusinessInfo();
			businessInfo.setUserId(userId);
			ResultInfo result = complexSearchMgmt.getPersonalComplexAcceptHistory(businessInfo);
			return result;
		} catch (Exception e) {
			logger.error("getPersonalComplexAcceptHistory error!", e);
		}
		return null;
	}
	
	/**
	 * 集团综合查询首页
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexGroupInfo')")
	@RequestMapping(value = "groupComplexSearch")
	public String groupComplexSearch() {
		// Entry page for group search; its list comes from getGroupCustSearchPageList.
		return "customer/complexSearch/groupComplexSearch";
	}
	
	/**
	 * 集团综合查询列表
	 * @param custName
	 * @param groupId
	 * @param serviceId
	 * @param cardId
	 * @param pageNumber
	 * @param pageSize
	 * @param request
	 * @return 列表
	 * @throws Exception
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryComplexGroupInfo')")
	@RequestMapping(value = "/getGroupCustSearchPageList")
	@ResponseBody
	public String getGroupCustSearchPageList(
			@RequestParam(name = "custName")String custName,
			@RequestParam(name = "groupId")String groupId,
			@RequestParam(name = "serviceId")String serviceId,
			@RequestParam(name = "cardId")String cardId,			
			@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize,
			HttpServletRequest request) throws Exception {
		// The four text filters are required parameters by default, so a request that omits one is
		// rejected before this method runs.
		HttpSession session=request.getSession();
		GroupCust groupCust = new GroupCust();
		groupCust.setGroupId(groupId);
		Customer cust = new Customer();
		// The Customer is attached before its fields are filled; since the same reference is
		// shared, the filled values are still visible through groupCust.
		groupCust.setCustomer(cust);
		cust.setCustName(custName);
		cust.setServiceId(serviceId);
		cust.setCardId(cardId);
		// Group searches are scoped by one area value rather than the cityCodeList used in
		// personal searches. String.valueOf turns whatever object the session holds into its text
		// form, for example an Integer 10 becomes "10".
		if (null != session && null != session.getAttribute("areaId")) {
			groupCust.setCityCode((String.valueOf(session.getAttribute("areaId"))));
		}
		// 查询集团客户信息
		ResultInfo groupComplexSearch = complexSearchMgmt.getGroupCustSearchPageList(groupCust, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(groupComplexSearch);
	}
	

	/**
	 * 邮寄信息修改
	 */
	@PreAuthorize("hasAnyAuthority('queryPostInfo')")
	@RequestMapping(value = "postInforModify")
	public String postInforModify(HttpServletRequest req, 
			String name, String phoneNumber,String postcode, String expressName,
			String expressId, String orderId, String expressStatus,String address){
		// All eight postal and express fields are echoed back so the edit form opens pre-filled.
		// Values absent from the request arrive as null.
		req.setAttribute("name", name);
		req.setAttribute("phoneNumber", phoneNumber);
		req.setAttribute("postcode", postcode);
		req.setAttribute("expressName", expressName);
		req.setAttribute("orderId", orderId);
		req.setAttribute("expressId", expressId);
		req.setAttribute("expressStatus", expressStatus);
		req.setAttribute("address", address);
		return "customer/complexSearch/postInforModify";
	}
	
	@PreAuthorize("hasAnyAuthority('queryPostInfo')")
	@RequestMapping(value = "postInforSearch")
	public String postInforSearch() {
		// Entry page for postal information; its list comes from getBusinessPostPageList.
		return "customer/complexSearch/postInforSearch";
	}
	
	/**
	 * 个人余额查询首页
	 */
	@PreAuthorize("hasAnyAuthority('queryPersonalBalance')")
	@RequestMapping(value = "personalBalanceSearch")
	public String personalBalanceSearch() {
		// Entry page for personal balance; its data comes from getPersonalComplexUserList and
		// getAccountBalance.
		return "customer/complexSearch/personalBalanceSearch";
	}
	
	/**
	 * 点击查询按钮，显示客户资料和用户资料
	 */
	@SuppressWarnings("unchecked")
	@PreAuthorize("hasAnyAuthority('queryRechargeRecord','queryConsumeRecord','queryPersonalBalance')")
	@RequestMapping(value = "/getPersonalComplexUserList")
	@ResponseBody
	public String getPersonalComplexUserList(
			String cardId, String serviceId, String custName,
			Integer certType,String certNumber,HttpServletRequest request) {
		try {
			// Every filter goes on the nested Customer, and the User acts only as a carrier for
			// it.
			User user = new User();
			Customer c = new Customer();
			user.setCustomer(c);
			c.setCardId(cardId);
			c.setServiceId(serviceId);
			c.setCustName(custName);
			c.setCertType(certType);
			c.setCertNumber(certNumber);
			HttpSession session=request.getSession();
			// Only the session list is used for scoping here; cityCodeList is not a request
			// parameter of this method.
			if (null != session && null != session.getAttribute("cityCodeList")) {
				c.setCityCodeList((List<String>) session.getAttribute("cityCodeList"));
			}
			// The service already returns a serialized string, so it is passed back without going
			// through JsonUtil.
			String result = complexSearchMgmt.getPersonalComplexUserList(user);
			return result;
		} catch (Exception e) {
			logger.error("getPersonalComplexUserList error!", e);
		}
		return null;
	}
	
	@PreAuthorize("hasAnyAuthority('queryGroupBalance','queryPersonalBalance')")
	@RequestMapping("/getAccountBalance")
	@ResponseBody
	public ResultInfo getAccountBalance(Integer acctId){
		// acctId may be null when the parameter is absent; it is passed to the service unchanged.
		logger.info("getAccountBalance begin,acctId=" + acctId);
		try{
			ResultInfo result = complexSearchMgmt.getAccountBalance(acctId);
			return result;
		}catch(Exception e){
			logger.error("getAccountBalance error!",e);
		}
		return null;
		
	}

	/**
	 * 集团余额查询首页
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryGroupBalance')")
	@RequestMapping(value = "groupBalanceSearch")
	public String groupBalanceSearch() {
		// Entry page for group balance, backed by getGroupUserInfo and getGroupUserPageList.
		return "customer/complexSearch/groupBalanceSearch";
	}

	/**
	 * 集团余额
	 * @param groupId
	 * @param serviceId
	 * @param custName
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryGroupBalance')")
	@RequestMapping(value = "/getGroupUserInfo")
	@ResponseBody
	public String getGroupUserInfo(String groupId, String serviceId, String custName) {
		try {
			// This lookup has no session area scoping, unlike getGroupUserPageList below.
			GroupUser groupUser = new GroupUser();
			Customer customer = new Customer();
			groupUser.setCustomer(customer);
			customer.setServiceId(serviceId);
			customer.setCustName(custName);
			groupUser.setGroupId(groupId);
			String result = complexSearchMgmt.getGroupUserInfo(groupUser);
			return result;
		} catch (Exception e) {
			logger.error("getPersonalComplexUserList error!", e);
		}
		return null;
	}
	
	/**
	 * 集团余额查询 - 集团用户信息 - 分页
	 */
	@PreAuthorize("hasAnyAuthority('queryRechargeRecord','queryConsumeRecord','queryGroupBalance','queryComplexGroupInfo')")
	@RequestMapping(value = "/getGroupUserPageList")
	@ResponseBody
	public String getGroupUserPageList(@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize,
			@RequestParam(name = "custName")String custName,
			@RequestParam(name = "groupId")String groupId,
			@RequestParam(name = "serviceId")String serviceId,
			@RequestParam(name = "effDate")String effDate,
			@RequestParam(name = "expDate")String expDate,
			HttpServletRequest request) throws Exception {
		// Only the paging values are logged; the filter fields are not included.
		logger.info("getGroupUserPageList begin,groupUser="
				+ ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
		// A new formatter is created for each call because SimpleDateFormat instances are not
		// thread-safe. Both date strings must match this pattern, with the time part included.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		User user=new User();
		HttpSession session=request.getSession();
		GroupUser groupUser = new GroupUser();
		groupUser.setGroupId(groupId);
		Customer cust = new Customer();
		groupUser.setCustomer(cust);
		cust.setCustName(custName);
		cust.setServiceId(serviceId);
		// A null or empty effDate leaves the bound unset. A string in the wrong shape makes parse
		// throw ParseException, and since this method catches nothing, that error reaches Spring.
		// Parsing is lenient by default, so a month of 13 rolls over into the next year.
		if (effDate != null && !"".equals(effDate)){
			// effDate转换为Date类型
			cust.setEffDate(sdf.parse(effDate));}
		if (expDate != null && !"".equals(expDate)){
			// expDate转换为Date类型
			cust.setExpDate(sdf.parse(expDate));
		}
		// In this query the area goes on the nested Customer, whereas getGroupCustSearchPageList
		// sets it on the GroupCust itself.
		if (null != session && null != session.getAttribute("areaId")) {
			cust.setCityCode((String.valueOf(session.getAttribute("areaId"))));
		}
		// 查询集团用户信息
		ResultInfo groupComplexSearch = complexSearchMgmt.getGroupUserPageList(groupUser, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(groupComplexSearch);
	}

	/**
	 * 消费记录查询
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryConsumeRecord')")
	@RequestMapping(value = "consumeRecordSearch")
	public String consumeRecordSearch() {
		// Entry page for consumption records; rows come from getBfIndbDetailRecord.
		return "customer/complexSearch/consumeRecordSearch";
	}
	
	/**
	 * 消费记录查询 - 分页
	 * @param pageNumber 页码
	 * @param bfIndbDetailRecordT 查询条件
	 * @param pageSize 每页记录数
	 * @return 分页结果
	 */
	@PreAuthorize("hasAnyAuthority('queryConsumeRecord')")
	@RequestMapping(value = "/getBfIndbDetailRecord/{pageNumber}/{pageSize}")
	@ResponseBody
	public String getBfIndbDetailRecord(@PathVariable(name = "pageNumber", required =true) int pageNumber,
			@RequestBody BfIndbDetailRecordT bfIndbDetailRecordT,
			@PathVariable(name = "pageSize", required = false) int pageSize,
			HttpServletRequest request) throws Exception {
		// 日志记录
		logger.info("getBfIndbDetailRecord begin,userCustBase=" + bfIndbDetailRecordT 
				+ ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);		
		// Both paging values are segments of the URL pattern, so the method is reached only when
		// both are present. The filter object is read from the JSON request body, and no session
		// scoping is applied.
		ResultInfo result = complexSearchMgmt.getBfIndbDetailRecord(bfIndbDetailRecordT, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(result);
	}
	
	/**
	 * 充值交易查询
	 * @param pageNumber
	 * @param bfBalanceSourceT
	 * @param pageSize
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAnyAuthority('queryRechargeRecord')")
	@RequestMapping(value = "/queryRechargeRecordPageList/{pageNumber}/{pageSize}")
	@ResponseBody
	public String queryRechargeRecord(@PathVariable(name = "pageNumber", required =true) int pageNumber,
			@RequestBody BfBalanceSourceT bfBalanceSourceT,
			@PathVariable(name = "pageSize", required = false) int pageSize,
			HttpServletRequest request) throws Exception {
		// 日志记录
		logger.info("queryRechargeRecord begin,bfBalanceSourceT=" + bfBalanceSourceT 
				+ ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);		
		// Same shape as getBfIndbDetailRecord: paging comes from the path and the filter from the
		// JSON body. Service errors propagate because nothing is caught.
		ResultInfo result = complexSearchMgmt.queryRechargeRecord(bfBalanceSourceT, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(result);
	}
	

	/**
	 * Pages postal records for the post-info screen, scoped to the session's city list in the same
	 * way as the personal search.
	 */
	@SuppressWarnings("unchecked")
	@PreAuthorize("hasAnyAuthority('queryPostInfo')")
	@RequestMapping(value = "/getBusinessPostPageList")
	@ResponseBody
	public String getBusinessPostPageList(BusinessPost businessPost,
			@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize,
			HttpServletRequest request) throws Exception {
		// 日志记录
		logger.info("getBusinessPostPageList begin,userCustBase=" + businessPost
				+ ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
		// When the session has no cityCodeList, the value left by request binding on businessPost
		// stays in place.
		HttpSession session=request.getSession();
		if (null != session && null != session.getAttribute("cityCodeList")) {
			businessPost.setCityCodeList((List<String>) session.getAttribute("cityCodeList"));
		}
		// 查询邮寄信息
		ResultInfo result = complexSearchMgmt.getBusinessPostPageList(businessPost, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(result);
	}
	
	/**
	 * 充值记录查询
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryRechargeRecord')")
	@RequestMapping(value = "rechargeRecordSearch")
	public String rechargeRecordSearch() {
		// Entry page for recharge records; rows come from queryRechargeRecord.
		return "customer/complexSearch/rechargeRecordSearch";
	}
	
	/**
	 * 集团消费账单查询
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryGroupConsumeBill')")
	@RequestMapping(value = "groupConsumeBillSearch")
	public String groupConsumeBillSearch() {
		// Entry page for group consumption bills, backed by getGroupConsumptionDetailByParam.
		return "customer/complexSearch/groupConsumeBillSearch";
	}
	
	/**
	 * 个人消费账单查询
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryPersonalConsumeBill')")
	@RequestMapping(value = "personalConsumeBillSearch")
	public String personalConsumeBillSearch() {
		// Entry page for personal consumption bills, backed by getConsumptionDetailByParam.
		return "customer/complexSearch/personalConsumeBillSearch";
	}
	
	/**
	 * 个人综合查询 - 客户信息(点击查询详情)
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo','queryComplexGroupInfo')")
	@RequestMapping(value = "personalComplexSearchBillDetail")
	public String personalComplexSearchBillDetail(HttpServletRequest req, String orderId) {
		// The order id is passed on so the detail page can request its line items from
		// getPersonSearchDetailPageList.
		req.setAttribute("orderId", orderId);
		return "customer/complexSearch/personalComplexSearchBillDetail";
	}
	
	/**
	 * 根据订单号查询 - 个人综合查询 - 查询详情(消费账单明细)
	 */
	@PreAuthorize("hasAnyAuthority('queryComplexPersonalInfo')")
	@RequestMapping(value = "/getPersonSearchDetailPageList")
	@ResponseBody
	public String getPersonSearchDetailPageList(BusDetail busDetail,
			@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize,
			HttpServletRequest request) throws Exception {
		// 日志记录
		logger.info("getPersonSearchDetailPageList begin,busDetail=" + busDetail
				+ ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
		// busDetail is bound from request parameters, and the results are not narrowed by any
		// session city scope.
		ResultInfo result = complexSearchMgmt.getPersonSearchDetailPageList(busDetail, pageNumber, pageSize);
		// 使用JsonUtil转换成json格式
		return JsonUtil.beanToJson(result);
	}

	/**
	 * 个人账单查询
	 * @param cardNo
	 * @param feeDate
	 * @param serviceId
	 * @param custName
	 * @param certType
	 * @param certNumber
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryPersonalConsumeBill')")
	@RequestMapping(value = "/getConsumptionDetailByParam")
	@ResponseBody
	public String getConsumptionDetailByParam(
			String cardNo, Integer feeDate, String serviceId, 
			String custName, Integer certType,String certNumber) {
		try {
			// Every argument is optional, so absent ones reach the service as null. A feeDate that
			// is not a valid integer is rejected by Spring binding before this method runs.
			ValueEntity valueEntity = new ValueEntity();
			valueEntity.setCardNo(cardNo);
			valueEntity.setFeeDate(feeDate);
			valueEntity.setServiceId(serviceId);
			valueEntity.setCustName(custName);
			valueEntity.setCertType(certType);
			valueEntity.setCertNumber(certNumber);

			// Like the other string-returning service calls, the result is already serialized and
			// is returned as-is.
			String result = complexSearchMgmt.getConsumptionDetailByParam(valueEntity);
			return result;
		} catch (Exception e) {
			logger.error("getConsumptionDetailByParam error!", e);
		}
		return null;
	}
	
	/**
	 * 集团账单查询
	 * @param groupId
	 * @param feeDate
	 * @param serviceId
	 * @param custName
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryGroupConsumeBill')")
	@RequestMapping(value = "/getGroupConsumptionDetailByParam")
	@ResponseBody
	public String getGroupConsumptionDetailByParam(String groupId, Integer feeDate, 
			String serviceId, String custName) {
		try {
			// The group variant keys on groupId and carries no card or certificate filters.
			ValueEntity valueEntity = new ValueEntity();
			valueEntity.setGroupId(groupId);
			valueEntity.setFeeDate(feeDate);
			valueEntity.setServiceId(serviceId);
			valueEntity.setCustName(custName);

			String result = complexSearchMgmt.getGroupConsumptionDetailByParam(valueEntity);
			return result;
		} catch (Exception e) {
			logger.error("getConsumptionDetailByParam error!", e);
		}
		return null;
	}
 
	/**
	 * 订单状态信息修改
	 * @param businessPost
	 * @param request
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryPostInfo')")
	@RequestMapping("/updateBusinessPostForCrm")
	@ResponseBody
	public ResultInfo updateBusinessPostForCrm(BusinessPost businessPost, HttpServletRequest request){
		// The update is not wrapped in try/catch, so a service exception propagates to Spring
		// instead of turning into a null body.
		logger.info("updateBusinessPostForCrm begin,businessPost=" + businessPost);

		ResultInfo result = complexSearchMgmt.updateBusinessPostForCrm(businessPost);
		return result;
		
	}
	
	/**
	 * 查询集团B的主账户信息
	 * @param groupId
	 * @return
	 */
	@PreAuthorize("hasAnyAuthority('queryGroupBalance','queryRechargeRecord')")
	@RequestMapping(value = "/getGroupBAccountInfo")
	@ResponseBody
	public ResultInfo getGroupBAccountInfo(@RequestParam(name = "groupId") String groupId) {
		// Any exception in this block, including one thrown while writing the operation log, is
		// caught below and turns the response into null, discarding the result.
		logger.info("getGroupBAccountInfo begin! groupId="+groupId);
		try{
			ResultInfo result = complexSearchMgmt.getGroupBAccountInfo(groupId);
			// 记录操作日志
			if(1==result.getResult()){
				logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-充值交易-查询集团B的主账户信息", "0", "0", null));
			}else{
				logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-充值交易-查询集团B的主账户信息", "1", "0", result.getErrorMsg().getMsg()));
			}
			return result;
		}catch(Exception e){
			logger.error("getGroupBAccountByGroupId error:",e);
		}
		return null;
	}
}
