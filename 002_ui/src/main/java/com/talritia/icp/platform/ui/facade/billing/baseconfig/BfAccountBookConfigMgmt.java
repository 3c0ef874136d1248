/*
 * Reads and updates account book (balance type) configuration by forwarding requests to the
 * billing service. Each method declares a ResultInfo variable and fills it either with the
 * response from posting JSON through a Dispatcher on the shared billingTemplate, or with an error
 * ResultInfo built from the caught exception. It then returns that variable after the try block.
 * The single-record lookup sends its id in the path, while the update and the condition query send
 * a BfBalanceTypeT as the JSON body.
 */
package com.talritia.icp.platform.ui.facade.billing.baseconfig;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.baseconfig.BfBalanceTypeT;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfAccountBookConfigMgmt {

    private static final Logger logger = LoggerFactory.getLogger(BfAccountBookConfigMgmt.class);
    @Value("${icp.billing.url}")
    private String URL;

    @Autowired
    private RestTemplate billingTemplate;

    /*
    * 修改
    */
    public ResultInfo updateBfAccountBookConfig(BfBalanceTypeT bb){
        // The starting null is always overwritten, either by the response in the try or by the
        // error result in the catch. The return below therefore sees null only if doPost itself
        // returns null.
        ResultInfo resultInfo = null;
        try {
            String url = URL + "/updateBfAccountBookConfig";
            String param = JsonUtil.beanToJson(bb);
            resultInfo = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
        } catch (Exception e) {
            logger.error("error in updateBfAccountBookConfig", e);
            // Besides the logger, the stack trace is also printed to standard error, so each
            // failure is reported twice in this class.
            e.printStackTrace();
            resultInfo =  new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
        return resultInfo;
    }
    /*
    * 查询某一条
     */
    public ResultInfo getBfAccountBookConfig(String  balanceTypeId){
        ResultInfo resultInfo = null;
        try {
            // The balanceTypeId is added as an unencoded path segment. For id 1001 the URL is
            // base/getBfAccountBookConfig/1001.
            String url = URL + "/getBfAccountBookConfig" + "/" + balanceTypeId;
            String param = JsonUtil.beanToJson(null);
            resultInfo = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
        } catch (Exception e) {
            logger.error("error in getBfAccountBookConfig", e);
            e.printStackTrace();
            resultInfo =  new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
        return resultInfo;
    }
    /*
    * 条件查询 */
    public ResultInfo getBfAccountBookConfigByCondition(BfBalanceTypeT  balanceTypeT){
        ResultInfo resultInfo = null;
        try {
            String url = URL + "/getBfAccountBookConfigByCondition";
            // The filter object goes into the body. This method and updateBfAccountBookConfig send
            // the same DTO type and differ only in the endpoint path.
            String param = JsonUtil.beanToJson(balanceTypeT);
            resultInfo = new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
        } catch (Exception e) {
            logger.error("error in getBfAccountBookConfigByCondition", e);
            e.printStackTrace();
            resultInfo =  new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
        }
        return  resultInfo;
    }

}
