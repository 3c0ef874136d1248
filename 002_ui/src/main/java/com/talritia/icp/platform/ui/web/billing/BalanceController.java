package com.talritia.icp.platform.ui.web.billing;

import com.talritia.icp.dto.billing.balance.BfBalanceYinTong;
import com.talritia.icp.dto.billing.balance.BfImportResult;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.platform.ui.facade.billing.BalanceMgmt;
import com.talritia.icp.platform.ui.facade.billing.ExcelImportMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * 对账管理
 */
@Controller
@RequestMapping(value = "bil")
public class BalanceController {
	private static final Logger logger = LoggerFactory
			.getLogger(BalanceController.class);
	@Autowired
	private BalanceMgmt balanceMgmt;
	@Autowired
	private ExcelImportMgmt excelImportMgmt;
	
	@Autowired
	private LogMgmt logMgmt;

	/**
	 * 文件导入对账-查询
	 */
	@PreAuthorize("hasAnyAuthority('importBalance')")
    @RequestMapping(value = "balance/getImportBalanceView")
	public String getImportBalanceView() {
        logger.info("balance/getImportBalanceView invoking importBalanceList.jsp");
        return "bill/balance/importBalanceList";
	}
	
	@PreAuthorize("hasAnyAuthority('importBalance','importBalanceQuery')")
	@ResponseBody
	@RequestMapping(value = "balance/getImportBalance")
	public Object getImportBalance(int pageSize, int pageNumber, @RequestBody(required = false) BfImportResult bfImportResult){
		// pageSize and pageNumber are primitive ints, so a request without them is rejected when
		// binding. The body is optional, so the service may get a null filter.
		logger.info("balance/getImportBalance begin, pageSize:" + pageSize
				+ "pageNumber:" + pageNumber + ",bfImportResult:"
				+ bfImportResult);
		ResultInfo result =  balanceMgmt.getBalanceData(bfImportResult,pageNumber,pageSize);
		// Result code 1 means success. Operation logs record status "0" on success and "1" with
		// the error text otherwise. The fourth argument is "0" for queries, "1" for upload and "2"
		// for the supplement action.
		if(1 ==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("billing",
   	         		"对账管理-文件导入对账查询-查询", "0","0", null));
		}else{
			// A failing result must carry an error message, because getErrorMsg() is dereferenced
			// here.
			logMgmt.writeOperationLog(new OperateLog("billing",
   	         		"对账管理-文件导入对账查询-查询", "1", "0",result.getErrorMsg().getMsg()));
		}
		return result;
	}
	
	/**
	 * 文件上传
	 */
	@PreAuthorize("hasAnyAuthority('importBalance')")
	@RequestMapping(value = "balance/uploadFile")
	@ResponseBody
	public Object fileUpload(int pageNumber, int pageSize,
			HttpServletRequest request) throws Exception {
		
		// map starts empty, so a non-multipart request or one with no usable file still reaches
		// importFileInDb with an empty map.
		logger.info("balance/uploadFile begin, pageNumber=" + pageNumber
				    + ",pageSize=" + pageSize);
		// 存储解析文件结果
		Map<String, Object> map = new HashMap<String, Object>();
		// 获取文件
		// 创建一个通用的多部分解析器
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(
				request.getSession().getServletContext());
		// 判断 request 是否有文件上传,即多部分请求...
		if (multipartResolver.isMultipart(request)) {
			// 转换成多部分request
			MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
			// 取得request中的所有文件名
			Iterator iter = multiRequest.getFileNames();

			while (iter.hasNext()) {

				// 取得上传文件
				MultipartFile file = multiRequest.getFile(iter.next()
						.toString());
				if (file != null) {
					// 取得当前上传文件的文件名称
					file.getOriginalFilename();
					excelImportMgmt.getExcelInfoFromFile(file);
					// map is replaced on every file, so with several uploads it holds only what
					// getData returns after the last one.
					map = excelImportMgmt.getData();

				}
			}

		}
		logger.info("balance/uploadFile end.");
		// Runs whether or not any file was parsed. The result decides the upload log status.
		ResultInfo result = balanceMgmt.importFileInDb(map);
		if(1 ==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("billing",
   	         		"对账管理-文件导入对账-上传", "0","1", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("billing",
   	         		"对账管理-文件导入对账-上传", "1", "1",result.getErrorMsg().getMsg()));
		}
		return result;

	}
	
	@PreAuthorize("hasAnyAuthority('importBalance')")
	@RequestMapping(value="balance/getFileUploadDate")
	@ResponseBody
	public Object getFileUploadDate(int pageNumber, int pageSize) throws Exception{
		logger.info("balance/getFileUploadDate begin");
		return balanceMgmt.getFileUploadDate(pageNumber,pageSize);
	}
	
	/**
	 * 文件导入查询
	 */
	@PreAuthorize("hasAnyAuthority('importBalanceQuery')")
    @RequestMapping(value = "balance/getImportFileView")
	public String getImportFileView() {
        logger.info("balance/getImportFileView invoking importBalance.jsp");
        return "bill/balance/importBalance";
	}


	/**
	 * 银通充值对账-查询
	 */
	@PreAuthorize("hasAnyAuthority('yinBalance')")
    @RequestMapping(value = "balance/getYinBalanceView")
	public String getYinBalanceView() {
        logger.info("balance/getYinBalanceView invoking yTBalanceList.jsp");
        return "bill/balance/yTBalanceList";
	}
	
	@PreAuthorize("hasAnyAuthority('yinBalance')")
	@ResponseBody
	@RequestMapping(value = "balance/getYinBalance")
	public Object getYinBalance(int pageSize, int pageNumber, @RequestBody(required = false) BfBalanceYinTong bfBalanceYinTong){
		logger.info("balance/getYinBalance begin, pageSize:" + pageSize
				+ "pageNumber:" + pageNumber + ",bfBalanceYinTong:"
				+ bfBalanceYinTong);
		ResultInfo result =  balanceMgmt.getYinBalanceData(bfBalanceYinTong,pageNumber,pageSize);
		if(1 ==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("billing",
   	         		"对账管理-银通充值对账查询-查询", "0","0", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("billing",
   	         		"对账管理-银通充值对账查询-查询", "1", "0",result.getErrorMsg().getMsg()));
		}
		return result;
	}
	
		/**
		 * 银通充值对账-查询
		 */
	 	@PreAuthorize("hasAnyAuthority('yinBalance')")
		@ResponseBody
		@RequestMapping(value = "balance/getYinBalanceDataAdd")
		public Object getYinBalanceDataAdd(@RequestBody(required = false) BfBalanceYinTong bfBalanceYinTong){
			// Unlike the other Yintong endpoints, this one returns the service result without
			// writing an operation log.
			logger.info("balance/getYinBalanceDataAdd begin, bfBalanceYinTong:"
					+ bfBalanceYinTong);
			return balanceMgmt.getYinBalanceDataAdd(bfBalanceYinTong);
		}

		@PreAuthorize("hasAnyAuthority('yinBalance')")
		@ResponseBody
		@RequestMapping(value = "/balance/pingBalancYintong")
		public Object pingBalancYintong(@RequestBody(required = false) BfBalanceYinTong bfBalanceYinTong) {
			logger.info("balance/pingBalancYintong begin, bfBalanceYinTong=" + bfBalanceYinTong);
			// Success and failure are both logged under operation code "2".
			ResultInfo result = balanceMgmt.pingBalancYintong(bfBalanceYinTong);
			if(1 ==result.getResult()){
				logMgmt.writeOperationLog(new OperateLog("billing",
	   	         		"对账管理-银通充值对账-补交", "0","2", null));
			}else{
				logMgmt.writeOperationLog(new OperateLog("billing",
	   	         		"对账管理-银通充值对账-补交", "1", "2",result.getErrorMsg().getMsg()));
			}
			return result;
		}

}
