/*
 * Serves the charger management pages and their JSON endpoints. Record operations pass through to
 * BrBatterychargeMgmt, and many then write an OperateLog. That log's status flag is "0" when the
 * facade's result code is 1 and "1" otherwise, and the facade's ResultInfo is returned as the
 * response body. A successful update that carries a reason also stores a check-history row, built
 * from the record re-read after the update. Excel work covers three paths: streaming a template
 * fetched over FTP, exporting query rows under a fixed header, and reading uploaded sheets whose
 * columns are mapped to field aliases by position. View methods guarded by authorities return
 * template names, and most of them first fill the model through ObtainInfo.
 */
package com.talritia.icp.platform.ui.web.resource;

import com.talritia.common.JsonUtil;
import com.talritia.common.excel.ExportExcel;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.crm.BatchTemplate;
import com.talritia.icp.dto.resource.BatterychargeCheckHistory;
import com.talritia.icp.dto.resource.BrBatterycharge;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;
import com.talritia.icp.platform.ui.facade.crm.GroupCustomerMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrBatterychargeMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrManufacturerMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrStationDetailMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.utils.ExcelReader;
import com.talritia.icp.platform.ui.utils.ExcelUtils;
import com.talritia.icp.platform.ui.utils.FtpUtil;
import com.talritia.icp.platform.ui.utils.UserUtils;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.poi.ss.usermodel.Row;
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

/**
 * All mappings sit under /res. Methods marked ResponseBody return data that Spring serializes. The
 * unmarked ones return view names that are resolved to pages.
 */
@Controller
@RequestMapping(value = "/res")

