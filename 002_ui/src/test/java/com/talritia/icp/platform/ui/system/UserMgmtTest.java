/*
 * Tests user management in the system UI as the administrator: adding, searching, editing,
 * locking, disabling, deleting and resetting users, and giving them roles and a unit. Each outcome
 * is checked through the JSON answer, the user's row in STUB.store, and often by signing in as the
 * user. The landing path that signIn returns shows whether the sign-in worked: /layout on success,
 * /login on failure, and the password-change view after a reset. Many tests then check that a
 * refused call left the stored row unchanged. One test recomputes the stored password hash itself
 * to pin down its layout.
 */
package com.talritia.icp.platform.ui.system;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.utils.UserUtils;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Managing users and giving them roles and a unit.
 */
public class UserMgmtTest extends SystemUiTest {

    @Test
    public void anAddedUserIsStoredHashedFoundEditedAndSignsIn() throws Exception {
        signInAsAdmin();
        assertTrue(page("/sys/userMgmt").contains("超级管理员"));
        assertTrue(page("/sys/addUserView").contains("/sys/addUser"));

        ObjectNode row = addUser("i3add01", "Passw0rd1");
        // The stored password is not the plain text but still validates against it.
        assertTrue(UserUtils.validatePassword("Passw0rd1", row.get("password").asText()));
        // Users added by the administrator record ar0000000001 as their creator, and they start
        // out enabled.
        assertEquals("ar0000000001", row.get("createdBy").asText());
        assertEquals("T", row.get("accountEnabled").asText());
        String id = row.get("id").asText();

        JsonNode found = ok(postJson("/sys/queryUsers?pageNumber=1&pageSize=10", JSON.createObjectNode().put("account", "i3add01")));
        assertEquals(1, found.path("data").path("total").asInt());
        assertEquals(id, found.path("data").path("infoList").get(0).path("id").asText());
        // This lookup answers the user directly, without the result and data wrapper, so account
        // is read at the top level.
        assertEquals("i3add01", postForm("/sys/getUserById", "userId", id).path("account").asText());
        JsonNode ofUnit = ok(postJson("/sys/getUsersByUnit?pageNumber=1&pageSize=100", JSON.createObjectNode().put("unitId", "un00000001")));
        assertTrue(ofUnit.toString().contains("i3add01"));

        String form = page("/sys/updateUserView?userId=" + id);
        assertTrue(form.contains("/sys/updateUser") && form.contains("i3add01"));
        ok(postJson("/sys/updateUser", JSON.createObjectNode().put("id", id).put("name", "改名用户").put("account", "i3add01").put("unitId", "un00000001")));
        // The row read before the update is asserted to carry the new name afterwards.
        assertEquals("改名用户", row.get("name").asText());

        perform(post("/logout"));
        // A successful sign-in lands on /layout.
        assertEquals("/layout", signIn("i3add01", "Passw0rd1"));
    }

    @Test
    public void anUpdatedUserSignsInWithTheNewPasswordAndOnlyUnderTheNewName() throws Exception {
        signInAsAdmin();
        String id = addUser("i23old", "Passw0rd1").get("id").asText();
        assertEquals("/layout", signIn("i23old", "Passw0rd1"));
        signInAsAdmin();
        // One update changes both the account and the password, using the full user form.
        ok(postJson("/sys/updateUser", userForm("i23new", "Passw0rd2").put("id", id)));
        // The lookup returns a null password even though one was just set.
        assertTrue(postForm("/sys/getUserById", "userId", id).path("password").isNull());
        // After the rename the old account no longer signs in, even with its old password.
        assertEquals("/login", signIn("i23old", "Passw0rd1"));
        assertEquals("/layout", signIn("i23new", "Passw0rd2"));
    }

    @Test
    public void aUserAnotherAdminCreatedCannotBeChangedOrGivenRolesOrAUnit() throws Exception {
        // The user's creator is set to an id other than the signed-in admin's, and that alone
        // makes every later change refused.
        String id = newUser("i6other", "Passw0rd1").put("createdBy", "ar0000000099").get("id").asText();
        signInAsAdmin();
        assertEquals("无权操作", refusal(postJson("/sys/updateUser", userForm("i6other", "Passw0rd2").put("id", id))));
        assertEquals("无权操作", refusal(postJson("/sys/changeAdminRoleUser", JSON.createObjectNode().put("userId", id).put("adminRoleId", "ar0000000001"))));
        assertEquals("无权操作", refusal(postJson("/sys/changeBizRoleUser", JSON.createObjectNode().put("userId", id).set("bizRoleIds", JSON.createArrayNode()))));
        assertEquals("无权操作", refusal(postJson("/sys/changeUserUnit", JSON.createObjectNode().put("userId", id).put("unitId", "un00000002"))));
        ObjectNode row = STUB.store.first("user", "id", id);
        assertTrue(UserUtils.validatePassword("Passw0rd1", row.get("password").asText()));
        // None of the refused calls changed the password, the unit or the admin role rows.
        assertEquals("un00000001", row.get("unitId").asText());
        assertNull(STUB.store.first("adminRoleUser", "userId", id));
    }

