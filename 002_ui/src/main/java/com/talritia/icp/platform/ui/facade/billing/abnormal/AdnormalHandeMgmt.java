/*
 * Forwards record queries, inserts, updates and audits to a remote billing service whose base
 * address comes from the icp.billing.url property. Each method appends a fixed path, and sometimes
 * query parameters, to that base. It serializes any request bean to JSON with JsonUtil, posts
 * through a Dispatcher wrapped around the injected RestTemplate, and returns the service's
 * ResultInfo unchanged. Calls that take only ids send an empty body. Every method except
 * getAllStationInfo turns any exception into a logged ResultInfo with the same fixed codes and the
 * exception message, so callers see failures as data rather than as thrown exceptions.
 */
package com.talritia.icp.platform.ui.facade.billing.abnormal;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.abnormal.BfindbDetailErrorRecordt;
import com.talritia.icp.dto.billing.abnormal.DicCity;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrStationDetail;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class AdnormalHandeMgmt {
	private static final Logger logger = LoggerFactory.getLogger(AdnormalHandeMgmt.class);
	
	
	/**
	 * Every method appends a path that begins with "/", so a property value ending in "/" produces
	 * a double slash.
	 */
	@Value("${icp.billing.url}")
	private String URL;
	
	@Autowired
    private RestTemplate resourceTemplate;
	
	/**
	 * 描述：查询未修复异常数据
	 */
	public ResultInfo getAnormalInfoByParam(BfindbDetailErrorRecordt bferror, int pageNumber, int pageSize) {
		try {
			// pageNumber and pageSize are concatenated into the query while the filter bean
			// travels as the JSON body; no range checks are made on the paging values here.
			String url = URL + "/getAnormalInfoByParam?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(bferror);
			// A new Dispatcher is built around the injected RestTemplate on each call, so no
			// Dispatcher instance is reused between calls from this class.
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,param);
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in getAnormalInfoByParam", ex);
			// The fallback carries the exception's localized message, which is null for exceptions
			// created without one.
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	/**
	 * 描述：新增异常数据
	 */
	public ResultInfo addAnormalInfo(BfindbDetailErrorRecordt formValidate) {
		try {
			String url = URL + "/addAnormalInfo";
			String param = JsonUtil.beanToJson(formValidate);
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,param);
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in addAnormalInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	
	/**
	 * 描述： 修复节假日后异常数据
	 */
	public ResultInfo uptLateAnormalInfo(BfindbDetailErrorRecordt formValidate) {
		try {
			String url = URL + "/uptLateAnormalInfo";
			String param = JsonUtil.beanToJson(formValidate);
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,param);
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in addAnormalInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	
	/**
	 * 描述：根据id查询异常数据
	 */
	public ResultInfo getAbnormalById(long detailSeq) {
		try {
			// detailSeq is a primitive long, so the query always holds a number; the post body is
			// an empty string.
			String url = URL + "/getAbnormalById?detailSeq="+detailSeq;
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,"");
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in addAnormalInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	
	
	/**
	 * 审核异常账单信息
	 */
	public ResultInfo auditAnormalInfoById(Long detailSeq, String recyclingMsg) {
		try {
			// The message is not concatenated. The literal {recyclingMsg} placeholder stays in the
			// URL, and the value goes to doPost as an extra argument. detailSeq is a boxed Long
			// and is concatenated, so a null prints as "null".
			String url = URL + "/auditAnormalInfoById?detailSeq="+detailSeq+"&recyclingMsg={recyclingMsg}";
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,"", recyclingMsg);
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in auditAnormalInfoById", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	
	/**
	 * 描述：查询已修复异常数据
	 */
	public ResultInfo getWshAnormalInfoByParam(BfindbDetailErrorRecordt formValidate, int pageNumber, int pageSize) {
		try {
			String url = URL + "/getWshAnormalInfoByParam?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(formValidate);
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,param);
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in getAnormalInfoByParam", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	/**
	 * 获取所有城市
	 */
	public ResultInfo getAllCityInfo() {
		try {
			String url = URL + "/getAllCityInfo";
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,"");
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in getAllCityInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	/**
	 * Returns the data payload itself rather than a ResultInfo. On any failure, including a null
	 * response that makes getData throw, it raises IllegalStateException instead of building a
	 * fallback. The cast is unchecked, so the element types are whatever the response carried.
	 */
	public List<BrStationDetail>  getAllStationInfo(List<DicCity> list) {
		   System.out.println(list);
		   List<BrStationDetail> data=null ;
			try {
				String url = URL + "/getAllStationInfo";
				String param = JsonUtil.beanToJson(list);
				ResultInfo resultInfo = new Dispatcher(resourceTemplate).
						doPost(url, ResultInfo.class,param);
				data =(List<BrStationDetail>) resultInfo.getData();
				return data;
			} catch (Exception ex) {
				logger.error("error in getAllStationInfo", ex);
				throw new IllegalStateException("error in getAllStationInfo", ex);
			}
	}
	public ResultInfo auditAllLateAnormalInfo(String detailSeq) {
		try {
			// detailSeq is a String concatenated as-is, with no encoding applied here, and a null
			// becomes the text "null".
			String url = URL + "/auditAllLateAnormalInfo?detailSeq="+detailSeq;
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,"");
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in auditAllLateAnormalInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	public ResultInfo getAllLateAnormalInfoByParam(
			BfindbDetailErrorRecordt formValidate, Integer pageNumber,int pageSize) {
		try {
			// pageNumber is a boxed Integer here, so a null page is sent as the text "null", while
			// the primitive pageSize cannot be null.
			String url = URL + "/getAllLateAnormalInfoByParam?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(formValidate);
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,param);
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in getAllLateAnormalInfoByParam", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	public ResultInfo userApproval(String cardNo) {
		try {
			// cardNo goes straight into the query string with an empty body, the same shape as the
			// id-only calls.
			String url = URL + "/userApproval?cardNo="+cardNo;
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,"");
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in getAllLateAnormalInfoByParam", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
	public ResultInfo shenAllLateAnormalInfo(String detailSeq) {
		try {
			// Same request shape as auditAllLateAnormalInfo, posting detailSeq to a different
			// path.
			String url = URL + "/shenAllLateAnormalInfo?detailSeq="+detailSeq;
			ResultInfo resultInfo = new Dispatcher(resourceTemplate).
					doPost(url, ResultInfo.class,"");
			return resultInfo;
		} catch (Exception ex) {
			logger.error("error in auditAllLateAnormalInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}
	}
  }
