/*
 * Stands in for the app's backend: the answer shape that ResultEntity reads,
 * {code, success, msg, error, data: [...], queryPage: {...}}; data is always a list (ResultEntity<T> holds List<T>).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Api {
    public static final int SUCCESS = 2000, NOT_LOGGED_IN = 5005, LOGGED_IN_ELSEWHERE = 5015, BAD_INPUT = 5000;

    private Api() {
    }

    public static final class Answer {
        final JsonObject json;

        Answer(JsonObject json) {
            this.json = json;
        }
    }

    /** data: a List/JsonArray is sent as is, null as [], anything else as a one-element list. */
    public static Answer ok(Object data) {
        if (data instanceof Answer) {
            return (Answer) data;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", SUCCESS);
        o.addProperty("success", true);
        o.addProperty("msg", "成功");
        JsonElement d = data == null ? new JsonArray() : BackendServer.GSON.toJsonTree(data);
        if (!d.isJsonArray()) {
            JsonArray a = new JsonArray();
            a.add(d);
            d = a;
        }
        o.add("data", d);
        return new Answer(o);
    }

    /** One page of the list by the query's currentPage (first page 1) and pageSize (default 10). */
    public static Answer page(BackendServer.Req r, List<?> all) {
        int page = Math.max(1, r.qInt("currentPage", 1)), size = Math.max(1, r.qInt("pageSize", 10));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        Answer a = ok(all.subList(from, to));
        JsonObject qp = new JsonObject();
        qp.addProperty("currentPage", page);
        qp.addProperty("pageSize", size);
        qp.addProperty("totalCount", all.size());
        qp.addProperty("totalPage", (all.size() + size - 1) / size);
        qp.addProperty("hasNextPage", to < all.size());
        a.json.add("queryPage", qp);
        return a;
    }

    public static Answer fail(int code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", false);
        o.addProperty("msg", error);
        o.addProperty("error", error);
        o.add("data", new JsonArray());
        return new Answer(o);
    }

    /** Bad input (empty phone, wrong code, unknown id...): an error text with a non-success code. */
    public static ApiError error(String text) {
        return new ApiError(BAD_INPUT, text);
    }
}