    @Test
    public void aNewPasswordIsStoredAsPbkdf2InTheSaltAndHashLayout() throws Exception {
        signInAsAdmin();
        String stored = addUser("i30hash", "Passw0rd1").get("password").asText();
        byte[] salt = new byte[8];
        for (int i = 0; i < salt.length; i++) {
            // Each pair of hex characters gives one salt byte: i = 0 reads characters 0–1 and i =
            // 7 reads characters 14–15. So the first 16 characters are an 8-byte salt.
            salt[i] = (byte) Integer.parseInt(stored.substring(i * 2, i * 2 + 2), 16);
        }
        // Recomputes PBKDF2-HMAC-SHA256 with 100000 iterations and a 160-bit key. That makes 20
        // bytes of hash.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec("Passw0rd1".toCharArray(), salt, 100000, 160)).getEncoded();
        // %040x pads to 40 hex digits, so leading zero bytes that BigInteger drops are restored.
        // The stored text is therefore 16 salt characters followed by 40 hash characters.
        assertEquals(stored.substring(16), String.format("%040x", new java.math.BigInteger(1, hash)));
    }

    @Test
    public void addAndUpdateRefuseWhatCheckRefuses() throws Exception {
        signInAsAdmin();
        assertEquals("名称不能为空", refusal(postJson("/sys/addUser", userForm("i3chk01", "Passw0rd1").without("name"))));
        assertEquals("账号不能为空", refusal(postJson("/sys/addUser", userForm("i3chk01", "Passw0rd1").without("account"))));
        // The account is five characters long but contains an underscore, so it fails the
        // letters-or-digits rule, not the length rule.
        assertEquals("账号必须5-10位,且是字母或数字组合", refusal(postJson("/sys/addUser", userForm("i3_c1", "Passw0rd1"))));
        assertEquals("账号重复", refusal(postJson("/sys/addUser", userForm("admin", "Passw0rd1"))));
        // Eight characters pass the length rule, but digits alone fail the rule that letters and
        // digits must both appear.
        assertEquals("密码长度必须8-16位,且是字母和数字组合", refusal(postJson("/sys/addUser", userForm("i3chk01", "12345678"))));
        assertEquals("必须设置所属组织", refusal(postJson("/sys/addUser", userForm("i3chk01", "Passw0rd1").without("unitId"))));
        assertEquals("邮箱无效", refusal(postJson("/sys/addUser", userForm("i3chk01", "Passw0rd1").put("email", "no-at"))));
        assertEquals("手机号无效", refusal(postJson("/sys/addUser", userForm("i3chk01", "Passw0rd1").put("mobileTelephone", "12345"))));
        // None of the refused adds left a row behind.
        assertNull(STUB.store.first("user", "account", "i3chk01"));

        // Updating u0000000001 is refused outright, even with a null password in the form.
        assertEquals("admin用户不能修改", refusal(postJson("/sys/updateUser", userForm("admin", null).put("id", "u0000000001"))));
        assertEquals("系统管理员", STUB.store.first("user", "id", "u0000000001").get("name").asText());
    }

    @Test
    public void disableLockAndDeleteKeepToTheirRules() throws Exception {
        signInAsAdmin();
        ObjectNode row = addUser("i3state1", "Passw0rd1");
        String id = row.get("id").asText();

        // An enabled user cannot be deleted; the user is first disabled further down, and only
        // then is deletion allowed.
        assertEquals("可用状态下不可删除用户", refusal(postForm("/sys/delUser", "userId", id)));
        assertNotNull(STUB.store.first("user", "id", id));

        // The signed-in administrator is u0000000001, so locking that id is refused as locking
        // oneself.
        assertEquals("自己不能锁自己", refusal(postForm("/sys/lockUser", "userId", "u0000000001", "lockState", "T")));
        ok(postForm("/sys/lockUser", "userId", id, "lockState", "T"));
        assertEquals("T", row.get("accountLocked").asText());
        // Locking records reason "2", and unlocking clears the reason to an empty string.
        assertEquals("2", row.get("accountLockedReason").asText());
        ok(postForm("/sys/lockUser", "userId", id, "lockState", "F"));
        assertEquals("", row.get("accountLockedReason").asText());

        assertEquals("admin用户不能修改用户状态", refusal(postForm("/sys/updateUserState", "userId", "u0000000001", "state", "F")));
        ok(postForm("/sys/updateUserState", "userId", id, "state", "F"));
        assertEquals("F", row.get("accountEnabled").asText());
        // A disabled user's sign-in is turned back to /login.
        assertEquals("/login", signIn("i3state1", "Passw0rd1"));

        // Signs in as administrator again before deleting, since the failed sign-in above came in
        // between.
        signInAsAdmin();
        ok(postForm("/sys/delUser", "userId", id));
        assertNull(STUB.store.first("user", "id", id));
    }

