/*
 * Serves JSON queries under /bil/finance for rate scenes, both guarded by the costZhang authority.
 * The paged query takes its filter as a JSON body and its paging as request parameters. It needs a
 * city code and substitutes a default page size before calling RateSceneMgmt. The single-scene
 * lookup passes its two request parameters straight to the facade.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import com.talritia.icp.dto.billing.finance.BfRateSceneConfigT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.platform.ui.facade.billing.finance.RateSceneMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 资费场景查询
 *
 */
@Controller
@RequestMapping("/bil/finance")
public class RateSceneController {
    private static final Logger logger = LoggerFactory.getLogger(RateSceneController.class);
    @Autowired
    private LogMgmt logMgmt;
    @Autowired
    private RateSceneMgmt rateSceneMgmt;

    /**
     * 根据城市等条件查询资费场景，城市必填
     *
     * @param rateScene BfRateSceneConfigT 查询条件
     * @param pageSize   int 展示页数，小于0时取5
     * @param pageNo     int 查询页数
     * @return ResultInfo 查询结果
     */
    @PreAuthorize("hasAnyAuthority('costZhang')")
    @RequestMapping("/getRateScene")
    @ResponseBody
    public Object getRateScene(@RequestBody BfRateSceneConfigT rateScene , int pageSize,int pageNo) {
        logger.info("getTimeScene,begin,param:"+rateScene.toString()+"pageSize:"+pageSize+"pageNo:"+pageNo);
        // Only negative sizes are replaced, so pageSize=-1 becomes 5 while pageSize=0 is forwarded
        // as 0.
        if (pageSize<0){
            pageSize = 5;
        }
        if (StringUtils.isEmpty(rateScene.getCityCode())) {
            logger.error("error in getRateScene,cityCode:"+rateScene.getCityCode());
            // The city check comes after the page-size default, but it returns before that default
            // is used; a missing city code always produces error code 1.
            return new ResultInfo(0, new ErrorMsg(1, "城市为必填项"));
        }
        ResultInfo resultInfo = null;
        // The facade gets the adjusted page size, which is never negative at this point.
        resultInfo = (ResultInfo) rateSceneMgmt.getRateScene(rateScene,pageSize,pageNo);
        return resultInfo;
    }


    /**
     * 查询单个资费场景
     * @param sceneDesc String 场景描述
     * @param rateSceneId String 资费场景标识
     * */

    @PreAuthorize("hasAnyAuthority('costZhang')")
    @RequestMapping("/getOneRateScene")
    @ResponseBody
    public Object getOneRateScene(String sceneDesc, String rateSceneId) {
        logger.info("getOneRateScene,begin,param:"+rateSceneId+" "+sceneDesc);
        // Both parameters are optional request strings with no check here, so either can reach the
        // facade as null.
        return rateSceneMgmt.getOneRateScene(sceneDesc,rateSceneId);
    }

}
