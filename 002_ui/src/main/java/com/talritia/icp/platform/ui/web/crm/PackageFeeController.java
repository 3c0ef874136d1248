/*
 * Serves the admin pages for three kinds of online-hall content under the crm path: package fees
 * per city, city notices, and column content. Handlers without @ResponseBody only return a view
 * name. The @ResponseBody handlers return ResultInfo or facade results as the response body. Most
 * data handlers build or receive a DTO, pass it to the packageFeeMgmt facade, and then write one
 * operation-log entry through logMgmt: status "0" when the result code is 1, and "1" with the
 * error message otherwise. Most handlers are gated by @PreAuthorize authorities, one per content
 * group, and the class keeps no state beyond its injected facades.
 */
package com.talritia.icp.platform.ui.web.crm;

import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.AnnounceInfo;
import com.talritia.icp.dto.crm.ColumnContent;
import com.talritia.icp.dto.crm.PackageFee;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.crm.PackageFeeMgmt;
import com.talritia.icp.platform.ui.facade.system.AreaMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("crm")
public class PackageFeeController {

    /**
     * Used only for entry traces that print the incoming request parameters or DTOs.
     */
    private static final Logger logger = LoggerFactory.getLogger(PackageFeeController.class);

    /**
     * Single facade behind every package, notice and column operation here; the controller does no
     * persistence itself and only routes and logs.
     */
    @Autowired
    private PackageFeeMgmt  packageFeeMgmt;

    /**
     * Receives the audit entries; in this class the fourth OperateLog argument is "0" for lookups,
     * "1" for inserts, "2" for saves and "3" for deletes.
     */
    @Autowired
    private LogMgmt         logMgmt;


    /**
     * Used only by getAllCity to supply the city list for the content pages.
     */
    @Autowired
    private AreaMgmt        areaMgmt;



    /**
     * 获取城市列表
     */
    @PreAuthorize("hasAnyAuthority('setMealResources','bulletinInformation','columnContent')")
    @RequestMapping(value = "/getAllCity")
    @ResponseBody
    public Object getAllCity() {

        // Any one of the three content authorities is enough here; the facade result is returned
        // as-is and no operation log is written.
        return areaMgmt.getAllCities();

    }


    /**
     * 创建套餐
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/newPackageFee")
    public Object newPackageFee() {

        return "nethall/Peizhi/newPackageFee";
    }

    /**
     * 跳转套餐资源管理界面
     */
    @RequestMapping("/selectpackageFeeByCity")
    public Object selectpackageFeeByCity() {
        return "nethall/Peizhi/ResourceAllocation";
    }

