/*
 * Serves the net-hall audit screens under /crm, and every handler requires the hallAudit
 * authority. Page handlers copy orderId, serviceOfferId and cardId into the model and return a
 * view name for one card operation. JSON handlers log their input, pass it to BuyCardAuditMgmt and
 * return its ResultInfo unchanged. The pending-list query narrows results by city codes kept in
 * the HTTP session, and the audit action records the logged-in principal as the accepting person.
 * Detail lookup and audit also write an operation log entry that reflects whether the facade
 * reported success.
 */
package com.talritia.icp.platform.ui.web.crm;

import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.PreBusInfo;
import com.talritia.icp.dto.resource.BrCardDetail;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.crm.BuyCardAuditMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/crm")
public class BuyCardAuditController {

	/**
	 * Used only for "begin" trace lines that echo each request's input.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BuyCardAuditController.class);

	/**
	 * Does all querying and status changes; this controller adds no business rules of its own.
	 */
	@Autowired
	private BuyCardAuditMgmt buyCardAuditMgmt;
	
	/**
	 * Only the detail and audit handlers write operation logs; the list, card-query and status
	 * handlers do not.
	 */
	@Autowired
    private LogMgmt logMgmt;

	/**
	 * 用户改配卡状态（激活，停机）
	 * @param outCome 状态
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/holdCardAudit")
	@ResponseBody
	public ResultInfo holdCardAudit(@RequestParam Integer outCome) {
		// outCome is passed on without any range check; because @RequestParam is required by
		// default, a missing parameter is rejected by Spring before this method runs.
		ResultInfo resultInfo = null;
		logger.info("holdCardAudit begin,outCome:" + outCome);
		resultInfo = buyCardAuditMgmt.holdCardAudit(outCome);
		return resultInfo;
	}

	/**
	 * 前往网厅审核页面
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toNetHallAudit")
	public String toNetHallAudit() {
		return "customer/netHallAuditPost/netHallAudit";
	}

	/** 根据业务类型和服务品代码获取待审核列表（and 地市数组）
	 * @param preBusInfo 业务类型和服务品代码
	 * @param request 地市数组
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/getListByServiceOfferId")
	@ResponseBody
	public ResultInfo getListByStatusAndServiceOfferId(@RequestBody PreBusInfo preBusInfo,
			@RequestParam(name = "pageNumber") int pageNumber, @RequestParam(name = "pageSize") int pageSize,
			HttpServletRequest request) {
		ResultInfo resultInfo = null;
		// getSession() creates a session when none exists, so a first request finds no
		// cityCodeList attribute and keeps the city list that came in the JSON body.
		HttpSession session = request.getSession();
		if (null != session && null != session.getAttribute("cityCodeList")) {
			// The cast is unchecked, so the attribute must hold a List of String; a value from the
			// session replaces any city list sent by the client.
			preBusInfo.setCityCodeList((List<String>) session.getAttribute("cityCodeList"));
		}
		logger.info("getListByStatusAndServiceOfferId begin,preBusInfo:" + preBusInfo);
		// pageNumber and pageSize are required primitive ints and reach the facade unchanged, with
		// no bounds applied here.
		resultInfo = buyCardAuditMgmt.getListByServiceOfferId(preBusInfo, pageNumber, pageSize);
		return resultInfo;
	}

	/**
	 * 前往买卡激活页面
	 * @param model
	 * @param orderId
	 * @param serviceOfferId
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toBuyCardDetail")
	public String toBuyCardDetail(Model model, Integer orderId, Integer serviceOfferId,String cardId) {
		// None of the three parameters is annotated, so each binds from a request parameter of the
		// same name and is null when absent; the page script reads these model values to load its
		// data. The sibling detail handlers below follow the same pattern and differ only in the
		// view they return.
		model.addAttribute("orderId", orderId);
		model.addAttribute("serviceOfferId", serviceOfferId);
		model.addAttribute("cardId", cardId);
		return "customer/netHallAuditPost/netHallAuditBuyCardDetail";
	}

	/**
	 * 前往卡停机激活页面
	 * @param model
	 * @param orderId
	 * @param serviceOfferId
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toHoldBuyCardDetail")
	public String toHoldCardDetail(Model model, Integer orderId, Integer serviceOfferId,String cardId) {
		model.addAttribute("orderId", orderId);
		model.addAttribute("serviceOfferId", serviceOfferId);
		model.addAttribute("cardId", cardId);
		return "customer/netHallAuditPost/netHallAuditHoldBuyCardDetail";
	}

	/**
	 * 前往加/减配卡页面
	 * @param model
	 * @param orderId
	 * @param serviceOfferId
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toChangeCardDetail")
	public String toChangeCardDetail(Model model, Integer orderId, Integer serviceOfferId,String cardId) {
		model.addAttribute("orderId", orderId);
		model.addAttribute("serviceOfferId", serviceOfferId);
		model.addAttribute("cardId", cardId);
		return "customer/netHallAuditPost/netHallAuditChangeCardDetail";
	}

	/**
	 * 前往卡口令解锁/补卡页面
	 * @param model
	 * @param orderId
	 * @param serviceOfferId
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toRemoveLostCardDetail")
	public String toRemoveLostCardDetail(Model model, Integer orderId, Integer serviceOfferId,String cardId) {
		model.addAttribute("orderId", orderId);
		model.addAttribute("serviceOfferId", serviceOfferId);
		model.addAttribute("cardId", cardId);
		return "customer/netHallAuditPost/netHallAuditRemoveLostCardDetail";
	}

	/**
	 * 前往卡挂失/清除挂失页面
	 * @param model
	 * @param orderId
	 * @param serviceOfferId
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toRepairCardDetail")
	public String toRepairCardDetail(Model model, Integer orderId, Integer serviceOfferId,String cardId) {
		model.addAttribute("orderId", orderId);
		model.addAttribute("serviceOfferId", serviceOfferId);
		model.addAttribute("cardId", cardId);
		return "customer/netHallAuditPost/netHallAuditRepairCardDetail";
	}

	/**
	 * 前往有效期修改/退卡页面
	 * @param model
	 * @param orderId
	 * @param serviceOfferId
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/toBackCardDetail")
	public String toBackCardDetail(Model model, Integer orderId, Integer serviceOfferId,String cardId) {
		model.addAttribute("orderId", orderId);
		model.addAttribute("serviceOfferId", serviceOfferId);
		model.addAttribute("cardId", cardId);
		return "customer/netHallAuditPost/netHallAuditBackCardDetail";
	}

	/** 获取详细信息
	 * @param orderId 订单Id
	 * @param serviceOfferId 服务品ID
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/getAuditDetailByOrderId")
	@ResponseBody
	public ResultInfo getAuditDetailByOrderId(@RequestParam Integer orderId, @RequestParam Integer serviceOfferId) {
		ResultInfo resultInfo = null;
		logger.info("getAuditDetailByOrderId begin,orderId:" + orderId + ",serviceOfferId:" + serviceOfferId);
		resultInfo = buyCardAuditMgmt.getAuditDetailByOrderId(orderId, serviceOfferId);
		// A result of exactly 1 counts as success and logs status "0" with no message; any other
		// value, for example 0, logs status "1" with the error text.
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-网厅审核-详细信息", "0", "0", null));
		} else {
			// When the result is not 1, getErrorMsg() must be non-null, or building the log entry
			// throws and the caller gets no ResultInfo.
			logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-网厅审核-详细信息", "1", "0", resultInfo.getErrorMsg().getMsg()));
		}
		return resultInfo;
	}

	/**
	 * 根据城市代码获取城市的可用的流量卡
	 * @param areaId 城市代码
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/getCardListByCityCode")
	@ResponseBody
	public ResultInfo getCardListByCityCode(@RequestParam(name = "areaId") String areaId,
			@RequestParam(name = "pageNumber") int pageNumber, @RequestParam(name = "pageSize") int pageSize) {
		ResultInfo resultInfo = null;
		logger.info("getCardListByCityCode begin,areaId:" + areaId);
		// areaId is wrapped as the city code of an otherwise empty BrCardDetail, which the facade
		// receives as its query criteria.
		BrCardDetail bb = new BrCardDetail();
		bb.setCityCode(areaId);
		resultInfo = buyCardAuditMgmt.getCardListByCityCode(bb, pageNumber, pageSize);
		return resultInfo;
	}

	/** 网厅审核
	 * @param preBusInfo 主业务单
	 * @return
	 */
	@PreAuthorize("hasAuthority('hallAudit')")
	@RequestMapping("/allKindsOfAudit")
	@ResponseBody
	public ResultInfo allKindsOfAudit(@RequestBody PreBusInfo preBusInfo) {
		ResultInfo resultInfo = null;
		// The principal comes from the security context and overwrites any acceptPerson the client
		// put in the body, so the audit is always attributed to the caller.
		String principal = UserUtils.getPrincipal();
		preBusInfo.setAcceptPerson(principal);
		logger.info("allKindsOfAudit begin,preBusInfo:" + preBusInfo);
		resultInfo = buyCardAuditMgmt.allKindsOfAudit(preBusInfo);
		// Success and failure are logged the same way as in the detail lookup, labelled as the
		// audit action.
		if (1 == resultInfo.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-网厅审核-审核", "0", "0", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("crm", "客户管理-网厅审核-审核", "1", "0", resultInfo.getErrorMsg().getMsg()));
		}
		
		return resultInfo;
	}
}
