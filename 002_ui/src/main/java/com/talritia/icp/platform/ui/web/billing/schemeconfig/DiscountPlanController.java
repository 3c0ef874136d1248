/*
 * Serves the discount plan configuration screens under /bil/dp, including their equipment and
 * consumer sub-pages. The GET page handlers return view names, and the JSON handlers pass paging,
 * search and insert requests to DiscountPlanMgmt and return its ResultInfo unchanged. The four
 * sub-page handlers open their view only when rebateKind is 0, and they copy rebateKind,
 * rebatePlanId and cityCode into request attributes; any other value falls back to the plan list
 * view. After the facade call, most data handlers write one operation log entry, choosing success
 * or failure by whether getResult() equals 1. The dropdown lookups skip logging. Every endpoint
 * needs the discountPlan authority, except selectPageList, which also admits checkPage and
 * soldOutPage.
 */
package com.talritia.icp.platform.ui.web.billing.schemeconfig;

import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountAttr;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountAttrSearch;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountObj;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountObjSearch;
import com.talritia.icp.dto.billing.schemeconfig.discount.DiscountPlan;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.schemeconfig.DiscountPlanMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述：折扣方案配置 折扣设备/用户配置
 */
@Controller
@RequestMapping("/bil/dp")
public class DiscountPlanController {

    /**
     * Facade that does all plan, equipment, consumer and lookup work; the controller keeps no
     * state beyond the two injected beans.
     */
    @Autowired
    private DiscountPlanMgmt discountPlanMgmt;

    /**
     * Receives one entry per logged call. The third argument is "0" on success and "1" on failure.
     * The fourth is "0" for queries, "1" for inserts and "2" for updates in every call in this
     * class.
     */
    @Autowired
    private LogMgmt logMgmt;

