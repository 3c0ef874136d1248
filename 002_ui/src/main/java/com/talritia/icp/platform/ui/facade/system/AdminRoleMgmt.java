/*
 * Forwards administrator-role operations (lookup, add, update, delete, query, and changes to a
 * role's power, unit and users) to the system service as JSON POST requests through a Dispatcher
 * over the injected RestTemplate. On any exception, most methods return a ResultInfo with result 0
 * and ErrorMsg code 3. Update, delete, power change and unit change clear the user cache held by
 * UserMgmt before posting. getAdminRoleTree queries all roles and groups them under two fixed root
 * nodes for a tree view.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.AdminRole;
import com.talritia.icp.dto.system.AdminRoleUserKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class AdminRoleMgmt {
	private static final Logger logger = LoggerFactory.getLogger(AdminRoleMgmt.class);
	@Value("${icp.system.url}")
	private String URL;
	@Autowired
	private RestTemplate systemTemplate;   //注入Spring提供的简单的远程访问类RestTemplate
	@Autowired
	private UserMgmt userMgmt;

	/**
	 * The role id travels in the query string with an empty body, and the raw ResultInfo is
	 * returned without unwrapping.
	 */
	public ResultInfo getAdminRoleById(String adminRoleId) {
		try {
			String url = URL + "/getAdminRoleById?adminRoleId=" + adminRoleId;
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
		} catch (Exception ex) {
			logger.error("error in getAdminRoleById", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	/**
	 * Returns a typed AdminRole, but null covers both a non-success result and any exception, so
	 * callers cannot tell "not found" from a failure.
	 */
	public AdminRole obtainAdminRoleById(String adminRoleId) {
		try {
			String url = URL + "/getAdminRoleById?adminRoleId=" + adminRoleId;
			ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
			if (result.getResult() != 1) //成功
				return null;
			// The untyped data is serialized back to JSON and parsed as AdminRole to convert it
			// into the typed bean.
			String json = JsonUtil.beanToJson(result.getData());
			return JsonUtil.jsonToBean(json, AdminRole.class);
		} catch (Exception ex) {
			logger.error("error in obtainAdminRoleById", ex);
			return null;
		}
	}

	public ResultInfo addAdminRole(AdminRole adminRole) {
		try {
			String url = URL + "/addAdminRole";
			String json = JsonUtil.beanToJson(adminRole);
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
		} catch (Exception ex) {
			logger.error("error in addAdminRole", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	public ResultInfo updateAdminRole(AdminRole adminRole) {
		try {
			String url = URL + "/updateAdminRole";
			String json = JsonUtil.beanToJson(adminRole);
			// The cache is cleared before the request is sent, so it is emptied even when the post
			// then fails.
			userMgmt.delUserCache();
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
		} catch (Exception ex) {
			logger.error("error in updateAdminRole", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	public ResultInfo delAdminRole(String adminRoleId) {
		try {
			String url = URL + "/delAdminRole?adminRoleId=" + adminRoleId;
			// The cache is cleared before the delete is sent, again regardless of the request's
			// outcome.
			userMgmt.delUserCache();
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");

		} catch (Exception ex) {
			logger.error("error in delAdminRole", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	public ResultInfo queryAdminRole(AdminRole condition) {
		try {
			String url = URL + "/queryAdminRole";
			String json = JsonUtil.beanToJson(condition);
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
		} catch (Exception ex) {
			logger.error("error in queryAdminRole", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	/**
	 * @param params参数 -
	 *            adminRoleId 管理员角色Id - menuIds 菜单Id集合
	 */
	public ResultInfo changeAdminRolePower(Map<String, Object> params) {
		try {
			String url = URL + "/changeAdminRolePower";
			String json = JsonUtil.beanToJson(params);
			// Permission changes alter what users may access, so the cached user data is dropped
			// first.
			userMgmt.delUserCache();
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
		} catch (Exception ex) {
			logger.error("error in changeAdminRolePower", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	/**
	 * @param params参数 -
	 *            adminRoleId 管理员角色Id - orgId 管理单元Id
	 */
	public ResultInfo changeAdminRoleUnit(Map<String, Object> params) {
		try {
			String url = URL + "/changeAdminRoleUnit";
			String json = JsonUtil.beanToJson(params);
			userMgmt.delUserCache();
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
		} catch (Exception ex) {
			logger.error("error in changeAdminRoleUnit", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	public ResultInfo changeAdminRoleUser(AdminRoleUserKey user) {
		try {
			String url = URL + "/changeAdminRoleUser";
			String json = JsonUtil.beanToJson(user);
			return new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
		} catch (Exception ex) {
			logger.error("error in changeAdminRoleUser", ex);
			return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
		}
	}

	/**
	 * 获取所有的管理员角色列表树
	 */
	public ResultInfo getAdminRoleTree() {
		// A freshly constructed AdminRole is sent as the condition, so this code sets no filter
		// values.
		AdminRole condition = new AdminRole();
		ResultInfo result = queryAdminRole(condition);
		// A failed query is passed back unchanged, keeping its original ErrorMsg, typically code 3
		// from queryAdminRole.
		if (result.getResult() != 1)
			return result;

		List<AdminRole> list = null;
		try {
			// The raw cast assumes the data is a list; a ClassCastException or a conversion error
			// is caught, leaving list null.
			list = JsonUtil.mkList((List) result.getData(), AdminRole.class);
		} catch (Exception e) {
			// conversion failure is reported below as no data
		}
		if (list == null)
			return new ResultInfo(0, new ErrorMsg(4, "查无数据"));
		List<Map<String, Object>> datas = new ArrayList<>();
		// Roots are added in a fixed order, system administrators first and then business
		// administrators; roles of any other type appear under neither root.
		mkData("superAdminRole", datas, list);
		mkData("secAdminRole", datas, list);
		return new ResultInfo(1, datas);
	}
	/**
	 * 构建树结构数据
	 * @param type 超级管理员：superAdminRole 业务管理员：secAdminRole
	 * @param datas
	 * @param roles
	 */
	private void mkData(String type,List<Map<String, Object>> datas,List<AdminRole> roles ){
		// Builds one root node and appends it to datas; any type other than "superAdminRole" gets
		// the business title and root id 2.
		Map<String, Object> map = new HashMap<>();
		map.put("title", type.equals("superAdminRole")?"系统管理员":"业务管理员");
		int rootId = type.equals("superAdminRole")?1:2;
		map.put("roleId", rootId);
		map.put("parentId", null);

		map.put("type", type);

		List<Map<String, Object>> childs = new ArrayList<>();
		for (AdminRole role : roles) {
			// A role whose type is null is skipped, because type.equals(null) is false.
			if(!type.equals(role.getRoleType())){
				continue;
			}
			Map<String, Object> child  = new HashMap<>();
			child.put("title", role.getName());
			child.put("roleId", role.getId());
			// Children point at their root through the fixed id, e.g. a role with type
			// "secAdminRole" gets parentId 2.
			child.put("parentId", rootId);
			child.put("type", role.getRoleType());
			childs.add(child);
		}
		map.put("children", childs);
		// Only root nodes carry the expand flag; child maps are built without it.
		map.put("expand", true);
		datas.add(map);
	}
}
