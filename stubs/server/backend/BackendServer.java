/*
 * Stands in for the app's backend (the server behind network/api/*.java): a small HTTP/JSON server on the
 * JDK's com.sun.net.httpserver and Gson, holding an in-memory store seeded from seed.json beside this file.
 * One *Handlers class per API registers its calls; each answers as ResultEntity reads it (Api), and every
 * call runs under the store's lock.
 *
 * Start: BackendServer.ensureStarted() from tests or the start command (one server per JVM, even when
 * Robolectric loads this class in several class loaders), or run main() alone. It listens on 127.0.0.1:18089
 * (system property "backend.port" to change), the address the app's "schoolapp.api.url" setting names by default;
 * when that port is busy and neither property is set, ensureStarted takes a free port and sets
 * "schoolapp.api.url" / "schoolapp.oss.endpoint" to it (call it before the app's network classes load).
 *
 * Test hooks (static, work from any class loader; they go over HTTP with a key only this JVM knows):
 *   reset()                    the store back to seed.json (tokens, SMS codes, uploads cleared too; issued OSS credentials stay)
 *   smsCode(phone)             the SMS code the server last generated for that phone, or null
 *   markOrderPaid(orderNo)     a test's own pay callback: the order becomes paid and its effect applies
 *   addRecord(table, json)     adds one record to a table (e.g. a full-price coupon a test gives a member)
 *   orders(memberId)           the member's orders as JSON (the prepay id a test's WeChat answers for, the pay state)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 18089;
    /** Shared by every class loader of this JVM: the running port and the key of the test hooks. */
    static final String PROP_PORT = "backend.running.port", PROP_KEY = "backend.test.key";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static BackendServer sRunning;

    final Map<String, Handler> routes = new HashMap<>();
    final Store store = new Store();
    private HttpServer server;
    private String testKey;

    public BackendServer() {
        CommonHandlers.register(this);
        MemberHandlers.register(this);
        CouponHandlers.register(this);
        OrderHandlers.register(this);
        PromoterHandlers.register(this);
        OssHandlers.register(this);
        CourseHandlers.register(this);
        LearnMapHandlers.register(this);
        TaskHandlers.register(this);
    }

    public void get(String path, Handler h) {
        routes.put("GET " + strip(path), h);
    }

    public void post(String path, Handler h) {
        routes.put("POST " + strip(path), h);
    }

    public void put(String path, Handler h) {
        routes.put("PUT " + strip(path), h);
    }

    private static String strip(String p) {
        return p.startsWith("/") ? p.substring(1) : p;
    }

    public synchronized void start(int port) throws IOException {
        testKey = UUID.randomUUID().toString();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::exchange);
        System.setProperty(PROP_PORT, String.valueOf(server.getAddress().getPort()));
        System.setProperty(PROP_KEY, testKey);
        store.reset();
        server.start();
    }

    /** Starts the one server of this JVM unless one (from any class loader) is already running. */
    public static synchronized void ensureStarted() {
        if (System.getProperty(PROP_PORT) != null) {
            return;
        }
        try {
            sRunning = new BackendServer();
            try {
                sRunning.start(Integer.getInteger("backend.port", DEFAULT_PORT));
            } catch (java.net.BindException busy) {
                // the default port is taken (another run on this machine): a free port, and the app's
                // address settings pointed at it, unless someone set them
                if (System.getProperty("backend.port") != null || System.getProperty("schoolapp.api.url") != null) {
                    throw busy;
                }
                sRunning.start(0);
                String base = "http://127.0.0.1:" + System.getProperty(PROP_PORT) + "/";
                System.setProperty("schoolapp.api.url", base);
                System.setProperty("schoolapp.oss.endpoint", base + "oss");
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        new BackendServer().start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    // ---- test hooks (a test's own calls; the app never knows the key) ----

    public static void reset() {
        hook("reset", null);
    }

    public static String smsCode(String phone) {
        return hook("smsCode", phone);
    }

    public static void markOrderPaid(String orderNo) {
        hook("markOrderPaid", orderNo);
    }

    public static void addRecord(String table, String json) {
        hook("addRecord/" + table, json);
    }

    /** The member's orders as a JSON array (orderNo, prepayId, amount, payStatus...): what a test's WeChat sees. */
    public static String orders(String memberId) {
        return hook("orders", memberId);
    }

    private static String hook(String name, String arg) {
        ensureStarted();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty(PROP_PORT)
                    + "/__test/" + name).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("X-Test-Key", System.getProperty(PROP_KEY));
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                if (arg != null) {
                    o.write(arg.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            String out = new String(readAll(status < 400 ? c.getInputStream() : c.getErrorStream()), StandardCharsets.UTF_8);
            if (status != 200) {
                throw new IllegalStateException(name + ": " + out);
            }
            return out.isEmpty() ? null : out;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String testHook(String name, String arg) {
        if ("reset".equals(name)) {
            store.reset();
            return "";
        } else if ("smsCode".equals(name)) {
            String code = store.smsCodes.get(arg);
            return code == null ? "" : code;
        } else if ("markOrderPaid".equals(name)) {
            OrderHandlers.markPaid(store, arg);
            return "";
        } else if ("orders".equals(name)) {
            return GSON.toJson(store.filter("orders", "memberId", arg));
        } else if (name.startsWith("addRecord/")) {
            store.add(name.substring("addRecord/".length()), JsonParser.parseString(arg).getAsJsonObject());
            return "";
        }
        throw new ApiError(404, "no hook " + name);
    }

    // ---- dispatch ----

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Req r = new Req(this, ex);
            Object answer;
            synchronized (store) {
                if (r.path.startsWith("__test/")) {
                    if (testKey == null || !testKey.equals(ex.getRequestHeaders().getFirst("X-Test-Key"))) {
                        throw new ApiError(403, "test hooks need the test key");
                    }
                    answer = new Raw(testHook(r.path.substring(7), r.body()).getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    Handler h = routes.get(r.method + " " + r.path);
                    if (h == null) {
                        h = prefixRoute(r.method, r.path);
                    }
                    if (h == null) {
                        status = 404;
                        answer = Api.fail(404, "no such call: " + r.method + " " + r.path);
                    } else {
                        answer = h.handle(r);
                    }
                }
            }
            if (answer instanceof Raw) {
                out = ((Raw) answer).bytes;
                type = ((Raw) answer).type;
                status = ((Raw) answer).status;
                for (Map.Entry<String, String> h : ((Raw) answer).headers.entrySet()) {
                    ex.getResponseHeaders().set(h.getKey(), h.getValue());
                }
            } else {
                out = GSON.toJson(answer instanceof Api.Answer ? ((Api.Answer) answer).json : Api.ok(answer).json)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            if (e.code == 403 || e.code == 404 && ex.getRequestURI().getPath().startsWith("/__test/")) {
                status = e.code;
            }
            out = GSON.toJson(Api.fail(e.code, e.getMessage()).json).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(Api.fail(500, String.valueOf(e)).json).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** Routes registered with a trailing "*" take every path under that prefix (uploads). */
    private Handler prefixRoute(String method, String path) {
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && (method + " " + path).startsWith(k.substring(0, k.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A non-JSON answer (an uploaded file served back). */
    public static class Raw {
        final byte[] bytes;
        final String type;
        final int status;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(byte[] bytes, String type) {
            this(bytes, type, 200);
        }

        public Raw(byte[] bytes, String type, int status) {
            this.bytes = bytes;
            this.type = type;
            this.status = status;
        }
    }

    /** One request: path without the leading "/", query, headers, body, and the member its token selects. */
    public static class Req {
        public final String method, path;
        final BackendServer server;
        final HttpExchange ex;
        final Map<String, String> query = new LinkedHashMap<>();
        private byte[] body;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            method = ex.getRequestMethod();
            path = strip(ex.getRequestURI().getPath());
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
        }

        public Store store() {
            return server.store;
        }

        public String q(String name) {
            return query.get(name);
        }

        public int qInt(String name, int def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Api.error("bad " + name + ": " + v);
            }
        }

        /** A query param that must be present and not empty. */
        public String need(String name) {
            String v = query.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw Api.error(name + " is required");
            }
            return v;
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public byte[] bytes() throws IOException {
            if (body == null) {
                body = readAll(ex.getRequestBody());
            }
            return body;
        }

        public String body() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        public JsonElement json() throws IOException {
            String b = body();
            if (b.trim().isEmpty()) {
                throw Api.error("empty body");
            }
            try {
                return JsonParser.parseString(b);
            } catch (RuntimeException e) {
                throw Api.error("bad body");
            }
        }

        /** The member of the Authorization token: 5005 when missing or unknown, 5015 when a later login replaced it. */
        public JsonObject member() {
            return server.store.memberOfToken(header("Authorization"), true);
        }

        public JsonObject memberOrNull() {
            return server.store.memberOfToken(header("Authorization"), false);
        }

        public String memberId() {
            return Store.str(member(), "id");
        }
    }
}