    /**
     * 描述：跳转到折扣方案配置页面
     *
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @GetMapping("/discountPlanPageList")
    public String discountPlanPageList(){
        return "bill/schemeconfig/discountPlan";
    }

    /**
     * 描述：跳转到折扣方案配置->折扣设备配置页面
     *
     * @return discountEquipment
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @GetMapping("/discountEquipmentPage")
    public String discountEquipmentPage(@RequestParam Integer rebateKind , @RequestParam Integer rebatePlanId, @RequestParam String cityCode, HttpServletRequest request){
        // Only rebateKind 0 opens the equipment page; rebateKind=1, for example, returns the plan
        // list view and sets no attributes. The null test runs first so that unboxing in
        // rebateKind == 0 cannot throw.
        if(rebateKind != null && rebateKind == 0){
            // Exposes the three request values to the rendered view under the same names.
            request.setAttribute("rebateKind", rebateKind);
            request.setAttribute("rebatePlanId", rebatePlanId);
            request.setAttribute("cityCode", cityCode);
            return "bill/schemeconfig/discountEquipment";
        }else{
            // A non-zero kind gets no attributes, so the plan list view renders without any plan
            // context.
            return "bill/schemeconfig/discountPlan";
        }

    }

    /**
     * 描述：跳转到折扣方案配置->折扣设备新增页面
     *
     * @return discountEquipmentAdd
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @GetMapping("/discountEquipmentAdd")
    public String discountEquipmentAdd(@RequestParam Integer rebateKind , @RequestParam Integer rebatePlanId ,@RequestParam String cityCode, HttpServletRequest request){
        // Same rebateKind 0 gate and the same three attributes as discountEquipmentPage, but it
        // leads to the add view.
        if(rebateKind != null && rebateKind == 0){
            request.setAttribute("rebateKind", rebateKind);
            request.setAttribute("rebatePlanId", rebatePlanId);
            request.setAttribute("cityCode", cityCode);
            return "bill/schemeconfig/discountEquipmentAdd";
        }else{
            return "bill/schemeconfig/discountPlan";
        }

    }

    /**
     * 描述：折扣设备配置分页列表
     *
     * @param pageNumber 页码
     * @param pageSize 每页大小
     * @param discountAttrSearch 查询条件
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/selectDiscountAttrPage")
    public ResultInfo selectDiscountAttrPage(@RequestParam int pageNumber, @RequestParam int pageSize, @RequestBody DiscountAttrSearch discountAttrSearch){
        // pageNumber and pageSize go to the facade as given; this method checks no ranges.
        ResultInfo resultInfo = discountPlanMgmt.selectDiscountAttrPage(pageNumber,pageSize,discountAttrSearch);
        // Only a result of 1 counts as success. Any other value takes the failure branch, which
        // reads getErrorMsg().getMsg(), so a failed ResultInfo must carry an error message object.
        if (1 == resultInfo.getResult()) {
            // The fourth argument "0" files this entry as a query, and the null message is passed
            // because no error occurred.
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：折扣用户配置分页列表
     *
     * @param pageNumber 页码
     * @param pageSize 每页大小
     * @param discountObjSearch 查询条件
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/selectDiscountObjPage")
    public ResultInfo selectDiscountObjPage(@RequestParam int pageNumber, @RequestParam int pageSize, @RequestBody DiscountObjSearch discountObjSearch){
        // Same query-and-log pattern as selectDiscountAttrPage, applied to consumer records and
        // logged under the consumer label.
        ResultInfo resultInfo = discountPlanMgmt.selectDiscountObjPage(pageNumber,pageSize,discountObjSearch);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣用户配置-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣用户配置-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：获取折扣方案下拉框内容
     *
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @GetMapping("/getDiscountPlanSelect")
    public ResultInfo getDiscountPlanSelect(){
        // Dropdown lookup, returned without an operation log entry.
        return  discountPlanMgmt.getDiscountPlanSelect();
    }



    /**
     * 描述：跳转到折扣方案配置用户配置页面
     *
     * @param rebateKind
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @GetMapping("/discountConsumerPage")
    public String discountConsumerPage(@RequestParam Integer rebateKind ,@RequestParam Integer rebatePlanId ,@RequestParam String cityCode ,HttpServletRequest request){
        // Same rebateKind 0 gate as the equipment pages; a non-zero kind falls back to the plan
        // list view.
        if(rebateKind != null && rebateKind == 0){
            request.setAttribute("rebateKind", rebateKind);
            request.setAttribute("rebatePlanId", rebatePlanId);
            request.setAttribute("cityCode", cityCode);
            return "bill/schemeconfig/discountConsumer";
        }else{
            return "bill/schemeconfig/discountPlan";
        }

    }

    /**
     * 描述：跳转到折扣方案配置用户新增页面
     *
     * @param rebateKind
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @GetMapping("/discountConsumerAdd")
    public String discountConsumerAdd(@RequestParam Integer rebateKind ,@RequestParam Integer rebatePlanId ,@RequestParam String cityCode,HttpServletRequest request){
        // Gate for the consumer add view, with the same three attributes copied for the page.
        if(rebateKind != null && rebateKind == 0){
            request.setAttribute("rebateKind", rebateKind);
            request.setAttribute("rebatePlanId", rebatePlanId);
            request.setAttribute("cityCode", cityCode);
            return "bill/schemeconfig/discountConsumerAdd";
        }else{
            return "bill/schemeconfig/discountPlan";
        }

    }

    /**
     * 描述：新增折扣方案配置
     *
     * @param discountPlan
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/insertDiscountPlan")
    public ResultInfo insertDiscountPlan(@RequestBody DiscountPlan discountPlan){
        // Logged with action "1" as an insert, whether or not it succeeded.
        ResultInfo resultInfo = discountPlanMgmt.insertDiscountPlan(discountPlan);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案配置-新增", "0", "1", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案配置-新增", "1", "1", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：折扣方案配置分页列表
     *
     * @param pageNumber 页码
     * @param pageSize 每页大小
     * @param discountPlan 查询条件
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan','checkPage','soldOutPage')")
    @ResponseBody
    @PostMapping("/selectPageList")
    public ResultInfo selectPageList(@RequestParam int pageNumber, @RequestParam int pageSize, @RequestBody DiscountPlan discountPlan){
        // The wider authority list lets the check and sold-out screens call this too. Their
        // queries are logged under the same plan query label.
        ResultInfo resultInfo = discountPlanMgmt.selectPageList(pageNumber,pageSize,discountPlan);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案配置-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案配置-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：修改折扣方案配置信息
     *
     * @param discountPlan
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/updateDiscountPlan")
    public ResultInfo updateDiscountPlan(@RequestBody DiscountPlan discountPlan){
        // Logged with action "2" as an update; the outcome still depends only on getResult() equal
        // to 1.
        ResultInfo resultInfo = discountPlanMgmt.updateDiscountPlan(discountPlan);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案配置-修改", "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣方案配置-修改", "1", "2", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：选择充电网点
     * @param cityCode
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @GetMapping("/selectStationSelect")
    public ResultInfo selectStationSelect(@RequestParam String cityCode){
        // cityCode is required, and this lookup is not logged.
        return discountPlanMgmt.selectStationSelect(cityCode);
    }

    /**
     * 描述：获取充电网点列表
     * @param pageNumber
     * @param pageSize
     * @param cityCode
     * @param stationId
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/selectStationList")
    public ResultInfo selectStationList(@RequestParam int pageNumber, @RequestParam int pageSize,
                                        @RequestParam String cityCode,Integer stationId){
        // stationId has no @RequestParam, so it is optional and reaches the facade as null when
        // omitted, while cityCode stays required.
        ResultInfo resultInfo = discountPlanMgmt.selectStationList(pageNumber,pageSize,cityCode,stationId);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-充电网点-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-充电网点-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：获取充电机列表
     * @param pageNumber
     * @param pageSize
     * @param cityCode
     * @param stationId
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/selectBatterychargeList")
    public ResultInfo selectBatterychargeList(@RequestParam int pageNumber, @RequestParam int pageSize,
                                             @RequestParam String cityCode, Integer stationId){
        // Same parameters and optional stationId as selectStationList, but it lists charging
        // machines and logs under their label.
        ResultInfo resultInfo = discountPlanMgmt.selectBatterychargeList(pageNumber,pageSize,cityCode,stationId);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-充电机-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-充电机-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：新增折扣设备
     *
     * @param discountAttr
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/insertDiscountAttr")
    public ResultInfo insertDiscountAttr(@RequestBody DiscountAttr discountAttr){
        // A single equipment record is inserted and logged with action "1".
        ResultInfo resultInfo = discountPlanMgmt.insertDiscountAttr(discountAttr);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-新增", "0", "1", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣设备配置-新增", "1", "1", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：新增折扣用户
     *
     * @param discountObj
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @PostMapping("/insertDiscountObj")
    public ResultInfo insertDiscountObj(@RequestBody List<DiscountObj> discountObj)  {
        // The whole list goes to the facade in one call and is logged once, whatever its size,
        // including an empty list.
        ResultInfo resultInfo = discountPlanMgmt.insertDiscountObj(discountObj);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣用户配置-新增", "0", "1", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣用户配置-新增", "1", "1", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * 描述：获取用户规则下拉列表
     *
     * @return ResultInfo
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @GetMapping("/getUserRuleList")
    public ResultInfo getUserRuleList(){
        // Dropdown lookup with no log entry.
        return discountPlanMgmt.getUserRuleList();
    }

    /**
     * 描述：获取个人/集团用户列表
     * @param pageNumber
     * @param pageSize
     * @param type
     * @param code
     * @return
     */
    @PreAuthorize("hasAnyAuthority('discountPlan')")
    @ResponseBody
    @GetMapping("/selectUserInfoPage")
    public ResultInfo selectUserInfoPage(@RequestParam int pageNumber, @RequestParam int pageSize,
                                         @RequestParam Integer type,@RequestParam String code){
        // Unlike the other paged queries, this one is a GET with all four parameters required;
        // type and code are passed through as given.
        ResultInfo resultInfo = discountPlanMgmt.selectUserInfoPage(pageNumber,pageSize,type,code);
        if (1 == resultInfo.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣用户配置-个人/集团用户-查询", "0", "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-折扣用户配置-个人/集团用户-查询", "1", "0", resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

}
