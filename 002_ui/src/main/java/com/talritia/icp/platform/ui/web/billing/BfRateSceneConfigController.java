/*
 * Spring MVC controller under "bil" for rent-generation scene configuration. Query and add turn
 * the client's city name into an area code by matching it against the current user's level-3
 * managed areas, then hand the body to BfRateSceneConfigMgmt. The facade's String result is
 * returned as the response body.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.platform.ui.facade.billing.BfRateSceneConfigMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *  租费生成场景
 */
@Controller
@RequestMapping("bil")
public class BfRateSceneConfigController {
    private static final Logger logger = LoggerFactory.getLogger(BfRateSceneConfigController.class);
    @Autowired
    private BfRateSceneConfigMgmt bfRateSceneConfigMgmt;

    /**
     *   租费生成场景的根据场景名称和地市区域查询场景
     *   bb场景信息
     */
    @RequestMapping("/queryGroupByBfRateSceneConfig")
    @ResponseBody
    public String queryGroupByBfRateSceneConfig(@RequestBody BfIndbBaseConfigT bb){
        logger.info("queryGroupByBfRateSceneConfig,begin,param:" + bb.toString());
        // The first area whose name equals cityName exactly supplies the code. If no name matches,
        // for example when cityName is null, the cityCode sent in the body stays as it was.
        List<Area> areas = UserUtils.getUser().getMgmtAreasByLevel(3);
        for(int i = 0; i< areas.size(); i++){
            Area area = areas.get(i);
            if(area.getAreaName().equals(bb.getCityName())){
                bb.setCityCode(area.getAreaCode());
                break;
            }
        }
        return bfRateSceneConfigMgmt.queryGroupByBfRateSceneConfig(bb);
    }

    /**
     *  添加场景，按地市名称匹配当前用户管理的地市编码
     *  bb场景信息
     */
    @RequestMapping("/addbfRateSceneConfig")
    @ResponseBody
    public String addbfRateSceneConfig(@RequestBody BfIndbBaseConfigT bb){
        logger.info("addbfRateSceneConfig,begin,param:" + bb.toString());
        // The operator is always taken from the logged-in user, replacing any value in the body.
        bb.setOperWorkNo(UserUtils.getUser().getId());
        // Cleared first, so the only code that can reach the facade is one found among the user's
        // managed areas; an unmatched city name leaves cityCode null.
        bb.setCityCode(null);
        List<Area> areas = UserUtils.getUser().getMgmtAreasByLevel(3);
        for(int i = 0; i< areas.size(); i++){
            Area area = areas.get(i);
            if(area.getAreaName().equals(bb.getCityName())){
                bb.setCityCode(area.getAreaCode());
                break;
            }
        }
        return bfRateSceneConfigMgmt.addbfRateSceneConfig(bb);
    }


    /**
     * 根据id和地市 查询 租赁配置详情
     */

    @RequestMapping("/getBfRateSceneConfig")
    @ResponseBody
    public String getBfRateSceneConfig(@RequestBody BfIndbBaseConfigT bb){
        logger.info("queryGroupByBfRateSceneConfig,begin,param:" + bb.toString());
        // No area matching is done here; the body, including any cityCode, is passed through
        // unchanged.
        return bfRateSceneConfigMgmt.getBfRateSceneConfig(bb);
    }

}
