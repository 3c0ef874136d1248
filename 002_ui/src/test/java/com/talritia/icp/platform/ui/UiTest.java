package com.talritia.icp.platform.ui;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.main.Application;
import com.talritia.icp.platform.ui.utils.UserUtils;
import com.talritia.icp.stubs.Store;
import com.talritia.icp.stubs.StubServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.session.SessionRepository;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StreamUtils;
import org.springframework.web.client.RestTemplate;
import redis.clients.jedis.Jedis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Runs the UI with its real filter chain (security, Spring Session on Redis) against the stand-in back end,
 * started once in this JVM. A test acts as one browser: it keeps the session and CSRF token cookies between requests,
 * and sends the token back in the X-XSRF-TOKEN header, as page.js does.
 * Requests go through MockMvc, but for the captcha servlet, which only the running server holds.
 * Redis database TEST_REDIS_DB (default 1) is flushed when the stand-in starts. An in-memory FTP server
 * (user ftpuser / ftppass, as in application.yml) stands for the FTP server, on a free port set as crm.ftp.port.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.redis.database=${TEST_REDIS_DB:1}")
@AutoConfigureMockMvc
public abstract class UiTest {
    protected static final ObjectMapper JSON = new ObjectMapper();
    protected static final StubServer STUB;
    protected static final FakeFtpServer FTP = new FakeFtpServer();

