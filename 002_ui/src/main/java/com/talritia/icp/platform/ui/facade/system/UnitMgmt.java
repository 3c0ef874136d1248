/*
 * Forwards organisation-unit requests to the system service over HTTP and turns flat unit lists
 * into nested tree data for the front end. Most public methods build a URL from the configured
 * base address and POST either an empty body or a JSON body through a new Dispatcher around the
 * shared RestTemplate. If the call throws, they log it and return a ResultInfo with result 0 and
 * ErrorMsg code 3. The Spring caches "system-unit" and "system-unit-tree" hold single units and
 * whole trees; addUnit, updateUnit and delUnit evict from them, and delUnitCache clears both.
 * searchUnitTree, getAuthorizedUnitTree and getUnitTreeOfAdminRole pass their units to mkData,
 * which groups them under one root node per unit definition and gathers definitions of type 2 and
 * 3 under shared group nodes.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.AdminRole;
import com.talritia.icp.dto.system.Area;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.dto.system.Unit;
import com.talritia.icp.dto.system.UnitDefination;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 单位管理门面类
 */
@Service
public class UnitMgmt {

    private static final Logger logger = LoggerFactory.getLogger(UnitMgmt.class);

    /**
     * Base address of the system service, read from property icp.system.url; each method appends a
     * path beginning with "/" with no separator added.
     */
    @Value("${icp.system.url}")
    private String URL;

    /**
     * Shared across all calls; each request wraps it in a fresh Dispatcher.
     */
    @Autowired
    private RestTemplate systemTemplate;

    /**
     * Used only by getUnitTreeOfAdminRole to reload the current admin role with its units.
     */
    @Autowired
    private AdminRoleMgmt adminRoleMgmt;

    @Autowired
    private UserMgmt userMgmt;

