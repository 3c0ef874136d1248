/*
 * Spring MVC endpoints under /sys manage business roles: two return view names for the role list
 * and add pages, and the rest return the ResultInfo from the BizRoleMgmt facade as JSON. Add,
 * delete, query and change-power pass the request to the facade, then write an operation log with
 * status "0" when the result code is 1, or "1" plus the facade's error message otherwise. Add and
 * query first require the logged-in user to hold an admin role and stamp that role's id as
 * createPersonId. Every endpoint needs the bizRoleMgmt authority, except queryBizRole, which also
 * accepts userMgmt.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.BizRole;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.system.BizRoleMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/sys")
public class BizRoleController {
	private static final Logger logger = LoggerFactory.getLogger(BizRoleController.class);

	@Autowired
	private BizRoleMgmt bizRoleMgmt;

	@Autowired
	private LogMgmt logMgmt;

	@PreAuthorize("hasAuthority('bizRoleMgmt')")
	@RequestMapping(value = "/showBizRoleMgmt")
	public String showBizRoleMgmt() {
		return "system/security/bizRole";
	}

	@PreAuthorize("hasAuthority('bizRoleMgmt')")
	@RequestMapping(value = "/showBizRoleAdd")
	public String showBizRoleAdd() {
		return "system/security/bizRoleAdd";
	}

	@PreAuthorize("hasAuthority('bizRoleMgmt')")
	@RequestMapping(value = "/addBizRole")
	@ResponseBody
	public Object addBizRole(@RequestBody BizRole bizRole) {
		SUser loginUser = UserUtils.getUser();
		// Users without an admin role get result 0 with error code 4 before validation or any
		// write, which also keeps the admin-role lookup below from dereferencing null.
		if (loginUser.getAdminRole() == null) {
			return new ResultInfo(0,
					new ErrorMsg(4, "非管理员，不能添加业务角色"));
		}
		// Error code 2 marks a validation failure, kept apart from code 4 for a missing admin
		// role.
		String checkResult = this.check(bizRole);
		if(checkResult != null) {
			return new ResultInfo(0, new ErrorMsg(2, checkResult));
		}
		// New roles are always stored with active flag "T", whatever the request body held.
		bizRole.setActiveFlag("T");
		// The creator is the admin role's id, not the user's id, and it overwrites any
		// createPersonId sent by the client.
		bizRole.setCreatePersonId(loginUser.getAdminRole().getId());// 只允许管理员添加角色
		ResultInfo result = bizRoleMgmt.addBizRole(bizRole);
		// Code 1 is success; the failure branch reads result.getErrorMsg().getMsg(), so a non-1
		// result is expected to carry an ErrorMsg. The fourth log argument is "1" for add, "3" for
		// delete, "0" for query and "2" for setting menus.
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-添加角色",
					"0", "1", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-添加角色",
					"1", "1", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@PreAuthorize("hasAuthority('bizRoleMgmt')")
	@RequestMapping(value = "/delBizRole")
	@ResponseBody
	public Object delBizRole(@RequestParam(name = "bizRoleId") String bizRoleId) {
		// Deletion checks only the authority, not an admin role, and forwards bizRoleId unchanged.
		ResultInfo result = bizRoleMgmt.delBizRole(bizRoleId);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-删除角色",
					"0", "3", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-删除角色",
					"1", "3", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@PreAuthorize("hasAnyAuthority('bizRoleMgmt','userMgmt')")
	@RequestMapping(value = "/queryBizRole")
	@ResponseBody
	public Object queryBizRole(@RequestParam(name = "pageNumber") int pageNumber,
			@RequestParam(name = "pageSize", required = false, defaultValue = "-1") int pageSize,
                           @RequestBody BizRole condition) {
		SUser loginUser = UserUtils.getUser();
		//非管理员不能查看业务角色信息
		if (loginUser.getAdminRole() == null) {
			return new ResultInfo(0,
					new ErrorMsg(4, "非管理员，不能查看业务角色"));
                   }
		// Any createPersonId in the request body is replaced with the caller's admin role id
		// before the search.
		condition.setCreatePersonId(loginUser.getAdminRole().getId());
		// The facade takes pageSize before pageNumber, the reverse of the parameter order; when
		// pageSize is omitted it arrives as -1.
		ResultInfo result = bizRoleMgmt.queryBizRole(pageSize, pageNumber, condition);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-查询",
					"0", "0", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-查询",
					"1", "0", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@PreAuthorize("hasAuthority('bizRoleMgmt')")
	@RequestMapping(value = "/changeBizRolePower")
	@ResponseBody
	public Object changeBizRolePower(@RequestBody Map map) {
		// The raw request Map goes straight to the facade, and its keys are not inspected here.
		ResultInfo result = bizRoleMgmt.changeBizRolePower(map);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-设置菜单",
					"0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("system", "安全管理-业务角色管理-设置菜单",
					"1", "2", result.getErrorMsg().getMsg()));
		}
		return result;
	}

        /**
         * <pre>
         * 根据bizRoleId查询业务角色信息
         * </pre>
         */
	@PreAuthorize("hasAuthority('bizRoleMgmt')")
	@RequestMapping(value = "/getBizRoleById")
	@ResponseBody
	public Object getBizRoleById(@RequestParam(name = "bizRoleId") String bizRoleId) {
		// Single-role lookups write no operation log.
		ResultInfo result = bizRoleMgmt.getBizRoleById(bizRoleId);
		return result;
	}

	/**
	 * Returns a message when the name is null, empty or only whitespace (for example "  " trims to
	 * length 0); null means the role is valid.
	 */
	private String check(BizRole role) {
		if (role.getName() == null || role.getName().trim().length() == 0) {
			return "名称不能为空";
		}
		return null;
	}
}
