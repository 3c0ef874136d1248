/*
 * Holds the state the schemeconfig facades inherit: the billing base URL from icp.billing.url, the
 * injected RestTemplate, and one logger created for BaseMgmt, so subclass errors are logged under
 * BaseMgmt's name.
 */
package com.talritia.icp.platform.ui.facade.billing.schemeconfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

public class BaseMgmt {
    /**
	 *@描述: 定义成员变量
	 */
	public static final Logger logger = LoggerFactory
			.getLogger(BaseMgmt.class);
    
	@Value("${icp.billing.url}")
    public String URL;
    
    public static final String BASEMGMT_ERROR_MES = "call billing api is error:";

    @Autowired
    public RestTemplate billingTemplate;
}
