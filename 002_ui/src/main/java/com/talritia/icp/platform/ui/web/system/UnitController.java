/*
 * Spring MVC endpoints under /sys manage organization units, covering internal units (definition
 * id 1) and third-party organizations (any other definition id). The two list pages share one view
 * and give it unitDefinationIds and a treeType (1 internal, 2 third-party; getAllUnitTree uses 3).
 * The page then loads its tree through getUnitTree. Add, update and delete build a Unit through a
 * JSON round trip and call UnitMgmt. They then write an operation log whose module text depends on
 * whether the unit's definition id is 1. Update and delete also clear the user cache through
 * UserMgmt.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.UnitMgmt;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

@Controller
@RequestMapping(value = "/sys")
public class UnitController {
	private static final Logger logger = LoggerFactory.getLogger(UnitController.class);

	@Autowired
	private UnitMgmt unitMgmt;

	@Autowired
	private LogMgmt logMgmt;

	@Autowired
	private UserMgmt userMgmt;

	@PreAuthorize("hasAuthority('unitMgmt')")
	@RequestMapping(value = "/unitMgmt")
	public String showUnitView(Model model) {
		// The internal unit page always shows only definition id 1, with tree type 1.
		List<Integer> uids = new ArrayList<Integer>();
		uids.add(1);
		model.addAttribute("unitDefinationIds", uids);
		model.addAttribute("treeType", 1);
		return "system/organization/unit";
	}

	@PreAuthorize("hasAuthority('thirdOrg')")
	@RequestMapping(value = "/thirdUnitMgmt")
	public String showThirdUnitView(Model model) {
		// Collects the id of each definition the facade returns, in its order, and pairs them with
		// tree type 2.
		List<UnitDefination> list = unitMgmt.getAllUnitDefinationExceptPotevio();
		List<Integer> ids = new ArrayList<Integer>();
		for (UnitDefination ud : list) {
			ids.add(ud.getId());
		}
		model.addAttribute("unitDefinationIds", ids);
		model.addAttribute("treeType", 2);
		return "system/organization/unit";
	}

	@PreAuthorize("hasAnyAuthority('unitMgmt','thirdOrg')")
	@RequestMapping(value = "/unitForm")
	public String showUnitFormView(@RequestParam(name = "unitId", required = false) String unitId,
			@RequestParam(name = "unitDefinationId", required = true) int unitDefinationId,
			@RequestParam(name = "mode", required = true) int mode,
			@RequestParam(name = "type", required = false) String type,
			@RequestParam(name = "parentUnit", required = false) String parentUnit, Model model) {
		// "unit" defaults to an empty string, so the view always has the attribute: in add mode,
		// when the lookup fails, or when conversion throws.
		model.addAttribute("unit", "");
		if (unitId != null) {
			// Reuses this controller's own getUnitById, which returns the facade ResultInfo typed
			// as Object, hence the cast.
			ResultInfo result = (ResultInfo) getUnitById(unitId);
			if (1 == result.getResult()) {
				try {
					// The data is serialized once; the JSON string goes to the page, and the same
					// string is parsed into a Unit only to read type and parentUnit.
					String json = JsonUtil.beanToJson(result.getData());
					Unit unit = JsonUtil.jsonToBean(json, Unit.class);
					model.addAttribute("unit", json);
					model.addAttribute("type", unit.getType());
					model.addAttribute("parentUnit", unit.getParentUnit());
				} catch(Exception ex) {
					logger.error("error in showUnitFormView", ex);
				}
			}
		}

		// These run after the lookup, so explicit request values override the stored unit's; for
		// example, unitId=A with type=x renders type x.
		if (type != null) {
			model.addAttribute("type", type);
		}
		if (parentUnit != null) {
			model.addAttribute("parentUnit", parentUnit);
		}

		// unitDefinationId and mode go to the view without any range check.
		model.addAttribute("unitDefinationId", unitDefinationId);
		model.addAttribute("mode", mode);
		return "system/organization/unitForm";
	}

	@PreAuthorize("hasAnyAuthority('unitMgmt','thirdOrg')")
	@RequestMapping(value = "/addUnit")
	@ResponseBody
	public Object addUnit(@RequestBody Map map) throws Exception {
		// The body is bound as a raw Map, so its unit entry becomes a Unit by serializing it to
		// JSON and parsing it back.
		String json = JsonUtil.beanToJson(map.get("unit"));
		Unit unit = JsonUtil.jsonToBean(json, Unit.class);
		// The cast does not check element types, and areaIds is null when the key is absent.
		List<String> areaIds = (List<String>) map.get("areaIds");
		// Validation runs before any write, so a blank name returns error code 2 and leaves no log
		// entry.
		String checkResult = this.check(unit);
		if(checkResult != null) {
			return new ResultInfo(0, new ErrorMsg(2, checkResult));
		}
		ResultInfo result = unitMgmt.addUnit(unit, areaIds);
		String operation = "";
		// Definition id 1 selects the internal-unit module text, and any other id selects the
		// third-party text; the unit must carry a definition for this branch.
		if (unit.getUnitDefination().getId() == 1) {
			operation = "组织单元管理";
		} else {
			operation = "第三方组织管理";
		}

		// As elsewhere, result code 1 means success. The log's fourth argument is "1" for add, "2"
		// for update and "3" for delete.
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system",
					"组织机构-" + operation + "-添加组织", "0", "1", null));
		} else {
			logMgmt.writeOperationLog(
					new OperateLog("system", "组织机构-" + operation + "-添加组织",
							"1", "1", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@PreAuthorize("hasAnyAuthority('unitMgmt','thirdOrg')")
	@RequestMapping(value = "/updateUnit")
	@ResponseBody
	public Object updateUnit(@RequestBody Map map) throws Exception {
		String json = JsonUtil.beanToJson(map.get("unit"));
		Unit unit = JsonUtil.jsonToBean(json, Unit.class);
		List<String> areaIds = (List<String>) map.get("areaIds");
		String checkResult = this.check(unit);
		if(checkResult != null) {
			return new ResultInfo(0, new ErrorMsg(2, checkResult));
		}
		String operation = "";
		// The module text comes from the submitted unit's definition, not from the stored one.
		if (unit.getUnitDefination().getId() == 1) {
			operation = "组织单元管理";
		} else {
			operation = "第三方组织管理";
		}
		ResultInfo result = unitMgmt.updateUnit(unit, areaIds);
		// The user cache is cleared after the update whether or not it succeeded.
		userMgmt.delUserCache();
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system",
					"组织机构-" + operation + "-修改组织", "0", "2", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("system",
					"组织机构-" + operation + "-修改组织", "1", "2", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@PreAuthorize("hasAnyAuthority('unitMgmt','thirdOrg')")
	@RequestMapping(value = "/delUnit")
	@ResponseBody
	public Object delUnit(@RequestParam(name = "unitId", required = true) String unitId) throws Exception {
		// 获得要删除单位的信息，用于获得单位定义信息并添加日志
		ResultInfo result = unitMgmt.getUnit(unitId);
		// The lookup's result code is not checked, so the unit must exist and carry a definition
		// for the branch below to work.
		String json = JsonUtil.beanToJson(result.getData());
		Unit unit = JsonUtil.jsonToBean(json, Unit.class);
		String operation = "";
		if (unit.getUnitDefination().getId() == 1) {
			operation = "组织单元管理";
		} else {
			operation = "第三方组织管理";
		}

		// 删除单位
		result = unitMgmt.delUnit(unitId);
		// The cache is cleared regardless of the delete outcome, matching updateUnit.
		userMgmt.delUserCache();
		if (1 == result.getResult()) {
			logMgmt.writeOperationLog(new OperateLog("system",
					"组织机构-" + operation + "-删除组织", "0", "3", null));
		} else {
			logMgmt.writeOperationLog(new OperateLog("system",
					"组织机构-" + operation + "-删除组织", "1", "3", result.getErrorMsg().getMsg()));
		}
		return result;
	}

	@PreAuthorize("hasAnyAuthority('unitMgmt','thirdOrg')")
	@RequestMapping(value = "/getUnitTree/{treeType}")
	@ResponseBody
	public Object getUnitTree(@RequestParam(name = "unitDefinationIds") List<Integer> unitDefinationIds,
			@PathVariable(name = "treeType") int treeType) {
		// The ids come from a list request parameter (repeated or comma-separated), and the tree
		// type from the path.
		return unitMgmt.getUnitTree(unitDefinationIds, treeType);
	}

	// 获得所有单位的树
	@PreAuthorize("hasAnyAuthority('userMgmt','adminRoleMgmt')")
	@RequestMapping(value = "/getAllUnitTree")
	@ResponseBody
	public Object getAllUnitTree() {
		// Takes every definition, including id 1, and asks for tree type 3, so one tree spans
		// internal and third-party units.
		List<UnitDefination> list = unitMgmt.getAllUnitDefination();
		List<Integer> ids = new ArrayList<Integer>();
		for (UnitDefination ud : list) {
			ids.add(ud.getId());
		}
		return unitMgmt.getUnitTree(ids, 3);
	}

	@RequestMapping(value = "/getAuthorizedUnitTree")
	@ResponseBody
	public Object getAuthorizedUnitTree() {
		// No PreAuthorize here; which units are returned is decided entirely by the facade.
		return unitMgmt.getAuthorizedUnitTree();
	}
	@PreAuthorize("hasAnyAuthority('userMgmt')")
	@RequestMapping(value = "/getUnitTreeOfAdminRole")
	@ResponseBody
	public Object getUnitTreeOfAdminRole() {
		// A single-name hasAnyAuthority, equivalent to hasAuthority('userMgmt').
		return unitMgmt.getUnitTreeOfAdminRole();
	}

	// 根据单位id获取单位信息
	@RequestMapping(value = "/getUnitById")
	@ResponseBody
	public Object getUnitById(@RequestParam(name = "unitId", required = true) String unitId) {
		// No PreAuthorize here; showUnitFormView also calls this method directly.
		return unitMgmt.getUnit(unitId);
	}

	@PreAuthorize("hasAnyAuthority('unitMgmt','thirdOrg')")
	@RequestMapping(value = "/searchUnitTree")
	@ResponseBody
	public Object searchUnitTree(
			@RequestParam(name = "unitName") String unitName, 
			@RequestParam(name = "unitDefinationIds") List<Integer> unitDefinationIds) {
		// The facade takes the definition ids first and the name second, the reverse of the
		// parameter order.
		return unitMgmt.searchUnitTree(unitDefinationIds, unitName);
	}
	
	/**
	 * Same blank-name rule as business roles: null, empty or whitespace-only names are rejected,
	 * and null means valid.
	 */
	private String check(Unit unit) {
		if(unit.getName() == null || unit.getName().trim().length() == 0) {
			return "名称不能为空";
		}
		return null;
	}
}
