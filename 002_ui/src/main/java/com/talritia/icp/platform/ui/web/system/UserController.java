/*
 * Serves the "/sys" user-administration endpoints. Some render page templates with JSON-serialised
 * data, and others answer JSON calls that query, create, edit, lock, enable, delete and reassign
 * users. Each handler is gated by Spring Security authorities and then by checks on the logged-in
 * user from UserUtils. Most handlers require that user to hold an admin role, and changes to an
 * existing user also require the target's createdBy to equal that role's id, through checkOwner or
 * an inline copy of it. Submitted users pass through check before their passwords are encrypted
 * and saved through UserMgmt, and each write records an operation log marked "0" on success or "1"
 * with the facade's error message on failure.
 */
package com.talritia.icp.platform.ui.web.system;

import com.talritia.common.JsonUtil;
import com.talritia.icp.dto.common.ErrorMsg;
import com.talritia.icp.dto.common.ResultInfo;
import com.talritia.icp.dto.system.AdminRole;
import com.talritia.icp.dto.system.AdminRoleUserKey;
import com.talritia.icp.dto.system.BizRole;
import com.talritia.icp.dto.system.OperateLog;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.system.AdminRoleMgmt;
import com.talritia.icp.platform.ui.facade.system.BizRoleMgmt;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.PowerMgmt;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;
import com.talritia.icp.platform.ui.utils.UserUtils;
import com.talritia.icp.platform.ui.utils.ValidateUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Class UserController
 * @Description 用户管理控制器
 */
@Controller
@RequestMapping(value = "/sys")
public class UserController {

    private static final Logger logger = LoggerFactory.getLogger(UserController.class);

    /**
     * UserMgmt does user reads, writes and cache eviction; the other facades handle operation
     * logs, admin roles, business roles and cached business powers.
     */
    @Autowired
    private UserMgmt userMgmt;

    @Autowired
    private LogMgmt logMgmt;

    @Autowired
    private AdminRoleMgmt adminRoleMgmt;

    @Autowired
    private BizRoleMgmt bizRoleMgmt;

    @Autowired
    private PowerMgmt powerMgmt;

    /**
     * Plain-text password that resetPwd encrypts and stores; it has 8 characters mixing letters
     * and digits, so it satisfies PWD_PATTERN.
     */
    private static final String DEFAULT_PWD = "Abcd1234";
    /**
     * String.matches must consume the whole input, so this accepts 8 to 16 ASCII letters or
     * digits, and the two lookaheads reject all-digit or all-letter strings: "abc12345" passes,
     * "12345678" and "abcdefgh" fail, and "ab1" fails on length.
     */
    private static final String PWD_PATTERN = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    /**
     * Used with String.matches, so the whole account must be 5 to 10 ASCII letters or digits:
     * "user1" passes, "abcd" is too short and "ab_12" fails on the underscore.
     */
    private static final String ACCOUNT_PATTERN = "[0-9A-Za-z]{5,10}$";
    
