/*
 * Spring MVC controller under "bil" for configuring the rules that make up rent charges. It covers
 * querying, paging, adding and deleting rules, reading and saving constituent-item definitions,
 * and updating calculation priority. Every endpoint takes a BfIndbBaseConfigT body, except
 * queryBfRuleObjDefT, which takes none. Each hands its input straight to BfRuleConfigTMgmt and
 * returns the facade's String result as the response body. Only queryBfRuleConfigT rewrites the
 * body first, resolving the city name into an area code from the current user's level-3 managed
 * areas.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.platform.ui.facade.billing.BfRuleConfigTMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *  租费构成规则配置控制层
 */
@Controller
@RequestMapping("bil")
public class BfRuleConfigTController {
    private static final Logger logger = LoggerFactory.getLogger(BfRuleConfigTController.class);
    @Autowired
    private BfRuleConfigTMgmt bfRuleConfigTMgmt;

    /**
     * 规则配置 按 city 和场景 列举所有规则
     */
    @RequestMapping("/queryBfRuleConfigT")
    @ResponseBody
    public String queryBfRuleConfigT(@RequestBody BfIndbBaseConfigT bb){
        // city 和 userId
        logger.info("queryGroupByBfRateSceneConfig,begin,param:"+bb.toString());
        // The first exact name match supplies the code. With no match, whatever cityCode came in
        // the body is kept.
        List<Area> areas = UserUtils.getUser().getMgmtAreasByLevel(3);
        for(int i = 0; i< areas.size(); i++){
            Area area = areas.get(i);
            if(area.getAreaName().equals(bb.getCityName())){
                bb.setCityCode(area.getAreaCode());
                break;
            }
        }
        return bfRuleConfigTMgmt.queryBfRuleConfigT(bb);
    }
    /**
     * 根据条件查询规则 并返回列表 PAGE
     */
    @RequestMapping("/queryPageBfRuleConfigT/{pageNumber}")
    @ResponseBody
    public String queryPageBfRuleConfigT(@PathVariable(name = "pageNumber",required = true)int pageNumber,@RequestBody BfIndbBaseConfigT bb){
        // city 和 userId
        logger.info("queryGroupByBfRateSceneConfig,begin,param:"+bb.toString());
        // pageNumber comes from the path and is a primitive int, so a missing or non-numeric
        // segment fails binding. No city lookup is done here, so cityCode is used exactly as sent
        // in the body.
        return bfRuleConfigTMgmt.queryPageBfRuleConfigT(bb,pageNumber);
    }
    /**
     * 根据ID 进行查询
     */
    @RequestMapping("/getBfRuleConfigT")
    @ResponseBody
    public String getBfRuleConfigT(@RequestBody BfIndbBaseConfigT bb){
        // ruleID
        logger.info("getBfRuleConfigT,begin,param:"+bb.toString());
        // The body goes to the facade unchanged; per the comment above, it carries the rule id.
        return bfRuleConfigTMgmt.getBfRuleConfigT(bb);
    }
    /**
     * 根据ID 按构成项 分页
     */
    @RequestMapping("/getGroupByBfRuleConfigT/{pageNumber}")
    @ResponseBody
    public String getGroupByBfRuleConfigT(@PathVariable(name = "pageNumber",required = true)int pageNumber,@RequestBody BfIndbBaseConfigT bb){
        // groupName
        logger.info("getBfRuleConfigT,begin,param:"+bb.toString());
        // Page number from the path plus the body's grouping fields drive the facade's paged query
        // by constituent item.
        return bfRuleConfigTMgmt.getGroupByBfRuleConfigT(bb,pageNumber);
    }

    /**
     *  根据场景获取规则中的构成项
      */
    @RequestMapping("/getBfRuleObjDefT")
    @ResponseBody
    public String getBfRuleObjDefT(@RequestBody BfIndbBaseConfigT bb){
        // cityCode 和组id
        logger.info("getBfRuleConfigT,begin,param:"+bb.toString());
        // No area matching is done; the city code and group id must already be in the body.
        return bfRuleConfigTMgmt.getBfRuleObjDefT(bb);
    }

    /**
     * 根据配置下面的修改构成项附加标识 （修改计算优先级）
     *  bb {"id":"XXXXXX","staff_id":"1","expand_flag":"N"}
     *  Y当前规则下你可以配置任何规则，N本级构成项不允许配置任何规则 ( 可配置标识,例如优先级，附加等 )
     */