    @Test
    public void resetPasswordLetsTheUserSignInWithTheDefault() throws Exception {
        signInAsAdmin();
        String id = addUser("i3reset1", "Passw0rd1").get("id").asText();
        assertEquals("admin用户不能使用密码重置功能!", refusal(postForm("/sys/resetPwd", "userId", "u0000000001")));
        ok(postForm("/sys/resetPwd", "userId", id));
        perform(post("/logout"));
        // The reset password is Abcd1234, and signing in with it lands on the password-change view
        // instead of /layout.
        assertEquals("/sys/updatePwdView", signIn("i3reset1", "Abcd1234"));
    }

    @Test
    public void aBusinessRoleGivesItsPowersAtTheNextSignIn() throws Exception {
        signInAsAdmin();
        String userId = addUser("i3biz01", "Passw0rd1").get("id").asText();
        String roleId = ok(postJson("/sys/addBizRole", JSON.createObjectNode().put("name", "i3区域角色"))).path("data").path("id").asText();
        // Gives the role the single menu id that the check at the end shows as areaMgmt.
        ok(postJson("/sys/changeBizRolePower", JSON.createObjectNode().put("bizRoleId", roleId).set("menuIds", JSON.createArrayNode().add(189))));
        ok(postJson("/sys/changeBizRoleUser", JSON.createObjectNode().put("userId", userId).set("bizRoleIds", JSON.createArrayNode().add(roleId))));
        assertEquals("i3区域角色", ok(postForm("/sys/getBizRolesByUserId", "userId", userId)).path("data").get(0).path("name").asText());

        perform(post("/logout"));
        assertEquals("/layout", signIn("i3biz01", "Passw0rd1"));
        // The business role opens the area page but not user management, which answers 401.
        assertEquals(200, status("/sys/areaMgmt"));
        assertEquals(401, status("/sys/userMgmt"));
        // This endpoint answers a bare JSON array of powers, with no result wrapper.
        assertEquals("areaMgmt", JSON.readTree(perform(get("/sys/getBizPowersOfUser").param("userId", userId)).getContentAsString()).get(0).path("power").asText());
    }

    @Test
    public void anAdminRoleAndAUnitGoToTheUserButTheReservedAdminStaysAsItIs() throws Exception {
        signInAsAdmin();
        String userId = addUser("i3sec01", "Passw0rd1").get("id").asText();
        String roleId = ok(postJson("/sys/addAdminRole", JSON.createObjectNode().put("name", "i3业务管理员").put("roleType", "secAdminRole"))).path("data").path("id").asText();

        // The reserved admin user keeps ar0000000001; the refusal leaves its adminRoleUser row as
        // it was.
        assertEquals("admin不能更改", refusal(postJson("/sys/changeAdminRoleUser", JSON.createObjectNode().put("userId", "u0000000001").put("adminRoleId", roleId))));
        assertEquals("ar0000000001", STUB.store.first("adminRoleUser", "userId", "u0000000001").get("adminRoleId").asText());
        ok(postJson("/sys/changeAdminRoleUser", JSON.createObjectNode().put("userId", userId).put("adminRoleId", roleId)));
        // The user moves to un00000002. After the next sign-in, its authorized tree starts at the
        // partner group that holds the charging station.
        ok(postJson("/sys/changeUserUnit", JSON.createObjectNode().put("userId", userId).put("unitId", "un00000002")));
        assertEquals("un00000002", STUB.store.first("user", "id", userId).get("unitId").asText());

        perform(post("/logout"));
        signIn("i3sec01", "Passw0rd1");
        assertTrue(page("/sys/userMgmt").contains("i3业务管理员"));
        JsonNode units = ok(postJson("/sys/getAuthorizedUnitTree", "{}")).path("data");
        assertEquals("合作经营", units.get(0).path("title").asText());
        assertNotNull(find(units, "合作经营伙伴充电站"));
        // The new admin role was given no powers, so the area page answers 401.
        assertEquals(401, status("/sys/areaMgmt"));
    }
}
