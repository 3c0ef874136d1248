/*
 * Forwards product-offer operations from the UI to the billing service over HTTP: listing, detail,
 * add, edit, change lists, publish, audit, take-down, delete, and city and pricing lookups. Every
 * method builds a URL from the configured billing base address plus a fixed path and query
 * parameters, serializes any argument to JSON as the POST body, and sends it through a new
 * Dispatcher that wraps the shared billingTemplate. Add, edit, publish, audit and take-down first
 * read the current user from UserUtils and put its id into the query string. Failures are logged
 * and turned into an error ResultInfo rather than thrown.
 */
package com.talritia.icp.platform.ui.facade.billing;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.billing.prod.offer.BbProdOffer;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferChange;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferChangeBase;
import com.talritia.icp.dto.billing.prod.offer.BbProdOfferCondition;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.utils.UserUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BfProdOfferMgmt {
	private static final Logger logger = LoggerFactory.getLogger(BfProdOfferMgmt.class);
	/**
	 * Base address of the billing service, injected from the icp.billing.url property. Every path
	 * appended to it starts with '/', so a base ending in '/' would produce a double slash.
	 */
	@Value("${icp.billing.url}") 
	private  String URL;
	/**
	 * Shared HTTP client. Each method wraps it in a new Dispatcher, so this bean keeps no
	 * per-request state.
	 */
	@Autowired
    private RestTemplate billingTemplate;
	/**
	 * 根据条件获取所有的产品
	 * @param bbProdOfferCondition
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public ResultInfo getProdOffer(BbProdOfferCondition bbProdOfferCondition,int pageNumber,int pageSize){
		try {
			// Paging goes in the query string and the filter goes in the body. For example,
			// pageNumber 2 and pageSize 10 give .../bil/offer/get?pageNumber=2&pageSize=10.
			final String url = URL+"/bil/offer/get?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(bbProdOfferCondition);
			// doPost decodes the response directly into ResultInfo, which is returned to the
			// caller unchanged.
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			 logger.error("error in getProdOffer",e);
			 // Any exception, from serialization or from the HTTP call, is caught here. The caller
			 // receives a ResultInfo carrying the exception message instead of an exception, and
			 // the other methods in this class follow the same pattern.
			 return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 产品详情
	 * @param prodOfferId
	 * @return
	 */
	public ResultInfo gProdOffer(Integer prodOfferId){
		try {
			final String url = URL+"/bil/offer/g?prodOfferId="+prodOfferId;
			// The id travels only in the query string, so the body is an empty string. A null
			// prodOfferId is appended as the text null.
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception e) {
			logger.error("error in gProdOffer",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 添加产品
	 * @param bbProdOffer
	 * @return
	 */
	public ResultInfo addProdOffer(BbProdOffer bbProdOffer){
		try {
			// The add endpoint needs the current user's id in its query string, so the user is
			// resolved before anything is serialized.
			SUser sUser=UserUtils.getUser();
			String userId=null==sUser ? null : sUser.getId();
			// If no user is logged in, or the user has no id, this returns null rather than an
			// error ResultInfo. Callers must null-check the result before reading it.
			if(null==userId){
				return null;
			}
			final String url = URL+"/bil/offer/add?userId="+userId;
			String param = JsonUtil.beanToJson(bbProdOffer);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			 logger.error("error in addProdOffer",e);
			 return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	/**
	 * 修改产品
	 * @param bbProdOffer
	 * @return
	 */
	public ResultInfo editProdOffer(BbProdOffer bbProdOffer){
		try {
			SUser sUser=UserUtils.getUser();
			String userId=null==sUser ? null : sUser.getId();
			if(null==userId){
				return null;
			}
			final String url = URL+"/bil/offer/edit?userId="+userId;
			String param = JsonUtil.beanToJson(bbProdOffer);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in editProdOffer",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 产品修改审批列表
	 * @param pageSize
	 * @param pageNumber
	 * @param prodOfferChange
	 * @return
	 */
	public ResultInfo getBbProdOfferChanges(int pageSize,int pageNumber,BbProdOfferChange prodOfferChange){
		try {
			// The parameters arrive here as pageSize then pageNumber, the reverse of getProdOffer.
			// The query string still names each value correctly.
			final String url = URL+"/bil/offer/getChanges?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(prodOfferChange);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in getBbProdOfferChanges",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
		
	}
	
	/**
	 * 产品发布列表
	 * @param pageSize
	 * @param pageNumber
	 * @param prodOfferChange
	 * @return
	 */
	public ResultInfo getPublishChanges(int pageSize,int pageNumber,BbProdOfferChange prodOfferChange){
		try {
			// Posts to the same getChanges endpoint as getBbProdOfferChanges. Any difference
			// between the approval list and the publish list must come from the fields set on
			// prodOfferChange.
			final String url = URL+"/bil/offer/getChanges?pageNumber="+pageNumber+"&pageSize="+pageSize;
			String param = JsonUtil.beanToJson(prodOfferChange);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in getBbProdOfferChanges",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
		
	}
	
	/**
	 * 发布产品
	 * @param prodOfferChange
	 * @return
	 */
	public ResultInfo publish(BbProdOfferChangeBase prodOfferChange){
		try {
			SUser sUser=UserUtils.getUser();
			// Here the user id is sent under the query name publishUser instead of userId. A
			// missing user still short-circuits to a null return.
			String publishUser=null==sUser ? null : sUser.getId();
			if(null==publishUser){
				return null;
			}
			final String url = URL+"/bil/offer/publish?publishUser="+publishUser;
			String param = JsonUtil.beanToJson(prodOfferChange);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in getBbProdOfferChanges",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
		
	}
	
	/**
	 * 查看待审批产品
	 * @param applyId
	 * @return
	 */
	public ResultInfo gBbProdOfferChangeDetail(int applyId){
		try {
			final String url = URL+"/bil/offer/gChangeDetail?applyId="+applyId;
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception e) {
			logger.error("error in gBbProdOfferChangeDetail",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 待审批产品审批
	 * @param bbProdOfferChangeBase
	 * @return
	 */
	public ResultInfo auditingProdOfferByApplyId(BbProdOfferChangeBase bbProdOfferChangeBase){
		try {
			SUser sUser=UserUtils.getUser();
			String userId=null==sUser ? null : sUser.getId();
			if(null==userId){
				return null;
			}
			final String url = URL+"/bil/offer/audit?userId="+userId;
			String param = JsonUtil.beanToJson(bbProdOfferChangeBase);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in auditingProdOfferByApplyId",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 下架产品
	 * @param prodOfferId
	 * @return
	 */
	public ResultInfo downProdOfferById(int prodOfferId){
		try {
			SUser sUser=UserUtils.getUser();
			String userId=null==sUser ? null : sUser.getId();
			if(null==userId){
				return null;
			}
			// Both ids go in the query string and the body is empty. For example, offer 7 taken
			// down by user u1 posts to .../bil/offer/downProdOffer?prodOfferId=7&userId=u1.
			final String url = URL+"/bil/offer/downProdOffer?prodOfferId="+prodOfferId+"&userId="+userId;
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception e) {
			logger.error("error in downProdOfferById",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 删除产品
	 * @param id
	 * @return
	 */
	public ResultInfo delProdOffer(int id){
		try {
			final String url = URL+"/bil/offer/del";
			// The id itself, not a wrapping bean, is passed to JsonUtil.beanToJson to form the
			// body. The URL carries no parameters.
			String param = JsonUtil.beanToJson(id);
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, param);
		} catch (Exception e) {
			logger.error("error in delProdOffer",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 获得用户的地市用于添加的时候加载用户的地市
	 * @param userId
	 * @return
	 */
	public ResultInfo getCiytByUser(String userId){
		try {
			// userId comes from the caller, not from UserUtils, so this lookup runs for whatever
			// id is supplied, including null.
			final String url = URL+"/bil/offer/getCiytByUser?userId="+userId;
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception e) {
			logger.error("error in getCiytByUser",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
	/**
	 * 根据城市编码获得城市定价
	 * @param cityCode
	 * @return
	 */
	public ResultInfo getPriceByCityCode(String cityCode){
		try {
			// cityCode goes into the query string as given, and the body is empty.
			final String url = URL+"/bil/offer/getPricing?cityCode="+cityCode;
			return new Dispatcher(billingTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception e) {
			logger.error("error in getCiytByUser",e);
			return new ResultInfo(0,new ErrorMsg(3,e.getMessage()));
		}
	}
	
}
