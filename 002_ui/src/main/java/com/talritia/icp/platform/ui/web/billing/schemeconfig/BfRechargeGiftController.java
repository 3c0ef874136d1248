/*
 * Spring MVC controller under /bil/reg for recharge gift plans, with its mapped handlers requiring
 * the 'rechargeGift' authority. Adding a plan first runs an overlap check through selectPerCount,
 * then stamps the creator and status 0, saves through BfRechargeGiftMgmt and logs the outcome.
 * Query and status change delegate to the facade and log the same way: success is result code 1,
 * and the fourth log field is "1" for add, "0" for query and "2" for status change. getCityList
 * carries no request mapping or authority annotation.
 */
package com.talritia.icp.platform.ui.web.billing.schemeconfig;

import com.talritia.icp.dto.billing.schemeconfig.rechargegift.RechargeGift;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.common.ReturnMsg;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.schemeconfig.BfRechargeGiftMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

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
 * Description: 充值赠送设置
 * </p>
 */
@Controller
@RequestMapping(value = { "/bil/reg" })
public class BfRechargeGiftController {
    @Autowired
    private BfRechargeGiftMgmt bfRechargeGiftMgmt;
    @Autowired
    private LogMgmt logMgmt;
    /**
     * @return 充值赠送设置
     */
    @PreAuthorize("hasAnyAuthority('rechargeGift')")
    @GetMapping(value = "/rechargeGiftList")
    public String rechargeGiftList() {
        return "bill/schemeconfig/rechargeGift";
    }
    /**
     * @return 新增修改充值赠送设置
     */
    @PreAuthorize("hasAnyAuthority('rechargeGift')")
    @GetMapping(value = "/addRechargeGift")
    public String addRechargeGift() {
        return "bill/schemeconfig/rechargeGiftAdd";
    }
    /**
     * 获取城市列表
     */
    public ResultInfo getCityList(){
        // This method has no mapping annotation, so this class does not expose it as an endpoint;
        // it only forwards the facade's city list.
        ResultInfo resultInfo = bfRechargeGiftMgmt.getCityList();
        return resultInfo;
    }
    /**
     *
     * @param cityCode 城市编码
     * @return 返利方案列表
     */
    @PreAuthorize("hasAnyAuthority('rechargeGift')")
    @GetMapping("/getRebatePlanList")
    @ResponseBody
    public ResultInfo getRebatePlanList(@RequestParam String cityCode) {
        ResultInfo resultInfo=bfRechargeGiftMgmt.getRebatePlanList(cityCode);
        return resultInfo;
    }
    /**
     * @param rechargeGift 充值赠送方案
     * @return 新增
     */
    @PreAuthorize("hasAnyAuthority('rechargeGift')")
    @PostMapping("/addRechargeGift")
    @ResponseBody
    public ResultInfo addRechargeGift(@RequestBody RechargeGift rechargeGift) {
        //时间段与已有方案重叠，且赠送类型不为2时报错
        if(!(selectPerCount(rechargeGift)||rechargeGift.getPresentType()==2))
        {
            // Rejection happens only when selectPerCount reports an overlap and the present type
            // is not 2. For example, an overlap count of 3 with present type 1 gives false ||
            // false, so the request is rejected. With present type 2 it goes ahead, although
            // selectPerCount has still run because it is evaluated first. Nothing is logged on
            // this path.
            return new ResultInfo(0, new ErrorMsg(ReturnMsg.PARAM_ERROR.getIndex(),"同一城市、同一受理渠道，赠送类型为比例的方案，时间段不允许重叠"));
        }
        // Creator and status are set on the server just before saving, overwriting whatever the
        // request body carried. New plans always start with status 0.
        String username = UserUtils.getPrincipal();
        rechargeGift.setCreator(username);
        rechargeGift.setStatus(0);
        ResultInfo resultInfo = bfRechargeGiftMgmt.addRechargeGift(rechargeGift);
        if(1 == resultInfo.getResult()){
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-充值赠送方案配置-新增", "0", "1",null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-充值赠送方案配置-新增", "1", "1",resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }

    /**
     * @return 查询
     */
    @PreAuthorize("hasAnyAuthority('rechargeGift')")
    @ResponseBody
    @PostMapping("/getRechargeGiftList")
    public ResultInfo getRechargeGiftList(@RequestBody RechargeGift rechargeGift) {
        // The whole request body serves as the filter; this handler takes no paging parameters.
        ResultInfo resultInfo=bfRechargeGiftMgmt.getRechargeGiftList(rechargeGift);
        if(1 == resultInfo.getResult()){
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-充值赠送方案配置-查询", "0", "0",null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-充值赠送方案配置-查询", "1", "0",resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }
    /**
     * @return 失效
     */
    @PreAuthorize("hasAnyAuthority('rechargeGift')")
    @ResponseBody
    @PatchMapping("/modifyStatus/{id}")
    public ResultInfo modifyStatus(@PathVariable final Integer id){
        String username = UserUtils.getPrincipal();
        // Unlike the deduction plan status change, only the id and the current user's name go to
        // the facade, with no type parameter.
        ResultInfo resultInfo = bfRechargeGiftMgmt.modifyStatus(id, username);
        if(1 == resultInfo.getResult()){
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-充值赠送方案配置-置失效", "0", "2",null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("billing", "方案配置-充值赠送方案配置-置失效", "1", "2",resultInfo.getErrorMsg().getMsg()));
        }
        return resultInfo;
    }
    /**
     * 功能描述: 判定时间是否有重合
     * @param: [rechargeGift]
     * @return: 无重合时为 true
     */
     private Boolean selectPerCount(@RequestBody RechargeGift rechargeGift){
        // The facade returns, in the result data, how many existing plans conflict with this
        // plan's time range.
        ResultInfo resultInfo = bfRechargeGiftMgmt.selectPerCount(rechargeGift);
        if(resultInfo.getResult()==1&&resultInfo.getData()!=null)
        {
            // The check passes only when the data equals the Integer 0. Any other count, or a
            // number of another boxed type, counts as an overlap.
            return resultInfo.getData().equals(0);
        } else{
            // A failed facade call or missing data is treated as an overlap, so the add is refused
            // unless the present type is 2.
            return false;
        }

    }
}
