/*
 * Forwards area operations to the system service, each as a POST to a URL built from the
 * configured base, and turns any exception into a result of 0 with error code 3. Reads are kept in
 * Spring caches: single areas under a key made of cache name plus id or code, and the tree and
 * city list under the method name. Writes evict the single-area entry and empty the tree and city
 * caches. The by-code entry is evicted by calling the empty delCacheAreaByCode through the self
 * reference areaMgmt. searchAreaTree turns a flat search result into nested maps through mkData,
 * which uses findParent, findChild and contain to link each area to nodes already placed.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.Area;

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

@Service
public class AreaMgmt {
    private static final Logger logger= LoggerFactory.getLogger(AreaMgmt.class);
    /**
     * Base address of the system service; each method appends an endpoint path and, for lookups
     * and deletes, the id or code as a query parameter.
     */
    @Value("${icp.system.url}")
    private String URL;
    @Autowired
    private RestTemplate systemTemplate;
    /**
     * Reference to this bean as managed by Spring; delCacheAreaByCode is called through it so that
     * its eviction annotation is applied, which a plain call on this would bypass under
     * proxy-based caching.
     */
    @Autowired
    private AreaMgmt areaMgmt;

    /**
     * A new area changes the tree and the city list, so both caches are emptied; because
     * exceptions are caught and the method returns normally, the evictions run even when the
     * remote call failed.
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-area-tree", allEntries = true),
            @CacheEvict(cacheNames = "system-cities", allEntries = true),
    })
    public ResultInfo addArea(Area area) {
        try {
            String jsonStr = JsonUtil.beanToJson(area);
            String url = URL + "/addArea";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        }catch (Exception ex){
            logger.error("error in addArea",ex);
            // Any exception, including JSON or transport failures, becomes result 0 with error
            // code 3 and the exception message, so callers get a result instead of the exception.
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * The key matches the one getAreaById caches under: for areaId 42 both evaluate to
     * system-area42, so the stale single-area entry is dropped.
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-area", key = "#root.caches[0].name+#area.areaId"),
            @CacheEvict(cacheNames = "system-area-tree", allEntries = true),
            @CacheEvict(cacheNames = "system-cities", allEntries = true),
    })
    public ResultInfo updateArea(Area area) {
        try {
            String jsonStr = JsonUtil.beanToJson(area);
            String url = URL + "/updateArea";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            // The by-code cache is keyed by code, not id, so it can only be evicted when the
            // update carries a code; the eviction goes through areaMgmt and runs after the POST,
            // also when the service reports failure.
            if (area.getAreaCode() != null) {
                areaMgmt.delCacheAreaByCode(area.getAreaCode());
            }
            return result;
        }catch (Exception ex){
            logger.error("error in updateArea",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    @Caching(evict = {
            @CacheEvict(cacheNames = "system-area", key = "#root.caches[0].name+#areaId"),
            @CacheEvict(cacheNames = "system-area-tree", allEntries = true),
            @CacheEvict(cacheNames = "system-cities", allEntries = true),
    })
    public ResultInfo delArea(String areaId) {
        try {
            // The area is looked up first because the by-code cache is keyed by code and only the
            // id is given; this call is made on this, not through areaMgmt, so under proxy-based
            // caching it skips the system-area cache and asks the service.
            ResultInfo result = getAreaById(areaId);
            if (result.getResult() == 1) {
                // The data is serialised again and parsed as an Area so its code can be read,
                // whatever type the JSON reader produced for it.
                String json = JsonUtil.beanToJson(result.getData());
                Area area = JsonUtil.jsonToBean(json, Area.class);
                areaMgmt.delCacheAreaByCode(area.getAreaCode());
            }
            String url = URL + "/delArea?areaId=" + areaId;
            // The delete sends the id in the query string with an empty body; its result replaces
            // the lookup result, which was only needed for the code.
            result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        }catch (Exception ex){
            logger.error("error in delArea",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * Cached under the key getAreaTree; failures and null or empty data are not cached, so the
     * next call retries the service.
     */
    @Cacheable(cacheNames = "system-area-tree", key = "#root.methodName", unless = "#result.result != 1 || #result.data == null || #result.data.size() == 0")
    public ResultInfo getAreaTree(){
        try{
            String url=URL+"/getAreaTree";
            return  new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in getAreaTree",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * Key example: areaId 42 gives system-area42; only successful results with data are kept.
     */
    @Cacheable(cacheNames = "system-area", key = "#root.caches[0].name+#areaId", unless = "#result.result != 1 || #result.data == null")
    public ResultInfo getAreaById(String areaId){
        try{
            String url=URL+"/getAreaById?areaId="+areaId;
            return new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in getArea",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * Same keying with the code, so code 110000 gives system-area-byCode110000; updateArea and
     * delArea evict entries here through delCacheAreaByCode.
     */
    @Cacheable(cacheNames = "system-area-byCode", key = "#root.caches[0].name+#areaCode", unless = "#result.result !=1 || #result.data == null")
    public ResultInfo getAreaByCode(String areaCode) {
        try{
            String url=URL+"/getAreaByCode?areaCode="+areaCode;
            return new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in getArea",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * The body is empty: called through the Spring proxy, it only removes the entry whose key is
     * system-area-byCode plus the code.
     */
    @CacheEvict(cacheNames = "system-area-byCode", key = "#root.caches[0].name+#areaCode")
    public void delCacheAreaByCode(String areaCode) {

    }

    /**
     * Not cached; the flat list of matching areas from the service is rebuilt into a nested tree
     * here.
     */
    public ResultInfo searchAreaTree(String areaName) {
        try{
            String url=URL+"/searchAreaTree?areaName="+areaName;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
            // A failed search is passed back unchanged.
            if (1 != result.getResult()){
                return result;
            }
            // Converts the raw list in the response into Area objects before building the tree.
            List<Area> areas=JsonUtil.mkList((List)result.getData(),Area.class);
            List<Map<String,Object>> datas=new ArrayList<>();
            mkData(datas,areas);
            return new ResultInfo(1,datas);
        }catch (Exception ex){
            logger.error("error in searchAreaTree",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    /**
     * Emptied by every add, update and delete of an area.
     */
    @Cacheable(cacheNames = "system-cities", key = "#root.methodName", unless = "#result.result != 1 || #result.data == null")
    public ResultInfo getAllCities() {
        try{
            String url=URL+"/getAllCities";
            return new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
        }catch (Exception ex){
            logger.error("error in getAllCities",ex);
            return new ResultInfo(0,new ErrorMsg(3,ex.getMessage()));
        }
    }

    // Builds a tree of area nodes: each area is attached under its parent, adopts existing children, or becomes a new root
    private void mkData(List<Map<String, Object>> datas, List<Area> areas) {
        // A null or empty list leaves datas empty, so the caller returns success with an empty
        // list.
        if (areas == null || areas.isEmpty()){
            return;
        }
        // Input order matters: for areas 1 (no parent), 3 (parent 2), 2 (parent 1), area 1 becomes
        // a root, area 3 finds neither parent nor child and also becomes a root, then area 2
        // attaches under 1 and takes 3 from the roots as its child, giving 1, 2, 3 nested.
        for (Area area : areas) {
            if (findParent(datas,datas,area)){
                continue;
            }
            if (findChild(datas,area)){
                continue;
            }
            if (contain(datas,area)){
                continue;
            }
            // Neither a parent, nor children, nor the same id was found, so the area starts a new
            // root; children stays null until a child attaches.
            Map<String,Object> map=new HashMap<>();
            map.put("title",area.getAreaName());
            map.put("areaId",area.getAreaId());
            map.put("parentId",area.getParentArea());
            map.put("areaLevel",area.getAreaLevel());
            map.put("children",null);
            map.put("expand",true);
            datas.add(map);
        }
    }

    /**
     * roots stays the top-level list through the recursion while datas is the level being
     * searched; returns true once the area is added under the first node, depth first, whose
     * areaId equals its parent.
     */
    private boolean findParent(List<Map<String,Object>> roots,List<Map<String,Object>> datas,Area area){
        // Areas without a parent never attach here and fall through to findChild.
        if (area.getParentArea()==null){
            return false;
        }
        for (Map<String, Object> data : datas) {
            List<Map<String,Object>> childs=null;
            // Not the parent: search this node's subtree before moving on to its siblings.
            if (!area.getParentArea().equals(data.get("areaId"))){
                childs=(List<Map<String, Object>>) data.get("children");
                if (childs!=null&&!childs.isEmpty()){
                    if(findParent(roots,childs,area)){
                        return true;
                    }
                }
                continue;
            }
            // A childless parent gets a new list stored in the node itself, so the tree is changed
            // in place.
            if (data.get("children")!=null){
                childs=(List<Map<String, Object>>) data.get("children");
            }else{
                childs=new ArrayList<>();
                data.put("children",childs);
                data.put("expand",true);
            }
            Map<String,Object> map=new HashMap<>();
            map.put("title",area.getAreaName());
            map.put("areaId",area.getAreaId());
            map.put("parentId",area.getParentArea());
            map.put("areaLevel",area.getAreaLevel());
            // Roots placed before their parent arrived are moved under the new node; only the top
            // level is searched for them.
            List<Map<String,Object>> orphans=new ArrayList<>();
            for (Map<String, Object> root : roots) {
                if (area.getAreaId().equals(root.get("parentId"))){
                    orphans.add(root);
                }
            }
            if (!orphans.isEmpty()){
                // roots may be the list being iterated; the return right after keeps its iterator
                // from being advanced after this change.
                roots.removeAll(orphans);
                map.put("children",orphans);
                map.put("expand",true);
            }
            childs.add(map);
            return true;
        }
        return false;
    }

    /**
     * Looks for nodes at this level whose parentId equals the area's id; if any are found, they
     * are all wrapped by a new node at this level, otherwise the search goes into subtrees and
     * stops at the first level that matched.
     */
    private boolean findChild(List<Map<String,Object>> datas,Area area){
        List<Map<String,Object>> childs=new ArrayList<>();
        for (Map<String, Object> data : datas) {
            // parentId values must be String or null here, or the cast throws ClassCastException.
            String parentId = (String) data.get("parentId");
            // A node with no parentId is skipped before its children are checked, so its subtree
            // is not searched.
            if (parentId == null) {
                continue;
            }
            if (!area.getAreaId().equals(parentId)){
                List<Map<String,Object>> children=(List<Map<String,Object>>)data.get("children");
                if (children!=null&&!children.isEmpty()){
                    if(findChild(children,area)){
                        return true;
                    }
                }
                continue;
            }
            childs.add(data);
        }
        if (childs.isEmpty()){
            return false;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("title",area.getAreaName());
        map.put("areaId",area.getAreaId());
        map.put("parentId",area.getParentArea());
        map.put("areaLevel",area.getAreaLevel());
        map.put("children",childs);
        map.put("expand",true);
        // The adopted nodes leave this level and the new node takes their place at the same level.
        datas.removeAll(childs);
        datas.add(map);
        return true;
    }

    /**
     * Looks for the area's id only among top-level nodes and their direct children, not deeper,
     * and returns true on the first match so the area is not added again as a root.
     */
    private boolean contain(List<Map<String,Object>> datas,Area area){
        for (Map<String, Object> data : datas) {
            if (area.getAreaId().equals(data.get("areaId"))){
                return true;
            }
            List<Map<String,Object>> childs=(List<Map<String, Object>>) data.get("children");
            if (childs!=null&&!childs.isEmpty()){
                for (Map<String, Object> map : childs) {
                    if(area.getAreaId().equals(map.get("areaId"))){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