    @RequestMapping("/saveBfRuleObjDefT")
    @ResponseBody
    public String saveBfRuleObjDefT(@RequestBody BfIndbBaseConfigT bb){
        logger.info("saveBfRuleObjDefT,begin,param:"+bb.toString());
        // The body, for example {"id":...,"staff_id":"1","expand_flag":"N"}, goes to the facade
        // unchanged; the Y/N meaning of the flag is described in the comment above.
        return bfRuleConfigTMgmt.saveBfRuleObjDefT(bb);
    }


    /**
     * 规则配置 按 city 查询 规则详细
     */
    @RequestMapping("/queryBfRuleConfigTDetail")
    @ResponseBody
    public String queryBfRuleConfigTDetail(@RequestBody BfIndbBaseConfigT bb) {
        // city
        logger.info("queryBfRuleConfigTDetail,begin,param:" + bb.toString());
        // The same body type is sent to one of two distinct facade methods; this endpoint and
        // queryBfRuleConfigTDetail2 differ only in which one they call.
        return bfRuleConfigTMgmt.queryBfRuleConfigTDetail(bb);
    }
    /**
     * 规则配置 按 city 查询 规则详细
     */
    @RequestMapping("/queryBfRuleConfigTDetail2")
    @ResponseBody
    public String queryBfRuleConfigTDetail2(@RequestBody BfIndbBaseConfigT bb) {
        // city
        logger.info("queryBfRuleConfigTDetail,begin,param:" + bb.toString());
        // Calls queryBfRuleConfigTDetail2 on the facade; otherwise identical to the endpoint
        // above.
        return bfRuleConfigTMgmt.queryBfRuleConfigTDetail2(bb);
    }
    /**
     * 规则配置 按 city  场景 用户 分别配置规则
     */
    @RequestMapping("/addGroupbfRuleConfigT")
    @ResponseBody
    public String addGroupbfRuleConfigT(@RequestBody BfIndbBaseConfigT bb) {
        // city
        logger.info("addGroupbfRuleConfigT,begin,param:" + bb.toString());
        // Group-level add; city, scene and user must already be in the body, since no area lookup
        // happens here.
        return bfRuleConfigTMgmt.addGroupbfRuleConfigT(bb);
    }
    /**
     * 规则配置 按 规则添加 规则
     */
    @RequestMapping("/addConbfRuleConfigT")
    @ResponseBody
    public String addConbfRuleConfigT(@RequestBody BfIndbBaseConfigT bb) {
        // city
        logger.info("addGroupbfRuleConfigT,begin,param:" + bb.toString());
        // Adds a rule under an existing rule; the body is passed through unchanged.
        return bfRuleConfigTMgmt.addConbfRuleConfigT(bb);
    }

    /**
     * 根据构成Id来删除规则
     */
    @RequestMapping("/deleteBfRuleConfigT")
    @ResponseBody
    public String deleteBfRuleConfigT(@RequestBody BfIndbBaseConfigT bb) {

        logger.info("deleteBfRuleConfigT,begin,param:" + bb.toString());
        // Deletion is keyed by the constituent id carried in the body.
        return bfRuleConfigTMgmt.deleteBfRuleConfigT(bb);
    }



    /**
     *  根据前台页面 拿到预收月租或者插电租费
      */
    @RequestMapping("getBfPricingCombineTAndBfEventPricingStrategyT")
    @ResponseBody
    public String getBfPricingCombineTAndBfEventPricingStrategyT(@RequestBody BfIndbBaseConfigT bb){
        // Unlike the endpoints above, this one writes no log line before delegating.
        return bfRuleConfigTMgmt.getBfPricingCombineTAndBfEventPricingStrategyT(bb);
    }

    /**
     * 更新计算优先级
     */
    @RequestMapping("updateCalcPriority")
    @ResponseBody
    public String updateCalcPriority(@RequestBody BfIndbBaseConfigT bb){
        // The body is passed straight to the facade with no logging.
        return bfRuleConfigTMgmt.updateCalcPriority(bb);
    }

    /**
     * 查询所有规则对象定义
     */

    @RequestMapping("queryBfRuleObjDefT")
    @ResponseBody
    public String queryBfRuleObjDefT(){
        // Takes no request body or parameters and returns the facade's full listing.
        return bfRuleConfigTMgmt.queryBfRuleObjDefT();
    }


}