    static {
        try {
            // Same default as the spring.redis.database placeholder, so the database flushed is
            // the one the UI uses.
            String db = System.getenv("TEST_REDIS_DB") == null ? "1" : System.getenv("TEST_REDIS_DB");
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.select(Integer.parseInt(db));
                jedis.flushDB();
            }
            // Port 0 takes a free port. The system properties set in this block must be in place
            // before the Spring context reads them.
            STUB = new StubServer(Store.seeded()).start(0);
            System.setProperty("icp-backend.ribbon.listOfServers", "localhost:" + STUB.port());
            UnixFakeFileSystem files = new UnixFakeFileSystem();
            files.add(new DirectoryEntry("/"));
            FTP.setFileSystem(files);
            // The account's home is the root, so uploads with relative paths land under it.
            FTP.addUserAccount(new UserAccount("ftpuser", "ftppass", "/"));
            // 0 lets the server pick a free port; the real one can be read only after start.
            FTP.setServerControlPort(0);
            FTP.start();
            System.setProperty("crm.ftp.port", String.valueOf(FTP.getServerControlPort()));
        } catch (Exception ex) {
            // A failure here fails the class load. Later test classes extending this one then fail
            // with NoClassDefFoundError.
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    private SessionRepository<?> sessions;
    @LocalServerPort
    private int port;
    private Cookie sessionCookie;
    private Cookie csrfCookie;

    /** performs the request in this browser's session, with its CSRF token */
    protected MockHttpServletResponse perform(MockHttpServletRequestBuilder request) throws Exception {
        if (sessionCookie != null) {
            request.cookie(sessionCookie);
        }
        if (csrfCookie != null) {
            // Cookie and header carry the same token, which is what the CSRF check compares.
            request.cookie(csrfCookie).header("X-XSRF-TOKEN", csrfCookie.getValue());
        }
        MockHttpServletResponse response = mvc.perform(request).andReturn().getResponse();
        Cookie cookie = response.getCookie("PUI-SESSIONID");
        if (cookie != null) {
            // Max-Age 0 means the server expired the cookie, as on sign-out, so it is no longer
            // sent. Any other value replaces the one held.
            sessionCookie = cookie.getMaxAge() == 0 ? null : cookie;
        }
        // Keeps the last XSRF-TOKEN cookie if the response holds more than one.
        for (Cookie token : response.getCookies()) {
            if (token.getName().equals("XSRF-TOKEN")) {
                csrfCookie = token.getMaxAge() == 0 ? null : token;
            }
        }
        return response;
    }

    /** an attribute of this browser's session, as kept in Redis */
    protected Object sessionAttribute(String name) {
        // Read from the session store, not from a MockMvc request. Null while no session cookie is
        // held.
        return sessionCookie == null ? null : sessions.getSession(sessionCookie.getValue()).getAttribute(name);
    }

    /** fetches the captcha image from the running server in this browser's session; answers its content type */
    protected String captcha() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/servlet/validateCodeServlet").openConnection();
        if (sessionCookie != null) {
            // Only the session cookie is sent; a GET needs no CSRF token.
            connection.setRequestProperty("Cookie", "PUI-SESSIONID=" + sessionCookie.getValue());
        }
        // The image is read and discarded; the captcha code is taken from the session afterwards.
        try (InputStream image = connection.getInputStream()) {
            StreamUtils.copyToByteArray(image);
        }
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null && setCookie.startsWith("PUI-SESSIONID=")) {
            // 14 is the length of "PUI-SESSIONID=", so "PUI-SESSIONID=abc; Path=/" gives "abc".
            // The header must hold a ';'.
            sessionCookie = new Cookie("PUI-SESSIONID", setCookie.substring(14, setCookie.indexOf(';')));
        }
        return connection.getContentType();
    }

    /** opens the login page, reads the captcha image, then signs in with the code it put into the session; answers where it was sent */
    protected String signIn(String account, String password) throws Exception {
        // Order matters: the login page opens the session, the captcha stores its code there, and
        // the post sends that code read back from Redis. Answers the redirect target, or null if
        // there is none.
        perform(get("/login"));
        captcha();
        return perform(post("/login").param("username", account).param("password", password)
                .param("validateCode", (String) sessionAttribute("validateCode"))).getRedirectedUrl();
    }

    protected String signInAsAdmin() throws Exception {
        return signIn("admin", "Abcd1234");
    }

    /** opens a page (parameters: name, value, …), which must answer 200, and reads it */
    protected String page(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = get(url);
        // An odd trailing parameter is ignored.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        MockHttpServletResponse response = perform(request);
        assertEquals(url, 200, response.getStatus());
        return response.getContentAsString();
    }

    /** posts body as JSON and reads the answer */
    protected JsonNode postJson(String url, Object body) throws Exception {
        return JSON.readTree(perform(post(url).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.writeValueAsString(body))).getContentAsString());
    }

    /** posts form parameters (name, value, name, value, …) and reads the answer */
    protected JsonNode postForm(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(url);
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return JSON.readTree(perform(request).getContentAsString());
    }

    /** posts a multipart form (name, value, …; a Resource goes as a file) to the running server in this browser's session.
     *  The upload controllers cast the request to MultipartHttpServletRequest, which holds there but not for MockMvc's
     *  request behind the session filters. */
    protected JsonNode upload(String url, Object... fields) throws Exception {
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add((String) fields[i], fields[i + 1]);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // Needs both cookies, so call it after signing in; otherwise this throws
        // NullPointerException.
        headers.set("Cookie", "PUI-SESSIONID=" + sessionCookie.getValue() + "; XSRF-TOKEN=" + csrfCookie.getValue());
        headers.set("X-XSRF-TOKEN", csrfCookie.getValue());
        // RestTemplate throws on a 4xx or 5xx answer instead of returning it.
        return JSON.readTree(new RestTemplate().postForObject("http://localhost:" + port + url, new HttpEntity<>(form, headers), String.class));
    }

    /** a file named name, for an upload */
    protected static Resource file(final String name, byte[] content) {
        // ByteArrayResource has no filename of its own; giving one sends the part as a file.
        return new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return name;
            }
        };
    }

    /** opens the page, which must answer 200, and checks that it holds each text */
    protected void opens(String url, String... texts) throws Exception {
        String html = page(url);
        for (String text : texts) {
            assertTrue(url + " shows " + text, html.contains(text));
        }
    }

    /** the refusal's message, after checking it is a refusal */
    protected static String refusal(JsonNode answer) {
        // A refusal has result 0; the whole answer is the assertion message.
        assertEquals(answer.toString(), 0, answer.path("result").asInt());
        return answer.path("errorMsg").path("msg").asText();
    }

    protected static ObjectNode node() {
        return JSON.createObjectNode();
    }

    protected static ArrayNode list(JsonNode... items) {
        return JSON.createArrayNode().addAll(Arrays.asList(items));
    }

    /** the rows of the stand-in table whose field equals the value */
    protected static List<ObjectNode> rows(String table, String field, Object value) {
        // The value is compared as its String.valueOf text, so 1 and "1" match.
        return STUB.store.find(table, node().put(field, String.valueOf(value)));
    }

    /** a user of the stand-in, enabled and unlocked, in the counter unit un00000001, with no role */
    protected static ObjectNode newUser(String account, String password) {
        // The password is stored hashed with entryptPassword, the form validatePassword reads.
        return STUB.store.add("user", "id", node().put("account", account).put("name", account)
                .put("password", UserUtils.entryptPassword(password)).put("accountEnabled", "T").put("accountLocked", "F")
                .put("unitId", "un00000001"));
    }
}
