/*
 * Forwards add, read, update, delete and batch-add requests for battery interface records to a
 * remote resource service and returns its ResultInfo replies. Every method follows one pattern: it
 * appends an endpoint path to the configured base URL and serializes its argument to JSON with
 * JsonUtil. It then passes the URL, the expected type and the JSON body to a new Dispatcher built
 * around the shared RestTemplate. Apart from the two injected fields, nothing is kept between
 * calls, so the methods can be called in any order. Any exception is logged and returned as a
 * ResultInfo carrying 0 and the exception's message.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrBatteryInterface;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BrBatteryInterfaceMgmt {

	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailMgmt.class);

	/**
	 * Base address of the resource service, read from the icp.resource.url property; every
	 * endpoint path starts with a slash, so the base should not end with one or the URL gets a
	 * double slash.
	 */
	@Value("${icp.resource.url}")
	private String URL;

	/**
	 * Shared by all methods, each of which wraps it in a new Dispatcher per call; if several
	 * RestTemplate beans exist, Spring falls back to the field name resourceTemplate to choose
	 * one.
	 */
	@Autowired
	private RestTemplate resourceTemplate;
	
	/**
	 * @param id
	 * @return
	 */
	public ResultInfo getByIdInfo(Integer id) {
		try {
			// The id goes into the query string and, on the next line, into the JSON body as well;
			// id 7 gives a URL ending in "/getById?id=7", and a null id is concatenated as the
			// text "null".
			String url = URL + "/getById" + "?id=" + id;
			String param = JsonUtil.beanToJson(id);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param bbi
	 * @return
	 */
	public ResultInfo getByConditionInfo(BrBatteryInterface bbi) {
		try {
			// The whole bbi bean is serialized as the body, and no page number or size is sent,
			// unlike the paged queries in the other facades.
			String url = URL + "/getBrBatteryInterfaceInfo";
			String param = JsonUtil.beanToJson(bbi);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	/**
	 * @param id
	 * @return
	 */
	public ResultInfo deleteByIdInfo(Integer id) {
		try {
			// Same id-in-query-and-body shape as getByIdInfo; id 7 gives a URL ending in
			// "/deleteBrBatterychargeInfo?id=7".
			String url = URL + "/deleteBrBatteryInterfaceInfo" + "?id=" + id;
			String param = JsonUtil.beanToJson(id);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	

	/**
	 * @param bbi
	 * @return
	 */
	public ResultInfo updateByConditionInfo(BrBatteryInterface bbi) {
		try {
			String url = URL + "/updateBrBatteryInterfaceInfo";
			String param = JsonUtil.beanToJson(bbi);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param bbi
	 * @return
	 */
	public ResultInfo addByConditionInfo(BrBatteryInterface bbi) {
		try {
			String url = URL + "/addBrBatteryInterfaceInfo";
			String param = JsonUtil.beanToJson(bbi);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param interfaceList
	 * @return
	 */
	public ResultInfo BatchAddBrBatteryInterfaceInfo(List<BrBatteryInterface> interfaceList) {
		try {
			String url = URL + "/BatchAddBrBatteryInterfaceInfo";
			// The list is sent as one JSON array in a single request, so an exception yields one
			// error ResultInfo covering the whole list; an empty list is still posted.
			String param = JsonUtil.beanToJson(interfaceList);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

}
