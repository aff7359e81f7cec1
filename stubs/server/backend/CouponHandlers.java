/*
 * Stands in for the app's backend: the CouponApi calls. "coupons" holds the coupon kinds (amounts in yuan,
 * course prices in the store are in cents), "couponCustomers" the coupons members hold
 * (status A usable, U used). The seed gives no member a coupon that covers a whole price.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CouponHandlers {

    static final String C = "yqy-course/phone/coupon/";

    static void register(BackendServer s) {
        s.get(C + "list", r -> {
            String me = r.memberId(), type = r.q("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject held : held(r.store(), me)) {
                JsonObject v = view(r.store(), me, kind(r.store(), held), held, -1);
                if (type == null || type.isEmpty() || type.equals(Store.str(v, "status"))) {
                    out.add(v);
                }
            }
            return Api.page(r, out);
        });
        s.get(C + "courseCouponList", r -> {
            String me = r.memberId(), courseId = r.q("courseId");
            double price = price(r.store(), courseId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject held : held(r.store(), me)) {
                JsonObject kind = kind(r.store(), held);
                JsonObject v = view(r.store(), me, kind, held, price);
                if ("A".equals(Store.str(v, "status")) && appliesTo(kind, courseId)
                        && price >= Store.num(kind, "conditionAmount")) {
                    out.add(v);
                }
            }
            return out;
        });
        s.get(C + "couponRemind", r -> {
            String me = r.memberId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject held : held(r.store(), me)) {
                JsonObject v = view(r.store(), me, kind(r.store(), held), held, -1);
                if ("A".equals(Store.str(v, "status")) && !Store.bool(held, "reminded")) {
                    held.addProperty("reminded", true);
                    out.add(v);
                }
            }
            return out;
        });
        s.get(C + "couponItem", r -> {
            r.member();
            JsonObject kind = r.store().need("coupons", "couponId", r.need("couponId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store().all("courses")) {
                if (appliesTo(kind, Store.str(c, "courseId"))) {
                    out.add(c);
                }
            }
            return Api.page(r, CourseHandlers.views(r, out));
        });
        s.get(C + "liveCoupon", r -> {
            String me = r.memberId(), courseId = r.need("courseId");
            double price = price(r.store(), courseId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject kind : r.store().all("coupons")) {
                if (contains(kind, "liveCourseIds", courseId)) {
                    out.add(view(r.store(), me, kind, heldOf(r.store(), me, Store.str(kind, "couponId")), price));
                }
            }
            return out;
        });
        s.get(C + "couponGet", r -> receive(r.store(), r.memberId(), r.need("couponId"), r.q("sourceType"), r.q("sourceId")));
        s.post(C + "couponsGet", r -> {
            String me = r.memberId();
            int got = 0;
            for (JsonElement id : r.json().getAsJsonArray()) {
                if ("Y".equals(Store.str(receive(r.store(), me, id.getAsString(), r.q("sourceType"), r.q("sourceId")), "isSuccess"))) {
                    got++;
                }
            }
            if (got == 0) {
                throw Api.error("没有可领取的优惠券");
            }
            return null;
        });
        s.get("yqy-tencent/tencent/getSensitiveWordFilter", r -> {
            String me = r.memberId(), courseId = r.need("courseId");
            for (JsonObject mute : r.store().filter("liveMutes", "courseId", courseId)) {
                if (me.equals(Store.str(mute, "memberId")) && Store.millis(Store.str(mute, "until")) > System.currentTimeMillis()) {
                    throw Api.error("您已被禁言");
                }
            }
            String text = r.q("comments") == null ? "" : r.q("comments");
            JsonElement words = r.store().config().get("sensitiveWords");
            if (words != null) {
                for (JsonElement w : words.getAsJsonArray()) {
                    text = text.replace(w.getAsString(), "***");
                }
            }
            return text;
        });
    }

    static List<JsonObject> held(Store st, String memberId) {
        return st.filter("couponCustomers", "customerId", memberId);
    }

    static JsonObject heldOf(Store st, String memberId, String couponId) {
        for (JsonObject h : held(st, memberId)) {
            if (couponId.equals(Store.str(h, "couponId"))) {
                return h;
            }
        }
        return null;
    }

    static JsonObject kind(Store st, JsonObject held) {
        return st.need("coupons", "couponId", Store.str(held, "couponId"));
    }

    /** The price in yuan of a course or packaged course (store: cents), or of the VIP card when courseId is empty. */
    static double price(Store st, String courseId) {
        if (courseId == null || courseId.isEmpty()) {
            return Store.num(st.config(), "vipPayAmount") / 100;
        }
        JsonObject c = st.find("courses", "courseId", courseId);
        if (c != null) {
            return Store.num(c, "coursePayAmount") / 100;
        }
        return Store.num(st.need("packagedCourses", "specialId", courseId), "specialPayAmount") / 100;
    }

    /** Universal coupons apply to every course; the VIP card (no courseId) takes those with memberCanUse Y. */
    static boolean appliesTo(JsonObject kind, String courseId) {
        if (courseId == null || courseId.isEmpty()) {
            return "Y".equals(Store.str(kind, "memberCanUse"));
        }
        return "Y".equals(Store.str(kind, "isUniversal")) || contains(kind, "courseIds", courseId);
    }

    static boolean contains(JsonObject o, String field, String value) {
        if (o.has(field)) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The discount in yuan the coupon gives on the price. */
    static double discount(JsonObject kind, double price) {
        String type = Store.str(kind, "couponType");
        double d;
        if ("免单".equals(type)) {
            d = price;
        } else if ("打折".equals(type)) {
            d = price * (1 - Store.num(kind, "discountAmount") / 10);
            double limit = Store.num(kind, "discountLimit");
            if (limit > 0) {
                d = Math.min(d, limit);
            }
        } else {
            d = Store.num(kind, "discountAmount");
        }
        return round(Math.min(d, price));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A coupon as CouponEntity reads it; with a price >= 0 also the price after it (discountPrice, actualDiscount). */
    static JsonObject view(Store st, String memberId, JsonObject kind, JsonObject held, double price) {
        JsonObject v = Store.copy(kind);
        v.remove("courseIds");
        v.remove("liveCourseIds");
        v.remove("remainCount");
        boolean expired = Store.millis(Store.str(kind, "endDate")) < System.currentTimeMillis();
        v.addProperty("validStatus", expired ? "N" : "Y");
        v.addProperty("hasGotten", held != null ? "Y" : "N");
        boolean soldOut = "N".equals(Store.str(kind, "getAble")) || kind.has("remainCount") && Store.num(kind, "remainCount") <= 0;
        v.addProperty("getAble", soldOut || expired ? "N" : "Y");
        v.addProperty("getAbleReason", soldOut ? "已抢光" : expired ? "已过期" : "");
        if (held != null) {
            v.add("couponCustomerId", held.get("couponCustomerId"));
            v.addProperty("customerId", memberId);
            v.add("sourceType", held.get("sourceType"));
            v.add("sourceId", held.get("sourceId"));
            v.addProperty("status", "A".equals(Store.str(held, "status")) && !expired ? "A" : "U");
        }
        if (price >= 0) {
            double d = discount(kind, price);
            v.addProperty("discountPrice", round(price - d));
            v.addProperty("actualDiscount", String.valueOf(d));
        }
        return v;
    }

    /** Claims one coupon: unknown id is an error; sold out, expired or already held answers isSuccess N. */
    static JsonObject receive(Store st, String memberId, String couponId, String sourceType, String sourceId) {
        JsonObject kind = st.need("coupons", "couponId", couponId);
        JsonObject v = view(st, memberId, kind, heldOf(st, memberId, couponId), -1);
        JsonObject res = new JsonObject();
        String reason = "Y".equals(Store.str(v, "hasGotten")) ? "已领取" : "N".equals(Store.str(v, "getAble")) ? Store.str(v, "getAbleReason") : "";
        if (reason.isEmpty()) {
            JsonObject held = new JsonObject();
            String id = st.nextId();
            held.addProperty("couponCustomerId", id);
            held.addProperty("couponId", couponId);
            held.addProperty("customerId", memberId);
            held.addProperty("status", "A");
            held.addProperty("sourceType", sourceType);
            held.addProperty("sourceId", sourceId);
            held.addProperty("createDate", Store.now());
            st.add("couponCustomers", held);
            if (kind.has("remainCount")) {
                kind.addProperty("remainCount", Store.num(kind, "remainCount") - 1);
            }
        }
        res.addProperty("isSuccess", reason.isEmpty() ? "Y" : "N");
        res.addProperty("getAble", reason.isEmpty() ? "Y" : "N");
        res.addProperty("getAbleReason", reason);
        res.addProperty("ableReason", reason);
        return res;
    }

    /** A held, usable coupon of the member for the order (null when none given); error otherwise. */
    static JsonObject usable(Store st, String memberId, String couponCustomerId, String courseId) {
        if (couponCustomerId == null || couponCustomerId.isEmpty()) {
            return null;
        }
        JsonObject held = st.find("couponCustomers", "couponCustomerId", couponCustomerId);
        if (held == null || !memberId.equals(Store.str(held, "customerId"))) {
            throw Api.error("优惠券不存在");
        }
        JsonObject kind = kind(st, held);
        if (!"A".equals(Store.str(view(st, memberId, kind, held, -1), "status")) || !appliesTo(kind, courseId)
                || price(st, courseId) < Store.num(kind, "conditionAmount")) {
            throw Api.error("优惠券不可用");
        }
        return held;
    }
}