public class BrBatterychargeController {
	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailController.class);
	
	/**
	 * Facade owning charger records and their check history; most JSON endpoints here delegate to
	 * it.
	 */
	@Autowired
	private BrBatterychargeMgmt brBatterychargeMgmt;
	
	@Autowired
	private BrStationDetailMgmt brStationDetailMgmt;
	
	@Autowired
	private BrManufacturerMgmt brManufacturerMgmt;
	
	@Autowired
	private UnitMgmt unitMgmt;
	
	@Autowired
	private LogMgmt logMgmt;
	
	/**
	 * Used only by downLoadTemple, to look up the name of a batch template by its id.
	 */
	@Autowired
	private GroupCustomerMgmt groupCustomerMgmt;

	/**
	 * FTP connection settings for the server that holds the batch templates, injected from
	 * configuration.
	 */
	@Value("${crm.ftp.host}")
	private String ftpHost;

	@Value("${crm.ftp.user}")
	private String ftpUser;

	@Value("${crm.ftp.password}")
	private String ftpPassword;

	/**
	 * Kept as text and parsed with Integer.parseInt on each download. A non-numeric value throws
	 * NumberFormatException, which is not an IOException and so leaves downLoadTemple uncaught.
	 */
	@Value("${crm.ftp.port}")
	private String ftpPort;

	/**
	 * 添加充电机信息
	 * 
	 * @param bbc
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/addBrBatterychargeInfo")
	public Object addBrBatterychargeInfo(@RequestBody BrBatterycharge bbc) {
		// The facade signals success with result code 1. Any other code takes the failure branch,
		// which reads getErrorMsg() to get the text for the log entry.
		ResultInfo result = brBatterychargeMgmt.addBrBatterychargeInfo(bbc);
		if (1 == result.getResult()) {
			// The description names the page path; "0" here against "1" in the else branch is the
			// success flag, and the fourth argument stays the same in both branches.
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-设备录入-添加充电机", "0", "1", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-设备录入-添加充电机", "1", "1", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 修改充电机信息
	 * 
	 * @param bbc
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/updateBrBatterychargeInfo")
	public Object updateBrBatterychargeInfo(@RequestBody BrBatterycharge bbc) {
		// Declared outside the try so the catch can return its own error result while the success
		// path returns this one.
		ResultInfo result = null;
		try {
			result = brBatterychargeMgmt.updateBrBatterychargeInfo(bbc);
			// A history row is written only when the update returned code 1 and the request
			// carried a non-null reason. An edit without a reason leaves no check record.
			if (result.getResult()==1 && bbc.getReason() != null) {
				BatterychargeCheckHistory bbch = new BatterychargeCheckHistory();
				// The reviewer name and the check date come from the server side (the session user
				// and the current time), not from the request body.
				SUser user = UserUtils.getUser();
				bbch.setUserName(user.getName());
				bbch.setCheckDate(new Date());
				// Re-reads the charger by id after the update, so the history copies the stored
				// code, name, status and reason rather than only what the client sent.
				ResultInfo resultInfo = brBatterychargeMgmt.selectByIdInfo(bbc.getBatteryId());
				// getData() is untyped, so it is serialized to JSON and parsed back to obtain a
				// BrBatterycharge.
				BrBatterycharge bb = JsonUtil.jsonToBean(JsonUtil.beanToJson(resultInfo.getData()), BrBatterycharge.class);
				bbch.setBatteryCode(bb.getBatteryCode());
				bbch.setBatteryName(bb.getBatteryName());
				bbch.setBatteryId(bb.getBatteryId());
				bbch.setStatus(bb.getStatus());
				bbch.setReason(bb.getReason());
				// The ResultInfo of the history insert is not inspected; the response reflects
				// only the update result.
				brBatterychargeMgmt.addChargeCheckHistoryInfo(bbch);
			}
			if (1 == result.getResult()) {
				logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-设备审核，审核维护-修改充电机", "0", "2", null));
			} else {
				logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-设备审核，审核维护-修改充电机", "1", "2", result.getErrorMsg().getMsg()));
			}
		} catch (Exception e) {
			// Any exception in the block lands here, including one from the history lookup or
			// insert. The caller then gets code 0 even if the update itself had already returned
			// success.
			logger.error("error in updateBrBatterychargeInfo", e);
			// Error code 3 carries the exception message, the same shape used by the other catch
			// blocks in this controller.
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
		return result;
	}

	/**
	 * 删除充电机信息
	 * 
	 * @param battery_id
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/deleteBrBatterychargeInfo")
	public Object deleteBrBatterychargeInfo(@RequestParam Integer battery_id) {
		// Passes the id straight through and writes no operation log.
		return brBatterychargeMgmt.deleteBrBatterychargeInfo(battery_id);
	}

	/**
	 * 按照id查询信息
	 * 
	 * @param batteryId
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/selectById")
	public Object selectById(@RequestParam Integer batteryId) {
		// This lookup is logged under the maintenance modify label with type "2", the same type
		// used by the update endpoint.
		ResultInfo result = brBatterychargeMgmt.selectByIdInfo(batteryId);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-审核维护-修改", "0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-审核维护-修改", "1", "2", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 按编号查询信息
	 * 
	 * @param batteryCode
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/selectByBatteryCode")
	public Object selectByBatteryCode(@RequestParam String batteryCode) {
		// Lookup by charger code with no logging; the facade's ResultInfo is returned unchanged.
		return brBatterychargeMgmt.selectByCodeInfo(batteryCode);
	}

	/**
	 * 查询充电机信息
	 * 
	 * @param bbc
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/getLinkedBrBatterychargeInfo/{pageNumber}/{pageSize}")
	public Object getLinkedBrBatterychargeInfo(@RequestBody BrBatterycharge bbc,
			@PathVariable(name = "pageNumber", required = true) int pageNumber,
			@PathVariable(name = "pageSize", required = true) int pageSize) {
		// Filter fields come from the JSON body and the page position from the path. Both page
		// values are handed to the facade unchanged, so their base and limits are decided there.
		ResultInfo result = brBatterychargeMgmt.getLinkedBrBatterychargeInfo(bbc, pageNumber, pageSize);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-充电机查询-查询充电机", "0", "0", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-充电机查询-查询充电机", "1", "0", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 按条件查询
	 * 
	 * @param bbc
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/getBrBatterychargeInfo/{pageNumber}/{pageSize}")
	public Object getBrBatterychargeInfo(@RequestBody BrBatterycharge bbc,
			@PathVariable(name = "pageNumber", required = true) int pageNumber,
			@PathVariable(name = "pageSize", required = true) int pageSize) {
		// Same inputs as the linked query but calls a different facade method and writes no log.
		return brBatterychargeMgmt.getBrBatterychargeInfo(bbc, pageNumber, pageSize);
	}

	/**
	 * 查询审核历史信息
	 * 
	 * @param bcch
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/getCheckHistoryInfo/{pageNumber}/{pageSize}")
	public Object getCheckHistoryInfo(@RequestBody BatterychargeCheckHistory bcch,
			@PathVariable(name = "pageNumber", required = true) int pageNumber,
			@PathVariable(name = "pageSize", required = true) int pageSize) {
		// Paged query over check-history rows, filtered by the fields set in the body.
		ResultInfo result = brBatterychargeMgmt.getCheckHistory(bcch, pageNumber, pageSize);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-审核历史查询-查询", "0", "0", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("resource", "充电机管理-审核历史查询-查询", "1", "0", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 插入审核信息
	 * 
	 * @param bbch
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/insertChargeCheckHistoryInfo")
	public Object insertChargeCheckHistoryInfo(@RequestBody BatterychargeCheckHistory bbch) {

		// Inserts the row exactly as posted. Unlike the update path, no user name or check date is
		// filled in here, so the client must supply them.
		return brBatterychargeMgmt.addChargeCheckHistoryInfo(bbch);
	}

	/**
	 * 通过 所属公司查询市区域 id
	 * 
	 * @param unitId
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/getAreaByUnit")
	public Object getAreaByUnitId(@RequestParam String unitId) {
		// The response is either the level-3 area list as JSON text or null. It is null when the
		// unit lookup returns code 0 or when anything in the block throws.
		List<Area> areas = null;
		String json = null;
		try {
			ResultInfo result = unitMgmt.getUnit(unitId);
			// Tests for code other than 0, where the other endpoints test for 1, so any non-zero
			// code is treated as found.
			if (result.getResult() != 0) {
				Unit unit = JsonUtil.jsonToBean(JsonUtil.beanToJson(result.getData()), Unit.class);
				// Level 3 is the same level ObtainInfo uses for the city list.
				areas = unit.getAreasByLevel(3);
				json = JsonUtil.beanToJson(areas);
			}
		} catch (Exception e) {
			logger.error("error in getAreaByUnit", e);
		}
		return json;
	}

	/**
	 * 下载批量录入模板
	 * 
	 * @param list
	 * @param request
	 * @param templateId
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/downLoadTemple")
	@ResponseBody
	public Object downLoadTemple(@RequestParam String list, HttpServletRequest request, Integer templateId, HttpServletResponse response)
			throws Exception {
		// templateId has no annotation, so Spring binds it from the request parameter of that name
		// and it may be null.
		ResultInfo resultInfo = groupCustomerMgmt.getBatchTemplateByTemplateId(templateId);
		BatchTemplate batchTemplate = null;
		// When the template lookup does not return code 1, nothing is written and the method
		// returns null.
		if (resultInfo.getResult() == 1) {
			String json = JsonUtil.beanToJson(resultInfo.getData());
			batchTemplate = JsonUtil.jsonToBean(json, BatchTemplate.class);
			FTPClient ftpClient = null;
			InputStream inStream = null;
			try {
				ftpClient = FtpUtil.getFTPClient(ftpHost, ftpUser, ftpPassword, Integer.parseInt(ftpPort));
				// The remote path is a fixed template directory plus the template name plus
				// ".xlsx".
				inStream = ftpClient.retrieveFileStream("/home/icp/crm/template/" + batchTemplate.getTemplateName() + ".xlsx");
				// retrieveFileStream returns null when the server refuses the transfer. Throwing
				// with the server's reply text routes that case to the catch, which returns code
				// 0.
				if (inStream == null) {
					throw new IOException(ftpClient.getReplyString());
				}
				String filename = batchTemplate.getTemplateName();
				String userAgent = request.getHeader("User-Agent");
				// For a name such as 模板, IE and Trident receive the percent-encoded form. Other
				// browsers receive the raw UTF-8 bytes re-read as ISO-8859-1, so the header
				// carries those bytes one per character.
				if (userAgent != null && (userAgent.contains("MSIE") || userAgent.contains("Trident"))) {
					filename = URLEncoder.encode(filename, "UTF-8"); 
				} else {
					filename = new String((filename).getBytes("UTF-8"), "ISO8859-1"); //转换文件名称
				}
				OutputStream os = response.getOutputStream();
				// Headers are set only after reset, so any header or buffered output from before
				// is dropped and these are the ones sent.
				response.reset();
				response.setContentType("bin");// 下载框显示设置
				response.addHeader("Content-Disposition", "attachment;filename=" + filename + ".xlsx");
				response.setCharacterEncoding("UTF-8");
				// The list parameter is a JSON array of strings. It is turned into a List<String>
				// and handed to ExcelUtils with the template stream and the response stream.
				JSONArray jsonArr = JSONArray.fromObject(list);
				List<String> strings = (List<String>) JSONArray.toList(jsonArr, String.class);
				ExcelUtils.exportExcel(inStream, os, strings);
				inStream.close();
				os.close();
				// With commons-net, after retrieveFileStream the data stream must be closed and
				// completePendingCommand called to read the transfer reply before another command
				// such as logout is sent.
				ftpClient.completePendingCommand();
				ftpClient.logout();

			} catch (IOException e) {
				logger.error("error in downLoadTemple", e);
				return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
			} finally {
				// Runs on success and on error, so the FTP connection and the template stream are
				// always passed to FtpUtil.close.
				FtpUtil.close(ftpClient, inStream);
			}
			// The file has already been written to the response, so there is no body to return.
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 导出充电机信息
	 * 
	 * @param lists
	 * @param response
	 * @return
	 */
	@RequestMapping("/exportExcelChargeInfo")
	@ResponseBody
	public Object exportExcelChargeInfo(@RequestParam String lists, HttpServletResponse response) {
		try {
			// 38 header titles, indexed 0 to 37 by the trailing comments. The cell at position j
			// of each data row lands under header j, so the facade must return values in this
			// exact order.
			List<String> headerList = Lists.newArrayList();
			headerList.add("入网批次号");            //0
			headerList.add("充电机名称");            //1
			headerList.add("充电机类型");            //2
			headerList.add("充电机子类型");            //3
			headerList.add("充电机编号");            //4
			headerList.add("归属城市");             //5
			headerList.add("片区");               //6
			headerList.add("充电机属性");          //7
			headerList.add("服务范围");            //8
			headerList.add("所有权属性");          //9
			headerList.add("所有权单位");          //10
			headerList.add("申请批次号");            //11
			headerList.add("所属充电网点");         //12
			headerList.add("充电机厂家");           //13
			headerList.add("充电机型号");           //14
			headerList.add("合作伙伴");            //15
			headerList.add("充电接口数量");         //16
			headerList.add("额定电流上限(额定电流)");   //17
			headerList.add("额定电压上限(额定电压)");   //18
			headerList.add("额定电流下限");         //19
			headerList.add("额定电压下限");         //20
			headerList.add("功率");               //21
			headerList.add("状态");               //22
			headerList.add("是否有屏幕显示");        //23
			headerList.add("充电业务流程类型");       //24
			headerList.add("服务类型");            //25
			headerList.add("是否提供充电预约");       //26
			headerList.add("是否验密");                //27
			headerList.add("身份认证方式");         //28
			headerList.add("电费（分）");          //29
			headerList.add("是否收取服务费");        //30
			headerList.add("设备开通时间(试运行时间)");  //31
			headerList.add("是否监控");             //32
			headerList.add("归属组织机构");            //33
			headerList.add("营业时间");            //34
			headerList.add("服务子类型");           //35
			headerList.add("主控板版本号");         //36
			headerList.add("是否支持扫码充电");      //37
			
			JSONArray jsonArr = JSONArray.fromObject(lists);
			List<String> strings = (List<String>) JSONArray.toList(jsonArr, String.class);
			// The lists parameter is a JSON array of strings, converted to a List<String> and
			// passed to the facade, which selects the rows to export.
			ResultInfo resultInfo = brBatterychargeMgmt.exportChargeInfo(strings);
			// The data is expected as a list of rows, each row a list of cell strings, recovered
			// by a JSON round trip.
			List<List<String>> dataList = JsonUtil.jsonToBean(JsonUtil.beanToJson(resultInfo.getData()), List.class);
			ExportExcel ee = new ExportExcel("充电桩信息", headerList);
			try {
				// A row with 38 values fills columns 0 to 37. A shorter row leaves its trailing
				// columns empty, and a longer row puts cells past column 37 with no header above
				// them.
				for (int i = 0; i < dataList.size(); i++) {
					Row row = ee.addRow();
					for (int j = 0; j < dataList.get(i).size(); j++) {
						ee.addCell(row, j, dataList.get(i).get(j));
					}
				}
				ee.write(response, "充电桩导出信息" + ".xlsx");
			} finally {
				// The inner finally makes dispose run whether or not building or writing the sheet
				// throws.
				ee.dispose();
			}
			return null;
		} catch (Exception e) {
			logger.error("exportCardInfo error:" + e);
			// Any failure, including a malformed lists parameter, becomes code 0 with error code 3
			// and the exception message.
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}

	/**
	 * 入网信息批量申请
	 * 
	 * @param request
	 * @param file
	 * @param excelReader
	 * @return
	 * @throws IOException
	 */
	@RequestMapping("/ChargeApplicatInfo")
	@ResponseBody
	public Object ChargeApplicatInfo(HttpServletRequest request, @RequestParam("file") MultipartFile file, ExcelReader excelReader)
			throws IOException {
		Map<String, String> result = new HashMap<String, String>();
		// With no file, code 0 is returned along with a parse-error message.
		if (file != null) {
			// 设置列的别名
			ArrayList<String> headerAliasList = new ArrayList<String>();
			headerAliasList.add("batteryCode"); // 1充电机编号
			headerAliasList.add("batteryName"); // 2充电机名称
			headerAliasList.add("assetCode"); // 3资产编号
			headerAliasList.add("cityCode"); // 4城市
			headerAliasList.add("areaId"); // 5归属片区
			headerAliasList.add("stationProperty"); // 6充电机属性
			headerAliasList.add("subserviceType"); // 7服务子类型
			headerAliasList.add("ownerDetail"); // 8所有权属性
			headerAliasList.add("assetOwner"); // 9所有权单位
			headerAliasList.add("stationId"); // 10所属充电网点id
			headerAliasList.add("areaType"); // 11地理位置性质
			headerAliasList.add("stationIds"); // 12申请批次1
			headerAliasList.add("installWay"); // 13批次2
			headerAliasList.add("coopUnitId"); // 14合作伙伴
			headerAliasList.add("operator"); // 15运营商
			headerAliasList.add("operatorCode"); // 16运营商编码
			headerAliasList.add("flowType"); // 17业务流程类型
			headerAliasList.add("serviceType"); // 18服务类型
			headerAliasList.add("netAccessType"); // 19网络接入类型
			headerAliasList.add("networkOperator"); // 20网络运营商
			headerAliasList.add("networkBandwidty"); // 21网络带宽
			headerAliasList.add("accessNumber"); // 22接入号
			headerAliasList.add("merchantCode"); // 23商户编号
			headerAliasList.add("ifVerify"); // 24是否验密
			headerAliasList.add("indentityType"); // 25身份认证方式
			headerAliasList.add("electricCharge"); // 26电费
			headerAliasList.add("ifServiceFee"); // 27是否收取服务费
			headerAliasList.add("dredgeDate"); // 28计划开通时间
			headerAliasList.add("ifMonitor"); // 29是否监控
			headerAliasList.add("serviceTime"); // 30营业时间

			// Each sheet row becomes one map from alias to cell value, and the list of maps goes
			// to the facade as one batch.
			List<Map<String, Object>> list = excelReader.readAll(file, 0, headerAliasList);
			return brBatterychargeMgmt.inNetApplyInfo(list);
		}

		return new ResultInfo(0, "文件解析错误");
	}

	/**
	 * 批量录入充电机信息
	 * 
	 * @param request
	 * @param file
	 * @param excelReader
	 * @return
	 * @throws IOException
	 */
	@RequestMapping("/batchAddChargeInfo")
	@ResponseBody
	public Object batchAddChargeInfo(HttpServletRequest request, @RequestParam("file") MultipartFile file, ExcelReader excelReader)
			throws IOException {
		Map<String, String> result = new HashMap<String, String>();
		if (file != null) {

			// 67 aliases in column order. The first 27 describe the charger itself. Then come four
			// groups of ten, one group per charging interface, with field names ending in 1 to 4;
			// for example, interface 2's output power sits in column 40.
			ArrayList<String> headerAliasList = new ArrayList<String>();
			headerAliasList.add("batteryCode"); // 1充电机编号
			headerAliasList.add("batterychargeType"); // 2充电机类型
			headerAliasList.add("acType"); // 3充电类型
			headerAliasList.add("unitId"); // 4所属单位
			headerAliasList.add("manufacturerId"); // 5充电机厂家id
			headerAliasList.add("coopFactoryCode"); // 6合作伙伴厂家编码
			headerAliasList.add("modelId"); // 7型号
			headerAliasList.add("productDate"); // 8生产日期
			headerAliasList.add("interfaceCount"); // 9充电接口数量
			headerAliasList.add("ratedCurrent"); // 10额定电流最大值
			headerAliasList.add("ratedCurrentMin"); // 11额定电流最小值
			headerAliasList.add("nominalVoltage"); // 12额定电压最大值
			headerAliasList.add("nominalVoltageMin"); // 13额定电压最小值
			headerAliasList.add("powerRate"); // 14功率
			headerAliasList.add("controlSoftVs"); // 15控制软件版本
			headerAliasList.add("backCommunicatVs"); // 16后台通信版本
			headerAliasList.add("mainControlVs"); // 17主控板版本
			headerAliasList.add("batteryNo"); // 18计量表编号
			headerAliasList.add("ammeterNo"); // 19充电桩计量表编号
			headerAliasList.add("connGateway"); // 20连接网关
			headerAliasList.add("twoDimensionCode"); // 21二维码
			headerAliasList.add("ifScreen"); // 22屏幕显示
			headerAliasList.add("communicatVsDate"); // 23通信版本生效/失效时间
			headerAliasList.add("ifChargeReserve"); // 24支持充电预约
			headerAliasList.add("ifCarportDiscern"); // 25车位识别功能
			headerAliasList.add("ifScanCodeCharge"); // 26扫码充电功能
			headerAliasList.add("note"); // 27备注
			headerAliasList.add("interfaceServtype1"); // 28充电接口1服务类型
			headerAliasList.add("interfaceStandard1"); // 29充电接口1接口标准
			headerAliasList.add("outRate1"); // 30额定输出功率
			headerAliasList.add("outWoltagerangeMax1"); // 31额定输出电压范围最大值
			headerAliasList.add("outWoltagerangeMin1"); // 32额定输出电压范围最小值
			headerAliasList.add("maxOutElectricity1"); // 33最大输出电流
			headerAliasList.add("interVs1"); // 34接口版本
			headerAliasList.add("manufacturerId1"); // 35电缆正极制造商id
			headerAliasList.add("lineLength1"); // 36枪线长度
			headerAliasList.add("lineManufacturer1"); // 37枪线正极制造商
			headerAliasList.add("interfaceServtype2"); // 38充电接口2服务类型
			headerAliasList.add("interfaceStandard2"); // 39充电接口2接口标准
			headerAliasList.add("outRate2"); // 40额定输出功率
			headerAliasList.add("outWoltagerangeMax2"); // 41额定输出电压范围最大值
			headerAliasList.add("outWoltagerangeMin2"); // 42额定输出电压范围最小值
			headerAliasList.add("maxOutElectricity2"); // 43最大输出电流
			headerAliasList.add("interVs2"); // 44接口版本
			headerAliasList.add("manufacturerId2"); // 45电缆正极制造商id
			headerAliasList.add("lineLength2"); // 46枪线长度
			headerAliasList.add("lineManufacturer2"); // 47枪线正极制造商
			headerAliasList.add("interfaceServtype3"); // 48充电接口3服务类型
			headerAliasList.add("interfaceStandard3"); // 49充电接口3接口标准
			headerAliasList.add("outRate3"); // 50额定输出功率
			headerAliasList.add("outWoltagerangeMax3"); // 51额定输出电压范围最大值
			headerAliasList.add("outWoltagerangeMin3"); // 52额定输出电压范围最小值
			headerAliasList.add("maxOutElectricity3"); // 53最大输出电流
			headerAliasList.add("interVs3"); // 54接口版本
			headerAliasList.add("manufacturerId3"); // 55电缆正极制造商id
			headerAliasList.add("lineLength3"); // 56枪线长度
			headerAliasList.add("lineManufacturer3"); // 57枪线正极制造商
			headerAliasList.add("interfaceServtype4"); // 58充电接口4服务类型
			headerAliasList.add("interfaceStandard4"); // 59充电接口4接口标准
			headerAliasList.add("outRate4"); // 60额定输出功率
			headerAliasList.add("outWoltagerangeMax4"); // 61额定输出电压范围最大值
			headerAliasList.add("outWoltagerangeMin4"); // 62额定输出电压范围最小值
			headerAliasList.add("maxOutElectricity4"); // 63最大输出电流
			headerAliasList.add("interVs4"); // 64接口版本
			headerAliasList.add("manufacturerId4"); // 65电缆正极制造商id
			headerAliasList.add("lineLength4"); // 66枪线长度
			headerAliasList.add("lineManufacturer4"); // 67枪线正极制造商

			List<Map<String, Object>> list = excelReader.readAll(file, 0, headerAliasList);

			// The facade handles the whole batch, and its ResultInfo is returned as is.
			return brBatterychargeMgmt.batchAddchargeInfo(list);
		}

		return new ResultInfo(0, "文件解析错误");
	}
	
	/**
	 * Each page method is guarded by an authority of the same name and returns a template path.
	 * Only this one skips ObtainInfo, so its page gets no lookup lists from the model.
	 */
	@PreAuthorize("hasAuthority('chargerEntry')")
	@RequestMapping("chargerEntry")
	public String chargerEntry(){
		return "resources/chargerManage/chargerEntry";
	}
	
	@PreAuthorize("hasAuthority('chargerSearch')")
	@RequestMapping("chargerSearch")
	public String chargerSearch(Model model) throws Exception{
		// Loads the shared dropdown data into the model before the view renders; any exception
		// from the lookups propagates out of the view method.
		this.ObtainInfo(model);
		return "resources/chargerManage/chargerSearch";
	}

	@PreAuthorize("hasAuthority('chargeModify')")
	@RequestMapping("chargeModify")
	public String chargeModify(Model model) throws Exception{
		this.ObtainInfo(model);
		return "resources/chargerManage/chargeModify";
	}
	
	@PreAuthorize("hasAuthority('chargeModifyMainten')")
	@RequestMapping("chargeModifyMainten")
	public String chargeModifyMainten(Model model) throws Exception {
		this.ObtainInfo(model);
		return "resources/chargerManage/chargeModifyMainten";
	}
	
	@PreAuthorize("hasAuthority('chargeStatusUpdate')")
	@RequestMapping("chargeStatusUpdate")
	public String chargeStatusUpdate(Model model) throws Exception {
		this.ObtainInfo(model);
		return "resources/chargerManage/chargeStatusUpdate";
	}
	
	@PreAuthorize("hasAuthority('chargeRecycle')")
	@RequestMapping("chargeRecycle")
	public String chargeRecycle(Model model) throws Exception{
		this.ObtainInfo(model);
		return "resources/chargerManage/chargeRecycle";
	}
	
	@PreAuthorize("hasAuthority('ModifyHistorySearch')")
	@RequestMapping("ModifyHistorySearch")
	public String ModifyHistorySearch(Model model)throws Exception{
		this.ObtainInfo(model);
		return "resources/chargerManage/ModifyHistorySearch";
	}
	
	@PreAuthorize("hasAuthority('chargerSearchOnly')")
	@RequestMapping("chargerSearchOnly")
	public String chargerSearchOnly(Model model)throws Exception{
		this.ObtainInfo(model);
		return "resources/chargerManage/chargerSearchOnly";
	}
	
	/**
	 * Puts each lookup list into the model as a JSON string. For the three ResultInfo lookups, any
	 * code other than 1 stores null under that key, so the page gets no list for it.
	 */
	void ObtainInfo(Model model) throws Exception{
		//厂家
		ResultInfo manufactures = brManufacturerMgmt.getAllManufacture();
		if (manufactures.getResult() == 1) {
			String json = JsonUtil.beanToJson(manufactures.getData());
			model.addAttribute("manufactures", json);
		} else {
			model.addAttribute("manufactures", null);
		}
		//充电网点
		ResultInfo stations = brStationDetailMgmt.getAllStstionInfo();
		if (stations.getResult() == 1) {
			String json = JsonUtil.beanToJson(stations.getData());
			model.addAttribute("stations", json);
		} else {
			model.addAttribute("stations", null);
		}
		//单位类型
		List<UnitDefination> allUnitDefination = unitMgmt.getAllUnitDefination();
		// This lookup returns a plain list rather than a ResultInfo, so a null check stands in for
		// the result-code test.
		if(allUnitDefination!=null){
			String json = JsonUtil.beanToJson(allUnitDefination);
			model.addAttribute("unitdefinations", json);
		}else{
			model.addAttribute("unitdefinations", null);
		}
		//充电机类型
		ResultInfo models = brManufacturerMgmt.selectAllModelTypeInfo();
		if (models.getResult() == 1) {
			String json = JsonUtil.beanToJson(models.getData());
			model.addAttribute("models", json);
		} else {
			model.addAttribute("models", null);
		}
		//所属单位
		SUser user = UserUtils.getUser();
		List<Unit> units = user.getUnitsByType("分公司");
		String json = JsonUtil.beanToJson(units);
		model.addAttribute("units", json);
		//城市
		List<Area> areas = user.getMgmtAreasByLevel(3);
		String jsons = JsonUtil.beanToJson(areas);
		model.addAttribute("citys", jsons);
	}

}
