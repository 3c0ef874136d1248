/*
 * Forwards station-detail operations (add, update, delete, linked-station and paged detail
 * queries, lookup by id, list all, batch import) to the resource service as HTTP POST requests.
 * Each method appends an endpoint path to the configured base URL, serializes its arguments to
 * JSON with JsonUtil, and sends them through a Dispatcher wrapped around the injected
 * RestTemplate. The class keeps no state between calls beyond these two injected fields. Any
 * exception becomes a ResultInfo with result 0 and the exception message, so callers always
 * receive a value and must check the result code.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrStationDetail;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

	@Service
	public class BrStationDetailMgmt {
		private static final Logger logger = LoggerFactory.getLogger(BrStationDetailMgmt.class);
		@Value("${icp.resource.url}")
		private String URL;
		@Autowired
		private RestTemplate resourceTemplate;

		/**
		 * The server's ResultInfo is returned as-is; a JSON serialization failure or a transport
		 * error both reach the catch and come back as result 0 with the message.
		 */
		public ResultInfo addBrStationDetailInfo(BrStationDetail bb){
			try {
				String url = URL + "/addBrStationDetailInfo";
				String param = JsonUtil.beanToJson(bb);
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
			}catch (Exception ex){
				logger.error("error in addBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		public ResultInfo updateBrStationDetailInfo(BrStationDetail bb){
			try {
				String url = URL + "/updateBrStationDetailInfo";
				String param = JsonUtil.beanToJson(bb);
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
			}catch (Exception ex){
				logger.error("error in addBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		public ResultInfo deleteBrStationDetailInfo(String stationCode){
			try {
				// The station code reaches the server twice, once as the stationCode query
				// parameter and once, serialized, as the request body.
				String url = URL + "/deleteBrStationDetailInfo?stationCode="+stationCode;
				String param = JsonUtil.beanToJson(stationCode);
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
			}catch (Exception ex){
				logger.error("error in addBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		public ResultInfo selectLinkedStationInfo(BrStationDetail bb,int pageNumber,int pageSize){
			try {
				// Paging goes into the path and filters into the body, e.g. pageNumber 2 and
				// pageSize 10 give URL + "/getLinkedStation/2/10".
				String url = URL + "/getLinkedStation/"+pageNumber+"/"+pageSize;
				String param = JsonUtil.beanToJson(bb);
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
			}catch (Exception ex){
				logger.error("error in getBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		public ResultInfo selectBrStationDetailInfo(BrStationDetail bb,int pageNumber,int pageSize){
			try {
				// Same path-based paging as the linked-station query, against a different
				// endpoint.
				String url = URL + "/getBrStationDetailInfo/"+pageNumber+"/"+pageSize;
				String param = JsonUtil.beanToJson(bb);
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
			}catch (Exception ex){
				logger.error("error in getBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		public ResultInfo getStationByIdInfo(final Integer stationId){
			try {
				// String concatenation turns a null stationId into the text "stationId=null"
				// rather than throwing here.
				String url = URL + "/getStationById?stationId="+stationId;
				String param = JsonUtil.beanToJson(stationId);
				return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class, param);
			}catch (Exception ex){
				logger.error("error in addBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		/**
		 * @description 获取站点信息
		 */
		public ResultInfo getAllStstionInfo(){
			try {
				String url = URL + "/getAllStstionInfo";
				// An empty string is posted as the body, so the request is identified by its path
				// alone.
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,"");
			}catch(Exception ex) {
				logger.error("error in addBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
		/*
			批量导入站点信息
		 */
		public ResultInfo batchAddstationInfo(List<Map<String, Object>> stationList) {
			try {
				String url = URL + "/batchAddstationInfo";
				// The list is serialized as a JSON array with one object per map, preserving list
				// order.
				String param = JsonUtil.beanToJson(stationList);
				return new Dispatcher(resourceTemplate).doPost(url,ResultInfo.class,param);
			}catch (Exception ex){
				logger.error("error in getBrCardDetailInfo",ex);
				return new ResultInfo(0,ex.getMessage());
			}
		}
	}