    /**
     * 显示用户管理主页
     * @param model
     * @return
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/userMgmt")
    public String showUserMgmt(Model model) throws Exception {
        // A caller without an admin role gets AccessDeniedException here even when holding the
        // userMgmt authority; otherwise the admin role is always added as JSON.
        SUser loginUser = UserUtils.getUser();
        if(loginUser.getAdminRole()!=null) {
            model.addAttribute("adminRole",JsonUtil.beanToJson(loginUser.getAdminRole()));
        }else{
            throw new AccessDeniedException("无权访问");
        }
        // Only a super admin role receives the full admin role list, queried with an empty
        // condition. A result code other than 1, or a conversion error, leaves the adminRoles
        // attribute unset, and the error is only logged.
        if ("superAdminRole".equals(loginUser.getAdminRole().getRoleType())) {
            AdminRole condition = new AdminRole();
            ResultInfo result = adminRoleMgmt.queryAdminRole(condition);
            if(result.getResult() == 1){
                List<AdminRole> adminRoles = null;
                try{
                    // mkList rebuilds the raw result data as AdminRole objects so descriptions can
                    // be cleared before the list is sent to the page.
                    adminRoles = JsonUtil.mkList((List<AdminRole>)result.getData(), AdminRole.class);
                    if(adminRoles != null){
                        for(AdminRole adminRole:adminRoles){
                            adminRole.setDescription(null);
                        }
                    }
                    model.addAttribute("adminRoles", JsonUtil.beanToJson(adminRoles));
                }catch (Exception ex){
                    logger.error("error in showUserMgmt to change adminRole description",ex);
                }
            }
        }
        // Business roles are limited to those whose createPersonId equals the caller's admin role
        // id, with -1 and 1 passed as the paging arguments.
        BizRole condition = new BizRole();
        condition.setCreatePersonId(loginUser.getAdminRole().getId());
        ResultInfo result = bizRoleMgmt.queryBizRole(-1, 1, condition);
        if(result.getResult() == 1){
            List<BizRole> bizRoles = null;
            try{
                // The paged result is round-tripped through JSON into a plain Map, so its infoList
                // entry can be swapped for description-free BizRole objects while the other keys
                // stay as they were.
                String json = JsonUtil.beanToJson(result.getData());
                Map<String,Object> map = (Map<String,Object>)JsonUtil.jsonToBean(json,Map.class);
                bizRoles = JsonUtil.mkList((List<BizRole>)map.get("infoList"), BizRole.class);
                if(bizRoles != null){
                    for(BizRole bizRole:bizRoles){
                        bizRole.setDescription(null);
                    }
                    map.put("infoList",bizRoles);
                }
                // When mkList returns null, the map is still sent, with its infoList untouched.
                model.addAttribute("bizRoles",JsonUtil.beanToJson(map));
            }catch (Exception ex){
                logger.error("error in showUserMgmt",ex);
            }
        }
        return "system/security/user";
    }
    
    /**
     * 显示添加用户页
     * @return
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/addUserView")
    public String showAddUser() {
        return "system/security/userForm";
    }
    
    /**
     * 修改用户
     * @param userId 用户id
     * @param model
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/updateUserView")
    public String showUpdateUser(@RequestParam(name = "userId") String userId,Model model) throws Exception {
        // The password is cleared, and the admin role description removed, before the user is
        // serialised into the edit form.
        SUser user = userMgmt.getUserById(userId);
        user.setPassword(null);
        if(user.getAdminRole() != null){
            user.getAdminRole().setDescription(null);
        }
        model.addAttribute("user", JsonUtil.beanToJson(user));
        return "system/security/userForm";
    }

    /**
     * This handler carries no authority check of its own; the form it shows is meant for
     * updateCurrentUserPwd.
     */
    @RequestMapping(value = "/updatePwdView")
    public String showUpdatePassView() {
        return "system/security/updatePwd";
    }

    /**
     * 根据管理角色id分页查询用户信息
     */
    @PreAuthorize("hasAnyAuthority('adminRoleMgmt')")
    @RequestMapping(value = "/queryUsersOfAdminRole")
    @ResponseBody
    public Object queryUsersOfAdminRole(
                                        @RequestBody SUser condition,
                                        @RequestParam(name = "pageNumber") int pageNumber,
                                        @RequestParam(name = "pageSize", required = false, defaultValue = "-1") int pageSize) {
        // Needs an admin role on the caller; the body condition and paging values go to the facade
        // unchanged.
        logger.info("queryUsersOfAdminRole,begin,param:" + condition + ",pageNumber):" + pageNumber);
        SUser loginUser = UserUtils.getUser();
        if (loginUser.getAdminRole() == null) {
            return new ResultInfo(0, new ErrorMsg(4, "非管理员，不能查看用户"));
        }
        return userMgmt.queryUsersOfAdminRole(condition, pageNumber, pageSize);
    }
    
    /**
     * 分页查询用户信息（管理员）
     * @param condition 不带分页的用户查询条件
     * @param pageNumber 页码
     * @param pageSize 每页数目
     * @return 用户信息列表
     */
    @PreAuthorize("hasAnyAuthority('userMgmt')")
    @RequestMapping(value = "/queryUsers")
    @ResponseBody
    public Object queryUsers(
                             @RequestBody SUser condition,
                             @RequestParam(name = "pageNumber") int pageNumber,
                             @RequestParam(name = "pageSize", required = false, defaultValue = "-1") int pageSize) {
        logger.info("queryUsers,param:" + condition + ",pageNumber:" + pageNumber);
        SUser loginUser = UserUtils.getUser();
        if (loginUser.getAdminRole() == null) {
            return new ResultInfo(0, new ErrorMsg(4, "非管理员，不能查看用户"));
        }
        // Overwrites any createdBy sent by the client with the caller's admin role id, so the
        // listing holds only users created under that role.
        condition.setCreatedBy(loginUser.getAdminRole().getId());
        return userMgmt.selectByCondition(condition, pageNumber, pageSize);
    }
    
