/*
 * Handles charge card requests under /res: JSON actions that add, update, delete, look up, page
 * and export cards or batch-import them from a spreadsheet, and page methods that each render a
 * charge card view. Add, update, delete and the linked paged query call the card facade and then
 * write an operation log entry whose success field depends on whether the returned result code is
 * 1. Add, and in some cases update and the linked query, first read the current user through
 * UserUtils. Most view methods share ObtainInfo, which loads dropdown data from the manufacturer,
 * station and unit facades and from the current user, serializes each set to JSON and puts it on
 * the Spring model.
 */
package com.talritia.icp.platform.ui.web.resource;

import com.talritia.common.JsonUtil;
import com.talritia.common.excel.ExportExcel;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.resource.BrCardDetail;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;
import com.talritia.icp.platform.ui.facade.resource.BrCardDetailMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrManufacturerMgmt;
import com.talritia.icp.platform.ui.facade.resource.BrStationDetailMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.utils.ExcelReader;
import com.talritia.icp.platform.ui.utils.UserUtils;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.poi.ss.usermodel.Row;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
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
 * 卡信息相关Controller
 *
 */
@Controller
@RequestMapping(value = "/res")
public class BrCardDetailController {

	private static final Logger logger = LoggerFactory.getLogger(BrCardDetailController.class);

	@Autowired
	private BrCardDetailMgmt brCardDetailMgmt;// 卡facade

	@Autowired
	private UnitMgmt unitMgmt;

	@Autowired
	private BrStationDetailMgmt brStationDetailMgmt;

	@Autowired
	private BrManufacturerMgmt brManufacturerMgmt;

	@Autowired
	private LogMgmt logMgmt;

