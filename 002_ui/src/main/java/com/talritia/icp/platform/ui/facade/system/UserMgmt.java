/*
 * Forwards user-management calls to the system service over HTTP, sending JSON bodies through a
 * Dispatcher around the shared RestTemplate and mapping exceptions to result 0 with error code 3.
 * Lookups by id and by login name return SUser beans parsed from the raw reply and are cached in
 * "system-user" and "system-user-account", keyed by the cache name joined to the id or login name.
 * updateUser, delUser and the cache methods evict those entries. confirmPwd checks a password
 * against the stored value of the user loaded by id.
 */
package com.talritia.icp.platform.ui.facade.system;

import com.talritia.common.Dispatcher;
import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.utils.UserUtils;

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
 * 用户管理门面类
 */
@Service
public class UserMgmt {
    private static final Logger logger = LoggerFactory.getLogger(UserMgmt.class);

    /**
     * Base address of the system service; each method appends its own path.
     */
    @Value("${icp.system.url}")
    private String URL;

    @Autowired
    private RestTemplate systemTemplate;

    /**
     * 分页查询安全管理员角色相关的用户
     *
     * @param user
     * @param pageNumber
     * @param  pageSize
     * @return
     */
    public ResultInfo queryUsersOfAdminRole(SUser user, int pageNumber,int pageSize) {
        // The user bean serves as the query criteria in the JSON body, while paging values go in
        // the query string.
        try {
            String jsonStr = JsonUtil.beanToJson(user);
            String url = URL + "/queryUsersOfAdminRole?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in queryUsersOfAdminRole", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 按条件分页查询用户
     * @return
     */
    public ResultInfo selectByCondition(SUser user, int pageNumber,int pageSize) {
        try{
            String jsonStr = JsonUtil.beanToJson(user);
            // The same request shape as queryUsersOfAdminRole, aimed at the condition endpoint.
            String url = URL + "/selectByCondition?pageNumber=" + pageNumber + "&pageSize=" + pageSize;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in queryUsersOfAdminRole", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 根据登录名获取用户信息
     *
     * @param loginName
     * @return
     */
    @Cacheable(cacheNames = "system-user-account", key = "#root.caches[0].name+#loginName", unless = "#result == null")
    public SUser getUserByLoginName(String loginName) {
        // Cached under the cache name joined to the login name, e.g. "system-user-accountadmin"; a
        // null result is not cached, so failures are retried.
        try {
            String url = URL + "/getUserByLoginName?loginName=" + loginName;
            // The reply is read as a raw String and parsed straight into SUser, not wrapped in a
            // ResultInfo.
            String jsonStr = new Dispatcher(systemTemplate).doPost(url, String.class, "");
            return JsonUtil.jsonToBean(jsonStr, SUser.class);
        } catch (Exception ex) {
            logger.error("error in getUserByLoginName with loginName=" + loginName, ex);
            // Null stands for both a failed call and a reply that cannot be parsed, so callers
            // cannot tell them apart.
            return null;
        }
    }

    /**
     * 添加用户
     *
     * @param user
     * @return
     */
    public ResultInfo addUser(SUser user){
        try {
            String jsonStr = JsonUtil.beanToJson(user);
            String url = URL + "/addUser";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in addUser", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 根据id查询用户
     *
     * @param id
     * @return
     */
    @Cacheable(cacheNames = "system-user", key = "#root.caches[0].name+#id", unless = "#result == null")
    public SUser getUserById(String id) {
        try {
            // The id is sent under the query name userId; the result is cached by id, with null
            // results left out.
            String url = URL + "/getUserById?userId=" + id;
            String jsonStr = new Dispatcher(systemTemplate).doPost(url, String.class, "");
            return JsonUtil.jsonToBean(jsonStr, SUser.class);
        } catch (Exception ex) {
            logger.error("error in get", ex);
            return null;
        }
    }

    /**
     * 更新用户信息
     *
     * @param user
     * @return
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-user", key = "#root.caches[0].name+#user.id"),
            @CacheEvict(cacheNames = "system-user-account", allEntries = true)
    })
    public ResultInfo updateUser(SUser user){
        // Evicts the id entry; every account entry is cleared because those keys use login names,
        // which this method does not know.
        try {
            String jsonStr = JsonUtil.beanToJson(user);
            String url = URL + "/updateUser";
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, jsonStr);
            return result;
        } catch (Exception ex) {
            logger.error("error in updateUser", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 确定原密码是否正确
     *
     * @param userId
     * @param oldPass
     * @return
     */
    public boolean confirmPwd(String userId, String oldPass){
        // A user that cannot be loaded makes the check fail rather than throw.
        SUser user = getUserById(userId);
        if(user == null) return false;
        // The plain old password is compared with the stored password value by
        // UserUtils.validatePassword.
        return UserUtils.validatePassword(oldPass, user.getPassword());
    }

    /**
     * 删除用户
     *
     * @param userId
     * @return
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-user", key = "#root.caches[0].name+#userId"),
            @CacheEvict(cacheNames = "system-user-account", allEntries = true),
            @CacheEvict(cacheNames = "system-bizPower-of-user", key = "#root.caches[0].name+#userId")
    })
    public ResultInfo delUser(String userId){
        try {
            // Besides the user entries, the bizPower entry for this id is evicted, keyed the same
            // way as the other per-id entries.
            String url = URL + "/delUser?userId=" + userId;
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, "");
            return result;
        } catch (Exception ex) {
            logger.error("error in delUser", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }

    /**
     * 变更用户单位
     *
     * @param params
     * @return
     */
    public ResultInfo changeUserUnit(Map<String, Object> params){
        try {
            String userId = (String) params.get("userId");
            String url = URL + "/changeUserUnit";
            // The whole params map is sent as the JSON body.
            String json = JsonUtil.beanToJson(params);
            ResultInfo result = new Dispatcher(systemTemplate).doPost(url, ResultInfo.class, json);
            return result;
        } catch (Exception ex) {
            logger.error("error in changeUserUnit", ex);
            return new ResultInfo(0, new ErrorMsg(3, ex.getMessage()));
        }
    }
    /**
     * 清除用户账号缓存
     */
    @CacheEvict(cacheNames = "system-user-account", key = "#root.caches[0].name+#loginName")
    public void delCacheUserByLoginName(String loginName){
        // Evicts only the entry for this login name; the log text joins the name with no
        // separator.
        logger.info("did delCacheUserByLoginName"+loginName);
    }

    /**
     * 根据用户id清除缓存
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-user", key = "#root.caches[0].name+#userId"),
            @CacheEvict(cacheNames = "system-user-account", allEntries = true)
    })
    public void delCacheUser(String userId){}

    /**
     * 清除用户缓存（包括登录名和id）
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "system-user", allEntries = true),
            @CacheEvict(cacheNames = "system-user-account", allEntries = true)
    })
    public void delUserCache(){
        // Clears both user caches completely, regardless of key.
        logger.info("did delUserCache");
    }
}
