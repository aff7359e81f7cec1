/*
 * Stands in for the app's backend: the OrderApi calls. Creating an order is real ("orders": orderNo, prepayId,
 * memberId, businessType B VIP / C course, courseId, amount in cents, payStatus 0 unpaid / 1 paid); the pay
 * parameters go to the WeChat app, which isn't here, so every order stays unpaid until a test's own call
 * (BackendServer.markOrderPaid) pays it. Only a held coupon that covers the whole price skips payment.
 */
package backend;

import com.google.gson.JsonObject;

public class OrderHandlers {

    static void register(BackendServer s) {
        s.get("yqy-member/phone/wheat/member/memberPayApp", r -> {
            JsonObject m = r.member();
            JsonObject o = order(r, m, null, "B");
            return payParams(r.store(), o);
        });
        s.get("yqy-course/phone/courseAPI/coursePayApp", r -> {
            JsonObject m = r.member();
            JsonObject o = order(r, m, r.need("courseId"), "C");
            return payParams(r.store(), o);
        });
        s.get("yqy-course/phone/coupon/useFreeCoupon", r -> {
            JsonObject m = r.member();
            String type = r.need("type");
            String courseId = "member".equals(type) ? null : r.need("courseId");
            JsonObject held = CouponHandlers.usable(r.store(), Store.str(m, "id"), r.need("couponCustomerId"), courseId);
            double price = CouponHandlers.price(r.store(), courseId);
            if (CouponHandlers.discount(CouponHandlers.kind(r.store(), held), price) < price) {
                throw Api.error("该优惠券不能免单");
            }
            JsonObject o = order(r, m, courseId, courseId == null ? "B" : "C");
            markPaid(r.store(), Store.str(o, "orderNo"));
            return null;
        });
    }

    /** A new unpaid order at the price after the coupon; a course already bought or free is refused. */
    static JsonObject order(BackendServer.Req r, JsonObject m, String courseId, String businessType) {
        Store st = r.store();
        String me = Store.str(m, "id");
        if (courseId != null) {
            JsonObject c = st.find("courses", "courseId", courseId);
            if (c == null) {
                st.need("packagedCourses", "specialId", courseId);
            } else if ("免费".equals(Store.str(c, "coursePayType"))) {
                throw Api.error("免费课程无需购买");
            }
            for (JsonObject o : st.filter("orders", "memberId", me)) {
                if (courseId.equals(Store.str(o, "courseId")) && "1".equals(Store.str(o, "payStatus"))) {
                    throw Api.error("您已购买该课程");
                }
            }
        }
        JsonObject held = CouponHandlers.usable(st, me, r.q("couponCustomerId"), courseId);
        double price = CouponHandlers.price(st, courseId);
        if ("直播带货".equals(r.q("entityType"))) {
            // a live-commerce offer on sale for this course sells at its concessional amount (cents)
            JsonObject offer = st.need("commerce", "commerceId", r.q("entityId"));
            if (!"上架".equals(Store.str(offer, "status")) || !String.valueOf(courseId).equals(Store.str(offer, "courseId"))) {
                throw Api.error("该商品已下架");
            }
            price = Store.num(offer, "concessionalRate") / 100;
        }
        double yuan = held == null ? price : price - CouponHandlers.discount(CouponHandlers.kind(st, held), price);
        JsonObject o = new JsonObject();
        String no = "NO" + st.nextId();
        o.addProperty("orderNo", no);
        o.addProperty("prepayId", "wx" + no);
        o.addProperty("memberId", me);
        o.addProperty("businessType", businessType);
        if (courseId != null) {
            o.addProperty("courseId", courseId);
        }
        o.addProperty("entityType", r.q("entityType"));
        o.addProperty("entityId", r.q("entityId"));
        o.addProperty("payType", r.q("payType"));
        o.addProperty("couponCustomerId", held == null ? null : Store.str(held, "couponCustomerId"));
        o.addProperty("amount", Math.round(yuan * 100));
        o.addProperty("payStatus", "0");
        o.addProperty("createDate", Store.now());
        return st.add("orders", o);
    }

    /** The parameters the app hands to the WeChat SDK (PayEntity). */
    static JsonObject payParams(Store st, JsonObject order) {
        JsonObject c = st.config(), p = new JsonObject();
        String nonce = MemberHandlers.sha256(Store.str(order, "orderNo")).substring(0, 32);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        p.add("appid", c.get("wxAppId"));
        p.add("partnerid", c.get("wxPartnerId"));
        p.add("prepayid", order.get("prepayId"));
        p.addProperty("noncestr", nonce);
        p.addProperty("timestamp", ts);
        p.addProperty("package", "Sign=WXPay");
        // This sign covers only prepayid, noncestr and timestamp and uses no merchant key, unlike
        // WeChat Pay, whose app sign covers all the sorted parameters and the merchant key.
        p.addProperty("sign", MemberHandlers.sha256(Store.str(order, "prepayId") + nonce + ts).substring(0, 32).toUpperCase());
        p.addProperty("sign_type", "SHA256");
        return p;
    }

    /** A test's pay callback (orderNo or prepayId): the order becomes paid, its coupon used, a VIP order extends VIP. */
    static void markPaid(Store st, String orderNo) {
        JsonObject o = st.find("orders", "orderNo", orderNo);
        if (o == null) {
            o = st.need("orders", "prepayId", orderNo);
        }
        if ("1".equals(Store.str(o, "payStatus"))) {
            return;
        }
        o.addProperty("payStatus", "1");
        o.addProperty("payDate", Store.now());
        JsonObject held = st.find("couponCustomers", "couponCustomerId", Store.str(o, "couponCustomerId"));
        if (held != null) {
            held.addProperty("status", "U");
        }
        JsonObject offer = "直播带货".equals(Store.str(o, "entityType")) ? st.find("commerce", "commerceId", Store.str(o, "entityId")) : null;
        if (offer != null) {
            offer.addProperty("salesVolume", (long) Store.num(offer, "salesVolume") + 1);
        }
        JsonObject m = st.need("members", "id", Store.str(o, "memberId"));
        if ("B".equals(Store.str(o, "businessType"))) {
            long from = Math.max(System.currentTimeMillis(), Store.millis(Store.str(m, "expirationTime")));
            m.addProperty("expirationTime", Store.format(from + (long) Store.num(st.config(), "vipDays") * 86400_000L));
            m.addProperty("freeMember", "N");
        }
    }
}
