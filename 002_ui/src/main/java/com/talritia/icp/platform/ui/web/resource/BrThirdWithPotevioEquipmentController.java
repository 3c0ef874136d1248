/*
 * Exposes the web endpoints under /res/hlht that query equipment and manage which of it is
 * assigned to third parties, all gated on the ptManage authority. One method only returns the
 * stake-change page view. The rest take a ThirdPartyWithPotevioPole body, plus a page number from
 * the path for the list calls, and pass them to BrThirdWithPotevioEquipmentMgmt. They return its
 * ResultInfo unchanged after writing one operation log per request.
 */
package com.talritia.icp.platform.ui.web.resource;

import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.hlht.ThirdPartyWithPotevioPole;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.resource.BrThirdWithPotevioEquipmentMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方与普天互联互通
 */
@Controller
@RequestMapping("/res/hlht")
public class BrThirdWithPotevioEquipmentController {
    private static final Logger logger = LoggerFactory.getLogger(BrThirdWithPotevioEquipmentController.class);
    /**
     * The facade does all querying, assigning and removing; this controller adds no checks of its
     * own around it, only logging.
     */
    @Autowired
    BrThirdWithPotevioEquipmentMgmt brThirdWithPotevioEquipmentMgmt;
    /**
     * Writes one OperateLog per data request. The third argument is "0" when getResult() is 1 and
     * "1" otherwise, and the facade's error text is attached only on failure.
     */
    @Autowired
    private LogMgmt logMgmt;

    /**
     * 桩数量变更查询页面
     */
    @PreAuthorize("hasAuthority('ptManage')")
    @RequestMapping("stakeChange")
    public String stakeChange(HttpServletRequest req, String cityName) {
        // cityName is an optional plain request parameter, so Spring binds it as null when it is
        // absent and the page receives a null attribute.
        req.setAttribute("cityName", cityName);
        return "resources/chargeHlhtManage/stakeChange";
    }


    /**
     * 查询第三方桩信息
     */
    @PreAuthorize("hasAuthority('ptManage')")
    @ResponseBody
    @RequestMapping(value = "/getThirdInfo/{pageNumber}")
    public Object getThirdInfo(@PathVariable(name = "pageNumber", required = true) int pageNumber,
                               @RequestBody ThirdPartyWithPotevioPole bb) {
        // pageNumber is required and must parse as an int, so a non-numeric segment fails binding
        // before the method runs. The body carries the filter fields.
        ResultInfo result = brThirdWithPotevioEquipmentMgmt.getThirdInfo(bb, pageNumber);
        // Only a result code of exactly 1 counts as success; any other value is logged as a
        // failure with the facade's message.
        if (1 == result.getResult()) {
            // The fourth log argument is "0" for all three list calls, "1" for assignment and "3"
            // for removal, the same codes the system controllers use for query, add and delete.
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-查询第三方桩信息", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-查询第三方桩信息", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }


    /**
     * 查询已分配给第三方设备列表
     */
    @PreAuthorize("hasAuthority('ptManage')")
    @ResponseBody
    @RequestMapping(value = "/getThirdEquipment/{pageNumber}")
    public Object getThirdEquipment(@PathVariable(name = "pageNumber", required = true) int pageNumber,
                                    @RequestBody ThirdPartyWithPotevioPole bb) {
        // Uses the same paging and body contract as getThirdInfo; only the facade method and the
        // log label differ.
        ResultInfo result = brThirdWithPotevioEquipmentMgmt.getThirdEquipment(bb, pageNumber);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-查询分配给第三方的设备", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-查询分配给第三方的设备", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }




    /**
     * 查询普天能源下的设备
     */
    @PreAuthorize("hasAuthority('ptManage')")
    @ResponseBody
    @RequestMapping(value = "/getPtneEquipment/{pageNumber}")
    public Object getPtneEquipment(@PathVariable(name = "pageNumber", required = true) int pageNumber,
                                   @RequestBody ThirdPartyWithPotevioPole bb) {
        // Uses the same paging contract as the other list calls, with its own facade method and
        // log label.
        ResultInfo result = brThirdWithPotevioEquipmentMgmt.getPtneEquipment(bb, pageNumber);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-获取普天设备", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-获取普天设备", "1", "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 普天设备分配给3方
     */
    @PreAuthorize("hasAuthority('ptManage')")
    @ResponseBody
    @RequestMapping(value = "/addBrThirdWithPotevioEquipment")
    public Object addBrThirdWithPotevioEquipment(
            @RequestBody ThirdPartyWithPotevioPole bb) {
        // No validation happens here: whatever the body holds goes straight to the facade, which
        // alone decides whether the assignment succeeds.
        ResultInfo result = brThirdWithPotevioEquipmentMgmt.addBrThirdWithPotevioEquipment(bb);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-分配普天设备给第三方", "0", "1", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-分配普天设备给第三方", "1", "1", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 删除已分配给第三方的设备
     */
    @PreAuthorize("hasAuthority('ptManage')")
    @ResponseBody
    @RequestMapping(value = "/deleteBrThirdWithPotevioEquipment")
    public Object deleteBrThirdWithPotevioEquipment(
            @RequestBody ThirdPartyWithPotevioPole bb) {
        // Removal logs action code "3", which keeps it apart from assignment ("1") in the
        // operation log.
        ResultInfo result = brThirdWithPotevioEquipmentMgmt.deleteBrThirdWithPotevioEquipment(bb);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-删除分配给第三方的设备", "0", "3", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("resource", "充电互联互通-普天桩的管理-删除分配给第三方的设备", "1", "3", result.getErrorMsg().getMsg()));
        }
        return result;
    }
}
