/*
 * Stands in for the app's backend: its in-memory store, seeded from seed.json (one JSON object, one key per table,
 * each table a list of records whose field names are the app's entity JSON names), plus the login tokens,
 * the SMS codes the stood-in SMS gateway sent, and uploaded files.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    final Map<String, JsonArray> tables = new HashMap<>();
    /** token -> member id, and member id -> its latest token (an older one gets 5015). */
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> latestToken = new HashMap<>();
    /** phone -> the SMS code last sent to it (valid once). */
    final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files by their path on this server. */
    final Map<String, byte[]> files = new HashMap<>();
    private long nextId;

    public synchronized void reset() {
        // STS credentials already issued stay valid, as the app keeps them for the process lifetime (OSSUtil)
        JsonArray ossTokens = tables.get("ossTokens");
        tables.clear();
        tokens.clear();
        latestToken.clear();
        smsCodes.clear();
        files.clear();
        nextId = 100000;
        for (Map.Entry<String, JsonElement> e : loadSeed().entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue; // a note, not a table
            }
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        if (ossTokens != null) {
            tables.put("ossTokens", ossTokens);
        }
    }

    static JsonObject loadSeed() {
        try {
            String path = System.getProperty("backend.seed");
            File f = path != null ? new File(path) : null;
            if (f == null || !f.isFile()) {
                f = new File("stubs/server/backend/seed.json");
            }
            if (!f.isFile()) {
                // walk up from this class's location (target-*/test-classes) to the project
                File d = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (; d != null && !new File(d, "stubs/server/backend/seed.json").isFile(); d = d.getParentFile()) {
                }
                if (d != null) {
                    f = new File(d, "stubs/server/backend/seed.json");
                }
            }
            if (f.isFile()) {
                return parseSeed(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
            try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                return parseSeed(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
            }
        } catch (IOException | java.net.URISyntaxException | RuntimeException e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
    }

    /** The seed, its addresses of this server (written for the default port) at the address the app is set to. */
    private static JsonObject parseSeed(String seed) {
        String base = System.getProperty("schoolapp.api.url", "http://127.0.0.1:" + System.getProperty(BackendServer.PROP_PORT) + "/");
        return JsonParser.parseString(seed.replace("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/", base)).getAsJsonObject();
    }

    public String nextId() {
        return String.valueOf(++nextId);
    }

    /** The table (created empty when the seed has none). */
    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public List<JsonObject> all(String table) {
        return all(table(table));
    }

    /** Every section of every course, as {course, chapter, section}. */
    public List<JsonObject[]> sections() {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject c : all("courses")) {
            for (JsonObject chapter : c.has("courseChapterList") ? all(c.getAsJsonArray("courseChapterList")) : new ArrayList<JsonObject>()) {
                for (JsonObject s : chapter.has("courseSectionList") ? all(chapter.getAsJsonArray("courseSectionList")) : new ArrayList<JsonObject>()) {
                    out.add(new JsonObject[]{c, chapter, s});
                }
            }
        }
        return out;
    }

    public static List<JsonObject> all(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Records whose field equals the value (compared as text; a null value matches every record). */
    public List<JsonObject> filter(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (value == null || value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record of the table whose field has the value (any, when value is null) and field2 has value2. */
    public JsonObject find(String table, String field, String value, String field2, String value2) {
        for (JsonObject o : filter(table, field, value)) {
            if (value2.equals(str(o, field2))) {
                return o;
            }
        }
        return null;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject o : all(table)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** find, or a bad-input error naming the unknown id. */
    public JsonObject need(String table, String field, String value) {
        JsonObject o = find(table, field, value);
        if (o == null) {
            throw Api.error("unknown " + field + ": " + value);
        }
        return o;
    }

    public JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", nextId());
        }
        table(table).add(o);
        return o;
    }

    public boolean remove(String table, JsonObject o) {
        return table(table).remove(o);
    }

    /** A field as text ("" for JSON null, null when absent). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null) {
            return null;
        }
        return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String field) {
        String s = str(o, field);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return "true".equals(s) || "1".equals(s);
    }

    /** A deep copy, to answer without exposing or changing the stored record. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** The one record of the "config" table: the server's own rules (VIP price and days, free-VIP days...). */
    public JsonObject config() {
        List<JsonObject> c = all("config");
        return c.isEmpty() ? new JsonObject() : c.get(0);
    }

    public static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static String now() {
        return format(System.currentTimeMillis());
    }

    public static String format(long millis) {
        return new java.text.SimpleDateFormat(TIME).format(new java.util.Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (end of that day) to millis; 0 when empty or unreadable. */
    public static long millis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new java.text.SimpleDateFormat(TIME).parse(time.length() == 10 ? time + " 23:59:59" : time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The store's VIP rule: a member is VIP while its expirationTime lies ahead. */
    public static boolean isVip(JsonObject member) {
        return member != null && millis(str(member, "expirationTime")) > System.currentTimeMillis();
    }

    /** UserEntity.memberStatus: 正常 while VIP, 过期 after, 非会员 when never VIP. */
    public static String memberStatus(JsonObject member) {
        String exp = str(member, "expirationTime");
        return exp == null || exp.isEmpty() ? "非会员" : isVip(member) ? "正常" : "过期";
    }

    // ---- login ----

    public String issueToken(String memberId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        latestToken.put(memberId, token);
        return token;
    }

    public void dropToken(String token) {
        String id = tokens.remove(token);
        if (id != null && token.equals(latestToken.get(id))) {
            latestToken.remove(id);
        }
    }

    /** Drops every token of a member (account cancelled). */
    public void dropMember(String memberId) {
        tokens.values().removeIf(memberId::equals);
        latestToken.remove(memberId);
    }

    JsonObject memberOfToken(String token, boolean required) {
        String id = token == null ? null : tokens.get(token);
        JsonObject m = id == null ? null : find("members", "id", id);
        if (m == null) {
            if (required) {
                throw new ApiError(Api.NOT_LOGGED_IN, "请先登录");
            }
            return null;
        }
        if (!token.equals(latestToken.get(id))) {
            if (required) {
                throw new ApiError(Api.LOGGED_IN_ELSEWHERE, "您的账号已在其它设备登录");
            }
            return null;
        }
        return m;
    }
}
