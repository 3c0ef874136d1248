/*
 * Spring service that forwards content-management requests for package fees, announcements and
 * column content to the remote service at icp.crm.url over HTTP. Every method follows one pattern:
 * build a URL from the injected base plus an endpoint name, serialise the argument to JSON with
 * JsonUtil (or send an empty string for the column queries), post it through a Dispatcher wrapped
 * around the shared RestTemplate, and return the decoded ResultInfo. Any Exception on that path is
 * logged and turned into a ResultInfo built with 0 and an ErrorMsg built with 3, so callers
 * receive a result object instead of the exception.
 */
package com.talritia.icp.platform.ui.facade.crm;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.AnnounceInfo;
import com.talritia.icp.dto.crm.ColumnContent;
import com.talritia.icp.dto.crm.PackageFee;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 网厅内容管理：套餐资费、公告资讯、栏目内容
 */
@Service
public class PackageFeeMgmt {
	/**
	 * Shared class logger; each catch block logs under the failing method's name.
	 */
	private static final Logger logger = LoggerFactory.getLogger(PackageFeeMgmt.class);
	/**
	 * Base address read from the icp.crm.url property; each endpoint path is appended by plain
	 * concatenation, so a trailing slash in the value produces a double slash.
	 */
	@Value("${icp.crm.url}")
	private String URL;
	
	/**
	 * One RestTemplate bean is shared by all methods, and a new Dispatcher is built around it on
	 * every call, so this service keeps no per-call fields.
	 */
	@Autowired 
	private RestTemplate crmTemplate;

