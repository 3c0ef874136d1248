/*
 * Serves the counter screens for recharge, refund and revocation for personal customers, group A
 * and group B customers, and special recharge from an uploaded spreadsheet. Methods that return a
 * plain string only pick a view under customer/pay, after Spring Security checks the authority
 * named in @PreAuthorize. The @ResponseBody methods bind form, query, path or JSON body input and
 * hand it to RechargeMgmt, or to GroupCustomerMgmt and UserMgmt for group search and confirmer
 * checks, then return the ResultInfo as JSON. Several queries also write an OperateLog through
 * LogMgmt, with a status taken from the facade's result code. Of the methods that call a facade,
 * all but the spreadsheet import catch and log exceptions, then return either null or a ResultInfo
 * with result 0 and error code 3.
 */
package com.talritia.icp.platform.ui.web.crm;

import com.talritia.icp.dto.billing.balance.BfBalanceSourceT;
import com.talritia.icp.dto.billing.balance.RechargeEntity;
import com.talritia.icp.dto.billing.baseconfig.BbBusinessParamT;
import com.talritia.icp.dto.billing.baseconfig.BfAcctBalanceT;
import com.talritia.icp.dto.billing.schemeconfig.rechargegift.CalculateDto;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.GroupCust;
import com.talritia.icp.dto.crm.GroupUser;
import com.talritia.icp.dto.crm.User;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.crm.GroupCustomerMgmt;
import com.talritia.icp.platform.ui.facade.crm.PersonalCustomerMgmt;
import com.talritia.icp.platform.ui.facade.crm.RechargeMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrCardDetailMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;
import com.talritia.icp.platform.ui.utils.ExcelReader;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 充值/退款
 * 
 *
 */
@Controller
@RequestMapping("/crm")
public class RechargeController {

	/** 日志 */
	private static final Logger logger = LoggerFactory.getLogger(RechargeController.class);

	/**
	 * Spring-injected facades that the handler methods below call for lookups and business
	 * operations.
	 */
	@Autowired
	private PersonalCustomerMgmt personalCustomerMgmt;

	@Autowired
	private LogMgmt logMgmt;

	@Autowired
	private UserMgmt userMgmt;

	@Autowired
	private GroupCustomerMgmt groupCustomerMgmt;

	@Autowired
	private RechargeMgmt rechargeMgmt;

	/**
	 * FTP settings injected from the crm.ftp.* configuration properties when the bean is created.
	 */
	@Value("${crm.ftp.host}")
	private String ftpHost;

	@Value("${crm.ftp.user}")
	private String ftpUser;

	@Value("${crm.ftp.password}")
	private String ftpPassword;

	@Value("${crm.ftp.port}")
	private String ftpPort;

	@Value("${crm.ftp.path}")
	private String ftpPath;

	@Autowired
	private UnitMgmt unitMgmt;

	@Autowired
	private BrCardDetailMgmt brCardDetailMgmt;

