/*
 * Fetches system and business powers from the system service and shapes them into nested maps for
 * tree display. The full power tree and the system power list are cached under their method names,
 * and per-user business powers under a key per user id. Methods with empty bodies exist only to
 * clear those caches through their eviction annotations. getShowPowerTree shows the full tree only
 * to a logged-in user whose admin role type is superAdminRole. getBizPowerTree builds a tree from
 * the powers of the user's admin role as reloaded by AdminRoleMgmt. mkData, findParent, findChild
 * and contain build the tree the same way as for areas, keyed by powerId and carrying an isLeaf
 * flag.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.AdminRole;
import com.talritia.icp.dto.system.Power;
import com.talritia.icp.dto.system.SUser;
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
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class PowerMgmt {
    private static final Logger logger= LoggerFactory.getLogger(PowerMgmt.class);
    @Value("${icp.system.url}")
    private String URL;
    @Autowired
    private RestTemplate systemTemplate;
    @Autowired
    private AdminRoleMgmt adminRoleMgmt;

    /**
     * Key is the method name; a null result, returned on any failure, or an empty list is not
     * cached.
     */
    @Cacheable(cacheNames = "system-sys-power", key = "#root.methodName", unless = "#result == null || #result.size() == 0")
    public List<Power> getSysPower(){
        try {
            String url = URL + "/getSysPower";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            // Failures yield null rather than an error result, so callers must check for null.
            if (result.getResult()!= 1) {
                return null;
            }
            return JsonUtil.mkList((List)result.getData(),Power.class);
        }catch (Exception ex){
            logger.error("error in getSysPower",ex);
        }
        return null;
    }

    @Cacheable(cacheNames = "system-power", key = "#root.methodName", unless = "#result == null || #result.size() == 0")
    public List<Power> getPowerTree(){
        try {
            String url = URL +"/getPowerTree";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
            if (result.getResult() != 1){
                return null;
            }
            return JsonUtil.mkList((List)result.getData(),Power.class);
        }catch (Exception ex){
            logger.error("error in getShowPowerTree",ex);
        }
        return null;
    }

    /**
     * The body is empty; called through the Spring proxy, it empties both power caches, so the
     * next reads fetch from the service.
     */
    @CacheEvict(cacheNames = {"system-power","system-sys-power"}, allEntries = true)
    public void renewPowerTree() {
    }

    public ResultInfo getShowPowerTree() {
        SUser user= UserUtils.getUser();
        if (user==null){
            return new ResultInfo(0,new ErrorMsg(4, "用户没登录"));
        }
        AdminRole adminRole=user.getAdminRole();
        // Only a role whose type is exactly superAdminRole may see the full tree; any other role,
        // or none, gets error code 4.
        if(adminRole != null && "superAdminRole".equals(adminRole.getRoleType())){
            // If the tree could not be loaded the list is null and mkData adds nothing, so the
            // result is still 1 with an empty list.
            List<Power> list = getPowerTree();
            List<Map<String,Object>> datas = new ArrayList<>();
            mkData(datas, list);
            return new ResultInfo(1, datas);
        }
        return new ResultInfo(0, new ErrorMsg(4, "非超级管理员，不能查"));
    }

    public ResultInfo getBizPowerTree() {
        SUser user = UserUtils.getUser();
        if (user == null){
            return new ResultInfo(0, new ErrorMsg(4, "用户没登录"));
        }
        AdminRole adminRole=user.getAdminRole();
        // A user without an admin role is refused with error code 4.
        if(adminRole == null){
            return new ResultInfo(0, new ErrorMsg(4, "非安全安全员，不能查"));
        }
        // The role is reloaded by id and its powers are taken from the loaded copy; a role that is
        // not found yields success with no data.
        adminRole = adminRoleMgmt.obtainAdminRoleById(adminRole.getId());
        if (adminRole == null){
            return new ResultInfo(1);
        }
        List<Power> list = adminRole.getPowers();
        List<Map<String,Object>> datas=new ArrayList<>();
        mkData(datas,list);
        return new ResultInfo(1,datas);
    }

    /**
     * Prints each power to standard output and returns the full tree without any login or role
     * check; a null tree gives error code 3.
     */
    public ResultInfo test(){
        List<Power> list = getPowerTree();
        if (list == null){
            return new ResultInfo(0, new ErrorMsg(3, "获取权限树失败"));
        }
        for (Power p : list) {
            System.out.println(p);
        }
        List<Map<String,Object>> datas=new ArrayList<>();
        mkData(datas,list);
        return new ResultInfo(1,datas);
    }

    /**
     * Unlike the other power caches, an empty list is cached here; only null, returned on failure,
     * is not.
     */
    @Cacheable(cacheNames = "system-bizPower-of-user", key = "#root.caches[0].name+#userId", unless = "#result == null")
    public List<Power> getBizPowersOfUser(String userId){
        try{
            String url = URL + "/getBizPowersOfUser?userId=" + userId;
            ResultInfo result=new Dispatcher(systemTemplate).doPost(url,ResultInfo.class,"");
            if(result.getResult()!=1){
                return null;
            }
            return JsonUtil.mkList((List)result.getData(),Power.class);
        }catch (Exception ex){
            logger.error("error in getBizPowersOfUser", ex);
        }
        return null;
    }

    /**
     * Key example: userId u1 gives system-bizPower-of-user followed by u1, the same key
     * getBizPowersOfUser stores under, so only that user's entry is removed.
     */
    @CacheEvict(cacheNames = "system-bizPower-of-user", key = "#root.caches[0].name+#userId")
    public void deleteBizPowerOfUserCacheByUserId(String userId){

    }

    /**
     * Empties the per-user power cache for all users; BizRoleMgmt calls it before role deletion
     * and power changes.
     */
    @CacheEvict(cacheNames = "system-bizPower-of-user", allEntries = true)
    public void deleteAllBizPowerOfUserCache(){
    }

    // Builds a tree of power nodes: each power is attached under its parent, adopts existing children, or becomes a new root
    private void mkData(List<Map<String, Object>> datas, List<Power> powers) {
        // Null or empty input leaves datas empty.
        if (powers == null || powers.isEmpty()){
            return;
        }
        // Order matters as with areas: a power whose parent comes later is first added as a root,
        // then moved under the parent when the parent arrives.
        for (Power power : powers) {
            if (findParent(datas,datas,power)){
                continue;
            }
            if (findChild(datas,power)){
                continue;
            }
            if (contain(datas,power)){
                continue;
            }
            Map<String,Object> map=new HashMap<>();
            map.put("title",power.getName());
            map.put("powerId",power.getId());
            map.put("parentId",power.getParentId());
            map.put("isLeaf",power.getIsLeaf());
            map.put("children",null);
            map.put("expand",true);
            datas.add(map);
        }
    }

    /**
     * Searches depth first for the node whose powerId equals the power's parentId; roots stays the
     * top level for gathering orphans while datas changes with the recursion.
     */
    private boolean findParent(List<Map<String,Object>> roots,List<Map<String,Object>> datas,Power power){
        // Root powers go straight on to findChild.
        if (power.getParentId()==null){
            return false;
        }
        for (Map<String, Object> data : datas) {
            List<Map<String,Object>> childs=null;
            if (!power.getParentId().equals(data.get("powerId"))){
                childs=(List<Map<String, Object>>) data.get("children");
                if (childs!=null&&!childs.isEmpty()){
                    if(findParent(roots,childs,power)){
                        return true;
                    }
                }
                continue;
            }
            // The children list is created on first use and stored in the parent node.
            if (data.get("children")!=null){
                childs=(List<Map<String, Object>>) data.get("children");
            }else{
                childs=new ArrayList<>();
                data.put("children",childs);
                data.put("expand",true);
            }
            Map<String,Object> map=new HashMap<>();
            map.put("title",power.getName());
            map.put("powerId",power.getId());
            map.put("parentId",power.getParentId());
            map.put("isLeaf",power.getIsLeaf());
            // Top-level nodes whose parentId equals this power's id are moved under it, so a root
            // with parentId 7 moves under power 7 when 7 arrives.
            List<Map<String,Object>> orphans=new ArrayList<>();
            for (Map<String, Object> root : roots) {
                if (power.getId().equals(root.get("parentId"))){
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

    private boolean findChild(List<Map<String,Object>> datas,Power power){
        List<Map<String,Object>> childs=new ArrayList<>();
        for (Map<String, Object> data : datas) {
            // parentId must be Integer or null, or the cast throws ClassCastException; a node
            // without a parentId is skipped together with its subtree.
            Integer parentId = (Integer) data.get("parentId");
            if (parentId == null) {
                continue;
            }
            // Not a child of this power: look in its subtree, stopping at the first level that
            // holds children of it.
            if (!power.getId().equals(parentId)){
                List<Map<String,Object>> children=(List<Map<String,Object>>)data.get("children");
                if (children!=null&&!children.isEmpty()){
                    if(findChild(children,power)){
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
        map.put("title",power.getName());
        map.put("powerId",power.getId());
        map.put("parentId",power.getParentId());
        map.put("isLeaf",power.getIsLeaf());
        map.put("children",childs);
        map.put("expand",true);
        // All matched nodes at this level are replaced by the new node that holds them.
        datas.removeAll(childs);
        datas.add(map);
        return true;
    }

    /**
     * Only the top level and its direct children are checked for an equal powerId; deeper
     * duplicates are not found.
     */
    private boolean contain(List<Map<String,Object>> datas,Power power){
        for (Map<String, Object> data : datas) {
            if (power.getId().equals(data.get("powerId"))){
                return true;
            }
            List<Map<String,Object>> childs=(List<Map<String, Object>>) data.get("children");
            if (childs!=null&&!childs.isEmpty()){
                for (Map<String, Object> map : childs) {
                    if(power.getId().equals(map.get("powerId"))){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
