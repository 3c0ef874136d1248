/*
 * Serves the interconnection requests under /res/hlht: two paged queries for third-party operator
 * and device information, one device update, and one view mapping guarded by an authority check.
 * The three data endpoints all forward to the same facade, then write an operation log entry whose
 * fields depend on the returned result code, and return that ResultInfo unchanged as JSON.
 */
package com.talritia.icp.platform.ui.web.resource;

import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.hlht.BrEquipmentHlht;
import com.talritia.icp.dto.resource.hlht.CustomerInformation;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.resource.BrChargeHlhtMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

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
@RequestMapping(value = "/res/hlht")
public class BrChargeHlhtController {
	private static final Logger logger = LoggerFactory.getLogger(BrChargeHlhtController.class);

	@Autowired
	private BrChargeHlhtMgmt brChargeHlhtMgmt;

	@Autowired
	private LogMgmt logMgmt;
	/**
	 * 接口说明：查询第三方运营商信息
	 * @param customerInformation
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/queryCustomerInformation/{pageNumber}/{pageSize}")
	public Object queryCustomerInformation(@RequestBody CustomerInformation customerInformation,
                                           @PathVariable(value = "pageNumber", required = true) int pageNumber,
                                           @PathVariable(value = "pageSize", required = true) int pageSize){
        // Both path variables are required, and the operator filter comes from the JSON body. A
        // result code of 1 counts as success; any other value logs the failure with the error
        // message carried in the result.
        ResultInfo result = brChargeHlhtMgmt.getCustomerInfo(customerInformation,pageNumber,pageSize);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new
                    OperateLog("resource","充电互联互通-第三方桩管理-查询第三方运营商信息", "0",
                    "0", null));
        } else {
            logMgmt.writeOperationLog(new
                    OperateLog("resource","充电互联互通-第三方桩管理-查询第三方运营商信息", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
		return result;
	}
	
	/**
	 * 接口说明：查询第三方桩信息
	 * @param customerInformation
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/queryDeviceInformation/{pageNumber}/{pageSize}")
	public Object queryDeviceInformation(@RequestBody CustomerInformation customerInformation,
                                         @PathVariable(value = "pageNumber", required = true) int pageNumber,
                                         @PathVariable(value = "pageSize", required = true) int pageSize){
        // Takes the same CustomerInformation filter type as the operator query but asks the facade
        // for equipment rows, and its log entry differs only in its label.
        ResultInfo result = brChargeHlhtMgmt.getEquipmentInformation(customerInformation,pageNumber,pageSize);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new
                    OperateLog("resource","充电互联互通-第三方桩管理-查询第三方桩", "0",
                    "0", null));
        } else {
            logMgmt.writeOperationLog(new
                    OperateLog("resource","充电互联互通-第三方桩管理-查询第三方桩", "1",
                    "0", result.getErrorMsg().getMsg()));
        }
		return result;
	}
	
	/**
	 * 接口说明：修改第三方桩信息
	 * @param brEquipmentHlht
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/updateDeviceInformation")
	public Object updateDeviceInformation(@RequestBody BrEquipmentHlht brEquipmentHlht){
        // This log entry passes "2" as its fourth field, while both queries pass "0"; the third
        // field is "0" on success and "1" on failure.
        ResultInfo result = brChargeHlhtMgmt.UpdateEquipmentInfo(brEquipmentHlht);
        if (1 == result.getResult()) {
            logMgmt.writeOperationLog(new
                    OperateLog("resource","充电互联互通-第三方桩管理-修改第三方桩信息", "0",
                    "2", null));
        } else {
            logMgmt.writeOperationLog(new
                    OperateLog("resource","充电互联互通-第三方桩管理-修改第三方桩信息", "1",
                    "2", result.getErrorMsg().getMsg()));
        }
		return result;
	}
	/**
	 * Only users holding the thirdManage authority reach this method, which returns the view name
	 * without adding model data.
	 */
	@PreAuthorize("hasAuthority('thirdManage')")
	@RequestMapping(value = "stakeStationChannelConfig")
	public String ChargeHlhtMangage(){
		return "resources/chargeHlhtManage/stakeStationChannelConfig";
	}
	
}