    /**
     * 通过城市查询套餐
     * 参数：分页：pageNumber,pageSize
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/selectpackageFee/{pageNumber}/{pageSize}")
    @ResponseBody
    public Object selectpackageFee(@RequestBody PackageFee packageFee, @PathVariable(name = "pageNumber", required = true) int pageNumber, @PathVariable(name = "pageSize", required = true) int pageSize) {

        logger.info("selectpackageFee begin,parm" + packageFee.toString());

        // pageNumber and pageSize come from the URL path and are passed to the facade unchanged; a
        // non-numeric path segment fails type conversion before this method runs.
        ResultInfo result = packageFeeMgmt.selectpackageFeeByCity(packageFee, pageNumber, pageSize);

        // Only a result code of exactly 1 counts as success; every other code is logged as a
        // failure carrying the facade's error message.
        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-查询对应城市的套餐", "0",
                    "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-查询对应城市的套餐", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 操作级别：删除当前选中数据（根据setName和city发送异步请求）
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/deletePackageFeeBySetName")
    @ResponseBody
    public Object deletePackageFeeBySetName(String setName, String city) {

        // Builds a lookup key from city and setName alone; both are plain request parameters, so
        // either is null when the request omits it.
        PackageFee pp = new PackageFee();
        pp.setCity(city);
        pp.setSetName(setName);

        // The facade receives a PackageFee with only these two fields set.
        ResultInfo result = packageFeeMgmt.deletePackageFeeBySetName(pp);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-删除套餐", "0",
                    "3", null));
        } else {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-删除套餐", "1",
                    "3", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 跳转修改套餐界面
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/UpdatePackageFee")
    public String UpdatePackageFee(String setName, HttpServletRequest request, String city) {
        // Stores the selected key as request attributes so the edit view can read it while
        // rendering; no record is loaded at this step.
        request.setAttribute("city", city);
        request.setAttribute("setName", setName);
        return "nethall/Peizhi/UpdatePackageFee";
    }

    /**
     * 修改级别：修改当前选中数据（根据setName和city查询套餐发送异步请求）
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/selectpackageFeeBySetName")
    @ResponseBody
    public Object selectpackageFeeBySetName(String setName, String city) {
        // setName must be present, because calling toString on a missing parameter throws
        // NullPointerException before any lookup or log entry; city may still be null.
        logger.info("selectpackageFeeBySetName,begin,param:" + setName.toString());

        PackageFee pp = new PackageFee();
        pp.setCity(city);
        pp.setSetName(setName);

        // Same two-field key as the delete handler; the insert handler also reuses this lookup as
        // its duplicate check.
        ResultInfo result = packageFeeMgmt.selectpackageFeeBySetName(pp);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-修改套餐", "0",
                    "0", null));
        } else {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-修改套餐", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
        return result;

    }

    /**
     * 修改级别：保存当前选中数据（根据点击修改后的数据点击保存修改发送异步请求）
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/updatePackageFeeByPackageFee")
    @ResponseBody
    public Object updatePackageFeeByPackageFee(@RequestBody PackageFee packageFee) {

        logger.info("updatePackageFeeByPackageFee,begin,param:" + packageFee.toString());

        // The whole edited DTO goes to the facade with no field checks here, unlike the insert
        // path below.
        ResultInfo result = packageFeeMgmt.updatePackageFeeByPackageFee(packageFee);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-保存修改后的套餐",
                    "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-保存修改后的套餐",
                    "1", "2", result.getErrorMsg()
                    .getMsg()));
        }
        return result;
    }

    /**
     * 跳转新增套餐界面
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/NewlyAddPackageFee")
    public Object NewlyAddPackageFee() {

        return "nethall/Peizhi/NewlyAddPackageFee";
    }


    /**
     * 在新增套餐界面点击新增按钮发送异步请求,保存新增内容
     *  1.校验city、setName、description是否为空
     *  2.判断重名（按照setName）
     *  3.执行插入
     */
    @PreAuthorize("hasAnyAuthority('setMealResources')")
    @RequestMapping("/insertPackageFeeByPackageFee")
    @ResponseBody
    public Object insertPackageFeeByPackageFee(@RequestBody PackageFee packageFee) {
        logger.info("insertPackageFeeByPackageFee,begin,param:" + packageFee.toString());

        // StringUtils.isEmpty treats null and "" as missing but accepts whitespace, so a setName
        // of " " passes. This early return writes no operation log and uses code 0.
        if (StringUtils.isEmpty(packageFee.getCity()) || StringUtils.isEmpty(packageFee.getSetName()) || StringUtils.isEmpty(packageFee.getDescription()) ) {

            return new ResultInfo(0, new ErrorMsg(1, "其中一个参数不存在"));

        } else {

            // Runs the edit lookup with the incoming DTO, so its city and setName form the key.
            // For example, inserting setName "X" for city "A" when A already has "X" returns one
            // row, size 1, and the insert is skipped.
            ResultInfo resultInfo = packageFeeMgmt.selectpackageFeeBySetName(packageFee);
            // Placeholder only; both branches below replace it.
            ResultInfo result = new ResultInfo();
            // The cast requires the lookup's data to be an ArrayList; an empty list means no
            // clash.
            ArrayList<Object> data = (ArrayList)resultInfo.getData();
            if (data.size() != 0){
                // Code -1 marks a duplicate, distinct from 0 for missing fields, and is still
                // logged below as a failed insert with this message.
                result = new ResultInfo(-1, new ErrorMsg(1, "该城市已存在同名套餐"));
            }else {
             result = packageFeeMgmt.insertPackageFeeByPackageFee(packageFee);

            }

            // Reached for both the duplicate and the real insert outcome, so every request that
            // passes validation leaves exactly one log entry.
            if (1 == result.getResult()) {

                logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-新增套餐",
                        "0", "1", null));
            } else {
                logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-套餐资源管理-新增套餐",
                        "1", "1", result.getErrorMsg()
                        .getMsg()));
            }

            return result;
        }
    }





    /**
     * 跳转创建公告界面
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/newBulletinInFormation")
    public Object newBulletinInFormation() {

        return "nethall/gonggao/newBulletinInFormation";
    }

    /**
     * 导航
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/selectNotice")
    public Object selectNotice() {
        return "nethall/gonggao/BulletinInFormation";
    }

    /**
     * 通过城市查询公告内容
     *		参数：分页：pageNumber,pageSize
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/selectNoticeByCity/{pageNumber}/{pageSize}")
    @ResponseBody
    public Object selectNoticeByCity(@RequestBody AnnounceInfo announceInfo, @PathVariable(name = "pageNumber", required = true) int pageNumber, @PathVariable(name = "pageSize", required = true) int pageSize) {

        logger.info("selectNoticeByCity begin,parm" + announceInfo.toString());

        // Mirrors the package query: path paging values and the AnnounceInfo filter go to the
        // facade unchanged.
        ResultInfo result = packageFeeMgmt.selectNoticeByCity(announceInfo, pageNumber, pageSize);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-查询对应城市的公告", "0",
                    "0", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-查询对应城市的公告", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 操作级别：删除当前选中数据（根据Title发送异步请求）
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/deleteNoticeByTitle")
    @ResponseBody
    public Object deleteNoticeByTitle(String title, String city) {

        // Notices are keyed by city plus title, both optional request parameters that become null
        // when absent.
        AnnounceInfo announceInfo = new AnnounceInfo();
        announceInfo.setCity(city);
        announceInfo.setTitle(title);

        ResultInfo result = packageFeeMgmt.deleteNoticeByTitle(announceInfo);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-删除公告", "0",
                    "3", null));
        } else {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-删除公告", "1",
                    "3", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 跳转修改公告界面
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/UpdateBulletinInFormation")
    public String UpdateBulletinInFormation(String title, HttpServletRequest request, String city) {
        // Passes the selected title and city to the edit view as request attributes; the view's
        // own requests do the loading.
        request.setAttribute("title", title);
        request.setAttribute("city",city);
        return "nethall/gonggao/UpdateAnnounceInfo";
    }

    /**
     * 修改级别：修改当前选中数据（根据Title查询AnnounceInfo发送异步请求）
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/selectNoticeByTitle")
    @ResponseBody
    public Object selectNoticeByTitle(String title, String city) {
        // Both title and city must be present, since toString is called on each; a missing one
        // throws NullPointerException before the lookup.
        logger.info("selectNoticeByTitle,begin,param:" + title.toString()+city.toString());

        AnnounceInfo announceInfo = new AnnounceInfo();
        announceInfo.setCity(city);
        announceInfo.setTitle(title);

        // This title-and-city lookup also serves as the duplicate check in the notice insert
        // handler.
        ResultInfo result = packageFeeMgmt.selectNoticeByTitle(announceInfo);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-修改公告", "0",
                    "0", null));
        } else {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-修改公告", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
        return result;

    }

    /**
     * 修改级别：保存当前选中数据（根据点击修改后的数据点击保存修改发送异步请求）
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/updateNoticeByAnnounceInfo")
    @ResponseBody
    public Object updateNoticeByAnnounceInfo(@RequestBody AnnounceInfo announceInfo) {

        logger.info("updateNoticeByAnnounceInfo,begin,param:" + announceInfo.toString());

        // The edited notice is saved without field checks; validation exists only on the insert
        // path.
        ResultInfo result =  packageFeeMgmt.updateNoticeByAnnounceInfo(announceInfo);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-保存修改后的公告",
                    "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-保存修改后的公告",
                    "1", "2", result.getErrorMsg()
                    .getMsg()));
        }
        return result;
    }

    /**
     * 跳转新增公告界面
     */
    @RequestMapping("/NewlyAddAnnounceInfo")
    public Object NewlyAddAnnounceInfo() {

        return "nethall/gonggao/NewlyAddAnnounceInfo";
    }

    /**
     * 在新增公告界面点击新增公告按钮发送异步请求,保存新增内容
     *  1.校验city、title、content是否为空
     *  2.判断重名（按照title）
     *  3.执行插入
     */
    @PreAuthorize("hasAnyAuthority('bulletinInformation')")
    @RequestMapping("/insertNoticeByAnnounceInfo")
    @ResponseBody
    public Object insertNoticeByAnnounceInfo(@RequestBody AnnounceInfo announceInfo, Model model) throws Exception {
        logger.info("insertNoticeByAnnounceInfo,begin,param:" + announceInfo.toString());

        // Same emptiness rule as the package insert, with title and content in place of setName
        // and description; this early return also skips the operation log.
        if (StringUtils.isEmpty(announceInfo.getCity()) || StringUtils.isEmpty(announceInfo.getTitle()) || StringUtils.isEmpty(announceInfo.getContent()) ) {

            return new ResultInfo(0, new ErrorMsg(1, "其中一个参数不存在"));

        } else {

            // Duplicate check keyed on the incoming title and city through the edit lookup; a
            // notice with the same title in that city blocks the insert.
            ResultInfo resultInfo = packageFeeMgmt.selectNoticeByTitle(announceInfo);
            ResultInfo result = new ResultInfo();
            // As in the package insert, the data must be an ArrayList; any non-empty list yields
            // -1 and insertion is skipped.
            ArrayList<Object> data = (ArrayList)resultInfo.getData();
            if (data.size() != 0){
                result = new ResultInfo(-1, new ErrorMsg(1, "该城市已存在同名公告"));
            }else {
                result = packageFeeMgmt.insertNoticeByAnnounceInfo(announceInfo);

            }

            // Logged for both the duplicate outcome and the facade's insert result.
            if (1 == result.getResult()) {

                logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-新增公告",
                        "0", "1", null));
            } else {
                logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-公告资讯-新增公告",
                        "1", "1", result.getErrorMsg()
                        .getMsg()));
            }

            return result;
        }

    }



    /**
     * 栏目内容
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/selectColumnContent")
    public Object selectColumnContent() {
        return "nethall/lanmu/ColumnContent";
    }
    /**
     * 查询一级栏目
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/selectColumnlevel1")
    @ResponseBody
    public Object selectColumnlevel1() {

        logger.info("selectColumnlevel1,begin");
        // The three column-level queries return the facade result directly and write no operation
        // log; only this one traces its entry.
        return packageFeeMgmt.selectColumnlevel1();
    }

    /**
     * 查询二级栏目
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/selectColumnlevel2")
    @ResponseBody
    public Object selectColumnlevel2() {
        return packageFeeMgmt.selectColumnlevel2();
    }

    /**
     * 查询三级栏目
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/selectColumnlevel3")
    @ResponseBody
    public Object selectColumnlevel3() {

        return packageFeeMgmt.selectColumnlevel3();
    }

    /**
     * 根据二级栏目查询三级栏目
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/selectColumnlevel3Bylevel2")
    @ResponseBody
    public Object selectColumnlevel3Bylevel2(String secondaryColumn)
    {
        // secondaryColumn is a request parameter, null when absent, passed straight to the facade
        // to pick the matching third-level columns.
        return packageFeeMgmt.selectColumnlevel3Bylevel2(secondaryColumn);
    }

    /**
     * 查询栏目内容
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/selectCoumnContent")
    @ResponseBody
    public Object selectCoumnContent(@RequestBody ColumnContent columnContent) {

        // String concatenation calls toString on the DTO implicitly, so a DTO's own toString
        // decides what is traced.
        logger.info("selectCoumnContent begin: columnContent:" + columnContent);

        // Filters come entirely from the ColumnContent body; the facade decides which fields
        // apply.
        ResultInfo result = packageFeeMgmt.selectCoumnContent(columnContent);

        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-栏目内容-查询对应条件的栏目内容", "0",
                    "0", null));
        } else {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-栏目内容-查询对应条件的栏目内容", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 保存栏目内容（flag为true时新增，否则修改）
     */
    @PreAuthorize("hasAnyAuthority('columnContent')")
    @RequestMapping("/submitCoumnContent")
    @ResponseBody
    public Object submitCoumnContent(@RequestBody ColumnContent columnContent) {

        logger.info("submitCoumnContent begin: columnContent:" + columnContent);

        // Placeholder only; the flag branch below always replaces it.
        ResultInfo result = new ResultInfo();

        // The flag carried in the body chooses the operation: true routes to insertColumnContent,
        // false to submitCoumnContent. For example, a body with flag true creates a new row rather
        // than updating one.
        if(columnContent.isFlag()){
            result = packageFeeMgmt.insertColumnContent(columnContent);
        }else{
            result = packageFeeMgmt.submitCoumnContent(columnContent);
        }

        // Both paths share one log label and the save code "2", so the operation log does not tell
        // inserts from updates here.
        if (1 == result.getResult()) {

            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-栏目内容-保存修改后的栏目内容",
                    "0", "2", null));
        } else {
            logMgmt.writeOperationLog(new OperateLog("crm", "网厅内容管理-栏目内容-保存修改后的栏目内容",
                    "1", "2", result.getErrorMsg()
                    .getMsg()));
        }
        return result;
    }

}
