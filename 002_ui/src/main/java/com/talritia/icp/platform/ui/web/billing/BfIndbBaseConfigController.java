/*
 * Spring MVC controller under the bil prefix for basic electricity price configuration,
 * time-of-use scene settings, and lookups of stations, battery types, units and manufacturers.
 * Every data endpoint except getCityCode takes a BfIndbBaseConfigT JSON body and logs it. Some
 * endpoints then stamp the current user's id or resolve a city code from the user's level-3
 * managed areas. The body then goes to BfIndbBaseConfigMgmt or BrManufacturerMgmt, and the
 * facade's result is returned unchanged. Most page handlers only copy a cityName request parameter
 * into a request attribute and return a view path. The controller keeps no state beyond the two
 * injected facades, so its handlers can be called in any order.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.billing.BfIndbBaseConfigMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrManufacturerMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("bil")
public class BfIndbBaseConfigController {
    private static final Logger logger = LoggerFactory
            .getLogger(BfIndbBaseConfigController.class);

    /**
     * Facade behind the data endpoints; handlers only adjust the request DTO before calling it and
     * return its String or Object result as the response body.
     */
    @Autowired
    private BfIndbBaseConfigMgmt bfIndbBaseConfigMgmt;

    /**
     * Used only by getAllManufacture.
     */
    @Autowired
    private BrManufacturerMgmt brManufacturerMgmt;

    @RequestMapping("/addBfIndbBaseConfig")
    @ResponseBody
    public String addBfIndbBaseConfig(@RequestBody BfIndbBaseConfigT bb) {
        logger.info("addBfIndbBaseConfig,begin,param:" + bb.toString());
        // Overwrites any operWorkNo sent by the client with the id from UserUtils.getUser(), so
        // the stored operator always comes from the logged-in user.
        bb.setOperWorkNo(UserUtils.getUser().getId());
        return bfIndbBaseConfigMgmt.addBfIndbBaseConfig(bb);
    }

    @RequestMapping("/getBfIndbBaseConfig/{pageNumber}")
    @ResponseBody
    public String getBfIndbBaseConfig(
            @PathVariable(value = "pageNumber", required = true) int pageNumber,
                                                                        @RequestBody BfIndbBaseConfigT bb) {
        logger.info("getBfIndbBaseConfig,begin,param:" + bb.toString());

        // pageNumber comes from the required path segment; being an int, a non-numeric segment
        // fails Spring's type conversion before this method runs.
        return bfIndbBaseConfigMgmt.getBfIndbBaseConfig(bb, pageNumber);
    }

    @RequestMapping("/getCityCode")
    public @ResponseBody
    Object getCityCode(HttpServletRequest request) {

        logger.info("getCityCode,begin,param:");
        // Level 3 of the user's managed areas supplies the city list; each Area becomes one
        // BfIndbBaseConfigT carrying only code, id and name, so two areas yield an infoList of two
        // entries.
        List<Area> areas = UserUtils.getUser().getMgmtAreasByLevel(3);
        Map map = null;
        List<BfIndbBaseConfigT> ls = new ArrayList<BfIndbBaseConfigT>();
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            BfIndbBaseConfigT b = new BfIndbBaseConfigT();
            b.setCityCode(area.getAreaCode());
            b.setCityId(area.getAreaId());
            b.setCityName(area.getAreaName());
            ls.add(b);
        }
        map = new HashMap();
        // ret is always the string 0 here; an empty area list still succeeds, with an empty
        // infoList.
        map.put("ret", "0");
        map.put("infoList", ls);
        return map;
    }

    /**
     * 获取站点
     */
    @RequestMapping("/getStations")
    @ResponseBody
    public Object getStations(@RequestBody BfIndbBaseConfigT bb) {
        // The whole body is passed as the filter; no fields are adjusted before delegating.
        logger.info("getStations,begin,param:" + bb.toString());
        return bfIndbBaseConfigMgmt.getStations(bb);
    }

    /**
     * 获取储能类型
     */
    @RequestMapping("/getBatterys")
    @ResponseBody
    public Object getBatterys(@RequestBody BfIndbBaseConfigT bb) {
        logger.info("getStations,begin,param:" + bb.toString());
        return bfIndbBaseConfigMgmt.getBatterys(bb);
    }

	@RequestMapping("/queryBatterycharge")
	@ResponseBody
	public Object queryBatterycharge(@RequestBody BfIndbBaseConfigT bb) {
		logger.info("queryBatterycharge,begin,param:" + bb.toString());
		return bfIndbBaseConfigMgmt.queryBatterycharge(bb);
	}

	/**
	 * 基本电价
	 */

    @RequestMapping("basicElectricity")
    public String basicElectricity() {
        // Takes no parameters, unlike the other page handlers, so this view gets no cityName
        // attribute.
        return "bill/Account/BasicElectricity";
    }

    /**
     * 基本电费
     */

    @RequestMapping("basicElectricityCost")
    public String basicElectricityCost(HttpServletRequest req,String cityName) {
    	// cityName is bound by Spring from the request parameter of the same name and is null when
    	// absent; it is printed to standard output and then exposed to the view as a request
    	// attribute.
    	System.out.println("cityName:" + cityName);
		req.setAttribute("cityName", cityName);
        return "bill/Account/BasicElectricity-cost";
    }

    /**
     * 修改基本电费规则	按容量
     */

    @RequestMapping("basicElectricityModifyFormOrdinary")
    public String basicElectricityModifyFormOrdinary(HttpServletRequest req,String cityName) {
    	req.setAttribute("cityName", cityName);
        return "bill/Account/BasicElectricity-ModifyForm-ordinary";
    }

    /**
     * 修改基本电费规则	按最大需量
     **/
    @RequestMapping("basicElectricitySpecial")
    public String basicElectricitySpecial(HttpServletRequest req,String cityName) {
    	req.setAttribute("cityName", cityName);
        return "bill/Account/BasicElectricity-special";
    }

    /**
     * 按需量查看电费规则
     **/
    @RequestMapping("basicElectricityRule")
    public String basicElectricityRule(HttpServletRequest req,String cityName) {
    	req.setAttribute("cityName", cityName);
        return "bill/Account/BasicElectricity-rule";
    }

    /**
     * 电费规则配置
     *
     **/
    @RequestMapping("basicElectricityConfiguration")
    public String basicElectricityConfiguration(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/Account/BasicElectricity-Configuration-new";
    }

    /**
     * The SetupAssistant handlers below follow the same pattern as the Account pages: cityName is
     * passed through as a request attribute, and only the returned view path differs.
     */
    @RequestMapping("/AssistantTariffConfiguration")
    public String AssistantTariffConfiguration(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/Assistant-tariffConfiguration";
    }

    @RequestMapping("/AssTariffVerification")
    public String AssTariffVerification(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/Ass-TariffVerification";
    }

    @RequestMapping("/CodeTest")
    public String CodeTest(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/Ass-TariffRules";
    }

    @RequestMapping("/AssTariffAllocation")
    public String AssTariffAllocation(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/Ass-TariffAllocation";
    }

    @RequestMapping("/TariffAllocationNewRule")
    public String TariffAllocationNewRule(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/TariffAllocation-newRule";
    }

    @RequestMapping("/TariffAllocationAddGroup")
    public String TariffAllocationAddGroup(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/TariffAllocation-addGroup";
    }

    @RequestMapping("/TariffAllocationAddCon")
    public String TariffAllocationAddCon(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/TariffAllocation-addCon";
    }

    @RequestMapping("/DefaultPackage")
    public String DefaultPackage(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/DefaultPackageVerification";
    }

    @RequestMapping("/createOffer")
    public String createOffer(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/Ass-createOffer";
    }

    @RequestMapping("/indexZi")
    public String indexZi(HttpServletRequest req,String cityName) {
		req.setAttribute("cityName", cityName);
        return "bill/SetupAssistant/indexZi";
    }

    /**
     * 修改基本电费
     *
     */

    @RequestMapping("basicElectricityModifyForm")
    public String basicElectricityModifyForm(BfIndbBaseConfigT bb,HttpServletRequest req) throws Exception{
        // bb is bound from request parameters rather than a JSON body, and only page 1 is fetched;
        // the facade's String result is parsed as JSON, and its infoList must hold at least one
        // row, of which only the first is used.
        String bfIndbBaseConfigJson = bfIndbBaseConfigMgmt.getBfIndbBaseConfig(bb, 1);
        JSONArray jsonArray = JSONObject.fromObject(bfIndbBaseConfigJson).getJSONArray("infoList");
        JSONObject js=jsonArray.getJSONObject(0);
        System.out.println(js.toString());
        // JSONObject.toBean maps the row's keys onto BfIndbBaseConfigT properties by name; the
        // resulting bean is exposed to the view as info.
        BfIndbBaseConfigT b2=(BfIndbBaseConfigT)JSONObject.toBean(js,BfIndbBaseConfigT.class);
        req.setAttribute("info",b2);
        return "bill/Account/BasicElectricity-ModifyForm";
    }

    /**
     * 分时场景时间段查询
     */
    @RequestMapping("/getGroupByBfTimeSceneConfig")
    @ResponseBody
    public String getGroupByBfTimeSceneConfig(@RequestBody BfIndbBaseConfigT bb) {
        logger.info("addBfIndbBaseConfig,begin,param:" + bb.toString());
        //配置信息中存的是城市名称，所以要去查cityCode
        List<Area> areas = UserUtils.getUser().getMgmtAreasByLevel(3);
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            if (area.getAreaName().equals(bb.getCityName())){
                bb.setCityCode(area.getAreaCode());
                break;
            }
        }
        return bfIndbBaseConfigMgmt.getGroupByBfTimeSceneConfig(bb);
    }
    /**
     * 分时场景时间段查询
     */
    @RequestMapping("/getBfTimeSceneConfig")
    @ResponseBody
    public String getBfTimeSceneConfig(@RequestBody BfIndbBaseConfigT bb) {
        logger.info("getBfTimeSceneConfig,begin,param:" + bb.toString());
        return bfIndbBaseConfigMgmt.getBfTimeSceneConfig2(bb);
    }

    /**
     * 分时场景时间段插入
     */
    @RequestMapping("/addBfTimeSceneConfig")
    @ResponseBody
    public String addBfTimeSceneConfig(@RequestBody BfIndbBaseConfigT bb,HttpServletRequest request) {
        logger.info("addBfIndbBaseConfig,begin,param:" + bb.toString());
        SUser user = UserUtils.getUser();
        // The DTO's id field is reused to carry the operator, so any id in the request body is
        // discarded.
        bb.setId(user.getId());//操作人id
        return bfIndbBaseConfigMgmt.addBfTimeSceneConfig(bb);
    }

    /**
     * 删除分时场景定义
     */
    @RequestMapping("/deleteBfTimeSceneConfigT")
    @ResponseBody
    public String deleteBfTimeSceneConfigT(@RequestBody BfIndbBaseConfigT bb  ) {
        logger.info("deleteBfTimeSceneConfigT,begin,param:" + bb.toString());
        return bfIndbBaseConfigMgmt.deleteBfTimeSceneConfigT(bb);
    }


    @RequestMapping("/updateBfIndbBaseConfig")
    @ResponseBody
    public String updateBfIndbBaseConfig(@RequestBody BfIndbBaseConfigT bb) {
        logger.info("updateBfIndbBaseConfig,begin,param:" + bb.toString());
        //配置信息中存的是城市名称，所以要去查cityCode
        List<Area> areas = UserUtils.getUser().getMgmtAreasByLevel(3);
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            if (area.getAreaName().equals(bb.getCityName())){
                bb.setCityCode(area.getAreaCode());
                break;
            }
        }
        return bfIndbBaseConfigMgmt.updateBfIndbBaseConfig(bb);
    }

    /**
	 * 定义查询-按条件查询单位
	 */
	@RequestMapping("/getUnitDefinationByTypeInfo")
	@ResponseBody
	public String getUnitDefinationByTypeInfo(@RequestBody BfIndbBaseConfigT bb) {
		logger.info("getUnitDefinationByTypeInfo,begin,param:" + bb.toString());
		return bfIndbBaseConfigMgmt.getUnitDefinationByTypeInfo(bb);
	}

	/**
	 * 定义查询-查询所有厂家
	 */
	@RequestMapping("/getAllManufacture")
	@ResponseBody
	public Object getAllManufacture(@RequestBody BfIndbBaseConfigT bb) {
		logger.info("getAllManufacture,begin,param:" + bb.toString());
		// The body is only logged; the manufacturer list is fetched without any filter taken from
		// it.
		return brManufacturerMgmt.getAllManufacture();

	}



}
