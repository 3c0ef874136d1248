/*
 * Offers a paged condition search over bill switch parameters under /bil/baseconfig, behind
 * 'switchCRM'. Filters come from the JSON body and paging values from request parameters. Once the
 * filters pass their checks, all three go to BfAccountSwitchConfigMgmt.
 */
package com.talritia.icp.platform.ui.web.billing.baseconfig;

import com.talritia.icp.dto.billing.baseconfig.BfBillParamT;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.platform.ui.facade.billing.baseconfig.BfAccountSwitchConfigMgmt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/bil/baseconfig")
public class BfAccountSwitchConfigController {
	private static final Logger logger = LoggerFactory.getLogger(BfAccountSwitchConfigController.class);

	@Autowired
	private BfAccountSwitchConfigMgmt bfBasicSwitchConfig;

	/**
	 * pageNumber defaults to 1 and pageSize to 0, and the method body replaces a pageSize of 0
	 * with 10. A request with neither parameter therefore asks for page 1 of 10 rows, and an
	 * explicit pageSize=0 gives the same.
	 */
	@PreAuthorize("hasAnyAuthority('switchCRM')")
	@RequestMapping(value = { "/getBfBasicSwitchConfigByCondition" })
	@ResponseBody
	public Object getBfBasicSwitchConfigByCondition(@RequestParam(defaultValue = "1") int pageNumber, @RequestParam(defaultValue = "0") int pageSize,@RequestBody BfBillParamT bb) {
		logger.info("getBfBasicSwitchConfigByCondition,begin,BfBillParamT:" + bb.toString()+",pageNumber="+pageNumber+",pageSize="+pageSize);
		// default page size when none is given
		if(pageSize==0) pageSize=10;
		// Only a null cityCode is refused here; an empty string passes on to the service. This
		// refusal uses the ResultInfo constructor that takes a plain String message.
		if(bb.getCityCode()==null){
			logger.error("error in getBfBasicSwitchConfigByCondition,cityCode="+bb.getCityCode());
			return new ResultInfo(0,"cityCode:"+bb.getCityCode());
		}
		// At least one of objectName or objectId must be non-null, or the search is refused with
		// result 0.
		if (bb.getObjectName()==null && bb.getObjectId()==null){
			logger.error("error in getBfBasicSwitchConfigByCondition,BfBillParamT:" + bb.toString());
			return new ResultInfo(0, "三个查询条件都不存在");
		}
		
		return bfBasicSwitchConfig.getBfBasicSwitchConfigByCondition(bb,pageNumber,pageSize);
	}

}
