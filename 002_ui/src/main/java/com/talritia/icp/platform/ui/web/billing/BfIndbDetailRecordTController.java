/*
 * Spring MVC controller under the bil prefix exposing three JSON endpoints over
 * BfIndbDetailRecordT records: a paged query, an update and a verification. Each handler logs its
 * request body and passes it unchanged to the injected BfIndbDetailRecordTMgmt, returning the
 * facade's String result as the response body.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.dto.billing.prod.plan.ChargeDto;
import com.talritia.icp.platform.ui.facade.billing.BfIndbDetailRecordTMgmt;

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
public class BfIndbDetailRecordTController {
	private static final Logger logger = LoggerFactory
			.getLogger(BfIndbDetailRecordTController.class);

	@Autowired
	private BfIndbDetailRecordTMgmt bfIndbDetailRecordTMgmt;

	@RequestMapping("/queryBfIndbDetailRecordT/{pageNumber}")
	@ResponseBody
	public String queryBfIndbDetailRecordT(@PathVariable(value="pageNumber",required = true) int pageNumber, @RequestBody BfIndbBaseConfigT bb) {
		logger.info("queryBfIndbDetailRecordT,begin,param:" + bb.toString());
		// pageNumber comes from the required path segment and is passed after the filter DTO.
		return bfIndbDetailRecordTMgmt.queryBfIndbDetailRecordT(bb,pageNumber);
	}

	@RequestMapping("/updateBfIndbDetailRecordT")
	@ResponseBody
	public String updateBfIndbDetailRecordT(@RequestBody BfIndbBaseConfigT bb) {
		logger.info("queryBfIndbDetailRecordT,begin,param:" + bb.toString());
		return bfIndbDetailRecordTMgmt.updateBfIndbDetailRecordT(bb);
	}

	@RequestMapping("/verificationBfIndbDetailRecordT")
	@ResponseBody
	public String verificationBfIndbDetailRecordT(@RequestBody ChargeDto bb) {
		logger.info("verificationBfIndbDetailRecordT,begin,param:" + bb.toString());
		return bfIndbDetailRecordTMgmt.verificationBfIndbDetailRecordT(bb);
	}



}
