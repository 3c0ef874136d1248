/*
 * Spring MVC controller for charging-station records under "/res". JSON endpoints hand request
 * bodies to BrStationDetailMgmt and return its ResultInfo; most of them also write an operation
 * log entry whose status is "0" when getResult() is 1 and "1" otherwise, with the error message
 * attached on failure. A template download streams an .xlsx from FTP straight into the response,
 * and an Excel upload is turned into row maps for a batch insert. The permission-guarded page
 * handlers return view names, and most of them first fill the Model through ObtainInfo with JSON
 * strings of manufacturers, stations, unit definitions, and the current user's branch units and
 * cities.
 */
package com.talritia.icp.platform.ui.web.resource;

import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BatchTemplate;
import com.talritia.icp.dto.resource.BrStationDetail;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;
import com.talritia.icp.platform.ui.facade.crm.GroupCustomerMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrManufacturerMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrStationDetailMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;
import com.talritia.icp.platform.ui.utils.ExcelReader;
import com.talritia.icp.platform.ui.utils.FtpUtil;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.net.ftp.FTPClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/res")
public class BrStationDetailController {
	private static final Logger logger = LoggerFactory.getLogger(BrStationDetailController.class);

	@Autowired
	private BrStationDetailMgmt brStationDetailMgmt;

	@Autowired
	private BrManufacturerMgmt brManufacturerMgmt;

	@Autowired
	private UnitMgmt unitMgmt;

	@Autowired
	private UserMgmt userMgmt;
	
	@Autowired
	private LogMgmt logMgmt;
	
	@Autowired
	private  GroupCustomerMgmt groupCustomerMgmt;

	/**
	 * FTP connection settings come from configuration. The port is kept as a string and parsed
	 * with Integer.parseInt on each download, so a non-numeric value fails only when a download is
	 * requested.
	 */
	@Value("${crm.ftp.host}")
	private String ftpHost;

	@Value("${crm.ftp.user}")
	private String ftpUser;

	@Value("${crm.ftp.password}")
	private String ftpPassword;

	@Value("${crm.ftp.port}")
	private String ftpPort;
	
