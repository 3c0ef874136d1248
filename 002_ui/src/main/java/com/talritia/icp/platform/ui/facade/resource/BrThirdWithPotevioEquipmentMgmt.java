/*
 * Forwards queries and changes about pairing third-party equipment with charging poles to the
 * resource service over HTTP POST. Query methods put only the page number in the path and send the
 * ThirdPartyWithPotevioPole bean as JSON. The add and delete methods first convert the bean's
 * object value into a list of BrBatterycharge and store it on the bean as its poles before
 * serializing. Every method returns null on any exception, so callers must check for null as well
 * as the result code.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrBatterycharge;
import com.talritia.icp.dto.resource.hlht.ThirdPartyWithPotevioPole;

import java.util.List;

import net.sf.json.JSONArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BrThirdWithPotevioEquipmentMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailMgmt.class);
	@Value("${icp.resource.url}")
	private String URL;
	@Autowired
	private RestTemplate resourceTemplate;

	/**
	 * Only the page number is sent, as a path segment (pageNumber 3 gives "/getThirdInfo/3"); no
	 * page size is passed by this code.
	 */
	public ResultInfo getThirdInfo(ThirdPartyWithPotevioPole bb, int pageNumber){
		try {
			String url = URL + "/getThirdInfo/"+pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
		}catch (Exception ex){
			logger.error("error in getThirdInfo",ex);
			// Failures yield null rather than a ResultInfo, unlike the station facade.
			return null;
		}
	}

	public ResultInfo getThirdEquipment(ThirdPartyWithPotevioPole bb, int pageNumber){
		try {
			String url = URL + "/getThirdEquipment/"+pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
		}catch (Exception ex){
			logger.error("error in getThirdEquipment",ex);
			return null;
		}
	}

	public ResultInfo getPtneEquipment(ThirdPartyWithPotevioPole bb, int pageNumber){
		try {
			String url = URL + "/getPtneEquipment/"+pageNumber;
			String param = JsonUtil.beanToJson(bb);
			return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
		}catch (Exception ex){
			logger.error("error in getPtneEquipment",ex);
			return null;
		}
	}

	public ResultInfo addBrThirdWithPotevioEquipment(ThirdPartyWithPotevioPole bb) {
		ResultInfo result = null;
		try{
			// The raw object value is parsed as a JSON array; if it cannot be parsed, the
			// exception falls into the catch and the method returns null without posting.
			JSONArray jsa = JSONArray.fromObject(bb.getObject());
			List<BrBatterycharge> list = JsonUtil.mkList(jsa,BrBatterycharge.class);
			// This mutates the caller's bean, which keeps the typed pole list after the call
			// returns.
			bb.setPoles(list);
			String url = URL + "/addBrThirdWithPotevioEquipment";
			String param = JsonUtil.beanToJson(bb);
			// The result is held and returned after the try block, so a successful post returns
			// whatever the Dispatcher produced.
			result = new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
		}catch(Exception ex)
		{
			logger.error("error in addBrThirdWithPotevioEquipment",ex);
			return null;
		}
		return result;
	}

	public ResultInfo deleteBrThirdWithPotevioEquipment(ThirdPartyWithPotevioPole bb) {
		ResultInfo result = null;
		try{
			// Delete performs the same conversion as add, so the server receives the poles in the
			// same typed shape for both operations.
			JSONArray jsa = JSONArray.fromObject(bb.getObject());
			List<BrBatterycharge> list = JsonUtil.mkList(jsa,BrBatterycharge.class);
			bb.setPoles(list);
			String url = URL + "/deleteBrThirdWithPotevioEquipment";
			String param = JsonUtil.beanToJson(bb);
			result = new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
		}catch(Exception ex)
		{
			logger.error("error in deleteBrThirdWithPotevioEquipment",ex);
			return null;
		}
		return result;
	}

}