    /**
     * 根据组织分页查询用户（管理员）
     * @param condition 不带分页的用户查询条件
     * @param pageNumber 页码
     * @param pageSize 每页数目
     * @return 用户信息列表
     */
    @PreAuthorize("hasAnyAuthority('unitMgmt')")
    @RequestMapping(value = "/getUsersByUnit")
    @ResponseBody
    public Object getUsersByUnit(
                                 @RequestBody SUser condition,
                                 @RequestParam(name = "pageNumber") int pageNumber,
                                 @RequestParam(name = "pageSize", required = false, defaultValue = "-1") int pageSize) {
        // Unlike queryUsers, createdBy is not forced here, so the request body alone decides which
        // users are selected.
        logger.info("getUsersByUnit,param:" + condition + ",pageNumber:" + pageNumber);
        SUser loginUser = UserUtils.getUser();
        if (loginUser.getAdminRole() == null) {
            return new ResultInfo(0, new ErrorMsg(4, "非管理员，不能查看用户"));
        }
        return userMgmt.selectByCondition(condition, pageNumber, pageSize);
    }
    
    /**
     * 添加用户（管理员）
     * @param user 新用户
     * @return 添加结果
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/addUser")
    @ResponseBody
    public Object addUser(@RequestBody SUser user) {
        // An admin role is required because its id becomes the new user's createdBy, which every
        // later ownership check compares against.
        SUser loginUser = UserUtils.getUser();
        if (loginUser.getAdminRole() == null) {
            return new ResultInfo(0, new ErrorMsg(4, "非管理员，不能添加用户"));
        }
        // New accounts always start unlocked and enabled, whatever the request body says.
        user.setAccountLocked("F");
        user.setAccountEnabled("T");
        user.setCreatedBy(loginUser.getAdminRole().getId());
        // Runs check with the add flag true, so a duplicate account is rejected; validation sees
        // the plain password, which is encrypted only afterwards.
        String checkResult = this.check(user,true);
        if (checkResult != null) {
            return new ResultInfo(0, new ErrorMsg(2, checkResult));
        }
        user.setPassword(UserUtils.entryptPassword(user.getPassword()));
        ResultInfo result = userMgmt.addUser(user);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-添加用户", "0", "1", null));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-添加用户", "1", "1", result.getErrorMsg().getMsg()));
        }
        return result;
    }
    
    /**
     * 根据用户id查询用户信息
     * @param userId 用户id
     * @return 用户信息
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/getUserById")
    @ResponseBody
    public Object getUserById(String userId) {
        // A missing user is returned as null; a found one has its password cleared before it is
        // serialised.
        SUser user = userMgmt.getUserById(userId);
        if (user != null) {
            user.setPassword(null);
        }
        return user;
    }
    
    /**
     * 修改用户信息
     * @param user 用户信息
     * @return 修改结果
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/updateUser")
    @ResponseBody
    public Object updateUser(@RequestBody SUser user) {
        // The "admin" test uses the account from the request body, while checkOwner loads the
        // stored user by the body's id.
        if ("admin".equals(user.getAccount())) {
            return new ResultInfo(0, new ErrorMsg(2, "admin用户不能修改"));
        }
        ResultInfo ownerCheck = checkOwner(user.getId());
        if (ownerCheck != null) {
            return ownerCheck;
        }
        // No add flag is passed, so update skips the duplicate-account lookup.
        String checkResult = check(user);
        if (checkResult != null) {
            return new ResultInfo(0, new ErrorMsg(2, checkResult));
        }
        // Encrypts only a password that was actually sent; a null password reaches updateUser as
        // null.
        if (user.getPassword() != null) {
            user.setPassword(UserUtils.entryptPassword(user.getPassword()));
        }
        ResultInfo result = userMgmt.updateUser(user);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改用户", "0", "2",""));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改用户", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;
    }
    
    /**
     * 修改用户的可用状态
     * @param userId 用户id
     * @param state 可用状态
     * @return 修改结果
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/updateUserState")
    @ResponseBody
    public Object updateUserState(@RequestParam(name = "userId") String userId,
                                  @RequestParam(name = "state") String state) {
        // Existence is checked first, then the admin account, then ownership; the first failure is
        // returned.
        SUser user = userMgmt.getUserById(userId);
        if (user == null) {
            return new ResultInfo(0, new ErrorMsg(4, "该用户不存在"));
        }
        if ("admin".equals(user.getAccount())) {
            return new ResultInfo(0, new ErrorMsg(4, "admin用户不能修改用户状态"));
        }
        SUser loginUser = UserUtils.getUser();
        // Only the admin role that created the user may change its enabled flag.
        if(!loginUser.getAdminRole().getId().equals(user.getCreatedBy())) {
        		return new ResultInfo(0, new ErrorMsg(4, "无权操作"));
        }
        // A fresh SUser carrying only id, account and the new enabled value is sent, rather than
        // the loaded record.
        SUser condition = new SUser();
        condition.setId(user.getId());
        condition.setAccount(user.getAccount());
        condition.setAccountEnabled(state);
        ResultInfo result = userMgmt.updateUser(condition);
        if(result.getResult() == 1) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改用户可用状态", "0", "2",""));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改用户可用状态", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
        
    }
    
    /**
     * 修改用户的锁定状态
     * @param userId 用户id
     * @param lockState 锁定状态
     * @return 修改结果
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/lockUser")
    @ResponseBody
    public Object lockUser(@RequestParam(name = "userId") String userId,
                           @RequestParam(name = "lockState") String lockState) {
        // Existence and ownership are checked before lockState is looked at.
        SUser loginUser = UserUtils.getUser();
        SUser user = userMgmt.getUserById(userId);
        if (user == null) {
            return new ResultInfo(0, new ErrorMsg(4, "该用户不存在"));
        }
        if(!loginUser.getAdminRole().getId().equals(user.getCreatedBy())) {
		    	return new ResultInfo(0, new ErrorMsg(4, "无权操作"));
		}
        // The self-lock test runs only when locking with "T": it compares the target account with
        // the current principal, so any other lockState skips it.
        if("T".equals(lockState)){
            if(user.getAccount().equals(UserUtils.getPrincipal())){
                return new ResultInfo(0, new ErrorMsg(2, "自己不能锁自己"));
            }
        }
        SUser condition = new SUser();
        condition.setId(user.getId());
        condition.setAccount(user.getAccount());
        condition.setAccountLocked(lockState);
        // Locking stores the reason "2"; any other lockState sets the reason to an empty string.
        condition.setAccountLockedReason("T".equals(lockState)?"2":"");
        ResultInfo result = userMgmt.updateUser(condition);
        if(result.getResult() == 1) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改用户锁定状态", "0", "2",""));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改用户锁定状态", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;
        
    }
    
    /**
     * 根据用户id删除用户信息
     * @param userId 用户id
     * @return 删除结果
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/delUser")
    @ResponseBody
    public Object delUser(@RequestParam(name = "userId") String userId) {
        logger.info("delUser,begin,param:" + userId);
        SUser user = userMgmt.getUserById(userId);
        if (user == null) {
            return new ResultInfo(0, new ErrorMsg(4, "该用户不存在"));
        }
        // A user whose enabled flag is "T" is refused, so it must first be disabled through
        // updateUserState; the ownership check comes only after this.
        if("T".equals(user.getAccountEnabled())) {
        	    return new ResultInfo(0, new ErrorMsg(4, "可用状态下不可删除用户"));
        }
        SUser loginUser = UserUtils.getUser();
        if(!loginUser.getAdminRole().getId().equals(user.getCreatedBy())) {
        		return new ResultInfo(0, new ErrorMsg(4, "无权操作"));
        }
        ResultInfo result = userMgmt.delUser(userId);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-删除用户", "0", "3",""));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-删除用户", "1", "3", result.getErrorMsg().getMsg()));
        }
        return  result;
    }

    @RequestMapping(value = "/updateCurrentUserPwd")
    @ResponseBody
    public Object updateCurrentUserPwd(@RequestParam(name = "pwd") String pwd,@RequestParam(name = "oldPwd") String oldPwd) {
        SUser currentUser = UserUtils.getUser();
        // Compares oldPwd with the stored hash via validatePassword; on a match, the whole current
        // user is written back with the newly encrypted pwd.
        if(!UserUtils.validatePassword(oldPwd,currentUser.getPassword())){
            return new ResultInfo(0,new ErrorMsg(4,"旧密码不正确"));
        }
        currentUser.setPassword(UserUtils.entryptPassword(pwd));
        ResultInfo result = userMgmt.updateUser(currentUser);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改密码","0","2",""));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-修改密码", "1", "2",result.getErrorMsg().getMsg()));
        }
        return  result;
    }
    
    /**
     * 重置用户密码
     * @param userId 用户id
     * @return 修改结果
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/resetPwd")
    @ResponseBody
    public Object resetPwd(@RequestParam(name = "userId") String userId) {
        SUser user = userMgmt.getUserById(userId);
        if (user == null) {
            return new ResultInfo(0, new ErrorMsg(4, "该用户不存在"));
        }
        // The admin account cannot be reset here, and only the owning admin role may reset other
        // users.
        if("admin".equals(user.getAccount())){
            return new ResultInfo(0,
                                  new ErrorMsg(4, "admin用户不能使用密码重置功能!"));
        }
        SUser loginUser = UserUtils.getUser();
        if(!loginUser.getAdminRole().getId().equals(user.getCreatedBy())) {
        	    return new ResultInfo(0,
                                  new ErrorMsg(4, "无权操作"));
        }
        // The loaded user is saved with the encrypted default password, and the success log
        // records the account name.
        user.setPassword(UserUtils.entryptPassword(DEFAULT_PWD));
        ResultInfo result = userMgmt.updateUser(user);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-重置密码","0","2", user.getAccount()));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-重置密码", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }
    
    /**
     * 为用户授予管理角色
     * @param user 管理角色与用户的对应关系
     * @return
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/changeAdminRoleUser")
    @ResponseBody
    public Object changeAdminRoleUser(@RequestBody AdminRoleUserKey user) {
        // This fixed user id is refused before any lookup or ownership check.
        if("u0000000001".equals(user.getUserId())) {
            return new ResultInfo(0, new ErrorMsg(4, "admin不能更改"));
        }
        ResultInfo ownerCheck = checkOwner(user.getUserId());
        if (ownerCheck != null) {
            return ownerCheck;
        }
        // The target's cached user is evicted before the admin role change is attempted, so
        // eviction happens whether or not the change succeeds.
        userMgmt.delCacheUser(user.getUserId());
        ResultInfo result = adminRoleMgmt.changeAdminRoleUser(user);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-分配用户管理角色","0","2",null));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-分配用户管理角色", "1", "2", result.getErrorMsg().getMsg()));
        }
        return result;
    }
    
    /**
     * 为当前用户分配的业务角色
     * @param params
     * @return
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/changeBizRoleUser")
    @ResponseBody
    public Object changeBizRoleUser(@RequestBody Map<String, Object> params) {
        // userId is cast from the map, so a non-string value throws ClassCastException; the whole
        // map is then forwarded to bizRoleMgmt.
        String userId = (String)params.get("userId");
        ResultInfo ownerCheck = checkOwner(userId);
        if (ownerCheck != null) {
            return ownerCheck;
        }
        // Both the cached user and its cached business powers are evicted, since the user's
        // business roles are about to change.
        userMgmt.delCacheUser(userId);
        powerMgmt.deleteBizPowerOfUserCacheByUserId(userId);
        ResultInfo result = bizRoleMgmt.changeBizRoleUser(params);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-分配业务角色","0","2",null));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-分配业务角色", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;
    }

    /**
     * 将用户分配到组织
     * @param params
     * @return
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/changeUserUnit")
    @ResponseBody
    public Object changeUserUnit(@RequestBody Map<String, Object> params) {
        // Same flow as changeBizRoleUser, except that only the cached user is evicted before the
        // unit change.
        String userId = (String)params.get("userId");
        ResultInfo ownerCheck = checkOwner(userId);
        if (ownerCheck != null) {
            return ownerCheck;
        }
        userMgmt.delCacheUser(userId);
        ResultInfo result = userMgmt.changeUserUnit(params);
        if(1 == result.getResult()) {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-分配组织","0","2",null));
        }else {
            logMgmt.writeOperationLog(new OperateLog("system", "安全管理-用户管理-分配组织", "1", "2",result.getErrorMsg().getMsg()));
        }
        return result;

    }
    
    /**
     * 获取用户对应的业务角色
     * @param userId
     * @return
     */
    @PreAuthorize("hasAuthority('userMgmt')")
    @RequestMapping(value = "/getBizRolesByUserId")
    @ResponseBody
    public Object getBizRolesByUserId(@RequestParam(name = "userId") String userId) {
        // Needs an admin role but does no ownership check, so any admin can read another user's
        // business roles.
        SUser loginUser = UserUtils.getUser();
        if (loginUser.getAdminRole() == null) {
            return new ResultInfo(0, new ErrorMsg(4, "非管理员，不能查看业务角色"));
        }
        ResultInfo result = bizRoleMgmt.getBizRolesByUserId(userId); 
        return result;

    }
    
