/*
 * Spring MVC controller under the "bil" prefix for the whole product offer (套餐) workflow:
 * configuring offers, taking them down, auditing pending changes, querying the change history and
 * publishing approved changes. Methods that return a String give back a logical view name; methods
 * marked @ResponseBody send their result back as the response body. Every data endpoint delegates
 * to BfProdOfferMgmt and returns what it gives back. Mutating calls and most queries then write an
 * operation log through LogMgmt, chosen by the ResultInfo result code. Change lists are split by a
 * forced statusCd: 0 for the audit queue and 1 for the publish queue.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.offer.BbProdOffer;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferChange;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferChangeBase;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferCondition;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.BfProdOfferMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("bil")
public class BfProdOfferController {
    private static final Logger logger = LoggerFactory.getLogger(BfProdOfferController.class);

    /**
     * Facade behind every data endpoint in this class; the controller only binds request
     * parameters and bodies and passes them on unchanged or with a forced status.
     */
    @Autowired
    private BfProdOfferMgmt bfProdOfferMgmt;

    /**
     * Writes the operation trail; the third OperateLog argument is "0" on success and "1" on
     * failure, and the fourth is "0" for queries, "1" for add and "2" for down, edit, audit and
     * publish, as used below.
     */
    @Autowired
    private LogMgmt logMgmt;

    /******************************************************* 套餐配置页面视图 ***************************************************************/
    @PreAuthorize("hasAnyAuthority('prodOfferConfig')")
    @RequestMapping(value = "offer/getProdOfferView")
    public String getProdOfferView(){
        logger.info("offer/getProdOfferView begin");
        // Only a view name is returned and nothing is put in the model; the page loads its data
        // through the JSON endpoints.
        return "bill/offer/deployFU";
    }




    /******************************************************* 套餐下架 ***************************************************************/
    @PreAuthorize("hasAnyAuthority('prodOfferDown')")
    @RequestMapping(value = "offer/downView")
    public String downView() {
        logger.info("offer/downView begin");
        return "bill/offer/down";
    }

    @PreAuthorize("hasAnyAuthority('prodOfferDown')")
    @ResponseBody
    @RequestMapping(value = "offer/down")
    public Object down(int prodOfferId) {
        logger.info("offer/down begin, prodOfferId:" + prodOfferId);

        ResultInfo result = bfProdOfferMgmt.downProdOfferById(prodOfferId);

        // Success means exactly result code 1; any other value takes the failure branch, which
        // reads result.getErrorMsg().getMsg(), so a non-1 result needs an error message to be
        // logged.
        if (1 == result.getResult()) { //成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐下架-下架", "0", "2",null));
        } else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐下架-下架", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }




    /******************************************************* 套餐配置 ***************************************************************/

    /**
     * 根据条件分页查询套餐信息
     * @param pageSize
     * @param pageNumber
     * @param bbProdOfferCondition
     */
    @PreAuthorize("hasAnyAuthority('prodOfferConfig','prodOfferDown')")
    @ResponseBody
    @RequestMapping(value = "offer/get")
    public Object getProdOffer(
            int pageSize,
            int pageNumber,
            @RequestBody(required = false) BbProdOfferCondition bbProdOfferCondition){
        logger.info("offer/get begin, pageSize:" + pageSize + "pageNumber:" + pageNumber
                + ",bbProdOfferCondition:" + bbProdOfferCondition);

        // The facade takes (condition, pageNumber, pageSize), while the request binds pageSize
        // then pageNumber; keep this order when changing either side. The body is optional, so the
        // condition may be null here.
        ResultInfo result = bfProdOfferMgmt.getProdOffer(bbProdOfferCondition, pageNumber, pageSize);

        if (1 == result.getResult()){//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置-查询", "0", "0",null));
        }else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置-查询", "1", "0",result.getErrorMsg().getMsg()));
        }

        return result;
    }

    @PreAuthorize("hasAnyAuthority('prodOfferConfig','prodOfferDown')")
    @ResponseBody
    @RequestMapping(value = "offer/g")
    public Object gProdOffer(Integer prodOfferId) {
        logger.info("offer/g begin, prodOfferId=" + prodOfferId);
        return bfProdOfferMgmt.gProdOffer(prodOfferId);
    }

    @PreAuthorize("hasAnyAuthority('prodOfferConfig')")
    @RequestMapping(value = "offer/addProdOfferView")
    public String addProdOfferView() {
        logger.info("offer/addProdOfferView");
        return "bill/offer/createOffer";
    }

    /**
     * 新增套餐信息
     * @param bbProdOffer
     * @return  1: 成功，  非1 : 失败
     */
    @PreAuthorize("hasAnyAuthority('prodOfferConfig')")
    @ResponseBody
    @RequestMapping(value = "offer/add")
    public Object addProdOffer(@RequestBody(required = false)BbProdOffer bbProdOffer){
        logger.info("offer/add begin,bbProdOffer:" + bbProdOffer);

        ResultInfo result = bfProdOfferMgmt.addProdOffer(bbProdOffer);
        if(1 == result.getResult()){//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置-新增", "0", "1",null));
        }else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置-新增", "1", "1",result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 显示编辑套餐页面
     */
    @PreAuthorize("hasAnyAuthority('prodOfferConfig')")
    @RequestMapping(value = "offer/editProdOfferView")
    public String editProdOfferView(int prodOfferId, Model model) {
        logger.info("offer/editProdOfferView begin, prodOfferId=" + prodOfferId);
        // Only the id goes into the model as "prodOfferId"; the offer itself is not loaded here.
        model.addAttribute("prodOfferId", prodOfferId);
        return "bill/offer/editOffer";
    }

    /**
     * 编辑套餐信息
     * @param bbProdOffer
     * @return  1: 成功，  非1 : 失败
     */
    @PreAuthorize("hasAnyAuthority('prodOfferConfig')")
    @ResponseBody
    @RequestMapping(value = "offer/edit")
    public Object editProdOffer(@RequestBody(required = false)BbProdOffer bbProdOffer){
        logger.info("offer/edit begin,bbProdOffer:" + bbProdOffer);

        // Same success rule as add, but logged with operation type "2" instead of "1".
        ResultInfo result = bfProdOfferMgmt.editProdOffer(bbProdOffer);
        if (1 == result.getResult()){//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置-修改", "0", "2",null));
        }else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置-修改", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /******************************************************* 套餐审核 ***************************************************************/
    /**
     * 显示套餐审核 页面
     */
    @PreAuthorize("hasAnyAuthority('prodOfferAudit')")
    @RequestMapping(value = "offer/getChangesView")
    public String getChangesView(){
        logger.info("offer/getChangesView begin");
        return "bill/offer/auditList";
    }


    /**
     * 根据状态查询套餐信息，分页
     * @param pageSize
     * @param pageNumber
     * @param prodOfferChange
     */
    @PreAuthorize("hasAnyAuthority('prodOfferAudit')")
    @ResponseBody
    @RequestMapping(value = "offer/getChanges")
    public Object getBbProdOfferChanges(
            int pageSize, int pageNumber,
            @RequestBody(required = false)BbProdOfferChange prodOfferChange){

        // An empty condition is created for a missing body so that the status filter below can
        // always be set.
        if (prodOfferChange == null) {
            prodOfferChange = new BbProdOfferChange();
        }
        // This overrides any statusCd the client sent: a body with statusCd 2 is still queried
        // with 0, so this endpoint only ever lists the audit queue. Unlike getAllChanges, no
        // operation log is written.
        prodOfferChange.setStatusCd(0);  //查询待审核的套餐

        logger.info("offer/getChanges begin,prodOfferChange=" + prodOfferChange);
        ResultInfo result = bfProdOfferMgmt.getBbProdOfferChanges(pageSize, pageNumber, prodOfferChange);

        return result;
    }




    /******************************************************* 套餐审核查询 ***************************************************************/
    /**
     * 显示套餐审核查询页面
     */
    @PreAuthorize("hasAnyAuthority('prodOfferChangesQuery')")
    @RequestMapping(value = "offer/getAllChangesView")
    public String getAllChangesView(){
        logger.info("offer/getAllChangesView begin");
        return "bill/offer/allList";
    }

    /**
     * 根据条件分页查询所有的套餐变更信息
     * @param pageSize
     * @param pageNumber
     * @param prodOfferChange
     */
    @PreAuthorize("hasAnyAuthority('prodOfferChangesQuery')")
    @ResponseBody
    @RequestMapping(value = "offer/getAllChanges")
    public Object getAllChanges(
            int pageSize, int pageNumber,
            @RequestBody(required = false)BbProdOfferChange prodOfferChange){
        logger.info("offer/getAllChanges begin,prodOfferChange=" + prodOfferChange);
        // Neither a default body nor a statusCd is forced here, so the client's filter, or a null
        // body, reaches the same facade method that the audit queue uses, letting this list cover
        // any status.
        ResultInfo result = bfProdOfferMgmt.getBbProdOfferChanges(pageSize, pageNumber, prodOfferChange);

        if (1 == result.getResult()){//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置审核查询-查询", "0", "0",null));
        }else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置审核查询-查询", "1", "0",result.getErrorMsg().getMsg()));
        }
        return result;
    }

    @PreAuthorize("hasAnyAuthority('prodOfferChangesQuery')")
    @RequestMapping(value = "offer/gChangeDetailView")
    public String gChangeDetailView(int applyId, String prodOfferId, String prodOfferName, int statusCd, Model model){

        System.out.println("offer/gChangeDetailView,applyId=" + applyId);
        logger.info("offer/gChangeDetailView,applyId=" + applyId + ",prodOfferId=" + prodOfferId
                + ",prodOfferName=" + prodOfferName + ",statusCd=" + statusCd);
        model.addAttribute("applyId", applyId);
        model.addAttribute("prodOfferId", prodOfferId);
        model.addAttribute("statusCd", statusCd);
        model.addAttribute("prodOfferName", prodOfferName);
        return "bill/offer/reviewDetails";
    }

    @PreAuthorize("hasAnyAuthority('prodOfferAudit')")
    @ResponseBody
    @RequestMapping(value = "offer/gChangeDetail")
    public Object gChangeDetail(int applyId){
        logger.info("offer/gChangeDetail begin,applyId=" + applyId);
        // The facade result is returned as-is, and no operation log is written for this read.
        return bfProdOfferMgmt.gBbProdOfferChangeDetail(applyId);
    }

    /**
     * 根据提交信息， 审核套餐
     * @param bbProdOfferChangeBase
     * @return 1： 成功  非1：失败
     */
    @PreAuthorize("hasAnyAuthority('prodOfferAudit')")
    @ResponseBody
    @RequestMapping(value = "offer/audit")
    public Object auditingProdOfferByApplyId(@RequestBody BbProdOfferChange bbProdOfferChangeBase){
        logger.info("offer/audit begin,bbProdOfferChangeBase:" + bbProdOfferChangeBase);

        ResultInfo result = bfProdOfferMgmt.auditingProdOfferByApplyId(bbProdOfferChangeBase);

        if (1 == result.getResult()) {//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置审核-保存", "0", "2",null));
        } else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐配置审核-保存", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;
    }


    /******************************************************* 套餐发布 ***************************************************************/
    @PreAuthorize("hasAnyAuthority('prodOfferPublish')")
    @RequestMapping(value = "offer/getPublishView")
    public String gPublishView() {
        logger.info("offer/getPublishView begin");
        return "bill/offer/publishList";
    }

    /**
     * 根据状态分页查询等待发布的套餐变更
     * @param pageSize
     * @param pageNumber
     * @param prodOfferChange (statusCd 置为1, 待发布)
     */
    @PreAuthorize("hasAnyAuthority('prodOfferPublish')")
    @ResponseBody
    @RequestMapping(value = "offer/getPubishChanges")
    public Object getPubishChanges(
            int pageSize, int pageNumber,
            @RequestBody(required = false) BbProdOfferChange prodOfferChange){

        if (prodOfferChange == null) {
            prodOfferChange = new BbProdOfferChange();
        }
        // Forced to 1 regardless of the request, so this lists only the publish queue; note it
        // calls getPublishChanges, not the method used by the two change lists above.
        prodOfferChange.setStatusCd(1);  //待发布 状态
        logger.info("offer/getPubishChanges begin,prodOfferChange=" + prodOfferChange);

        ResultInfo result = bfProdOfferMgmt.getPublishChanges(pageSize, pageNumber, prodOfferChange);
        if (1 == result.getResult()) {//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐发布-查询", "0", "0",null));
        } else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐发布-查询", "1", "0",result.getErrorMsg().getMsg()));
        }
        return result;
    }


    /**
     * 发布 更改等信息
     * @param bbProdOfferChangeBase
     * @return  1 ：成功   非1：失败
     */
    @PreAuthorize("hasAnyAuthority('prodOfferPublish')")
    @ResponseBody
    @RequestMapping(value = "offer/publish")
    public Object publish(@RequestBody BbProdOfferChangeBase bbProdOfferChangeBase){
        logger.info("offer/publish begin,bbProdOfferChangeBase:" + bbProdOfferChangeBase);
        ResultInfo result =  bfProdOfferMgmt.publish(bbProdOfferChangeBase);

        if (1 == result.getResult()){//成功
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐发布-发布", "0", "2",null));
        }else {//失败
            logMgmt.writeOperationLog(new OperateLog("billing", "套餐配置-套餐发布-发布", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;
    }


    /**
     * 根据cityCode查询该地区的价格
     * @param cityCode
     */
    @ResponseBody
    @RequestMapping(value = "offer/getPricing")
    public Object getPricing(String cityCode) {
        System.out.println("getPricing.....................");
        logger.info("offer/getPricing begin, cityCode:" + cityCode);
        // cityCode may be null when the parameter is absent and is passed on as-is; no operation
        // log is written.
        return bfProdOfferMgmt.getPriceByCityCode(cityCode);
    }
}
