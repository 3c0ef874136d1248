/*
 * Fetches two reference lists from the remote resource service, all manufacturers and all model
 * types, through endpoints that take no arguments. Each method appends its path to the configured
 * base URL, posts an empty body through a new Dispatcher around the shared RestTemplate and
 * returns the ResultInfo. Exceptions are logged and returned as a ResultInfo with 0 and the
 * message.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.icp.dto.common.ResultInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BrManufacturerMgmt {

	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailMgmt.class);

	@Value("${icp.resource.url}")
	private String URL;

	@Autowired
	private RestTemplate resourceTemplate;

	/**
	 * @return
	 */
	public ResultInfo getAllManufacture() {
		try {
			String url = URL + "/getAllManufactureInfo";
			 // With no parameters there is nothing to serialize, so an empty string is posted as
			 // the body instead of JSON.
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, "");
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @return
	 */
	public ResultInfo selectAllModelTypeInfo() {
		try {
			// Same empty-body request as getAllManufacture; only the endpoint selectAllModelType
			// differs.
			String url = URL + "/selectAllModelType";
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, "");
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

}
