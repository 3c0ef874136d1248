/*
 * Covers sign-in, each kind of refusal, account locking, sign-out, changing one's own password,
 * CSRF refusal and the random key, all through UiTest's simulated browser. Most tests sign in
 * through the form with the captcha code read from the session. They check redirect targets and
 * page text, or read fields of the node newUser returned to see what the application wrote back.
 */
package com.talritia.icp.platform.ui;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.utils.UserUtils;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Signing in and out, the shell and error pages, the own password change and the random key.
 */
public class SignInTest extends UiTest {

    /** a user of the stand-in, made for one test */
    private String loginPageError() throws Exception {
        // Reads the login page, where the test expects the message of the latest refusal.
        return perform(get("/login")).getContentAsString();
    }

    @Test
    public void signInShowsTheFormWithACaptchaAndLandsOnThePasswordChangeForTheDefaultPassword() throws Exception {
        assertTrue(perform(get("/")).getContentAsString().contains("/servlet/validateCodeServlet"));
        // Fetching the captcha puts a four-character code into the session, and signIn later reads
        // that code back as its answer.
        assertEquals("image/png", captcha());
        assertEquals(4, ((String) sessionAttribute("validateCode")).length());

        assertEquals("/sys/updatePwdView", signInAsAdmin());
        assertTrue(perform(get("/sys/updatePwdView")).getContentAsString().contains("data-url=\"/sys/updateCurrentUserPwd\""));
    }

    @Test
    public void eachRefusalComesBackToTheLoginPageWithItsOwnMessage() throws Exception {
        // Opening the login page first gives the browser its session and CSRF cookies before the
        // captcha is fetched.
        loginPageError();
        captcha();
        assertEquals("/login", perform(post("/login").param("username", "admin").param("password", "Abcd1234")).getRedirectedUrl());
        assertTrue(loginPageError().contains("请填写验证码"));

        captcha();
        perform(post("/login").param("username", "admin").param("password", "Abcd1234").param("validateCode", "wrong"));
        assertTrue(loginPageError().contains("验证码不正确"));

        // An unknown account and a wrong password for a real one must give the same message.
        assertEquals("/login", signIn("nobody", "Abcd1234"));
        assertTrue(loginPageError().contains("用户名或密码错误"));

        newUser("disabled1", "Passw0rd1").put("accountEnabled", "F");
        signIn("disabled1", "Passw0rd1");
        assertTrue(loginPageError().contains("账号被禁用"));

        newUser("wrongpw1", "Passw0rd1");
        signIn("wrongpw1", "Passw0rd9");
        assertTrue(loginPageError().contains("用户名或密码错误"));
    }

    @Test
    public void moreThanFiveWrongPasswordsLockTheAccount() throws Exception {
        ObjectNode user = newUser("locked1", "Passw0rd1");
        // Each of five wrong passwords leaves the account unlocked; the sixth sets the lock with
        // reason 1, and after that even the right password is refused.
        for (int i = 0; i < 5; i++) {
            signIn("locked1", "Passw0rd9");
            assertEquals("F", user.get("accountLocked").asText());
        }
        signIn("locked1", "Passw0rd9");
        assertEquals("T", user.get("accountLocked").asText());
        assertEquals("1", user.get("accountLockedReason").asText());

        assertEquals("/login", signIn("locked1", "Passw0rd1"));
        assertTrue(loginPageError().contains("账号被锁"));
    }

    @Test
    public void changeOwnPasswordRefusesAWrongOldOneAndStoresTheNewOne() throws Exception {
        ObjectNode user = newUser("changer1", "Abcd1234");
        signIn("changer1", "Abcd1234");
        assertEquals("旧密码不正确", postForm("/sys/updateCurrentUserPwd", "oldPwd", "Wrong1234", "pwd", "New12345a").get("errorMsg").get("msg").asText());
        assertEquals(1, postForm("/sys/updateCurrentUserPwd", "oldPwd", "Abcd1234", "pwd", "New12345a").get("result").asInt());
        // Uses the same hash check as the application, since a fresh salt makes the stored value
        // differ from any newly computed hash.
        assertTrue(UserUtils.validatePassword("New12345a", user.get("password").asText()));

        perform(post("/logout"));
        assertEquals("/layout", signIn("changer1", "New12345a"));
    }

    @Test
    public void homeAndErrorPagesShowAndAMissingAuthorityIsRefused() throws Exception {
        newUser("plain1", "Passw0rd1");
        assertEquals("/layout", signIn("plain1", "Passw0rd1"));
        assertTrue(perform(get("/layout")).getContentAsString().contains("/sys/userMgmt"));
        assertTrue(perform(get("/enterfirstpage")).getContentAsString().contains("欢迎"));
        assertTrue(perform(get("/error/404")).getContentAsString().contains("页面不存在"));
        assertTrue(perform(get("/error/500")).getContentAsString().contains("系统错误"));
        // The layout lists the user-management link, yet a user with no role gets 401 and a
        // refusal page on opening it.
        MockHttpServletResponse refused = perform(get("/sys/userMgmt"));
        assertEquals(401, refused.getStatus());
        assertTrue(refused.getContentAsString().contains("无权访问"));
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        signInAsAdmin();
        assertEquals(200, perform(get("/layout")).getStatus());
        assertEquals("/", perform(post("/logout")).getRedirectedUrl());
        assertTrue(perform(get("/layout")).getRedirectedUrl().contains("/login"));
    }

    @Test
    public void aPostWithoutThePagesTokenIsRefusedAndChangesNothing() throws Exception {
        signInAsAdmin();
        // The forged header is added before perform appends the real token, so it is the header's
        // first value, the one the server reads.
        MockHttpServletResponse forged = perform(post("/crm/updateUserPwd").header("X-XSRF-TOKEN", "forged")
                .param("userId", "1").param("password", "333333").param("type", "2"));
        assertEquals(403, forged.getStatus());
        assertNotEquals("333333", STUB.store.first("crmUser", "userId", "1").path("password").asText());
    }

    @Test
    public void randomKeyNeedsNoSignIn() throws Exception {
        String key = perform(get("/n/assemblexx")).getContentAsString();
        // Two calls in a row must differ; with 16 characters drawn from 62, a clash is vanishingly
        // unlikely.
        assertTrue(key.matches("[A-Za-z0-9]{16}"));
        assertNotEquals(key, perform(get("/n/assemblexx")).getContentAsString());
        // Fetching the key must not sign the browser in, so the layout still redirects.
        assertFalse(perform(get("/layout")).getRedirectedUrl() == null);
    }
}
