/*
 * Spring MVC controller under "bil" with two kinds of handlers: page handlers that return view
 * names, some first copying request parameters into request attributes for the view to read, and
 * @ResponseBody handlers that take a JSON body bound to BfIndbBaseConfigT, pass it to the injected
 * BfTariffTMgmt facade and return the facade's String unchanged. The add, update and delete
 * pricing-plan handlers first write the logged-in user's id into the body's operWorkNo; the other
 * facade calls get the body as it arrived. The injected facade is the only collaborator the
 * handlers share. Only four page handlers carry a @PreAuthorize check.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.platform.ui.facade.billing.BfTariffTMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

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

@Controller
@RequestMapping(value = "bil")
public class BfTariffTController {
    private  final static Logger logger = LoggerFactory.getLogger(BfTariffTController.class);
    /**
     * Field-injected facade that receives every JSON call in this controller.
     */
    @Autowired
    private BfTariffTMgmt bfTariffTMgmt;

    /**
     * Spring Security checks the 'characterDeploy' authority before the method runs, so a caller
     * without it gets access denied and never gets this view.
     */
    @PreAuthorize("hasAuthority('characterDeploy')")
    @RequestMapping(value = "tariffRules")
    public String tariffRules(HttpServletRequest req,String cityName){
        // A view name, not a response body: the configured view resolver maps it to a template.
        return "bill/TariffAllocation/TariffRules";
    }

    @PreAuthorize("hasAuthority('characterRule')")
    @RequestMapping(value = "tariffVerification")
    public String tariffVerification(HttpServletRequest req,String cityName){
        return "bill/Tariff/TariffVerification";
    }

    @PreAuthorize("hasAuthority('character')")
    @RequestMapping(value = "tariffAllocation")
    public String tariffAllocation(HttpServletRequest req,String cityName){
        return "bill/TariffAllocation/TariffAllocation";
    }

    /**
     * This handler and the three above it are the only ones here with a method-level authority
     * check.
     */
    @PreAuthorize("hasAuthority('characterAudit')")
    @RequestMapping(value = "tariffReview")
    public String tariffReview(){
        return "bill/Tariff/TariffReview";
    }

    @RequestMapping(value = "defaultPackageVerification")
    public String defaultPackageVerification(HttpServletRequest req,String cityCode,String pricingPlanId){
        System.out.println("cityCode:"+cityCode);
        System.out.println("pricingPlanId:"+pricingPlanId);
        // These attributes let the view read the plan being checked; under the Servlet API,
        // setting a null value removes the attribute, so an omitted parameter leaves it absent.
        req.setAttribute("cityCode",cityCode);
        req.setAttribute("pricingPlanId",pricingPlanId);
        return "bill/Tariff/DefaultPackageVerification";
    }

    @RequestMapping(value = "tariffAllocationNew")
    public String tariffAllocationNew(HttpServletRequest req,String cityName){
        return "bill/TariffAllocation/TariffAllocation-new";
    }

    @RequestMapping(value = "tariffAllocationNewRule")
    public String tariffAllocationNewRule(){
        return "bill/TariffAllocation/TariffAllocation-newRule";
    }

    @RequestMapping(value = "tariffAllocationAddNewRule")
    public String tariffAllocationAddNewRule(HttpServletRequest req,String cityCode,String pricingPlanId){
        req.setAttribute("cityCode",cityCode);
        req.setAttribute("pricingPlanId",pricingPlanId);
        return "bill/TariffAllocation/TariffAllocation-addNewRule";
    }

    /**
     * Mapped to "aaa", not to the method name, so the page is reached at bil/aaa.
     */
    @RequestMapping(value = "aaa")
    public String tariffAllocationNewCarry(HttpServletRequest req,String cityCode,String pricingPlanId){
        req.setAttribute("cityCode",cityCode);
        req.setAttribute("pricingPlanId",pricingPlanId);
        return "bill/TariffAllocation/TariffAllocation-newcarry";
    }

    @RequestMapping(value = "tariffAllocationAddGroup")
    public String tariffAllocationAddGroup(HttpServletRequest req,String cityName,String cityCode,String note,String ruleId){
        // All four values go to the add-group view as attributes; an omitted parameter binds as
        // null.
        req.setAttribute("cityName",cityName);
        req.setAttribute("cityCode",cityCode);
        req.setAttribute("note",note);
        req.setAttribute("ruleId",ruleId);
        return "bill/TariffAllocation/TariffAllocation-addGroup";
    }

    @RequestMapping(value = "tariffAllocationAddCon")
    public String tariffAllocationAddCon(HttpServletRequest req,String cityName,String cityCode,String note,String ruleId,String groupId){
        req.setAttribute("cityName",cityName);
        req.setAttribute("cityCode",cityCode);
        req.setAttribute("note",note);
        req.setAttribute("ruleId",ruleId);
        // Same attributes as the add-group page plus groupId, so the condition view knows the
        // city, rule and group it belongs to.
        req.setAttribute("groupId",groupId);
        return "bill/TariffAllocation/TariffAllocation-addCon";
    }


    /**
     * The page number comes from the last path segment, so bil/queryBfPricingPlanT/3 gives 3; a
     * non-numeric segment fails conversion and the method is not called.
     */
    @RequestMapping(value = "queryBfPricingPlanT/{pageNumber}")
    @ResponseBody
    public String queryBfPricingPlanT(@PathVariable(name = "pageNumber", required = true) int pageNumber,@RequestBody BfIndbBaseConfigT bb){
        // The facade takes the filter body first and the page number second, the reverse of this
        // method's parameter order.
        return bfTariffTMgmt.queryBfPricingPlanT(bb,pageNumber);
    }
    @RequestMapping(value = "deleteBfPricingPlanT")
    @ResponseBody
    public String deleteBfPricingPlanT(@RequestBody BfIndbBaseConfigT bb){
        // Any operWorkNo sent by the client is overwritten with the current user's id, so the
        // facade always sees the server-side identity.
        bb.setOperWorkNo(UserUtils.getUser().getId());
        return bfTariffTMgmt.deleteBfPricingPlanT(bb);
    }
    @RequestMapping(value = "addBfPricingPlanT")
    @ResponseBody
    public String addBfPricingPlanT(@RequestBody BfIndbBaseConfigT bb){
        bb.setOperWorkNo(UserUtils.getUser().getId());
        return bfTariffTMgmt.addBfPricingPlanT(bb);
    }
    @RequestMapping(value = "updateBfPricingPlanT")
    @ResponseBody
    public String updateBfPricingPlanT(@RequestBody BfIndbBaseConfigT bb){
        bb.setOperWorkNo(UserUtils.getUser().getId());
        return bfTariffTMgmt.updateBfPricingPlanT(bb);
    }

    @RequestMapping(value = "addBfPricingCombineTAndBfEventPricingStrategyT")
    @ResponseBody
    public String addBfPricingCombineTAndBfEventPricingStrategyT(@RequestBody BfIndbBaseConfigT bb){
        // Unlike the plan add, update and delete handlers, no operWorkNo is set here; the body
        // reaches the facade exactly as bound.
        return bfTariffTMgmt.addBfPricingCombineTAndBfEventPricingStrategyT(bb);
    }

    @RequestMapping(value = "getBfPricingCombineTAndBfEventPricingStrategyTDetail")
    @ResponseBody
    public String getBfPricingCombineTAndBfEventPricingStrategyTDetail(@RequestBody BfIndbBaseConfigT bb){
        return bfTariffTMgmt.getBfPricingCombineTAndBfEventPricingStrategyTDetail(bb);
    }

    @RequestMapping(value = "saveCombineStrategySectionTariff")
    @ResponseBody
    public String saveCombineStrategySectionTariff(@RequestBody BfIndbBaseConfigT bb){
        // Passes the bound body straight to the facade and returns its String as the response
        // body.
        return bfTariffTMgmt.saveCombineStrategySectionTariff(bb);
    }

    @RequestMapping(value = "deleteBfPricingCombineT")
    @ResponseBody
    public String deleteBfPricingCombineT(@RequestBody BfIndbBaseConfigT bb){
        return bfTariffTMgmt.deleteBfPricingCombineT(bb);
    }

    @RequestMapping(value = "queryPlanDetailed")
    @ResponseBody
    public String queryPlanDetailed(@RequestBody BfIndbBaseConfigT bb){
        // Read-only detail query; the facade's String is written to the response as is.
        return bfTariffTMgmt.queryPlanDetailed(bb);
    }

}