	/**
	 * Adds a single station. The fourth OperateLog argument is a fixed per-operation code: "1"
	 * here, "2" for update, "3" for delete and "0" for the lookups.
	 */
	@RequestMapping(value = "/addBrStationDetailInfo")
	public @ResponseBody Object addBrStationDetail(@RequestBody BrStationDetail bb) {
		 ResultInfo result=brStationDetailMgmt.addBrStationDetailInfo(bb);
		if(1==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点信息维护-充电网点信息添加-添加充电卡", "0", "1", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点信息维护-充电网点信息添加-添加充电卡", "1", "1", result.getErrorMsg().getMsg()));
		}
		 return result;
		
	}
	/**
	 * Adds each station in the posted list one by one with the same single-add service call. The
	 * response is the ResultInfo of the last item, with its result forced to 0 if any item failed
	 * and its data replaced by the combined messages of all items. No operation log is written
	 * here.
	 */
	@RequestMapping(value = "/batchaddBrStationDetailInfo")
	public @ResponseBody Object addBrStationDetail(@RequestBody List<BrStationDetail> list) throws Exception{
		ResultInfo result = null;
		List<String> lists = new ArrayList<String>();
		// Is set to 1 once any item returns a result other than 1 and is never cleared. For
		// example, results 1, 0, 1 still produce an overall result of 0.
		int flag=0;
		for (BrStationDetail brStationDetail : list) {
			result = brStationDetailMgmt.addBrStationDetailInfo(brStationDetail);
			if(result.getResult()!=1){
				flag = 1;
			}
			// Round-trips getData() through JSON to read it as a list of strings, whatever
			// concrete type the service put there. Each item's strings are appended to the shared
			// list in item order.
			List<String> errorList = (List<String>) JsonUtil.jsonToBean(JsonUtil.beanToJson(result.getData()), List.class);
			if(errorList.size()!=0){
				for (String s : errorList) {
					lists.add(s);
				}
			}
		}
		if(flag==1){
			result.setResult(0);
		}
        // Only replaces the last item's data when at least one message was collected. Otherwise
        // that item's own data is returned as is.
        if(lists.size()!=0){
        	result.setData(lists);
        }
		return result;		
	}
	
	@RequestMapping(value = "/updateBrStationDetailInfo")
	public @ResponseBody Object updateBrStationDetail(@RequestBody BrStationDetail bb) {
		ResultInfo result=brStationDetailMgmt.updateBrStationDetailInfo(bb);
		if(1==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点审核，审核维护-修改充电卡", "0", "2", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点审核，审核维护-修改充电卡", "1", "2", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@RequestMapping(value = "/deleteBrStationDetailInfo")
	public @ResponseBody Object deleteBrStationDetail(@RequestParam String stationCode) {
		ResultInfo result=brStationDetailMgmt.deleteBrStationDetailInfo(stationCode);
		if(1==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点信息维护-删除", "0", "3", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点信息维护-删除", "1", "3", result.getErrorMsg().getMsg()));
		}
		return result;
	}
    /**
     * Paged search for linked stations. The path segments are passed unchanged as the page number
     * and page size. Unlike the plain search below, it logs the outcome.
     */
    @RequestMapping(value = "/getLinkedStationDetailInfo/{pageNumber}/{pageSize}")
	public @ResponseBody Object selectLinkedBrStationDetail(@RequestBody BrStationDetail bb, @PathVariable(name = "pageNumber", required = true) int pageNumber, @PathVariable(name = "pageSize", required = false) int pageSize) {
		ResultInfo result= brStationDetailMgmt.selectLinkedStationInfo(bb, pageNumber, pageSize);
		if(1==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点查询-查询充电卡", "0", "0", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点查询-查询充电卡", "1", "0", result.getErrorMsg().getMsg()));
		}
		return result;
	}
	
	/**
	 * Paged station search with no operation log. The body carries the filter fields and the path
	 * carries paging.
	 */
	@RequestMapping(value = "/getBrStationDetailInfo/{pageNumber}/{pageSize}")
	public @ResponseBody Object selectBrStationDetail(@RequestBody BrStationDetail bb, @PathVariable(name = "pageNumber", required = true) int pageNumber, @PathVariable(name = "pageSize", required = false) int pageSize) {
		return brStationDetailMgmt.selectBrStationDetailInfo(bb, pageNumber,pageSize);
	}
	  /**
	 * 下载模板
	 * @param request
	 * @param templateId
	 * @param response
	 * @throws Exception 
	 */
	@RequestMapping(value = "/downTemple")
	public Object downLoadTemple(HttpServletRequest request,Integer templateId, HttpServletResponse response) throws Exception {
		// The template is looked up by id through the group-customer service. On any result other
		// than 1, nothing is written and null is returned.
		ResultInfo resultInfo = groupCustomerMgmt.getBatchTemplateByTemplateId(templateId);
		BatchTemplate batchTemplate =null;
		if(resultInfo.getResult()==1){
	       String  json = JsonUtil.beanToJson(resultInfo.getData());
	       // Converts the service's data into a BatchTemplate by serialising it to JSON and
	       // reading it back.
	       batchTemplate = JsonUtil.jsonToBean(json,BatchTemplate.class);
	
			FTPClient ftpClient = null;
			InputStream inStream = null;
			try {
				ftpClient = FtpUtil.getFTPClient(ftpHost, ftpUser, ftpPassword, Integer.parseInt(ftpPort));
				// The remote file path is the fixed template directory plus the template name plus
				// ".xlsx". For example, name "stations" gives
				// "/home/icp/crm/template/stations.xlsx".
				inStream = ftpClient.retrieveFileStream("/home/icp/crm/template/" + batchTemplate.getTemplateName()
						+ ".xlsx");

				String filename = batchTemplate.getTemplateName();
				String userAgent = request.getHeader("User-Agent");
				// Internet Explorer is detected by "MSIE" or "Trident" in the User-Agent, and only
				// that case gets URL-encoding.
				if (userAgent.contains("MSIE") || userAgent.contains("Trident")) {
					// IE浏览器，只能采用URLEncoder编码
					filename = URLEncoder.encode(filename, "UTF-8");
				} else {
					// Reinterprets the UTF-8 bytes as ISO8859-1 characters, so the header carries
					// the raw UTF-8 bytes of a non-ASCII name unchanged.
					filename = new String(filename.getBytes("UTF-8"), "ISO8859-1");
				}
				// Clears any buffered headers and body before the file headers are set, so only
				// the spreadsheet bytes reach the client.
				response.reset();
				response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
				response.addHeader("Content-Disposition", "attachment;filename=" + filename + ".xlsx");
				int len;
				byte[] b = new byte[1024];
				// Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop.
				while ((len = inStream.read(b)) > 0) {
					response.getOutputStream().write(b, 0, len);
				}
				inStream.close();
				// With Commons Net, a transfer started by retrieveFileStream only completes when
				// completePendingCommand is called after the stream is closed. Skipping it leaves
				// the control connection waiting for the transfer reply, so it must come before
				// logout.
				ftpClient.completePendingCommand();
				ftpClient.logout();
			} catch (IOException e) {
				logger.error("error in downLoadTemple", e);
			} finally {
				// Runs on success and on IOException alike, so the client and stream are handed to
				// FtpUtil.close on every exit.
				FtpUtil.close(ftpClient, inStream);
			}
		
		}else{
			return null;
		}
		
	
		// The file has already been written to the response. Returning null from a handler that
		// takes HttpServletResponse tells Spring MVC the response was handled, so no view is
		// resolved.
		return null;
	}
	@RequestMapping(value = "/selectStationById")
	public @ResponseBody Object selectStationById(@RequestParam Integer stationId) {
		ResultInfo result=brStationDetailMgmt.getStationByIdInfo(stationId);
		if(1==result.getResult()){
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点信息维护-修改", "0", "0", null));
		}else{
			logMgmt.writeOperationLog(new OperateLog("resource", "充电网点管理-充电网点信息维护-修改", "1", "0", result.getErrorMsg().getMsg()));
		}
		return result;
		
	}
	/**
	 * Imports stations from an uploaded spreadsheet. Sheet index 0 is read with the alias list
	 * below, and the returned row maps go unchanged to batchAddstationInfo, which supplies the
	 * response.
	 */
	@RequestMapping(value = "/batchAddBrStationDetailInfo")
	public @ResponseBody Object batchAddBrStationDetailInfo(HttpServletRequest request, @RequestParam("file") MultipartFile file, ExcelReader excelReader) throws IOException {
		Map<String, MultipartFile> fileMap = new HashMap<>();
		if (file != null) {
			// The aliases are station field names in a fixed order, and that whole list is what
			// readAll receives. Adding, removing or reordering entries changes the input the
			// reader gets for every row.
			ArrayList<String> headerAliasList = new ArrayList<>();
			headerAliasList.add("stationName");
			headerAliasList.add("unitId");
			headerAliasList.add("cityCode");
			headerAliasList.add("administrativeArea");
			headerAliasList.add("areaId");
			headerAliasList.add("stationType");
			headerAliasList.add("ifPreOrder");
			headerAliasList.add("ifBuilding");
			headerAliasList.add("stationOperator");
			headerAliasList.add("longitude");
			headerAliasList.add("latitude");
			headerAliasList.add("ipaddress");
			headerAliasList.add("payway");
			headerAliasList.add("contactAddress");
			headerAliasList.add("manager");
			headerAliasList.add("contactPhone");
			headerAliasList.add("ifMonitor");
			headerAliasList.add("buildDate");
			headerAliasList.add("useeffDate");
			headerAliasList.add("distributionCapacity");
			headerAliasList.add("totalCapacity");
			headerAliasList.add("planGraph");
			headerAliasList.add("ifBatteryServ");
			headerAliasList.add("serviceTime");
			headerAliasList.add("ifCarServ");
			headerAliasList.add("if24Serv");
			headerAliasList.add("feedbackCircuit");
			headerAliasList.add("ifAddcapacity");
			headerAliasList.add("addcapacityDate");
			headerAliasList.add("addcapacity");
			headerAliasList.add("ifGreatIndustry");
			headerAliasList.add("ifOnDuty");
			headerAliasList.add("useProperty");
			headerAliasList.add("netType");
			headerAliasList.add("parkAttr");
			headerAliasList.add("construction");
			headerAliasList.add("parkingFeestandard");
			headerAliasList.add("parkingManagement");
			headerAliasList.add("parkingEndTime");
			headerAliasList.add("parkingStartTime");
			headerAliasList.add("electricFeestatus");
			headerAliasList.add("note");
			headerAliasList.add("agreementDate");
			headerAliasList.add("coopUnitId");
			headerAliasList.add("agreementName");
			headerAliasList.add("openRange");
			headerAliasList.add("electricPrice");
			headerAliasList.add("invoiceType");
			headerAliasList.add("invoiceDetail");
			headerAliasList.add("stationProperty");
			headerAliasList.add("roadProperty");
			List<Map<String, Object>> list = excelReader.readAll(file, 0, headerAliasList);

			return brStationDetailMgmt.batchAddstationInfo(list);
		} else {
			// Reached only when no multipart file is bound. It returns result 0 with a message
			// meaning file parsing error.
			return new ResultInfo(0, "文件解析错误");
		}
	}
	
	
	/**
	 * Entry page: requires the chargeStationMaintain authority. If ObtainInfo throws, the error is
	 * logged and the view is still returned, possibly with only some model attributes set.
	 */
	@PreAuthorize("hasAuthority('chargeStationMaintain')")
	@RequestMapping(value ="chargeStationEntry")
	public String chargeStationEntry(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationMaintain",e);
		}
		return "resources/chargeStation/chargeStationEntry";
	}
	/**
	 * The search page needs only a view name, so no model data is loaded.
	 */
	@PreAuthorize("hasAuthority('chargeStationSearch')")
	@RequestMapping(value ="chargeStationSearch")
	public String chargeStationSearch() {
		return "resources/chargeStation/chargeStationSearch";
	}

	@PreAuthorize("hasAuthority('chargeStationMaintain')")
	@RequestMapping(value ="chargeStationMaintain")
	public String chargeStationMaintain(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationMaintain",e);
		}
		return "resources/chargeStation/chargeStationMaintain";
	}
	@PreAuthorize("hasAuthority('chargeStationSearchOnly')")
	@RequestMapping(value ="chargeStationSearchOnly")
	public String chargeStationSearchOnly(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationSearchOnly",e);
		}
		return "resources/chargeStation/chargeStationSearchOnly";
	}
	@PreAuthorize("hasAuthority('chargeStationModify')")
	@RequestMapping(value ="chargeStationModify")
	public String chargeStationModify(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationModify",e);
		}
		return "resources/chargeStation/chargeStationModify";
	}
	@PreAuthorize("hasAuthority('chargeStationStatusUpdate')")
	@RequestMapping(value ="chargeStationStatusUpdate")
	public String chargeStationStatusUpdate(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationStatusUpdate",e);
		}
		return "resources/chargeStation/chargeStationStatusUpdate";
	}
	@PreAuthorize("hasAuthority('chargeStationModifyMainten')")
	@RequestMapping(value ="chargeStationModifyMainten")
	public String chargeStationModifyMainten(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationModifyMainten",e);
		}
		return "resources/chargeStation/chargeStationModifyMainten";
	}
	/**
	 * Batch import shares the chargeStationMaintain authority with the entry and maintain pages
	 * but loads no model data.
	 */
	@PreAuthorize("hasAuthority('chargeStationMaintain')")
	@RequestMapping(value ="chargeStationBatchImport")
	public String chargeStationBatchImport() {
		return "resources/chargeStation/chargeStationBatchImport";
	}
	/**
	 * Channel config page. As with the other pages that call ObtainInfo, a failure is logged and
	 * the view is rendered with whatever attributes were set before the exception.
	 */
	@PreAuthorize("hasAuthority('chargeStationChannelConfig')")
	@RequestMapping(value ="chargeStationChannelConfig")
	public String chargeStationChannelConfig(Model model) {
		try {
			ObtainInfo(model);
		} catch (Exception e) {
			logger.error("error in chargeStationChannelConfig",e);
		}
		return "resources/chargeStation/chargeStationChannelConfig";
	}

	/**
	 * Fills five model attributes, each as a JSON string, in this order: manufactures, stations,
	 * unitdefinations, units and citys. The first three are set to null when their service reports
	 * a result other than 1 or returns null. The last two come from the user returned by
	 * UserUtils.getUser, and an exception at any step stops the attributes that follow.
	 */
	void ObtainInfo(Model model) throws Exception{
		ResultInfo manufactures = brManufacturerMgmt.getAllManufacture();
		if(manufactures.getResult() == 1){
			String json = JsonUtil.beanToJson(manufactures.getData());
			model.addAttribute("manufactures", json);
		}else{
			model.addAttribute("manufactures", null);
		}
		
		ResultInfo stations = brStationDetailMgmt.getAllStstionInfo();
		if(stations.getResult() == 1){
			String json = JsonUtil.beanToJson(stations.getData());
			model.addAttribute("stations", json);
		}else{
			model.addAttribute("stations", null);
		}
		List<UnitDefination> allUnitDefination = unitMgmt.getAllUnitDefination();
		if(allUnitDefination != null){
			String json = JsonUtil.beanToJson(allUnitDefination);
			model.addAttribute("unitdefinations", json);
		}else{
			model.addAttribute("unitdefinations", null);
		}
		SUser user = UserUtils.getUser();
		// Only the user's units whose type is "分公司" are exposed to the page.
		List<Unit> units = user.getUnitsByType("分公司");
		String json = JsonUtil.beanToJson(units);
		model.addAttribute("units", json);
		// Level-3 management areas of the user are what the pages receive under the "citys"
		// attribute.
		List<Area> areas = user.getMgmtAreasByLevel(3);
		String jsons = JsonUtil.beanToJson(areas);
		model.addAttribute("citys",jsons);
	}
}
