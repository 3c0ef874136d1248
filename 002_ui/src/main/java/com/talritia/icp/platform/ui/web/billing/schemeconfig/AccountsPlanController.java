/*
 * Spring MVC controller under /bil/acp for deduction plan configuration, with every handler
 * requiring the 'accountsPlan' authority. The two GET page handlers return view names, and the
 * type and ledger group lookups return AccountsPlanMgmt results unchanged. Add, paged query and
 * status change each call the facade and then write one OperateLog. Its third field is "0" when
 * the result code is 1 and "1" otherwise, and its fourth field marks the action: "1" add, "0"
 * query, "2" status change. Add first checks that no two list entries share a priority, and a
 * failed check never reaches the facade.
 */
package com.talritia.icp.platform.ui.web.billing.schemeconfig;

import com.talritia.icp.dto.billing.schemeconfig.accounts.AccountsPlan;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.schemeconfig.AccountsPlanMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.HashSet;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * Description: 扣费方案配置
 * </p>
 * 
 */
@Controller
@RequestMapping(value = {"/bil/acp"})
public class AccountsPlanController {
	@Autowired
	private AccountsPlanMgmt accountsPlanMgmt;
	@Autowired
	private LogMgmt logMgmt;
	/**
	 * @return 方案配置-扣费方案配置
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@GetMapping(value = "/accountsPlanPageList")
	public String accountsPlanPageList() {
		// Returns a view name rather than a response body, because the handler has no
		// @ResponseBody, so the template layer renders the page.
		return "bill/schemeconfig/accountsPlan";
	}

	/**
	 * @return 方案配置-扣费方案配置-新增
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@GetMapping(value = "/addAccountsPlan")
	public String addAccountsPlan() {
		return "bill/schemeconfig/accountsPlanAdd";
	}

	/**
	 * @return 类型列表
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@GetMapping("/getTypeList")
	@ResponseBody
	public ResultInfo getTypeList() {
		return accountsPlanMgmt.getTypeList();
	}

	/**
	 * @return 账本组列表
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@GetMapping("/getAccountsGourpList")
	@ResponseBody
	public ResultInfo getAccountsGourpList() {
		return accountsPlanMgmt.getAccountsGourpList();
	}

	/**
	 * @param list 账本配置信息json格式
	 * @return 新增
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@PostMapping("/addAccountsPlan")
	@ResponseBody
	public ResultInfo addAccountsPlan(@RequestBody List<AccountsPlan> list) {
		// A repeated priority ends the request here with result 0 and error code 2, and no
		// operation log is written. For example, priorities 1, 2, 2 give a set of size 2 against a
		// list of size 3, so the request is rejected.
		if (!hasDistinctPriorities(list))
			return new ResultInfo(0, new ErrorMsg(2,"账本各类型优先级不能重复"));
		ResultInfo result = accountsPlanMgmt.addAccountsPlan(list);
		// A result code of 1 counts as success; any other code takes the failure branch, which
		// records the facade's error message in the log.
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-扣费方案配置-新增", "0", "1",null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-扣费方案配置-新增", "1", "1",result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * @return 各项优先级互不相同时为 true
	 */
	private static boolean hasDistinctPriorities(List<AccountsPlan> list) {
		// The set keeps one copy of each equal priority, so its size falls below the list size
		// exactly when a value repeats. An empty list gives sizes 0 and 0 and passes.
		HashSet<Integer> hashSet = new HashSet<>();
		for (int i = 0; i < list.size(); i++) {
			hashSet.add(list.get(i).getPriority());
		}
		if (hashSet.size() == list.size()) {
			return true;
		}
		return false;
	}

	/**
	 * @param pageNumber 页号
	 * @param pageSize   页尺寸
	 * @param accountsPlan  查询条件
	 * @return 分页
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@ResponseBody
	@PostMapping("/getAccountsPlanPageList")
	public ResultInfo getAccountsPlanPageList(
			@RequestParam final int pageNumber,
			@RequestParam final int pageSize,
			@RequestBody final AccountsPlan accountsPlan) {
		// Page number, page size and the filter body go to the facade unchecked; any paging bounds
		// are applied there.
		ResultInfo result = accountsPlanMgmt.getAccountsPlanPageList(pageNumber, pageSize, accountsPlan);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-扣费方案配置-查询", "0", "0",null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-扣费方案配置-查询", "1", "0",result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * @return 失效
	 */
	@PreAuthorize("hasAnyAuthority('accountsPlan')")
	@ResponseBody
	@PatchMapping("/modifyStatus/{id}")
	public ResultInfo modifyStatus(@PathVariable final Integer id, @RequestParam final Integer type) {
		// The logged-in user's name comes from the security context, not the request, and the
		// facade receives it with the status change.
		String username = UserUtils.getPrincipal();
		// The type parameter is passed through unchanged; what each value does is decided inside
		// the facade.
		ResultInfo result = accountsPlanMgmt.modifyStatus(id, username, type);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-扣费方案配置-置失效", "0", "2",null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-扣费方案配置-置失效", "1", "2",result.getErrorMsg().getMsg()));
		}
		return result;
	}
}