    /**
     * 根据单位属性获取单位定义
     *
     * @param type
     * @return
     */
    public ResultInfo getUnitDefinationByType(int type) {
        try {
            // The type goes in the query string and the POST body is an empty string.
            String url = URL + "/getUnitDefinationByType?type=" + type;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in getUnitDefinationByType", ex);
            // Every failure maps to the same shape, result 0 with error code 3 and the exception
            // message, so callers cannot tell a network error from a parse error.
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 根据id获取单位定义
     *
     * @param id
     * @return
     */
    public ResultInfo getUnitDefinationById(int id) {
        try {
            String url = URL + "/getUnitDefinationById?id=" + id;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in getUnitDefinationByType", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 获取除Potevio外的所有单位定义
     *
     * @return
     */
    public List<UnitDefination> getAllUnitDefinationExceptPotevio() {

        try {
            String url = URL + "/getAllUnitDefinationExceptPotevio";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");

            // Returns null rather than an empty list when the service reports anything but 1, so
            // callers must check for null.
            if (result.getResult() != 1) {
                return null;
            }
            // The data arrives as a raw List of generic JSON values; mkList converts each element
            // into a UnitDefination.
            return JsonUtil.mkList((List) result.getData(), UnitDefination.class);
        } catch (Exception ex) {
            logger.error("error in getAllUnitExceptPotevio", ex);
            return null;
        }
    }

    /**
     * 获取所有的单位定义
     *
     * @return
     */
    public List<UnitDefination> getAllUnitDefination() {

        try {
            String url = URL + "/getUnitDefinationByCondition";
            // An empty UnitDefination is sent as the condition, so no field restricts the query
            // from this side.
            UnitDefination condition = new UnitDefination();
            String json = JsonUtil.beanToJson(condition);
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);

            if (result.getResult() != 1) {
                return null;
            }
            return JsonUtil.mkList((List) result.getData(), UnitDefination.class);
        } catch (Exception ex) {
            logger.error("error in getAllUnitDefination", ex);
            return null;
        }
    }

    /**
     * 根据单位定义和树类型获取组织树
     *
     * @return
     */
    @Cacheable(cacheNames = "system-unit-tree", key = "#treeType+'-'+#unitDefinationIds",
            unless = "#result.result != 1 || #result.data == null ||#result.data.size() == 0")
    public ResultInfo getUnitTree(List<Integer> unitDefinationIds, int treeType) {
        // Cached in system-unit-tree under treeType + '-' + the list's string form; for example
        // treeType 1 with ids [2, 5] gives key "1-[2, 5]", and [5, 2] is a separate entry. Failed
        // replies and replies with null or empty data are not cached, so they are fetched again on
        // the next call.
        try {
            String url = URL + "/getUnitTree?treeType=" + treeType;
            String json = JsonUtil.beanToJson(unitDefinationIds);
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
            return result;
        } catch (Exception ex) {
            logger.error("error in getUnitTree", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 按名字搜索单位结构树
     *
     * @param unitDefinationIds
     * @param unitName
     * @return
     */
    public ResultInfo searchUnitTree(List<Integer> unitDefinationIds, String unitName) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("unitDefinationIds", unitDefinationIds);
            params.put("unitName", unitName);
            String url = URL + "/searchUnitTree";
            String json = JsonUtil.beanToJson(params);
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
            // A reply that is not a success is returned unchanged, without building a tree.
            if (1 != result.getResult()) {
                return result;
            }
            // Matching units are arranged into the same per-definition tree shape that the other
            // tree methods produce; if no unit can be placed, the result is still 1 with an empty
            // list.
            List<Unit> units = JsonUtil.mkList((List) result.getData(), Unit.class);
            List<Map<String, Object>> datas = new ArrayList<>();
            mkData(datas, units);
            return new ResultInfo(1, datas);
        } catch (Exception ex) {
            logger.error("error in searchUnitTree", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 根据id获取单位信息
     *
     * @param unitId 单位id
     * @return 单位信息
     */
    @Cacheable(cacheNames = "system-unit", key = "#root.caches[0].name+#unitId",
            unless = "#result.result != 1 || #result.data == null")
    public ResultInfo getUnit(String unitId) {
        // Cached in system-unit under the cache name joined directly to the id, e.g.
        // "system-unit42"; updateUnit and delUnit build the same key form to evict, so the formats
        // must stay in step. Failed replies are not cached.
        try {
            String url = URL + "/getUnitById?unitId=" + unitId;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in getUnit", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 新增组织
     *
     * @param unit
     * @param areaIds
     * @return
     */
    @CacheEvict(cacheNames = "system-unit-tree", allEntries = true)
    public ResultInfo addUnit(Unit unit, List<String> areaIds) {
        // Every cached tree is evicted after this method returns, and because exceptions are
        // caught inside, that happens on failure results too.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("unit", unit);
            map.put("areaIds", areaIds);
            String jsonStr = JsonUtil.beanToJson(map);
            String url = URL + "/addUnit";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in addUnit", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 修改组织
     *
     * @param unit
     * @param areaIds
     * @return
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-unit", key = "#root.caches[0].name+#unit.id"),
            @CacheEvict(cacheNames = "system-unit-tree", allEntries = true)
    })
    public ResultInfo updateUnit(Unit unit, List<String> areaIds) {
        // Evicts the single-unit entry keyed by unit.id and every cached tree, so unit.id must be
        // set for the right entry to be removed.
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("unit", unit);
            map.put("areaIds", areaIds);
            String jsonStr = JsonUtil.beanToJson(map);
            String url = URL + "/updateUnit";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in updateUnit", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 删除组织
     *
     * @param unitId
     * @return
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-unit", key = "#root.caches[0].name+#unitId"),
            @CacheEvict(cacheNames = "system-unit-tree", allEntries = true)
    })
    public ResultInfo delUnit(String unitId) {
        try {
            // Evicts this unit's cached entry and all trees, with the key built from the same
            // unitId passed here.
            String url = URL + "/delUnitById?unitId=" + unitId;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in delUnit", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 添加组织管理的城市
     *
     * @param unitId
     * @param areaIds
     * @return
     */
    public ResultInfo addMgmtAreas(String unitId, List<String> areaIds) {
        try {
            // The unit id and area id list travel together as one JSON object in the body.
            Map<String, Object> map = new HashMap<>();
            map.put("unitId", unitId);
            map.put("areaIds", areaIds);
            String jsonStr = JsonUtil.beanToJson(map);
            String url = URL + "/addMgmtAreas";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in addMgmtAreas", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 获取所有资金机构
     *
     * @return
     */
    public ResultInfo getAllFundMgmtOrg() {
        try {
            String url = URL + "/getAllFundMgmtOrg";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in getAllFundMgmtOrg", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 根据城市区号获取资金机构
     *
     * @param areaCode
     * @return
     */
    public ResultInfo getFundMgmtOrgByAreaCode(String areaCode) {
        try {
            String url = URL + "/getFundMgmtOrgByAreaCode?areaCode=" + areaCode;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in getFundMgmtOrgByAreaCode", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 获取当前登录用户有权的组织树
     *
     * @return
     */
    public ResultInfo getAuthorizedUnitTree() {
        // The logged-in user comes from UserUtils; with no user, the method returns error code 4
        // instead of a tree.
        SUser user = UserUtils.getUser();
        if (user == null) {
            return new ResultInfo(0, new ErrorMsg(4, "用户没登录"));
        }
        // The units are read from the session user object, not fetched from the service; no units
        // gives a success result with no data.
        List<Unit> list = user.getUnits();
        if (list == null || list.isEmpty()) {
            return new ResultInfo(1);
        }
        List<Map<String, Object>> datas = new ArrayList<>();
        mkData(datas, list);
        return new ResultInfo(1, datas);
    }

    /**
     * 获取当前安全管理员所管理的组织树
     *
     * @return
     */
    public ResultInfo getUnitTreeOfAdminRole() {
        SUser user = UserUtils.getUser();
        if (user == null) {
            return new ResultInfo(0, new ErrorMsg(4, "用户没登录"));
        }
        if (user.getAdminRole() == null) {
            return new ResultInfo(0, new ErrorMsg(4, "非安全管理员，不能查询"));
        }
        // The admin role is reloaded by id through adminRoleMgmt, so its units come from that
        // lookup rather than from the copy held on the user.
        AdminRole adminRole = adminRoleMgmt.obtainAdminRoleById(user.getAdminRole().getId());
        if (adminRole == null) {
            // A role that cannot be loaded is reported as an empty success, not as an error.
            return new ResultInfo(1);
        }
        List<Unit> list = adminRole.getUnits();
        if (list == null || list.isEmpty()) {
            return new ResultInfo(1);
        }
        List<Map<String, Object>> datas = new ArrayList<>();
        mkData(datas, list);
        return new ResultInfo(1, datas);
    }

    /**
     * 根据城市获取公司
     *
     * @param areaCode
     * @param areaName
     * @return
     */
    public ResultInfo getCompanyByCity(String areaCode, String areaName) {
        try {
            // Null arguments become empty strings so the query reads "areaCode=&areaName=" rather
            // than carrying the text "null".
            areaCode = areaCode == null ? "" : areaCode;
            areaName = areaName == null ? "" : areaName;
            String url = URL + "/getCompanyByCity?areaCode=" + areaCode + "&areaName=" + areaName;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in getCompanyByCity", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 清除组织缓存
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-unit", allEntries = true),
            @CacheEvict(cacheNames = "system-unit-tree", allEntries = true)
    })
    public void delUnitCache(){}
    /**
     * 根据权限中的管理城市查询组织
     * @return
     */
    public ResultInfo selectUnitByMgmtCities(){
        SUser user = UserUtils.getUser();
        // Unlike most methods here, this returns null, not a ResultInfo, when there is no user or
        // no managed areas, so callers must handle null.
        if (user == null) return null;
        // Only managed areas at level 3 are sent as the filter.
        List<Area> areaList = user.getMgmtAreasByLevel(3);
        if(areaList == null || areaList.isEmpty()) return null;
        try {
            Map<String,Object> map = new HashMap<>();
            // The fixed unitType value and the area list are sent together as one JSON object.
            map.put("unitType", "柜面");
            map.put("areaList", areaList);
            String jsonStr = JsonUtil.beanToJson(map);
            String url = URL + "/selectUnitByMgmtArea";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in selectUnitByMgmtCities", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 加工前台数据
     *
     * @param allDatas
     * @param units
     */
    private void mkData(List<Map<String, Object>> allDatas, List<Unit> units) {
        // For each definition, units whose definition id matches are placed one at a time: first
        // as a child of a node already placed, then as the parent of placed nodes, then skipped if
        // already present, and otherwise added as a new top-level node.
        if (units == null || units.isEmpty()) {
            return;
        }
        // Definitions are fetched from the service on every call, and their order sets the order
        // of the root nodes in the output.
        List<UnitDefination> unitDefinations = getAllUnitDefination();
        for (UnitDefination unitDefination : unitDefinations) {
            List<Map<String, Object>> datas = new ArrayList<>();
            for (Unit unit : units) {
                if (unitDefination.getId() == unit.getUnitDefination().getId()) {
                    // The current list is passed as both the roots and the list to search. Order
                    // matters: with A (no parent) and then B (parent A), A goes to the top and
                    // findParent puts B under it. With B first, B lands at the top with parentId
                    // A; then findChild, when A arrives, moves B under a new A node.
                    if (findParent(datas, datas, unit) || findChild(datas, unit)) {
                        continue;
                    }
                    // contain looks only two levels deep, so a unit nested deeper is not seen as a
                    // duplicate here.
                    if (contain(datas, unit)) {
                        continue;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("title", unit.getName());
                    map.put("unitId", unit.getId());
                    map.put("parentId", unit.getParentUnit());
                    map.put("type", unit.getType());
                    map.put("unitDefinationId", unit.getUnitDefination().getId());
                    // Children stay null until findParent creates a list on first use.
                    map.put("children", null);
                    map.put("expand", true);
                    datas.add(map);
                }
            }
            // Definitions with no matching units produce no root node.
            if (!datas.isEmpty()) {
                datas = addRoot(datas, unitDefination);
                add(allDatas, datas, unitDefination);
            }
        }
    }

    /**
     * 添加组织根节点(与组织的机构属性对应)
     *
     * @param datas
     */
    private List<Map<String, Object>> addRoot(List<Map<String, Object>> datas, UnitDefination unitDefination) {
        // Returns a new one-element list whose root carries the definition name as title, parentId
        // -1 and null unitId, with the placed units as its children.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("title", unitDefination.getName());
        map.put("unitDefinationId", unitDefination.getId());
        map.put("unitId", null);
        map.put("parentId", -1);
        map.put("type", null);
        map.put("children", datas);
        map.put("expand", true);
        list.add(map);
        return list;
    }

    /**
     * 将一级单位（非机构属性）添加至该机构属性下
     *
     * @param allDatas
     * @param datas
     * @param unitDefination
     */
    private void add(List<Map<String, Object>> allDatas, List<Map<String, Object>> datas,
                     UnitDefination unitDefination) {
        // Roots of type 2 and type 3 definitions are appended under a shared group node found or
        // created by title; roots of any other type go straight into the top-level list.
        Map<String, Object> map = null;
        if (2 == unitDefination.getType()) {
            map = findOrAddGroupNode(allDatas, "合作经营");
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("children");
            list.addAll(datas);
        } else if (3 == unitDefination.getType()) {
            map = findOrAddGroupNode(allDatas, "互联互通");
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("children");
            list.addAll(datas);
        } else {
            allDatas.addAll(datas);
        }
    }

    /**
     * 添加特殊的组织类型（合作经营、互联互通）
     * 不属于组织的机构类型
     *
     * @param datas
     * @param name
     */
    private Map<String, Object> findOrAddGroupNode(List<Map<String, Object>> datas, String name) {
        // Only the top level is searched, so one group node per title is reused across every
        // definition of that type.
        for (Map<String, Object> map : datas) {
            if (name.equals(map.get("title"))) {
                return map;
            }
        }
        // The new group node has unitDefinationId -1 and a mutable empty children list, so add can
        // call addAll on it directly.
        Map<String, Object> map = new HashMap<>();
        map.put("title", name);
        map.put("unitDefinationId", -1);
        map.put("unitId", null);
        map.put("parentId", -1);
        map.put("type", null);
        map.put("children", new ArrayList<Map<String, Object>>());
        map.put("expand", true);
        datas.add(map);
        return map;
    }

    /**
     * 在树中查找父单位，找到则将该单位挂到父单位下，并收养已在根上的子单位
     *
     * @param roots
     * @param datas
     * @param unit
     * @return
     */
    private boolean findParent(List<Map<String, Object>> roots, List<Map<String, Object>> datas, Unit unit) {
        // Searches depth-first for the node whose unitId equals the unit's parent, recursing into
        // children while passing the same roots list. Returns true after the first match.
        if (unit.getParentUnit() == null) return false;
        for (Map<String, Object> data : datas) {
            List<Map<String, Object>> childs = null;

            if (!unit.getParentUnit().equals(data.get("unitId"))) {
                childs = (List<Map<String, Object>>) data.get("children");
                if (childs != null && !childs.isEmpty()) {
                    if (findParent(roots, childs, unit)) {
                        return true;
                    }
                }
                continue;
            } else {
                // An existing children list is reused; otherwise one is created and the parent is
                // marked expanded.
                if (data.get("children") != null) {
                    childs = (List<Map<String, Object>>) data.get("children");
                } else {
                    childs = new ArrayList<>();
                    data.put("children", childs);
                    data.put("expand", true);
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("title", unit.getName());
            map.put("unitId", unit.getId());
            map.put("parentId", unit.getParentUnit());
            map.put("type", unit.getType());
            map.put("unitDefinationId", unit.getUnitDefination().getId());
            // Top-level nodes whose parentId is this unit's id are collected so they can be moved
            // under the new node; nested nodes are not checked here.
            List<Map<String, Object>> orphans = new ArrayList<>();
            for (Map<String, Object> root : roots) {
                if (unit.getId().equals(root.get("parentId"))) {
                    orphans.add(root);
                }
            }
            if (!orphans.isEmpty()) {
                // The loop over datas ends with the return below, so changing roots here does not
                // disturb further iteration.
                roots.removeAll(orphans);
                map.put("children", orphans);
                map.put("expand", true);
            }
            childs.add(map);
            return true;
        }
        return false;
    }

    /**
     * 在树中查找子单位，找到则将子单位挂到该单位下
     *
     * @param datas
     * @param unit
     * @return
     */
    private boolean findChild(List<Map<String, Object>> datas, Unit unit) {
        // Collects every node in this list whose parentId equals the unit's id. If a non-matching
        // node's subtree holds a match, the recursion does the move and this call returns true.
        List<Map<String, Object>> childs = new ArrayList<>();
        for (Map<String, Object> data : datas) {
            // The cast requires parentId values in these lists to be Strings. Nodes without a
            // parentId are skipped along with their subtrees.
            String parentId = (String) data.get("parentId");
            if (parentId == null) {
                continue;
            }
            if (!unit.getId().equals(parentId)) {
                List<Map<String, Object>> children = (List<Map<String, Object>>) data.get("children");
                if (children == null || children.isEmpty()) {
                    continue;
                }
                if (findChild(children, unit)) {
                    return true;
                }
                continue;
            }
            childs.add(data);
        }
        if (childs.isEmpty()) {
            return false;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("title", unit.getName());
        map.put("unitId", unit.getId());
        map.put("parentId", unit.getParentUnit());
        map.put("type", unit.getType());
        map.put("unitDefinationId", unit.getUnitDefination().getId());
        map.put("children", childs);
        map.put("expand", true);
        // The matched nodes leave this list, and a new node holding them is appended at its end.
        datas.removeAll(childs);
        datas.add(map);
        return true;
    }

    /**
     * 判断单位是否已在树中
     *
     * @param datas
     * @param unit
     * @return
     */
    private boolean contain(List<Map<String, Object>> datas, Unit unit) {
        // Checks each node in this list and its direct children only.
        for (Map<String, Object> data : datas) {
            if (unit.getId().equals(data.get("unitId"))) {
                return true;
            }
            List<Map<String, Object>> childs = (List<Map<String, Object>>) data.get("children");
            if (childs == null || childs.isEmpty()) {
                continue;
            }

            for (Map<String, Object> map : childs) {
                if (unit.getId().equals(map.get("unitId"))) {
                    return true;
                }
            }
        }

        return false;
    }
}