    /**
     * 用户不存在，或不是当前管理员创建的，返回拒绝结果；否则返回 null
     */
    private ResultInfo checkOwner(String userId) {
        // Returns a ready denial result or null, and callers return a non-null value unchanged.
        // For example, a user created by role "r1" and a caller holding "r2" gives "无权操作". A
        // missing user gives "该用户不存在".
        SUser info = userMgmt.getUserById(userId);
        if (info == null) {
            return new ResultInfo(0, new ErrorMsg(4, "该用户不存在"));
        }
        SUser loginUser = UserUtils.getUser();
        if(!loginUser.getAdminRole().getId().equals(info.getCreatedBy())) {
            return new ResultInfo(0, new ErrorMsg(4, "无权操作"));
        }
        return null;
    }

    /**
     * 判断用户信息是否符合规范
     * (1)名称和账号必填
     * (2)账号由数字和字母组成（不能有下划线），并且要在5-10个字符之内
     * (3)新增时账号不能重复
     * (4)除admin外必须设置所属组织
     * (5)密码、邮箱、手机号填写时须有效
     * @param user 用户信息
     * @return 不符合规范时返回错误信息，否则返回null
     */
    private String check(SUser user,boolean... add) {
        // Rules run in order, and only the first failure's message is returned: a user with a
        // blank name and a bad email reports just the name. Blank means null, or nothing left
        // after trim.
        if (user.getName() == null || user.getName().trim().length() == 0) {
            return "名称不能为空";
        }
        
        if (user.getAccount() == null || user.getAccount().trim().length() == 0) {
            return "账号不能为空";
        }
                
        // The untrimmed account is matched, so " user1" with a leading space passes the blank test
        // but fails here.
        if (!user.getAccount().matches(ACCOUNT_PATTERN)) {
            return "账号必须5-10位,且是字母或数字组合";
        } 
        
        // With no varargs value, add is empty and the duplicate lookup is skipped; it runs only
        // when the first value is true.
        if(add != null && add.length != 0 && add[0]){
            SUser info = userMgmt.getUserByLoginName(user.getAccount());
            if (info != null) {
                return "账号重复";
            }
        }
        
        // A null password skips the pattern test; otherwise the plain text must match PWD_PATTERN,
        // since callers encrypt only after check returns null.
        if(user.getPassword()!=null){
            if(!user.getPassword().matches(PWD_PATTERN)) {
                return "密码长度必须8-16位,且是字母和数字组合";
            }
        }
        
        // Every account except "admin" must carry a unit id.
        if (user.getUnitId() == null && !"admin".equals(user.getAccount())) {
            return "必须设置所属组织";
        }
        
        // Email and mobile number are validated only when non-null, so an empty string is still
        // passed to ValidateUtil.
        if (user.getEmail() != null && !ValidateUtil.validateEmail(user.getEmail())){
        	return "邮箱无效";
        }
        
        if (user.getMobileTelephone() != null && !ValidateUtil.validatePhoneNumber(user.getMobileTelephone())){
        	return "手机号无效";
        }
           
        return null;
    }
    
}