	/**
	 * 按城市分页查询套餐
	 */
	public ResultInfo selectpackageFeeByCity(PackageFee packageFee, int pageNumber, int pageSize){
		try{
			// Paging goes into the path: pageNumber 2 and pageSize 10 give base +
			// "/selectpackageFeeByCity/2/10", while the filter bean travels as the JSON body.
			String url = URL + "/selectpackageFeeByCity/" + pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(packageFee);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectpackageFeeByCity", ex);
			// Failure result used by every method here: the exception's localized message, which
			// can be null, becomes the ErrorMsg text, and the full stack trace goes only to the
			// log.
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 按城市和套餐名称删除套餐
	 */
	public ResultInfo deletePackageFeeBySetName(PackageFee packageFee){
		try{
			// Deletion is keyed by whatever fields packageFee carries; this side sends the whole
			// bean and leaves the matching to the remote endpoint.
			String url = URL + "/deletePackageFeeBySetName";
			String param = JsonUtil.beanToJson(packageFee);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in deletePackageFeeBySetName", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 按城市和套餐名称查询套餐（data 为列表）
	 */
	public ResultInfo selectpackageFeeBySetName(PackageFee packageFee){
		try{
			String url = URL + "/selectpackageFeeBySetName";
			String param = JsonUtil.beanToJson(packageFee);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectpackageFeeBySetName", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 修改套餐
	 */
	public ResultInfo updatePackageFeeByPackageFee(PackageFee packageFee){
		try{
			// Update and insert send the same bean shape, and the endpoint path is the only thing
			// that differs between them.
			String url = URL + "/updatePackageFeeByPackageFee";
			String param = JsonUtil.beanToJson(packageFee);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in updatePackageFeeByPackageFee", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 新增套餐
	 */
	public ResultInfo insertPackageFeeByPackageFee(PackageFee packageFee){
		try{
			// Nothing is filled in before sending, so any key or default for the new package must
			// already be set on the bean or be assigned remotely.
			String url = URL + "/insertPackageFeeByPackageFee";
			String param = JsonUtil.beanToJson(packageFee);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in insertPackageFeeByPackageFee", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 按城市分页查询公告
	 */
	public ResultInfo selectNoticeByCity(AnnounceInfo announceInfo, int pageNumber, int pageSize){
		try{
			// Same paging scheme as the package query: page number, then page size, as path
			// segments.
			String url = URL + "/selectNoticeByCity/" + pageNumber + "/" + pageSize;
			String param = JsonUtil.beanToJson(announceInfo);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectNoticeByCity", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 按城市和标题删除公告
	 */
	public ResultInfo deleteNoticeByTitle(AnnounceInfo announceInfo){
		try{
			// The announcement delete, query, update and insert methods mirror the package methods
			// one for one, differing only in endpoint name and body type.
			String url = URL + "/deleteNoticeByTitle";
			String param = JsonUtil.beanToJson(announceInfo);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in deleteNoticeByTitle", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 按城市和标题查询公告（data 为列表）
	 */
	public ResultInfo selectNoticeByTitle(AnnounceInfo announceInfo){
		try{
			String url = URL + "/selectNoticeByTitle";
			String param = JsonUtil.beanToJson(announceInfo);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectNoticeByTitle", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 修改公告
	 */
	public ResultInfo updateNoticeByAnnounceInfo(AnnounceInfo announceInfo){
		try{
			String url = URL + "/updateNoticeByAnnounceInfo";
			String param = JsonUtil.beanToJson(announceInfo);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in updateNoticeByAnnounceInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 新增公告
	 */
	public ResultInfo insertNoticeByAnnounceInfo(AnnounceInfo announceInfo){
		try{
			String url = URL + "/insertNoticeByAnnounceInfo";
			String param = JsonUtil.beanToJson(announceInfo);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in insertNoticeByAnnounceInfo", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 查询一级栏目
	 */
	public ResultInfo selectColumnlevel1(){
		try{
			String url = URL + "/selectColumnlevel1";
			// The column-level queries take no input, so an empty string is posted as the body
			// instead of a JSON object.
			String param = "";
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectColumnlevel1", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 查询二级栏目
	 */
	public ResultInfo selectColumnlevel2(){
		try{
			String url = URL + "/selectColumnlevel2";
			String param = "";
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectColumnlevel2", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 查询三级栏目
	 */
	public ResultInfo selectColumnlevel3(){
		try{
			String url = URL + "/selectColumnlevel3";
			String param = "";
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectColumnlevel3", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 根据二级栏目查询三级栏目
	 */
	public ResultInfo selectColumnlevel3Bylevel2(String secondaryColumn){
		try{
			// secondaryColumn is added to the query string by plain concatenation while the body
			// stays empty; for example, a value of 12 produces
			// ".../selectColumnlevel3Bylevel2?secondaryColumn=12".
			String url = URL + "/selectColumnlevel3Bylevel2?secondaryColumn=" + secondaryColumn;
			String param = "";
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectColumnlevel3Bylevel2", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 查询栏目内容
	 */
	public ResultInfo selectCoumnContent(ColumnContent columnContent){
		try{
			// The endpoint path repeats the method's spelling; the string, not the method name, is
			// what the remote side receives.
			String url = URL + "/selectCoumnContent";
			String param = JsonUtil.beanToJson(columnContent);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in selectCoumnContent", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 新增栏目内容
	 */
	public ResultInfo insertColumnContent(ColumnContent columnContent){
		try{
			String url = URL + "/insertColumnContent";
			String param = JsonUtil.beanToJson(columnContent);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in insertColumnContent", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }

	/**
	 * 修改栏目内容
	 */
	public ResultInfo submitCoumnContent(ColumnContent columnContent){
		try{
			// Content changes go to submitCoumnContent, not to an update-named endpoint, while new
			// content goes to insertColumnContent.
			String url = URL + "/submitCoumnContent";
			String param = JsonUtil.beanToJson(columnContent);
			ResultInfo result = new Dispatcher(crmTemplate).doPost(url, ResultInfo.class, param);
			return result;
		}catch(Exception ex){
			logger.error("error in submitCoumnContent", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getLocalizedMessage()));
		}	
	 }
}
