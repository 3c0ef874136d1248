/*
 * Fetches one page of pricing operation history from the billing service by posting a
 * BfIndbBaseConfigT that names the table and key column the history belongs to. Failures are
 * logged and yield null.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfPricingOperHisTMgmt {
    private static final Logger logger = LoggerFactory.getLogger(BfPricingOperHisTMgmt.class);    //声明日志对象
    @Value("${icp.billing.url}")
    private String URL;
    @Value("${icp.resource.url}")
    private String ResourceURL;
    
	@Autowired
	private BfIndbBaseConfigMgmt bfIndbBaseConfigMgmt;
	
	@Autowired
    private RestTemplate resourceTemplate;          //用于连接服务端的参数对象

	/**
	 * Page number goes into the path, e.g. 4 gives "/queryBfPricingOperHisT/4".
	 */
	public String queryBfPricingOperHisT(BfIndbBaseConfigT bb, int pageNumber) {
		try {
			System.out.println(bb.toString());
			// Overwrites the caller's table and key, so every request targets bf_pricing_plan_t
			// keyed by pricing_plan_id. The caller's bean stays changed after the call returns.
			bb.setTable("bf_pricing_plan_t");
			bb.setKey("pricing_plan_id");
			String url = URL + "/queryBfPricingOperHisT/" + pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in queryBfPricingPlanT", ex);
		}
		return null;
	}

}
