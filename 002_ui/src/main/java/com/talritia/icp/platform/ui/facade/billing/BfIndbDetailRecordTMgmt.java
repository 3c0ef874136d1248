/*
 * Forwards detail record queries, updates and verification to the billing service through
 * resourceTemplate, posting each bean as JSON. The query carries the page number in its path, and
 * its response passes through BillUtil.bfIndbDetailRecordTSupplement before it is returned. Update
 * and verification return the raw response. Exceptions, including a null bean reaching toString,
 * are logged and produce null.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.basicelectricityprice.BfIndbBaseConfigT;
import com.talritia.icp.dto.billing.prod.plan.ChargeDto;
import com.talritia.icp.platform.ui.utils.BillUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfIndbDetailRecordTMgmt {
    private static final Logger logger = LoggerFactory.getLogger(BfIndbDetailRecordTMgmt.class);    //声明日志对象
    @Value("${icp.billing.url}")
    private String URL;
    @Value("${icp.resource.url}")
    private String ResourceURL;
    
    @Autowired
    private RestTemplate resourceTemplate;          //用于连接服务端的参数对象


	/**
	 * Page number is a path segment, e.g. 2 gives "/queryBfIndbDetailRecordT/2". The raw response
	 * is handed to BillUtil for post-processing, and a failure there is caught like a failed
	 * request, so null is returned.
	 */
	public String queryBfIndbDetailRecordT(BfIndbBaseConfigT bb, int pageNumber) {
		try {
			System.out.println(bb.toString());
			String url = URL + "/queryBfIndbDetailRecordT/" + pageNumber;
			String param = JsonUtil.beanToJson(bb);
			String info = new Dispatcher(resourceTemplate).doPost(url, String.class, param);
			return BillUtil.bfIndbDetailRecordTSupplement(info);
		} catch (Exception ex) {
			logger.error("error in queryBfIndbDetailRecordT", ex);
		}
		return null;
	}

	/**
	 * Returns the server's response text unchanged.
	 */
	public String updateBfIndbDetailRecordT(BfIndbBaseConfigT bb) {
		try {
			System.out.println(bb.toString());
			String url = URL + "/updateBfIndbDetailRecordT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in updateBfIndbDetailRecordT", ex);
		}
		return null;
	}
	
	/**
	 * Unlike the other methods, this one takes a ChargeDto, which is serialised as the body.
	 */
	public String verificationBfIndbDetailRecordT(ChargeDto  bb) {
		try {
			System.out.println(bb.toString());
			String url = URL + "/verificationBfIndbDetailRecordT";
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url, String.class, param);
		} catch (Exception ex) {
			logger.error("error in verificationBfIndbDetailRecordT", ex);
		}
		return null;
	}
	
	
	
	
}
