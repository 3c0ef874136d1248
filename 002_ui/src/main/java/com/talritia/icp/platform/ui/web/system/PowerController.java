/*
 * JSON endpoints under /sys pass power-tree requests to PowerMgmt and return its results
 * unchanged. The admin power tree needs adminRoleMgmt, the business tree needs bizRoleMgmt or
 * userMgmt, and a refresh accepts any of the three. getBizPowersOfUser carries no PreAuthorize
 * annotation.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.icp.platform.ui.facade.system.PowerMgmt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/sys")
public class PowerController {
    private static final Logger logger = LoggerFactory.getLogger(PowerController.class);

    @Autowired
    private PowerMgmt powerMgmt;

    /**
     * <pre>
     * 显示权限树
     * </pre>
     */
    @PreAuthorize("hasAnyAuthority('adminRoleMgmt')")
    @RequestMapping(value = "/getShowPowerTree")
    @ResponseBody
    public Object getShowPowerTree() {
        // hasAnyAuthority with a single name behaves like hasAuthority('adminRoleMgmt').
        return powerMgmt.getShowPowerTree();
    }

    /**
     * <pre>
     * 显示业务权限树
     * </pre>
     */
    @PreAuthorize("hasAnyAuthority('bizRoleMgmt','userMgmt')")
    @RequestMapping(value = "/getBizPowerTree")
    @ResponseBody
    public Object getBizPowerTree() {
        return powerMgmt.getBizPowerTree();
    }

    /**
     * 更新权限信息
     */
    @PreAuthorize("hasAnyAuthority('adminRoleMgmt','bizRoleMgmt','userMgmt')")
    @RequestMapping(value = "/renewPowerTree")
    @ResponseBody
    public Object renewPowerTree() {
        // With @ResponseBody the fixed string "OK" is written as the response body rather than
        // used as a view name; an exception from the refresh propagates instead.
        powerMgmt.renewPowerTree();
        return "OK";
    }

    /**
     * <pre>
     * 获得指定用户的业务权限
     * </pre>
     */
    @RequestMapping(value = "/getBizPowersOfUser")
    @ResponseBody
    public Object getBizPowersOfUser(@RequestParam(name = "userId") String userId) {
        // The userId parameter is forwarded as given.
        return powerMgmt.getBizPowersOfUser(userId);
    }
}
