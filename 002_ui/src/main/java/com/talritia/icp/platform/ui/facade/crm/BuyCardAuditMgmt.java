/*
 * Forwards card-audit requests from the UI layer to two remote services over HTTP POST and returns
 * their replies unchanged. Audit listing, audit detail and audit actions go to the base URL from
 * icp.crm.url through crmTemplate. The card-detail lookup goes to icp.resource.url through
 * resourceTemplate. Each method builds its URL, serialises any request bean to JSON, and turns any
 * exception into a logged ResultInfo holding the codes 0 and 3 and the exception's localized
 * message, so callers get a result object instead of a thrown error.
 */
package com.talritia.icp.platform.ui.facade.crm;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.PreBusInfo;
import com.talritia.icp.dto.resource.BrCardDetail;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class BuyCardAuditMgmt {
    private static final Logger logger = LoggerFactory.getLogger(BuyCardAuditMgmt.class);
    
    @Value("${icp.crm.url}")
	private String URL;
	
	@Autowired 
	private RestTemplate crmTemplate;
	
	@Value("${icp.resource.url}")
	private String RESOURCE_URL;
	
	@Autowired 
	private RestTemplate resourceTemplate;
	
	/**
	 * Only the outcome is sent, as a query parameter, and the body is null; a null outCome is
	 * appended as the text "null", for example ".../holdCardAudit?outCome=null".
	 */
	@SuppressWarnings("unchecked")
	public ResultInfo holdCardAudit(Integer outCome){
		try{
			String url = URL + "/holdCardAudit?outCome="+ outCome;
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, null);
			return result;
		}catch(Exception ex){
			logger.error("error in holdCardAudit", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }
	
		@SuppressWarnings("unchecked")
		public ResultInfo getListByServiceOfferId(PreBusInfo preBusInfo, int pageNumber, int pageSize){
			try{
				// Paging goes in the query string while the filter bean goes in the JSON body;
				// pageNumber 1 and pageSize 20 give
				// ".../getListByServiceOfferId?pageNumber=1&pageSize=20".
				String url = URL + "/getListByServiceOfferId?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
				String param = JsonUtil.beanToJson(preBusInfo);
				ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
				return result;
			}catch(Exception ex){
				logger.error("error in getListByServiceOfferId", ex);
				return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
			}	
		 }
		
		@SuppressWarnings("unchecked")
		public ResultInfo getAuditDetailByOrderId(Integer orderId, Integer serviceOfferId){
			try{
				String url = URL + "/getAuditDetailByOrderId?orderId=" + orderId + "&serviceOfferId=" + serviceOfferId;
				// Both ids travel in the query string, so the body is an empty string here rather
				// than the null used by holdCardAudit.
				ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class,"");
				return result;
			}catch(Exception ex){
				logger.error("error in getAuditDetailByOrderId", ex);
				return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
			}	
		 }
		
		@SuppressWarnings("unchecked")
		public ResultInfo getCardListByCityCode(BrCardDetail bb, Integer pageNumber, Integer pageSize){
			try{
				// The resource service takes page number and size as path segments, not query
				// parameters: pageNumber 2 and pageSize 10 give ".../selectBrCardDetailInfo/2/10",
				// and a null Integer becomes the segment "null".
				String url = RESOURCE_URL + "/selectBrCardDetailInfo/"+pageNumber+"/"+pageSize;
				String param = JsonUtil.beanToJson(bb);
				ResultInfo result = new Dispatcher(resourceTemplate).doPost(url, ResultInfo.class,param);
				return result;
			}catch(Exception ex){
				logger.error("error in getCardListByCityCode", ex);
				return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
			}	
		 }
		
		@SuppressWarnings("unchecked")
		public ResultInfo allKindsOfAudit(PreBusInfo preBusInfo){
			try{
				String url = URL + "/allKindsOfAudit";
				// The whole PreBusInfo bean is the only input; the remote endpoint decides from
				// its contents which audit to apply.
				String param = JsonUtil.beanToJson(preBusInfo);
				ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class,param);
				return result;
			}catch(Exception ex){
				logger.error("error in allKindsOfAudit", ex);
				return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
			}	
		 }
}
