/*
 * Client-side wrapper for the remote resource service's base-station card endpoints. They cover
 * add, update and delete, lookups by id or code, update by code, marking a card as linked, paged
 * condition queries, batch add and export. Each method builds a URL from the configured base plus
 * an endpoint path and serializes its argument to JSON with JsonUtil. It then posts that through a
 * new Dispatcher around the shared RestTemplate and returns the ResultInfo it gets back. Paged
 * queries carry page number and size as path segments. Any exception is logged and converted to a
 * ResultInfo with 0 and the exception message, so callers inspect the result instead of catching.
 */
package com.talritia.icp.platform.ui.facade.resource;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrCardDetail;
import com.talritia.icp.platform.ui.facade.system.AreaMgmt;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BrCardDetailMgmt {

	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailMgmt.class);

	/**
	 * Base URL from the icp.resource.url property; endpoint paths are appended with a leading
	 * slash, so the base should carry no trailing one.
	 */
	@Value("${icp.resource.url}")
	private String URL;

	/**
	 * Shared template that each method wraps in a new Dispatcher; when several RestTemplate beans
	 * exist, Spring uses this field name to pick one.
	 */
	@Autowired
	private RestTemplate resourceTemplate;

	@Autowired
	private AreaMgmt areaMgmt;
	
	/**
	 * 新增基站板卡
	 * @param bb
	 */
	public ResultInfo addBrCardDetailInfo(BrCardDetail bb) {
		try {
			String url = URL + "/addBrCardDetailInfo";
			String param = JsonUtil.beanToJson(bb);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in addBrCardDetailInfo", ex);
			// Returning a ResultInfo instead of rethrowing means a failed add looks to callers
			// like any other result built with 0 and a message.
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 删除基站板卡
	 * @param cardId
	 * @return
	 */
	public ResultInfo deleteBrCardDetailInfo(Integer cardId) {
		try {
			// cardId appears both in the query string and in the JSON body; cardId 3 gives a URL
			// ending in "/deleteBrCardDetailInfo?cardId=3".
			String url = URL + "/deleteBrCardDetailInfo" + "?cardId=" + cardId;
			String param = JsonUtil.beanToJson(cardId);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in deleteBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 修改基站板卡
	 * @param bb
	 * @return
	 */
	public ResultInfo updateBrCardDetailInfo(BrCardDetail bb) {
		try {
			String url = URL + "/updateBrCardDetailInfo";
			String param = JsonUtil.beanToJson(bb);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in updateBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 根据基站板卡Id查询信息
	 * @param cardId
	 * @return
	 */
	public ResultInfo getCardById(Integer cardId) {
		try {
			// getCardById posts to the remote endpoint selectCardById; the path string, not the
			// method name, binds this call to the service.
			String url = URL + "/selectCardById" + "?cardId=" + cardId;
			String param = JsonUtil.beanToJson(cardId);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in updateBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 根据条件批量查询信息
	 * @param bb
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getBrCardDetailInfo(BrCardDetail bb, int pageNumber, int pageSize) {
		try {
			// Page 1 with size 15 gives "/selectBrCardDetailInfo/1/15", and the filter bean bb is
			// the body; the page values are not range-checked.
			String url = URL + "/selectBrCardDetailInfo" + "/" +  pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bb) ;
			return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 查询已回注的板卡
	 * @param bb
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getLinkedBrCardDetailInfo(BrCardDetail bb, int pageNumber, int pageSize) {
		try {
			// Same request shape as getBrCardDetailInfo; only the endpoint
			// selectLinkedBrCardDetailInfo differs.
			String url = URL + "/selectLinkedBrCardDetailInfo" + "/" +  pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bb) ;
			return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * 根据板卡编号查询
	 * @param cardCode
	 * @return
	 */
	public ResultInfo getCardByCode(String cardCode) {
		try {
			String url = URL + "/getCardByCode" + "?cardCode=" + cardCode;
			 // No JSON body is built here: the card code travels only in the query string and an
			 // empty string is posted as the body; code "C100" gives "?cardCode=C100".
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, "");
	        return result;
		} catch (Exception ex) {
			logger.error("error in getCardByCodeStatus", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
	
	/**
	 * 根据编号修改信息
	 * @param bb
	 * @return 
	 */
	public ResultInfo updateByCodeInfo(BrCardDetail bb) {
		try {
			// Unlike the id-based update, no key is put in the URL; the whole bean is posted to
			// updateByCode, so whatever identifies the card has to be inside bb.
			String url = URL + "/updateByCode" ;
			String param = JsonUtil.beanToJson(bb) ;
			return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
		} catch (Exception ex) {
			logger.error("error in getCardByCardCode", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * 修改板卡为已回注状态
	 * @param bb
	 * @return
	 */
	public ResultInfo updateLinkedCardDetailInfo(BrCardDetail bb) {
		try {
			// Posts the full bean to updateLinkedCardInfo, the endpoint that marks the card as
			// linked.
			String url = URL + "/updateLinkedCardInfo";
			String param = JsonUtil.beanToJson(bb);
			 ResultInfo result = new Dispatcher(resourceTemplate)
	      			  .doPost(url, ResultInfo.class, param);
	        return result;
		} catch (Exception ex) {
			logger.error("error in updateBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * 查询组件板卡以外的其它板卡纪录
	 * @param bb
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getCardByCardTypeExceptSelf(BrCardDetail bb, int pageNumber, int pageSize) {
		try {
			// Paged like the other card queries, with page number and size as path segments and bb
			// as the filter body.
			String url = URL + "/getCardByCardTypeExceptSelf" + "/" +  pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(bb) ;
			return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * 批量新增板卡
	 * @param cardList
	 */
	public ResultInfo batchAddBrCardDetailInfo(List<Map<String, Object>> cardList) {
		try {
			String url = URL + "/batchAddBrCardDetailInfo";
			// Each map becomes one JSON object in an array sent in a single request; an exception
			// yields one error ResultInfo for the whole list.
			String param = JsonUtil.beanToJson(cardList) ;
			return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}

	/**
	 * @param lists
	 */
	public ResultInfo exportCardInfo(List<String> lists) {
		try {
			String url = URL + "/exportCardInfo";
			// The string list is sent as a JSON array to exportCardInfo, and the service's
			// ResultInfo is returned unchanged.
			String param = JsonUtil.beanToJson(lists);
			return new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
		} catch (Exception ex) {
			logger.error("error in getBrCardDetailInfo", ex);
			return new ResultInfo(0, ex.getMessage());
		}
	}
}
