package com.talritia.icp.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN, not the real services: a small in-memory replacement for the four back-end services
 * (system, billing, resource, crm) that platform-ui posts JSON to. Data lives in named tables seeded
 * from seed.json; each path the facades call is registered in one routes file per service.
 */
public class StubServer {
    public static final ObjectMapper JSON = new ObjectMapper();
    public static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    /** what a route does with a request */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** a posted request: query and path parameters, and the JSON body (a missing node when empty or not JSON) */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final String text;
        public final JsonNode body;

        Request(String path, String text) {
            this.path = path;
            this.text = text;
            JsonNode parsed;
            try {
                parsed = text.trim().isEmpty() ? MissingNode.getInstance() : JSON.readTree(text);
            } catch (IOException ex) {
                parsed = MissingNode.getInstance();
            }
            this.body = parsed == null ? MissingNode.getInstance() : parsed;
        }

        /** a parameter from the query or the path, else a field of the body */
        public String param(String name) {
            String value = params.get(name);
            if (value == null && body.hasNonNull(name) && body.get(name).isValueNode()) {
                value = body.get(name).asText();
            }
            return value;
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            return value == null || value.isEmpty() || "null".equals(value) ? defaultValue : Integer.parseInt(value);
        }

        /** the body as an object (an empty one when none was posted) */
        public ObjectNode object() {
            return body.isObject() ? (ObjectNode) body : NODES.objectNode();
        }
    }

    /** a failure the stand-in answers as {"result":0,"errorMsg":{…}} */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer(Store store) {
        this.store = store;
        SystemRoutes.register(this);
        BillingRoutes.register(this);
        ResourceRoutes.register(this);
        CrmRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        new StubServer(Store.seeded()).start(port);
        System.out.println("stand-in back end listening on port " + port);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** registers a path; "{name}" segments become parameters */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(path, read(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                request.params.put(decode(key), decode(value));
            }
        }
        Handler handler = match(path, request.params);
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = fail(1, "no route for " + path);
            System.err.println("stand-in: no route for " + path);
        } else {
            try {
                answer = handler.handle(request);
            } catch (Refusal refusal) {
                answer = fail(refusal.code, refusal.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
                answer = fail(3, String.valueOf(ex.getMessage()));
            }
        }
        byte[] bytes = answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8)
                : JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Handler match(String path, Map<String, String> params) {
        Handler exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            if (pattern.length != parts.length || !route.getKey().contains("{")) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    vars.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                params.putAll(vars);
                return route.getValue();
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception ex) {
            return text;
        }
    }

    // ---- answers ----

    /** {"result":1,"data":data} */
    public static ObjectNode ok(Object data) {
        ObjectNode node = NODES.objectNode();
        node.put("result", 1);
        node.set("data", JSON.valueToTree(data));
        return node;
    }

    /** {"result":0,"errorMsg":{"code":code,"msg":msg}} */
    public static ObjectNode fail(int code, String msg) {
        ObjectNode node = NODES.objectNode();
        node.put("result", 0);
        node.putObject("errorMsg").put("code", code).put("msg", msg);
        return node;
    }

    /** a page as the facades read it: {"infoList":[…],"total":n} */
    public static ObjectNode pageOf(List<ObjectNode> rows, int pageNumber, int pageSize) {
        ObjectNode page = NODES.objectNode();
        ArrayNode list = page.putArray("infoList");
        int from = pageSize > 0 ? Math.max(pageNumber - 1, 0) * pageSize : 0;
        int to = pageSize > 0 ? Math.min(from + pageSize, rows.size()) : rows.size();
        for (int i = from; i < to; i++) {
            list.add(rows.get(i));
        }
        page.put("total", rows.size());
        return page;
    }

    /** the billing text style: {"ret":"0","infoList":[…]} */
    public static ObjectNode billing(List<ObjectNode> rows) {
        ObjectNode node = NODES.objectNode();
        node.put("ret", "0");
        node.putArray("infoList").addAll(new ArrayList<JsonNode>(rows));
        node.put("total", rows.size());
        return node;
    }

    // ---- generic operations on a table ----

    /** page of the rows equal to the posted object's non-empty fields; pageNumber/pageSize (or pn/ps, pageNo) from the query or path */
    public Handler page(String table) {
        return r -> ok(pageOf(store.find(table, r.object()), pageNumber(r), pageSize(r)));
    }

    /** the rows equal to the posted object's non-empty fields */
    public Handler list(String table) {
        return r -> ok(store.find(table, r.object()));
    }

    /** the row whose key equals the parameter named param */
    public Handler get(String table, String key, String param) {
        return r -> ok(store.require(table, key, r.param(param)));
    }

    /** adds the posted object, assigning its key when missing */
    public Handler add(String table, String key) {
        return r -> ok(store.add(table, key, r.object().deepCopy()));
    }

    /** merges the posted object's non-null fields into the row with the same key */
    public Handler update(String table, String key) {
        return r -> ok(store.update(table, key, r.object()));
    }

    /** removes the row whose key equals the parameter named param */
    public Handler delete(String table, String key, String param) {
        return r -> ok(store.delete(table, key, r.param(param)));
    }

    public static int pageNumber(Request r) {
        return r.intParam("pageNumber", r.intParam("pageNo", r.intParam("pn", 1)));
    }

    public static int pageSize(Request r) {
        return r.intParam("pageSize", r.intParam("ps", -1));
    }

    /** the non-empty value fields of an object, as filter conditions */
    public static ObjectNode conditions(JsonNode node) {
        ObjectNode result = NODES.objectNode();
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            JsonNode value = field.getValue();
            if (value.isValueNode() && !value.isNull() && !value.asText().isEmpty()) {
                result.set(field.getKey(), value);
            }
        }
        return result;
    }
}
