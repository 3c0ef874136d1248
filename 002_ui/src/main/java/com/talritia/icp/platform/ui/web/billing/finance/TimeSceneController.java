/*
 * Serves JSON queries under /bil/finance for time-share scenes, both guarded by the sharing
 * authority. The paged query requires a city code and replaces a negative page size with 5 before
 * calling TimeSceneMgmt. The single lookup requires at least one of scene id, scene time id or
 * start date. Each handler refuses bad input with a result-0 ResultInfo before reaching the
 * facade.
 */
package com.talritia.icp.platform.ui.web.billing.finance;

import com.talritia.icp.dto.billing.prod.scene.BfTimeSceneConfigT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.platform.ui.facade.billing.finance.TimeSceneMgmt;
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
 * 时分时秒维护
 *
 */
@Controller
@RequestMapping("/bil/finance")
public class TimeSceneController {
    private static final Logger logger = LoggerFactory.getLogger(TimeSceneController.class);
    @Autowired
    private LogMgmt logMgmt;
    @Autowired
    private TimeSceneMgmt timeSceneMgmt;

    /**
     * 根据城市等条件查询分时场景，城市必填
     *
     * @param timeScene BfTimeSceneConfigT 查询条件
     * @param pageSize   int 展示页数，小于0时取5
     * @param pageNo     int 查询页数
     * @return ResultInfo 查询结果
     */
    @PreAuthorize("hasAnyAuthority('sharing')")
    @RequestMapping("/getTimeScene")
    @ResponseBody
    public Object getTimeScene(@RequestBody BfTimeSceneConfigT timeScene , int pageSize,int pageNo) {
        logger.info("getTimeScene,begin,param:"+timeScene.toString()+"pageSize:"+pageSize+"pageNo:"+pageNo);
        // As in the rate scene query, only negative sizes are replaced, so -3 becomes 5 while 0 is
        // passed through unchanged.
        if (pageSize<0){
            pageSize = 5;
        }
        if (StringUtils.isEmpty(timeScene.getCityCode())) {
            logger.error("error in getTimeScene,cityCode:"+timeScene.getCityCode());
            // Error code 1 marks the missing required city, whether cityCode was null or "".
            return new ResultInfo(0, new ErrorMsg(1, "城市为必填项"));
        }
        ResultInfo resultInfo = null;
        // The facade receives the possibly adjusted size first, then the page number.
        resultInfo = (ResultInfo) timeSceneMgmt.getTimeScene(timeScene,pageSize,pageNo);
        return resultInfo;
    }


    /**
     * 根据场景标识、场景时间标识或生效时间查询分时资费信息
     * @param timeScene BfTimeSceneConfigT 含sceneId、sceneTimeId、startDate，至少填一项
     * */

    @PreAuthorize("hasAnyAuthority('sharing')")
    @RequestMapping("/getOneTimeScene")
    @ResponseBody
    public Object getOneTimeScene(@RequestBody BfTimeSceneConfigT timeScene) {
        logger.info("getOneTimeScene,begin,param:"+timeScene.toString());
        //參數驗證
        if (timeScene.getSceneId() == null && timeScene.getSceneTimeId() ==null && timeScene.getStartDate() == null) {
            // Reached only when sceneId, sceneTimeId and startDate are all null; setting any one
            // of them, such as just startDate, is enough to reach the facade.
            logger.error("error in getOneTimeScene,sceneId:"+timeScene.getSceneId()+" sceneTimeId:"+timeScene.getSceneTimeId()+" startDate:"+timeScene.getStartDate());
            return new ResultInfo(0, new ErrorMsg(2, "参数异常"));
        }
        // Unlike getTimeScene, no city code is required here, and the facade result is returned
        // without a cast to ResultInfo.
        return timeSceneMgmt.getOneTimeScene(timeScene);
    }




}
