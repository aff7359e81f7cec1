/*
 * Stands in for the app's backend: the PromoterApi calls (income figures, income history, withdrawals with the
 * balance rule, deal orders, promoted courses and their orders, invite cards). Money is in cents.
 * "promoterIncome" holds a promoter's history: type N income (settled Y/N) or T withdrawal.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PromoterHandlers {

    static final String P = "yqy-course/phone/promoter/";

    static void register(BackendServer s) {
        s.get(P + "getPromoterForApp", r -> income(r.store(), promoter(r)));
        s.get(P + "getPromoterDetailedListForApp", r -> Api.page(r, newestFirst(history(r.store(), promoter(r)))));
        s.get(P + "withdrawal", PromoterHandlers::withdrawal);
        s.get(P + "getPromoterOrderList", r -> Api.page(r, newestFirst(r.store().filter("promoterOrders", "customerId", promoter(r)))));
        s.get(P + "getPromoterCourseList", r -> {
            String me = promoter(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store().filter("promoterCourses", "customerId", me)) {
                JsonObject v = Store.copy(c);
                long count = 0, amount = 0;
                for (JsonObject o : orders(r.store(), me, Store.str(c, "courseId"))) {
                    count++;
                    amount += (long) Store.num(o, "amount");
                }
                v.addProperty("orderCount", String.valueOf(count));
                v.addProperty("amount", amount);
                out.add(v);
            }
            return Api.page(r, out);
        });
        s.get(P + "getPromoterCourseDetailList", r -> {
            String me = promoter(r), courseId = r.need("courseId");
            r.store().need("promoterCourses", "courseId", courseId);
            return Api.page(r, newestFirst(orders(r.store(), me, courseId)));
        });
        s.get("yqy-system/phone/promotePoster/shareinfoTo", r -> {
            JsonObject m = r.member();
            String type = r.need("entityType"), id = r.need("entityId");
            List<JsonObject> posters = new ArrayList<>();
            for (JsonObject p : r.store().filter("invitePosters", "entityType", type)) {
                String forId = Store.str(p, "entityId");
                if (forId == null || forId.isEmpty() || forId.equals(id)) {
                    posters.add(p);
                }
            }
            if ("COURSE".equals(type)) {
                r.store().need("courses", "courseId", id);
            }
            JsonObject card = new JsonObject();
            card.addProperty("entityId", id);
            card.addProperty("entityType", type);
            card.addProperty("shareUrl", Store.str(r.store().config(), "shareBaseUrl") + "?entityType=" + BackendServer.enc(type)
                    + "&entityId=" + BackendServer.enc(id) + "&promoterId=" + BackendServer.enc(Store.str(m, "customerId")));
            JsonArray list = new JsonArray();
            for (JsonObject p : posters) {
                list.add(p);
            }
            card.add("promotePosterList", list);
            if (!posters.isEmpty()) {
                for (String f : new String[]{"textColor", "isShowFaces", "promoteImgId", "promotePosterUrl"}) {
                    card.add(f, posters.get(0).get(f));
                }
            }
            return card;
        });
    }

    /** The customerId asked for, which must be the logged-in member's own. */
    static String promoter(BackendServer.Req r) {
        JsonObject m = r.member();
        String id = r.need("customerId");
        if (!id.equals(Store.str(m, "customerId"))) {
            throw Api.error("customerId is not the logged-in member");
        }
        return id;
    }

    static List<JsonObject> history(Store st, String customerId) {
        return st.filter("promoterIncome", "customerId", customerId);
    }

    static List<JsonObject> orders(Store st, String customerId, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.filter("promoterOrders", "customerId", customerId)) {
            if (courseId.equals(Store.str(o, "courseId"))) {
                out.add(o);
            }
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> String.valueOf(Store.str(b, "createDate")).compareTo(String.valueOf(Store.str(a, "createDate"))));
        return l;
    }

    /** Settled income less withdrawals: what may be withdrawn. */
    static long surplus(Store st, String customerId) {
        long s = 0;
        for (JsonObject h : history(st, customerId)) {
            if ("T".equals(Store.str(h, "type"))) {
                s -= (long) Store.num(h, "amount");
            } else if (!"N".equals(Store.str(h, "settled"))) {
                s += (long) Store.num(h, "amount");
            }
        }
        return s;
    }

    static JsonObject income(Store st, String customerId) {
        long total = 0, today = 0, pending = 0;
        String day = Store.now().substring(0, 10);
        for (JsonObject h : history(st, customerId)) {
            if ("T".equals(Store.str(h, "type"))) {
                continue;
            }
            long a = (long) Store.num(h, "amount");
            total += a;
            if (String.valueOf(Store.str(h, "createDate")).startsWith(day)) {
                today += a;
            }
            if ("N".equals(Store.str(h, "settled"))) {
                pending += a;
            }
        }
        JsonObject p = st.find("promoters", "customerId", customerId);
        JsonObject map = new JsonObject();
        map.addProperty("commissionForDate", today);
        long visits = 0;
        for (JsonObject c : st.filter("promoterCourses", "customerId", customerId)) {
            visits += (long) Store.num(c, "visitCount");
        }
        map.addProperty("visitCourseNum", String.valueOf(visits));
        map.addProperty("courseOrderNum", String.valueOf(st.filter("promoterOrders", "customerId", customerId).size()));
        map.addProperty("surplusAmount", String.valueOf(surplus(st, customerId)));
        map.addProperty("notSurplusAmount", String.valueOf(pending));
        JsonObject o = new JsonObject();
        o.addProperty("promoterId", p == null ? customerId : Store.str(p, "promoterId"));
        o.addProperty("commissionAmount", total);
        o.add("map", map);
        return o;
    }

    /** A withdrawal (cents) within the store's bounds and the withdrawable balance becomes a T entry. */
    static Object withdrawal(BackendServer.Req r) {
        String me = promoter(r);
        if (r.header("requestSource") == null || r.header("requestSource").isEmpty()) {
            throw Api.error("requestSource is required");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.need("amount"));
        } catch (NumberFormatException e) {
            throw Api.error("提现金额不正确");
        }
        JsonObject c = r.store().config();
        if (amount < Store.num(c, "minWithdrawal")) {
            throw Api.error("提现金额不能少于" + (long) Store.num(c, "minWithdrawal") / 100 + "元");
        }
        if (amount > Store.num(c, "maxWithdrawal")) {
            throw Api.error("提现金额不能大于" + (long) Store.num(c, "maxWithdrawal") / 100 + "元");
        }
        if (amount > surplus(r.store(), me)) {
            throw Api.error("超出可提现金额");
        }
        JsonObject t = new JsonObject();
        t.addProperty("customerId", me);
        t.addProperty("type", "T");
        t.addProperty("entityType", "提现");
        t.addProperty("amount", Math.round(amount));
        t.addProperty("requestSource", r.header("requestSource"));
        t.addProperty("createDate", Store.now());
        r.store().add("promoterIncome", t);
        return null;
    }
}
