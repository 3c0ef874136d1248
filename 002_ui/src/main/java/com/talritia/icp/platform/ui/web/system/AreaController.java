/*
 * Serves area maintenance under /sys. The area page and the add, update and delete endpoints are
 * gated on the areaMgmt authority; the tree, lookup, search and city-list reads pass straight
 * through AreaMgmt. Add and update first require a non-blank area name, and delete also asks the
 * user and unit facades to drop their caches. Each write records one OperateLog, marked "0" when
 * getResult() is 1 and "1" otherwise, with action codes "1" for add, "2" for update and "3" for
 * delete.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.system.AreaMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;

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
public class AreaController {
    private static final Logger logger = LoggerFactory
            .getLogger(AreaController.class);

    /**
     * UserMgmt and UnitMgmt are used here only for their cache removal after an area delete.
     */
    @Autowired
    private UserMgmt userMgmt;

    @Autowired
    private AreaMgmt areaMgmt;

    @Autowired
    private LogMgmt logMgmt;

    @Autowired
    private UnitMgmt unitMgmt;

    /**
     * 组织机构-区域维护
     */
    @PreAuthorize("hasAuthority('areaMgmt')")
    @RequestMapping("/areaMgmt")
    public String showAreaView() {
        return "system/organization/area";
    }

    /**
     * 组织机构-区域维护-添加
     */
    @PreAuthorize("hasAuthority('areaMgmt')")
    @RequestMapping("/addArea")
    @ResponseBody
    public Object addArea(@RequestBody Area area) {
        // A blank or missing name returns error code 2 before AreaMgmt is called, so no area is
        // added and nothing is logged.
        String checkResult = check(area);
        if (checkResult != null) {
            return new ResultInfo(0, new ErrorMsg(
                    2, checkResult));
        }

        // 添加区域
        ResultInfo result = areaMgmt.addArea(area);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "组织机构-区域维护-添加区域", "0",
                    "1", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "组织机构-区域维护-添加区域", "1",
                    "1", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 组织机构-区域维护-修改
     */
    @PreAuthorize("hasAuthority('areaMgmt')")
    @RequestMapping("/updateArea")
    @ResponseBody
    public Object updateArea(@RequestBody Area area) {
        // Update uses the same name guard as add. The area's id is not checked here and is left to
        // the facade.
        String checkResult = check(area);
        if (checkResult != null) {
            return new ResultInfo(0, new ErrorMsg(
                    2, checkResult));
        }

        // 修改区域
        ResultInfo result = areaMgmt.updateArea(area);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "组织机构-区域维护-修改区域", "0",
                    "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "组织机构-区域维护-修改区域", "1",
                    "2", result.getErrorMsg().getMsg()));
        }

        return result;
    }

    /**
     * 组织机构-区域维护-删除区域
     */
    @PreAuthorize("hasAuthority('areaMgmt')")
    @RequestMapping("/delArea")
    @ResponseBody
    public Object delArea(
            @RequestParam(name = "areaId", required = true) String areaId) {
        ResultInfo result = areaMgmt.delArea(areaId);
        // Both cache removals run after the delete on success and failure alike, and before
        // logging, so even a failed delete clears them.
        userMgmt.delUserCache();
        unitMgmt.delUnitCache();

        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "组织机构-区域维护-删除区域", "0",
                    "3", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog(
                    "system", "组织机构-区域维护-删除区域", "1",
                    "3", result.getErrorMsg().getMsg()));
        }

        return result;
    }

    /**
     * 组织机构-区域维护-获取区域树
     */
    @RequestMapping("/getAreaTree")
    @ResponseBody
    public Object getAreaTree() {
        // The read endpoints below write no operation log and return the facade's result as it is.
        return areaMgmt.getAreaTree();
    }

    /**
     * 组织机构-区域维护-获取区域
     */
    @RequestMapping("/getAreaById")
    @ResponseBody
    public Object getAreaById(
            @RequestParam(name = "areaId", required = true) String areaId) {
        return areaMgmt.getAreaById(areaId);
    }

    /**
     * 组织机构-区域维护-搜索区域树
     */
    @RequestMapping("/searchAreaTree")
    @ResponseBody
    public Object searchAreaTree(
            @RequestParam(name = "areaName") String areaName) {
        // areaName is a required parameter, so Spring rejects a request without it before this
        // call. An empty value still reaches the facade.
        return areaMgmt.searchAreaTree(areaName);
    }

    @RequestMapping("/getAllCities")
    @ResponseBody
    public Object getAllCities() {
        return areaMgmt.getAllCities();
    }

    private String check(Area area) {
        if (area.getAreaName() == null
                || area.getAreaName().trim().length() == 0) {
            return "区域名称不能为空";
        }
        return null;
    }
}
