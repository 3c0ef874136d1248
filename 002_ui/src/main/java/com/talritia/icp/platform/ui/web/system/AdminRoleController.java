/*
 * Serves the admin-role screens under /sys, all requiring the adminRoleMgmt authority. One method
 * returns the page view; the JSON endpoints add, update, delete and query roles, set a role's
 * grantable units and menus, and read the role tree or a single role. Write calls first run a
 * local guard; if it fails they return a ResultInfo with result 0 and an ErrorMsg without calling
 * AdminRoleMgmt or logging. Otherwise they delegate and write one OperateLog, status "0" when
 * getResult() is 1 and "1" otherwise. The tree and by-id reads return the facade result without
 * logging.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.AdminRole;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.system.AdminRoleMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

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
public class AdminRoleController {
    private static final Logger logger = LoggerFactory.getLogger(AdminRoleController.class);

    /**
     * This is the one role id that delAdminRole refuses to remove. Update and the unit and menu
     * setters do not compare against it.
     */
    private static final String RESERVED_DATA = "ar0000000001";

    @Autowired
    private AdminRoleMgmt adminRoleMgmt;

    @Autowired
    private LogMgmt logMgmt;

    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/showAdminRoleMgmt")
    public String showAdminRoleMgmt() {
        return "system/security/adminRole";
    }

    /**
     * 安全管理-安全管理角色-添加
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/addAdminRole")
    @ResponseBody
    public Object addAdminRole(@RequestBody AdminRole adminRole) {
        // check only requires a non-blank name. On failure it returns error code 2 with its
        // message and skips both the facade and the log, so rejected input leaves no operation
        // log.
        String checkResult = check(adminRole);
        if (checkResult != null) {
            return new ResultInfo(0, new ErrorMsg(
                    2, checkResult));
        }

        ResultInfo result = adminRoleMgmt.addAdminRole(adminRole);
        // Log action code "1" marks an add; in this controller update uses "2", delete "3" and
        // query "0".
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-添加角色", "0",
                    "1", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-添加角色", "1",
                    "1", result.getErrorMsg().getMsg()));
        }

        return result;
    }

    /**
     * 安全管理-安全管理角色-修改
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/updateAdminRole")
    @ResponseBody
    public Object updateAdminRole(@RequestBody AdminRole adminRole) {
        // This is the same name-only guard as add. The role id is not checked here, so which role
        // changes is left to the facade.
        String checkResult = check(adminRole);
        if (checkResult != null) {
            return new ResultInfo(0, new ErrorMsg(
                    2, checkResult));
        }

        ResultInfo result = adminRoleMgmt.updateAdminRole(adminRole);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-修改角色", "0",
                    "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-修改角色", "1",
                    "2", result.getErrorMsg().getMsg()));
        }

        return result;
    }

    /**
     * 安全管理-安全管理角色-删除角色
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/delAdminRole")
    @ResponseBody
    public Object delAdminRole(
            @RequestParam(name = "adminRoleId") String adminRoleId) {
        // The reserved id is rejected with error code 4 before any facade call or log entry.
        if (RESERVED_DATA.equals(adminRoleId)) {
            return new ResultInfo(0, new ErrorMsg(
                    4, "保留数据, 不能删除!"));
        }

        ResultInfo result = adminRoleMgmt.delAdminRole(adminRoleId);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-删除角色", "0",
                    "3", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-删除角色", "1",
                    "3", result.getErrorMsg().getMsg()));
        }

        return result;
    }

    /**
     * 安全管理-安全管理角色-查询
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping(value = {"/queryAdminRole"})
    @ResponseBody
    public Object queryAdminRole(@RequestBody AdminRole condition) {
        // The body acts as a search condition and is passed through without any check.
        ResultInfo result = adminRoleMgmt.queryAdminRole(condition);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-查询", "0",
                    "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-查询", "1",
                    "0", result.getErrorMsg().getMsg()));
        }

        return result;
    }

    /**
     * 安全管理-安全管理角色-设置可授权组织
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/changeAdminRoleUnit")
    @ResponseBody
    public Object changeAdminRoleUnit(@RequestBody Map map) {
        // The raw map must hold adminRoleId as a String. A null, empty or whitespace-only value
        // such as "  " returns error code 4 and nothing is changed or logged. The whole map, not
        // just the id, is handed to the facade.
        String adminRoleId = (String) map.get("adminRoleId");
        if (adminRoleId == null || adminRoleId.trim().isEmpty()) {
            return new ResultInfo(0, new ErrorMsg(
                    4, "角色ID不能为空"));
        }

        ResultInfo result = adminRoleMgmt.changeAdminRoleUnit(map);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-设置可授权组织",
                    "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-设置可授权组织",
                    "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 安全管理-安全管理角色-设置可用菜单
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/changeAdminRolePower")
    @ResponseBody
    public Object changeAdminRolePower(@RequestBody Map map) {
        // This is the same id guard as changeAdminRoleUnit. Both setters log action code "2", the
        // same as an update.
        String adminRoleId = (String) map.get("adminRoleId");
        if (adminRoleId == null || adminRoleId.trim().isEmpty()) {
            return new ResultInfo(0, new ErrorMsg(
                    4, "角色ID不能为空"));
        }

        ResultInfo result = adminRoleMgmt.changeAdminRolePower(map);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-设置可用菜单", "0",
                    "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "安全管理-安全管理角色-设置可用菜单", "1",
                    "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 安全管理-安全管理角色-获取角色树
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/getAdminRoleTree")
    @ResponseBody
    public Object getAdminRoleTree() {
        // This read is unlogged, unlike queryAdminRole, and returns whatever the facade produces.
        return adminRoleMgmt.getAdminRoleTree();
    }

    /**
     * 安全管理-安全管理角色-根据Id获取角色
     */
    @PreAuthorize("hasAuthority('adminRoleMgmt')")
    @RequestMapping("/getAdminRoleById")
    @ResponseBody
    public Object getAdminRoleById(
            @RequestParam(name = "adminRoleId") String adminRoleId) {
        return adminRoleMgmt.getAdminRoleById(adminRoleId);
    }

    private String check(AdminRole role) {
        // A name made only of spaces, such as "   ", trims to length 0 and is rejected the same
        // way as null.
        if (role.getName() == null || role.getName().trim().length() == 0) {
            return "名称不能为空";
        }
        return null;
    }
}