	/**
	 * 接口说明：新增卡
	 *
	 * @param bb
	 * @return
	 */
	@RequestMapping(value = "/addBrCardDetailInfo")
	@ResponseBody
	public Object insertBrCardDetail(@RequestBody BrCardDetail bb) {
		// The operator recorded for the inbound entry is always the logged-in user's name, which
		// replaces any value sent in the body.
		SUser user = UserUtils.getUser();
		bb.setInOperator(user.getName());
		ResultInfo result = brCardDetailMgmt.addBrCardDetailInfo(bb);
		// Result code 1 counts as success and is logged with "0" in the third field. Any other
		// code logs "1" plus the message from the result's error object, and the fourth field, "1"
		// here, is the same on both branches.
		if (1 == result.getResult()) {
		 logMgmt.writeOperationLog(new
		 OperateLog("resource","充电卡管理-充电卡入库-添加充电卡", "0",
		 "1", null));
		} else {
		 logMgmt.writeOperationLog(new
		 OperateLog("resource","充电卡管理-充电卡入库-添加充电卡", "1",
		 "1", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 接口说明：更新卡详情
	 *
	 * @param bb
	 * @return
	 */
	@RequestMapping(value = "/updateBrCardDetailInfo")
	@ResponseBody
	public Object updateBrCardDetail(@RequestBody BrCardDetail bb) {
		// The outbound operator is stamped only when the body carries an out date; otherwise
		// whatever outOperator the client sent passes through to the facade.
		if(bb.getOutDate()!=null){
			SUser user = UserUtils.getUser();
			bb.setOutOperator(user.getName());
		}
		ResultInfo result = brCardDetailMgmt.updateBrCardDetailInfo(bb);
		if (1 == result.getResult()) {
		 logMgmt.writeOperationLog(new
		 OperateLog("resource","充电卡管理-充电卡分配，调库-修改充电卡", "0",
		 "2", null));
		} else {
		 logMgmt.writeOperationLog(new
		 OperateLog("resource","充电卡管理-充电卡分配，调库-修改充电卡", "1",
		 "2", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 接口说明：删除卡
	 *
	 * @param cardId
	 * @return
	 */
	@RequestMapping(value = "/deleteBrCardDetailInfo")
	@ResponseBody
	public Object deleteBrCardDetail(@RequestParam Integer cardId) {
		// Deletion is by numeric id from a request parameter, and the log entry uses "3" as its
		// fourth field, against "1" for add and "2" for update.
		ResultInfo result = brCardDetailMgmt.deleteBrCardDetailInfo(cardId);
		if (1 == result.getResult()) {
		 logMgmt.writeOperationLog(new
		 OperateLog("resource","充电卡管理-充电卡入库取消-删除充电卡", "0",
		 "3", null));
		} else {
		 logMgmt.writeOperationLog(new
		 OperateLog("resource","充电卡管理-充电卡入库取消-删除充电卡", "1",
		 "3", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 接口说明：通过Id查询充电卡
	 *
	 * @param cardId
	 * @return
	 */
	@RequestMapping(value = "/getBrCardDetailById")
	@ResponseBody
	public Object selectBrCardDetailById(@RequestParam Integer cardId) {
		// This lookup, and the code-based update and lookup below, return the facade result
		// directly with no log entry.
		return brCardDetailMgmt.getCardById(cardId);

	}

	/**
	 * 接口说明：通过卡号更新卡详情
	 *
	 * @param bb
	 * @return
	 */
	@RequestMapping(value = "/updateByCodeInfo")
	@ResponseBody
	public Object updateByCode(@RequestBody BrCardDetail bb) {
		return brCardDetailMgmt.updateByCodeInfo(bb);
		
	}

	/**
	 * 通过cardCode查询充电卡
	 *
	 * @param bb
	 * @return
	 */
	@RequestMapping(value = "/getCardByCodeInfo")
	@ResponseBody
	public Object selectCardByCode(@RequestBody BrCardDetail bb) {
		// Only the cardCode of the posted body is used, and its other fields are ignored.
		return brCardDetailMgmt.getCardByCode(bb.getCardCode());
	}

	/**
	 * 接口说明：分页显示卡列表
	 *
	 * @param pageNumber
	 * @param bb
	 * @param pageSize
	 * 
	 * @return
	 */
	@RequestMapping(value = "/selectBrCardDetail/{pageNumber}/{pageSize}")
	@ResponseBody
	public Object selectBrCardDetail(@PathVariable(name = "pageNumber", required = true) int pageNumber,
			@RequestBody BrCardDetail bb,
			@PathVariable(name = "pageSize", required = false) int pageSize) {
		// The body acts as the filter and the page numbers come from the path, so the facade does
		// the paging; nothing is logged for this plain listing.
		return brCardDetailMgmt.getBrCardDetailInfo(bb, pageNumber, pageSize);
	}

	/**
	 * 接口说明：分页显示所有卡
	 *
	 * @param pageNumber
	 * @param bb
	 * @param pageSize
	 * 
	 * @return
	 */
	@RequestMapping(value = "/selectLinkedBrCardDetail/{pageNumber}/{pageSize}")
	@ResponseBody
	public Object selectLinkedBrCardDetail(@PathVariable(name = "pageNumber", required = true) int pageNumber,
			@RequestBody BrCardDetail bb,
			@PathVariable(name = "pageSize", required = false) int pageSize) {
		// A missing subcompany filter triggers the scope restriction, while a supplied one is
		// passed through without checking it against the user's own units.
		if (bb.getBelongSubcompany() == null) {
			// 未指定分公司时，限定为当前用户所属的分公司
			List<String> list = new ArrayList<>();
			SUser user = UserUtils.getUser();
			// If the user belongs to no units of this type, the list stays empty but is still set,
			// so the facade receives an empty unit list.
			List<Unit> company = user.getUnitsByType("分公司");
			for (Unit unit : company) {
				list.add(unit.getId());
			}
			bb.setUnitList(list);
		} 
		// Among the paged queries, only this one writes a log entry, with "0" as its fourth field.
		ResultInfo result = brCardDetailMgmt.getLinkedBrCardDetailInfo(bb, pageNumber, pageSize);
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("resource","充电卡管理-充电卡查询-查询充电卡", "0", "0", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("resource","充电卡管理-充电卡查询-查询充电卡", "1", "0", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	/**
	 * 接口说明：通过卡类型查询所有卡，不包含自身卡
	 *
	 * @param bb
	 * @return
	 */
	@RequestMapping(value = "/getCardByCardTypeExceptSelfInfo/{pageNumber}/{pageSize}")
	@ResponseBody
	public Object selectCardByCardTypeExceptSelf(@PathVariable(name = "pageNumber", required = true)int pageNumber,@RequestBody BrCardDetail bb,@PathVariable(name = "pageSize", required = false)  int pageSize) {
		return brCardDetailMgmt.getCardByCardTypeExceptSelf(bb,pageNumber,pageSize);
	}

	/**
	 * 接口说明：导出excel 充电卡信息
	 *
	 * @return
	 */
	@RequestMapping(value = "/exportExcelCardInfo")
	@ResponseBody
	public Object exportExcelCardInfo(@RequestParam String lists,HttpServletResponse response) throws Exception {
		try {
			// There are seventeen column headings. Cells are placed by their index in each data
			// row, so value j of every row falls under heading j.
			List<String> headerList = Lists.newArrayList();
			headerList.add("批次号");
			headerList.add("卡号");
			headerList.add("卡归属");
			headerList.add("归属网点");
			headerList.add("归属城市");
			headerList.add("合作伙伴");
			headerList.add("资金管理方");
			headerList.add("当前状态");
			headerList.add("费用配置");
			headerList.add("费用（元）");
			headerList.add("时限");
			headerList.add("时限单位");
			headerList.add("费用到期时间");
			headerList.add("入库时间");
			headerList.add("入库人");
			headerList.add("分配时间");
			headerList.add("分配人");
			// 前台传过来的数组
			JSONArray jsonArr = JSONArray.fromObject(lists);
			// 前台传过来的json字符串的数组列表转成java列表
			List<String> strings = (List<String>) JSONArray.toList(jsonArr, String.class);
			// 查询导出信息
			ResultInfo resultInfo = brCardDetailMgmt.exportCardInfo(strings);
			// The facade data is serialized to JSON and parsed back as a List, and each of its
			// elements is then used as a row of strings. For example, lists = ["A","B"] becomes
			// strings [A, B] before the facade call, and a returned row [x, y] fills columns 0 and
			// 1.
			@SuppressWarnings("unchecked")
			List<List<String>> dataList = JsonUtil.jsonToBean(JsonUtil.beanToJson(resultInfo.getData()), List.class);
			ExportExcel ee = new ExportExcel("充电卡信息", headerList);
			try {
				// 添加行
				for (int i = 0; i < dataList.size(); i++) {
					// Each outer list element gets its own row from addRow; when the result is
					// empty, no data rows are added.
					Row row = ee.addRow();
					for (int j = 0; j < dataList.get(i).size(); j++) {
						ee.addCell(row, j, dataList.get(i).get(j));
					}
				}
				// The workbook is written into the HTTP response under this file name, so on
				// success the method returns null instead of a body.
				ee.write(response, "充电卡导出信息.xlsx");
			} finally {
				// dispose runs whether write succeeds or throws, and it runs before the outer
				// catch turns any exception into a failure result.
				ee.dispose();
			}
			return null;
		} catch (Exception e) {
			logger.error("exportCardInfo error:" + e);
			// Any failure in parsing, querying or writing ends here and returns result code 0 with
			// error code 3 and the exception message.
			return new ResultInfo(0, new ErrorMsg(3, e.getMessage()));
		}
	}
	/**
	 * 接口说明：批量导入批量充电卡信息
	 *
	 * @return
	 */
	@RequestMapping(value = "/batchAddBrCardDetailInfo")
	@ResponseBody
	public Object batchAddBrCardDetailInfo(HttpServletRequest request, @RequestParam("file") MultipartFile file,
			ExcelReader excelReader) throws IOException {
		Map<String, MultipartFile> fileMap = new HashMap<String, MultipartFile>();
		// Only an upload whose original file name is exactly the template name is parsed. Any
		// other name, or no file at all, falls through to the error result below.
		if (file != null && "充电卡批量导入模板.xlsx".equals(file.getOriginalFilename())) {
			// Excel各列对应的字段名
			ArrayList<String> headerAliasList = new ArrayList<String>();
			// The alias order maps spreadsheet columns left to right: the first column becomes
			// cardCode, the second belongSubcompany, and so on through note in the sixth.
			headerAliasList.add("cardCode");
			headerAliasList.add("belongSubcompany");
			headerAliasList.add("cityCode");
			headerAliasList.add("coopUnitId");
			headerAliasList.add("merchantCode");
			headerAliasList.add("note");
			// Each parsed row arrives as a map keyed by these aliases, and the whole list goes to
			// the facade in one call; no operation log is written for the import.
			List<Map<String, Object>> list = excelReader.readAll(file, 0, headerAliasList);
			// 批量入库
			ResultInfo result = brCardDetailMgmt.batchAddBrCardDetailInfo(list);
			return result;
		}
		// Returns result code 0 with a plain message for any rejected or missing file.
		return new ResultInfo(0, "文件解析错误");
	}

	/**
	 * 接口说明：充电卡库界面显示
	 * 
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAuthority('chargeCardWarehouse')")
	@RequestMapping("chargeCardWarehouse")
	public String chargeCardWarehouse(Model model) throws Exception {
		// 获取下拉列表信息
		ObtainInfo(model);
		// Each page method here returns a view name under resources/chargeCardManage and runs only
		// for users who hold the authority named in its PreAuthorize check.
		return "resources/chargeCardManage/chargeCardWarehouse";
	}

	/**
	 * 接口说明：充电卡查询界面显示
	 * 
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAuthority('chargeCardSearch')")
	@RequestMapping("chargeCardSearch")
	public String chargeCardSearch(Model model) throws Exception {
		// 获取下拉列表信息
		ObtainInfo(model);
		return "resources/chargeCardManage/chargeCardSearch";
	}

	/**
	 * 接口说明：充电卡分配界面显示
	 * 
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAuthority('chargeCardAssign')")
	@RequestMapping("chargeCardAssign")
	public String chargeCardAssign(Model model) throws Exception {
		// 获取下拉列表信息
		ObtainInfo(model);
		return "resources/chargeCardManage/chargeCardAssign";
	}

	/**
	 * 接口描述：调库界面页面
	 * 
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAuthority('chargeCardAllotStore')")
	@RequestMapping("chargeCardAllotStore")
	public String chargeCardAllotStore(Model model) throws Exception {
		// 获取下拉列表信息
		ObtainInfo(model);
		return "resources/chargeCardManage/chargeCardAllotStore";
	}

	/**
	 * 接口描述：充电卡销库作废
	 * 
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAuthority('chargeCardCancel')")
	@RequestMapping("chargeCardCancel")
	public String chargeCardCancel(Model model) throws Exception {
		// 获取下拉列表信息
		ObtainInfo(model);
		return "resources/chargeCardManage/chargeCardCancel";
	}

	/**
	 * 接口说明：批量导入界面显示
	 * 
	 * @return
	 */
	@PreAuthorize("hasAuthority('chargeCardWarehouse')")
	@RequestMapping("chargeCardBatchImport")
	public String chargeCardBatchImport() {
		// This view shares the chargeCardWarehouse authority with the warehouse page and, unlike
		// the other views, adds no dropdown data.
		return "resources/chargeCardManage/chargeCardBatchImport";
	}

	/**
	 * 接口说明：充电卡验证
	 * 
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@PreAuthorize("hasAuthority('chargeCardValidate')")
	@RequestMapping("chargeCardValidate")
	public String chargeCardValidate(Model model) throws Exception {
		// 获取下拉列表信息
		ObtainInfo(model);
		return "resources/chargeCardManage/chargeCardValidate";
	}

	/**
	 * 接口说明：获取下拉列表信息
	 * 
	 * @param model
	 * @throws Exception
	 */
	void ObtainInfo(Model model) throws Exception {
		//获取所有厂商
		ResultInfo manufactures = brManufacturerMgmt.getAllManufacture();
		// Manufacturers, stations and the managed-city units further down are added only when
		// their result code is 1; otherwise the attribute is added with a null value.
		if (manufactures.getResult() == 1) {
			String json = JsonUtil.beanToJson(manufactures.getData());
			model.addAttribute("manufactures", json);
		} else {
			model.addAttribute("manufactures", null);
		}
		//获取所有充电站
		ResultInfo stations = brStationDetailMgmt.getAllStstionInfo();
		if (stations.getResult() == 1) {
			String json = JsonUtil.beanToJson(stations.getData());
			model.addAttribute("stations", json);
		} else {
			model.addAttribute("stations", null);
		}
		//获取所有合作伙伴
		List<UnitDefination> allUnitDefination = unitMgmt.getAllUnitDefination();
		// Partner definitions come back as a plain list, so the check is for null rather than a
		// result code, and an empty list is still serialized.
		if (allUnitDefination != null) {
			String json = JsonUtil.beanToJson(allUnitDefination);
			model.addAttribute("unitdefinations", json);
		} else {
			model.addAttribute("unitdefinations", null);
		}
		//获取所有资金管理方
		ResultInfo allFundMgmtOrg = unitMgmt.getAllFundMgmtOrg();
		// Only a null ResultInfo is caught here, so a returned failure result still has its data
		// serialized under funds.
		if (allFundMgmtOrg != null) {
			String json = JsonUtil.beanToJson(allFundMgmtOrg.getData());
			model.addAttribute("funds", json);
		} else {
			model.addAttribute("funds", null);
		}
		//获取当前用户所属的柜面
		SUser user = UserUtils.getUser();
		// The counter units, subcompanies and managed cities come from the current user object and
		// are added on every call, with no result check.
		List<Unit> units = user.getUnitsByType("柜面");
		String json = JsonUtil.beanToJson(units);
		model.addAttribute("units", json);
		//获取当前用户所属的分公司
		List<Unit> company = user.getUnitsByType("分公司");
		String companys = JsonUtil.beanToJson(company);
		model.addAttribute("company", companys);
		//获取当前用户管理的城市
		List<Area> areas = user.getMgmtAreasByLevel(3);
		String jsons = JsonUtil.beanToJson(areas);
		model.addAttribute("citys", jsons);
		//获取所管理城市下的单位
		ResultInfo resultInfo=unitMgmt.selectUnitByMgmtCities();
		// Units under the user's managed cities follow the same rule as manufacturers: their data
		// is added on result code 1, and null otherwise.
		if(resultInfo.getResult()==1){
			String s=JsonUtil.beanToJson(resultInfo.getData());
			model.addAttribute("unitIds", s);
		} else {
			model.addAttribute("unitIds", null);
		}
	}
	
}