	/**
	 * 显示个人充值视图
	 * 
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('personalRecharge')")
	@RequestMapping("/personalCredit")
	public String showPersonalCreditView() {
		// Each view method only returns a template path, and the @PreAuthorize check runs before
		// it, so a caller without the named authority never reaches the view.
		return "customer/pay/personalCredit";
	}

	/**
	 * 显示集团a充值视图
	 * 
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('groupARecharge')")
	@RequestMapping("/groupCreditA")
	public String showGroupCreditAView() {
		return "customer/pay/groupCreditA";
	}

	/**
	 * 显示集团b充值视图
	 * 
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('groupBRecharge')")
	@RequestMapping("/groupCreditB")
	public String showGroupCreditBView() {
		return "customer/pay/groupCreditB";
	}

	/**
	 * 显示特殊充值视图
	 * 
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('specialRecharge')")
	@RequestMapping("/specialTopup")
	public String showSpecialTopupView() {
		return "customer/pay/specialTopup";
	}

	/**
	 * 显示个人充值撤销视图
	 * 
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('cancelGroupRecharge')")
	@RequestMapping("/personalCreditCancel")
	public String showPersonalCreditCancel() {
		return "customer/pay/personalCreditCancel";
	}

	/**
	 * 显示集团充值撤销视图
	 * 
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('cancelGroupRecharge')")
	@RequestMapping("/groupCreditCancel")
	public String showGroupCreditCancel() {
		return "customer/pay/groupCreditCancel";
	}

	/**
	 * 充值/退款---充值/退款信息查询
	 * 
	 * @param user
	 *            用户
	 * @param pageNumber
	 *            页号
	 * @param pageSize
	 *            每页条目
	 * @return Object 信息对象
	 */
	@RequestMapping("/getPersonalUser")
	public @ResponseBody Object getPersonalUser(User user, @RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize, HttpServletRequest request) {
		// User is bound from request parameters, while pageNumber and pageSize are required
		// @RequestParam values; if either is missing, Spring rejects the request before this
		// method runs.
		logger.info("getPersonalUser begin,user=" + user + ",pageNumber=" + pageNumber + ",pageSize=" + pageSize);
		try {
			// getSession() creates a session if none exists, so the attribute check decides
			// whether a city code list goes along with the search to RechargeMgmt.
			HttpSession session = request.getSession();
			if ((null != session) && (null != session.getAttribute("cityCodeList"))) {
				user.setCityCodeList((List) session.getAttribute("cityCodeList"));
			}
			ResultInfo result = rechargeMgmt.getPersonalUser(user, pageNumber, pageSize);
			// 写操作日志
			if (1 == result.getResult()) {
				// Result code 1 counts as success and logs status "0" with no message; any other
				// code logs status "1" with the message read from the result's ErrorMsg. The other
				// logged queries follow this same scheme.
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-查询用户详情", "0",
								"0", null));
			} else {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-查询用户详情", "1",
								"0", result.getErrorMsg().getMsg()));
			}
			return result;
		} catch (Exception e) {
			logger.error("getPersonalUser error!", e);
		}
		// An exception from the facade or from the log write is logged, and the method returns
		// null, so the client gets no ResultInfo rather than an error code.
		return null;
	}

	/**
	 * 根据客户id查询个人客户信息
	 * 
	 * @param custId
	 *            客户id
	 * @return Object 服务后反回的信息
	 */
	@RequestMapping("/getPersonalCustomerByCustId")
	public @ResponseBody Object getPersonalCustomerByCustId(Integer custId) {
		logger.info("getPersonalCustomerByCustId begin,custId=" + custId);
		try {
			// custId is an Integer without @RequestParam, so Spring treats it as optional and
			// passes null through when the parameter is absent.
			return rechargeMgmt.getPersonalCustomerByCustId(custId);
		} catch (Exception e) {
			logger.error("getPersonalCustomerByCustId error!", e);
		}
		return null;
	}

	/**
	 * 根据用户id查询个人账户信息
	 * 
	 * @param userId
	 *            用户id
	 * @return ResultInfo 服务方返回的信息
	 */
	@RequestMapping("/getAccountAmountByUserId")
	public @ResponseBody ResultInfo getAccountAmountByUserId(String userId) {
		logger.info("getAccountAmountByUserId begin! userId=" + userId);
		try {
			// Same logging scheme as getPersonalUser, under the description for the personal
			// account query.
			ResultInfo result = rechargeMgmt.getAccountAmountByUserId(userId);
			// 写操作日志
			if (1 == result.getResult()) {
				logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-充值交易-查询个人账户信息", "0",
						"0", null));
			} else {
				logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-充值交易-查询个人账户信息", "1",
						"0", result.getErrorMsg().getMsg()));
			}
			return result;
		} catch (Exception e) {
			logger.error("getAccountAmountByUserId error:", e);
		}
		return null;
	}

	/**
	 * 柜台充值
	 * 
	 * @param bfAcctBalanceTList
	 *            长期充值入参实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/counteRecharge")
	public @ResponseBody ResultInfo counteRecharge(@RequestBody List<BfAcctBalanceT> bfAcctBalanceTList) {
		logger.info("counteRecharge begin,bfAcctBalanceTList=" + bfAcctBalanceTList);
		try {
			// The whole list goes to the facade in one call, and no operation log is written for
			// it.
			ResultInfo result = rechargeMgmt.counteRecharge(bfAcctBalanceTList);
			return result;
		} catch (Exception e) {
			logger.error("counteRecharge error!", e);
		}
		// On failure the method returns result 0 with error code 3 and the message error. The
		// revoke, confirmer, switch-config and group B recharge methods return the same shape on
		// failure.
		return new ResultInfo(0, new ErrorMsg(3, "error"));
	}

	/**
	 * 充值电子工单查询
	 * 
	 * @param bfBalanceSourceT
	 *            账本实体
	 * @param pageNumber
	 *            页号
	 * @param pageSize
	 *            一页条目
	 * @return Object 信息对象
	 */
	@RequestMapping("/queryRechargeRecord/{pageNumber}/{pageSize}")
	public @ResponseBody ResultInfo queryRechargeRecord(@RequestBody BfBalanceSourceT bfBalanceSourceT,
			@PathVariable(name = "pageNumber") int pageNumber, @PathVariable(name = "pageSize") int pageSize) {
		logger.info("queryRechargeRecord begin,bfBalanceSourceT=" + bfBalanceSourceT + ",pageNumber=" + pageNumber
				+ ",pageSize=" + pageSize);
		try {
			// Paging comes from the URL path and the filter from the JSON body, so
			// /queryRechargeRecord/2/10 asks for page 2 with 10 entries per page.
			ResultInfo result = rechargeMgmt.queryRechargeRecord(bfBalanceSourceT, pageNumber, pageSize);
			return result;
		} catch (Exception e) {
			logger.error("queryRechargeRecord error!", e);
		}
		return null;
	}

	/**
	 * 关联充值电子工单查询
	 * 
	 * @param bfBalanceSourceT
	 *            账本实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/queryRelationRechargeRecord")
	public @ResponseBody ResultInfo queryRelationRechargeRecord(@RequestBody BfBalanceSourceT bfBalanceSourceT) {
		logger.info("queryRelationRechargeRecord begin,bfBalanceSourceT=" + bfBalanceSourceT);
		try {
			// There is no paging here: the facade receives only the filter entity.
			ResultInfo result = rechargeMgmt.queryRelationRechargeRecord(bfBalanceSourceT);
			return result;
		} catch (Exception e) {
			logger.error("queryRelationRechargeRecord error!", e);
		}
		return null;
	}

	/**
	 * 确认人校验
	 * 
	 * @param suser
	 *            系统管理的用户
	 * @return Object 信息对象
	 */
	@RequestMapping("/operatorValidate")
	public @ResponseBody ResultInfo operatorValidate(@RequestBody SUser suser) {
		// 只记录登录名，不记录密码
		logger.info("operatorValidate begin,name=" + (suser == null ? null : suser.getName()));
		try {
			ResultInfo resultInfo = null;
			Map<String, Object> map = new HashMap<String, Object>();
			// The logged-in user comes from UserUtils. Comparing its account with the submitted
			// name stops a person from confirming their own work: account op01 submitting op01
			// gets type 1 and the message that the confirmer cannot be the current login.
			SUser user1 = UserUtils.getUser();
			// 判断确认人是否与登陆人相同
			if (user1.getAccount().equals(suser.getName())) {
				map.put("msg", "确认人不能为当前登录人员");
				map.put("type", 1);
			} else {
				// 通过用户名去查找用户
				SUser user2 = userMgmt.getUserByLoginName(suser.getName());
				// A name that matches no account yields type 1 before any password is compared.
				if (null == user2) {
					map.put("msg", "该用户不存在");
					map.put("type", 1);
				} else {
					// 校验用户名和密码是否一致
					boolean b = UserUtils.validatePassword(suser.getPassword(), user2.getPassword());
					// validatePassword receives the submitted password and the stored value of the
					// looked-up user. Only a match sets type 0, and in that case msg is left out
					// of the map.
					if (b) {
						map.put("type", 0);
					} else {
						map.put("msg", "密码错误");
						map.put("type", 1);
					}
				}
			}
			// The outer result is built with 1 whatever the check decided, so callers must read
			// type in the map (0 passed, 1 rejected) and msg for the reason.
			resultInfo = new ResultInfo(1, map);
			// 写操作日志
			if (1 == resultInfo.getResult()) {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-验证工作人员", "0",
								"0", null));
			} else {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-验证工作人员", "1",
								"0", resultInfo.getErrorMsg().getMsg()));
			}
			return resultInfo;
		} catch (Exception e) {
			logger.error("operatorValidate error!", e);
		}
		// Any exception raised during the lookup or comparison ends here with result 0 and error
		// code 3.
		return new ResultInfo(0, new ErrorMsg(3, "error"));
	}

	/**
	 * 个人充值撤销
	 * 
	 * @param bfBalanceSourceTList
	 *            账本实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/revokeRecharge")
	public @ResponseBody ResultInfo revokeRecharge(@RequestBody List<BfBalanceSourceT> bfBalanceSourceTList) {
		logger.info("revokeRecharge,begin,bfBalanceSourceTList:" + bfBalanceSourceTList);
		ResultInfo resultInfo = null;
		try {

			// The bound list goes to the facade in a single call, and its result is returned
			// unchanged.
			resultInfo = rechargeMgmt.revokeRecharge(bfBalanceSourceTList);
			return resultInfo;
		} catch (Exception e) {
			logger.error("revokeRecharge error:", e);
		}
		return new ResultInfo(0, new ErrorMsg(3, "error"));
	}

	/**
	 * 集团客户信息查询
	 * 
	 * @param pageNumber
	 *            页号
	 * @param pageSize
	 *            一页条目
	 * @param groupCust
	 *            集团客户实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/getGroupCustomer")
	public @ResponseBody ResultInfo getGroupCustomer(@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize, @RequestBody GroupCust groupCust) {
		logger.info(
				"getGroupCustomer begin! pageNumber=" + pageNumber + "pageSize" + pageSize + "groupCust=" + groupCust);
		try {
			// Group customer search goes through GroupCustomerMgmt rather than RechargeMgmt.
			// Paging arrives as query parameters and the filter as the JSON body, so a request
			// needs both.
			ResultInfo result = groupCustomerMgmt.getGroupCustList(groupCust, pageNumber, pageSize);
			// 写操作日志
			if (1 == result.getResult()) {
				logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-充值交易-查询集团信息", "0",
						"0", null));
			} else {
				logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-充值交易-查询集团信息", "1",
						"0", result.getErrorMsg().getMsg()));
			}
			return result;
		} catch (Exception e) {
			logger.error("getAccountAmountByUserId error:", e);
		}
		// On an exception the method returns null.
		return null;
	}

	/**
	 * 集团客户用户信息查询
	 * 
	 * @param pageNumber
	 *            页号
	 * @param pageSize
	 *            每页条目
	 * @param groupUser
	 *            集团客户实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/getGroupUserByGroupId")
	public @ResponseBody ResultInfo getGroupUserByGroupId(@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize, @RequestBody GroupUser groupUser) {
		logger.info("getGroupUserByGroupId begin! pageNumber=" + pageNumber + "pageSize" + pageSize + "groupUser"
				+ groupUser);
		try {
			// Users of a group are paged by the facade, and the log entries follow the same status
			// scheme as the other queries.
			ResultInfo result = rechargeMgmt.getGroupUserByGroupId(groupUser, pageNumber, pageSize);
			// 写操作日志
			if (1 == result.getResult()) {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-查询集团的用户信息", "0",
								"0", null));
			} else {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-查询集团的用户信息", "1",
								"0", result.getErrorMsg().getMsg()));
			}

			return result;
		} catch (Exception e) {
			logger.error("getGroupUserByGroupId error:", e);
		}
		return null;
	}

	/**
	 * 查询集团B主账户
	 * 
	 * @param groupId
	 *            群组Id
	 * @return Object 信息对象
	 */
	@RequestMapping("/getGroupBAccountByGroupId")
	public @ResponseBody ResultInfo getGroupBAccountByGroupId(@RequestParam(name = "groupId") String groupId) {
		logger.info("getGroupBAccountByGroupId begin! groupId=" + groupId);
		try {
			// groupId is a required query parameter. The lookup of group B's main account is
			// logged with the same status scheme.
			ResultInfo result = rechargeMgmt.getGroupBAccountByGroupId(groupId);
			// 写操作日志
			if (1 == result.getResult()) {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-查询集团B的主账户信息", "0",
								"0", null));
			} else {
				logMgmt.writeOperationLog(
						new OperateLog("crm", "客户管理-充值交易-查询集团B的主账户信息", "1",
								"0", result.getErrorMsg().getMsg()));
			}
			return result;
		} catch (Exception e) {
			logger.error("getGroupBAccountByGroupId error:", e);
		}
		return null;
	}

	/**
	 * 查询集团B充值记录
	 * 
	 * @param pageNumber
	 *            第几页
	 * @param pageSize
	 *            这一页有多少条目
	 * @param groupId
	 *            群组Id
	 * @param acctId
	 *            账户Id
	 * @return Object 信息对象
	 */
	@RequestMapping("/queryGroupBRechargeRecord")
	public @ResponseBody ResultInfo queryGroupBRechargeRecord(@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize") int pageSize, @RequestParam(name = "groupId") String groupId,
			@RequestParam(name = "acctId") String acctId) {
		logger.info("queryGroupBRechargeRecord begin! pageNumber=" + pageNumber + "pageSize" + pageSize + "groupId="
				+ groupId);
		try {
			// groupId and acctId are both required query parameters and pass straight to the
			// facade; no operation log is written.
			return rechargeMgmt.queryGroupBRechargeRecord(pageNumber, pageSize, groupId, acctId);
		} catch (Exception e) {
			logger.error("queryGroupBRechargeRecord error:", e);
		}
		return null;
	}

	/**
	 * 查询集团A充值记录
	 * 
	 * @param pageNumber
	 *            第几页
	 * @param pageSize
	 *            这一页有多少个条目
	 * @param bfBalanceSourceT
	 *            电子工单参数
	 * @return Object 信息对象
	 */
	@RequestMapping("/queryGroupARechargeRecord/{pageNumber}/{pageSize}")
	public @ResponseBody ResultInfo queryGroupARechargeRecord(@RequestBody BfBalanceSourceT bfBalanceSourceT,
			@PathVariable(name = "pageNumber") int pageNumber, @PathVariable(name = "pageSize") int pageSize) {
		logger.info("queryGroupARechargeRecord begin! pageNumber=" + pageNumber + "pageSize" + pageSize
				+ "bfBalanceSourceT" + bfBalanceSourceT);
		try {

			// The argument order differs from queryRechargeRecord: this facade method takes the
			// paging values first and the filter last.
			return rechargeMgmt.queryGroupARechargeRecord(pageNumber, pageSize, bfBalanceSourceT);
		} catch (Exception e) {
			logger.error("queryGroupARechargeRecord error:", e);
		}
		return null;
	}

	/**
	 * 跳转到集团充值记录页面
	 * 
	 * @param model
	 *            交互模块
	 * @param groupId
	 *            群组id
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('groupARecharge')")
	@RequestMapping("toGroupCreditRecord")
	public String toGroupCreditRecord(Model model, String groupId) {
		// groupId is an optional request parameter, so it is null when absent. It is put on the
		// model for the record page.
		model.addAttribute("groupId", groupId);
		return "customer/pay/groupCredit_record";
	}

	/**
	 * 集团A充值撤销
	 * 
	 * @param rechargeEntityList
	 *            账本实体表
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/groupARevokeRecharge")
	public @ResponseBody ResultInfo groupARevokeRecharge(@RequestBody List<RechargeEntity> rechargeEntityList) {
		logger.info("groupARevokeRecharge begin! rechargeEntityList:" + rechargeEntityList);
		try {
			// Returns null on any exception, so a client has to treat an empty response as a
			// failure.
			return rechargeMgmt.groupARevokeRecharge(rechargeEntityList);
		} catch (Exception e) {
			logger.error("groupARevokeRecharge error:", e);
		}
		return null;
	}

	/**
	 * 集团A充值退款
	 * 
	 * @param rechargeEntity
	 *            账本实体
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/groupRechargeRefund")
	public @ResponseBody ResultInfo groupRechargeRefund(@RequestBody RechargeEntity rechargeEntity) {
		logger.info("groupRechargeRefund begin! rechargeEntity=" + rechargeEntity);
		try {
			// A single refund entity, not a list, is passed to the facade.
			return rechargeMgmt.groupRechargeRefund(rechargeEntity);
		} catch (Exception e) {
			logger.error("groupRechargeRefund error:", e);
		}
		return null;
	}

	/**
	 * 跳转集团a充值页面
	 * 
	 * @param model
	 *            交互类型
	 * @param user
	 *            用户
	 * @param money
	 *            金额
	 * @param groupId
	 *            群组id
	 * @return 视图路径
	 */
	@PreAuthorize("hasAuthority('groupARecharge')")
	@RequestMapping("toGroupCreditInfo")
	public String toGroupCreditInfo(Model model, String user, String money, String groupId) {
		// The three optional request parameters are copied to the model as strings. money is not
		// parsed or checked here.
		model.addAttribute("user", user);
		model.addAttribute("money", money);
		model.addAttribute("groupId", groupId);
		return "customer/pay/groupCredit_info";
	}

	/**
	 * 根据支付方式查询开关配置表
	 * 
	 * @param payWayT
	 *            支付方式参数
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/getBbCRMSwitchConfigByConditon")
	public @ResponseBody ResultInfo getBbCRMSwitchConfigByConditon(@RequestBody BbBusinessParamT payWayT) {
		logger.info("getBbCRMSwitchConfigByConditon begin! payWayT" + payWayT);
		ResultInfo resultInfo = null;
		try {
			// Unlike the query methods above, a failure here yields the generic error result
			// instead of null.
			resultInfo = rechargeMgmt.getBbCRMSwitchConfigByConditon(payWayT);
			return resultInfo;
		} catch (Exception e) {
			logger.error("getBbCRMSwitchConfigByConditon error:", e);
			return new ResultInfo(0, new ErrorMsg(3, "error"));
		}
	}

	/**
	 * 长期集团B充值
	 * 
	 * @param bfAcctBalanceList
	 *            集团b账本实体
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/groupBRecharge")
	public @ResponseBody ResultInfo groupRecharge(@RequestBody List<BfAcctBalanceT> bfAcctBalanceList) {
		logger.info("groupRecharge begin! bfAcctBalance" + bfAcctBalanceList);
		ResultInfo resultInfo = null;
		try {
			// Only the first list entry is forwarded. A body with three entries sends just index 0
			// to groupBRecharge, and an empty list throws IndexOutOfBoundsException, which the
			// catch turns into result 0 with code 3.
			BfAcctBalanceT bfAcctBalanceT = bfAcctBalanceList.get(0);
			resultInfo = rechargeMgmt.groupBRecharge(bfAcctBalanceT);
			return resultInfo;
		} catch (Exception e) {
			logger.error("groupRecharge error:", e);
			return new ResultInfo(0, new ErrorMsg(3, "error"));
		}
	}

	/**
	 * 查询集团操作之用户余额
	 * 
	 * @param groupUser
	 *            用户详情参数
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/getGroupUserTotalBalanceByGroupId")
	public @ResponseBody ResultInfo getGroupUserTotalBalanceByGroupId(@RequestBody GroupUser groupUser) {
		logger.info("groupRecharge begin! groupUser" + groupUser.toString());
		ResultInfo resultInfo = null;
		try {
			// The group user filter goes to the facade whole, and a failure returns the generic
			// error result.
			resultInfo = rechargeMgmt.getGroupUserTotalBalanceByGroupId(groupUser);
			return resultInfo;
		} catch (Exception e) {
			logger.error("groupRecharge error:", e);
			return new ResultInfo(0, new ErrorMsg(3, "error"));
		}
	}

	/**
	 * 集团A长期充值
	 * 
	 * @param rechargeEntityList
	 *            集团A的引入实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/groupQuotaAllocation")
	public @ResponseBody ResultInfo groupQuotaAllocation(@RequestBody List<RechargeEntity> rechargeEntityList) {
		logger.info("groupQuotaAllocation begin! rRechargeEntityTList" + rechargeEntityList);
		try {
			// The group A allocation entries go to the facade as one list, and null is returned on
			// an exception.
			ResultInfo resultInfo = rechargeMgmt.groupQuotaAllocation(rechargeEntityList);
			return resultInfo;
		} catch (Exception e) {
			logger.error("groupQuotaAllocation error:", e);
		}
		return null;
	}

	/**
	 * 长期集团b平均分配
	 * 
	 * @param bfAcctBalanceList
	 *            集团账本实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/groupBEqualDistribution")
	public @ResponseBody ResultInfo groupBEqualDistribution(@RequestBody List<BfAcctBalanceT> bfAcctBalanceList) {
		logger.info("groupBEqualDistribution begin! bfAcctBalanceList=" + bfAcctBalanceList);
		try {
			// As in groupRecharge, only index 0 is used, but here an empty list makes the method
			// return null instead of an error result.
			BfAcctBalanceT bfAcctBalanceT = bfAcctBalanceList.get(0);
			return rechargeMgmt.groupEqualDistribution(bfAcctBalanceT);
		} catch (Exception e) {
			logger.error("groupEqualDistribution error:", e);
		}
		return null;
	}

	/**
	 * 集团A批量充值
	 * 
	 * @param bfAcctBalanceTList
	 *            集团充值实体
	 * @return Object 信息对象
	 */
	@RequestMapping("/groupABatchRecharge")
	public @ResponseBody ResultInfo groupABatchRecharge(@RequestBody List<BfAcctBalanceT> bfAcctBalanceTList) {
		logger.info("groupABatchRecharge begin! bfAcctBalanceTList" + bfAcctBalanceTList);
		System.out.println("1111111");
		try {
			// The whole list is forwarded for batch recharge, and null is returned on an
			// exception.
			return rechargeMgmt.groupABatchRecharge(bfAcctBalanceTList);
		} catch (Exception e) {
			logger.error("groupABatchRecharge error:", e);
		}
		return null;
	}

	/**
	 * 特殊充值文件导入
	 * 
	 * @param file
	 *            导入的文件
	 * @param excelReader
	 *            excel读取
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/specialTopupImport")
	public @ResponseBody ResultInfo specialTopupImport(MultipartFile file, ExcelReader excelReader) {
		// ExcelReader is a method argument rather than an injected field, so Spring builds and
		// binds a new instance for each request.
		Map<String, Object> map = new HashMap<String, Object>();
		// No try block surrounds this path, so an exception from parsing or validation goes up to
		// Spring instead of becoming a ResultInfo.
		if (file != null) {
			List<String> headerAliasList = new ArrayList<>();
			headerAliasList.add("cardId");
			// readAll receives the upload, the index 0 and a header alias list that holds only
			// cardId. The resulting list of maps is handed to validateCardId, and its result is
			// returned unchanged.
			List<Map<String, Object>> list = excelReader.readAll(file, 0, headerAliasList);
			ResultInfo resultInfo = rechargeMgmt.validateCardId(list);
			return resultInfo;
		}
		// Reached only when no file part was bound. The result is 0, carrying a parse-error
		// message string rather than an ErrorMsg.
		return new ResultInfo(0, "文件解析错误;");
	}

	/**
	 * 特殊柜台充值
	 * 
	 * @param bfAcctBalanceTList
	 *            充值账本实体
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/specialCounteRecharge")
	public @ResponseBody ResultInfo specialCounteRecharge(@RequestBody List<BfAcctBalanceT> bfAcctBalanceTList) {
		logger.info("specialCounteRecharge begin! bfAcctBalanceTList" + bfAcctBalanceTList);
		try {
			// The list is forwarded to the facade as bound, and null is returned on an exception.
			return rechargeMgmt.specialCounteRecharge(bfAcctBalanceTList);
		} catch (Exception e) {
			logger.error("specialCounteRecharge error:", e);
		}
		return null;
	}

	/**
	 * 充值送礼计算
	 * 
	 * @param calculateDto
	 *            充值参数
	 * @return ResultInfo 信息对象
	 */
	@RequestMapping("/calculateRechargeGift")

	public @ResponseBody ResultInfo calculateRechargeGift(@RequestBody CalculateDto calculateDto) {
		logger.info("calculateRechargeGift begin! calculateDto" + calculateDto);
		try {
			// The bound CalculateDto goes whole to the facade for the gift calculation. Its
			// ResultInfo is returned unchanged, and null on an exception.
			ResultInfo resultInfo = rechargeMgmt.calculateRechargeGift(calculateDto);
			System.out.println("resultInfo=" + resultInfo);
			return resultInfo;
		} catch (Exception e) {
			logger.error("calculateRechargeGift error:", e);
		}
		return null;
	}

}
