/*
 * Spring MVC controller under the bil prefix with a single paged query over BfPricingOperHisT
 * records. The handler logs the BfIndbBaseConfigT filter from the request body. It passes that
 * filter, with the required pageNumber path segment, to BfPricingOperHisTMgmt and returns its
 * String result unchanged.
 */
package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.platform.ui.facade.billing.BfPricingOperHisTMgmt;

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
public class BfPricingOperHisTController {
	private static final Logger logger = LoggerFactory
			.getLogger(BfPricingOperHisTController.class);

	@Autowired
	private BfPricingOperHisTMgmt bfPricingOperHisTMgmt;

	@RequestMapping("/queryBfPricingOperHisT/{pageNumber}")
	@ResponseBody
	public String queryBfPricingOperHisT(@PathVariable(value="pageNumber",required = true) int pageNumber, @RequestBody BfIndbBaseConfigT bb) {
		logger.info("queryBfPricingOperHisT,begin,param:" + bb.toString());
		// This shares the bil prefix with the other billing controllers, so its path must stay
		// distinct from theirs, or Spring rejects the ambiguous mapping at startup.
		return bfPricingOperHisTMgmt.queryBfPricingOperHisT(bb,pageNumber);
	}


}
