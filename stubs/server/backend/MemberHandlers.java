/*
 * Stands in for the app's backend: the MemberApi calls (SMS codes and picture codes, login by phone and code,
 * current member, interest labels, country codes, member edit, home pop-up and its log, messages, VIP card and
 * price, the free-VIP claim, push switch, logout and account cancellation). The SMS gateway is stood in: the code
 * stays in the store, readable by a test through BackendServer.smsCode(phone).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wires each member-side route onto the server and answers it by reading and changing the JSON
 * records of the shared Store in place, so a later call sees what an earlier one wrote. An SMS
 * code put into the store's code map by sendSms is what login compares against; login removes it
 * only on a match, creates the member record on first use of a phone, and returns a token with a
 * copy of the record that drops the PRIVATE fields and adds memberStatus. A picture code from
 * captchaGet is kept under its token, and captchaCheck removes it before comparing, so each token
 * allows one answer, right or wrong. Pop-up logs hold one entry per member and pop-up, created on
 * first report and re-dated after that. Member edits copy only the EDITABLE fields that arrive
 * non-null, after the name and sex checks pass.
 */
public class MemberHandlers {

    static final SecureRandom RANDOM = new SecureRandom();
    /** Fields of a member record the app may not see. */
    static final String[] PRIVATE = {"id", "labels", "countryCode", "popupLogs"};
    static final String[] EDITABLE = {"headUrl", "customerName", "intro", "sex", "weixin", "industryOne",
            "industryTwo", "companyName", "position"};

    static void register(BackendServer s) {
        s.post("yqy-auth/enterprise_member/verifyCode", r -> {
            JsonObject b = r.json().getAsJsonObject();
            sendSms(r.store(), Store.str(b, "phone"));
            return null;
        });
        s.post("message/sms/send", r -> {
            sendSms(r.store(), Store.str(r.json().getAsJsonObject(), "mobile"));
            return null;
        });
        s.post("yqy-auth/enterprise_member/memberLogin", MemberHandlers::login);
        s.post("message/captcha/get", MemberHandlers::captchaGet);
        s.post("message/captcha/check", MemberHandlers::captchaCheck);
        s.get("yqy-course/phone/courseAPI/getHomeLabel", r -> {
            r.member();
            List<JsonObject> l = r.store().all("courseLabels");
            l.sort(Comparator.comparingDouble(o -> Store.num(o, "sort")));
            return l;
        });
        s.post("yqy-course/phone/courseAPI/saveMemberLabel", r -> {
            JsonObject m = r.member();
            JsonArray ids = r.json().getAsJsonArray();
            for (JsonElement e : ids) {
                r.store().need("courseLabels", "courseLabelId", e.getAsString());
            }
            m.add("labels", ids);
            return null;
        });
        s.get("yqy-member/phone/country/getCountryInfoPhoneList", MemberHandlers::countries);
        s.get("yqy-member/phone/wheat/member/getNewMemberInfo", r -> {
            JsonObject m = r.member(), o = new JsonObject();
            for (String f : new String[]{"customerId", "customerMobile", "memberCode", "memberInfoId"}) {
                if (m.has(f)) {
                    o.add(f, m.get(f));
                }
            }
            return o;
        });
        s.get("yqy-auth/enterprise_member/currentMember", r -> user(r.store(), r.member()));
        s.get("yqy-system/apply/getApplyConfig", r -> r.store().all("applyConfig"));
        s.get("yqy-member/phone/member/getMemberCard", r -> {
            r.member();
            return r.store().all("vipCards");
        });
        s.get("yqy-course/phone/popup/getPopupInfoByMemberId", MemberHandlers::popup);
        s.post("yqy-member/phone/member/editMember", MemberHandlers::editMember);
        s.post("yqy-course/phone/popup/createOrUpdatePopupLog", r -> {
            JsonObject m = r.member();
            r.store().need("popups", "popupId", r.need("popupId"));
            JsonObject log = popupLog(r.store(), Store.str(m, "id"), r.q("popupId"));
            if (log == null) {
                log = new JsonObject();
                log.addProperty("memberId", Store.str(m, "id"));
                log.addProperty("popupId", r.q("popupId"));
                r.store().add("popupLogs", log);
            }
            log.addProperty("recDate", Store.now());
            return null;
        });
        s.get("yqy-course/phone/popup/increaseShowCount", r -> {
            r.member();
            count(r.store().need("popups", "popupId", r.need("popupId")), "showCount");
            return null;
        });
        s.get("yqy-course/phone/popup/popupBannerCount", r -> {
            r.member();
            String type = r.need("type");
            JsonObject o = "popup".equals(type) ? r.store().need("popups", "popupId", r.need("id"))
                    : r.store().need("banners", "imageId", r.need("id"));
            count(o, "clickCount");
            return null;
        });
        s.get("yqy-auth/enterprise_member/logout", r -> {
            r.member();
            r.store().dropToken(r.header("Authorization"));
            return null;
        });
        s.get("yqy-auth/enterprise_member/cancel", r -> {
            JsonObject m = r.member();
            r.store().dropMember(Store.str(m, "id"));
            r.store().remove("members", m);
            return null;
        });
        s.get("yqy-member/phone/member/getOpenIdByCode", MemberHandlers::openId);
        s.get("yqy-tencent/phone/agency/tencent/genUserSig", r -> {
            JsonObject m = r.member();
            String id = r.need("customerId");
            if (!id.equals(Store.str(m, "customerId"))) {
                throw Api.error("customerId is not the logged-in member");
            }
            // A plain hex SHA-256 digest of the id and the configured secret stands in for the
            // user signature here, unlike Tencent Cloud IM, whose UserSig is an HMAC-SHA256-signed
            // token that is compressed and base64-encoded.
            return sha256("usersig:" + id + ":" + Store.str(r.store().config(), "imSecret"));
        });
        s.get("yqy-system/phone/userMsg/list_member", r -> {
            String me = r.memberId();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : r.store().all("messages")) {
                String to = Store.str(o, "memberId");
                if (to == null || to.isEmpty() || to.equals(me)) {
                    l.add(o);
                }
            }
            l.sort((a, b) -> String.valueOf(Store.str(b, "createDate")).compareTo(String.valueOf(Store.str(a, "createDate"))));
            return Api.page(r, l);
        });
        s.get("yqy-member/phone/wheat/member/getIosMemberPay", r -> {
            r.member();
            JsonObject c = r.store().config(), o = new JsonObject();
            o.add("payAmount", c.get("vipPayAmount"));
            o.add("shareUrl", c.get("vipShareUrl"));
            return o;
        });
        s.post("yqy-member/phone/wheat/member/addFree", r -> {
            JsonObject m = r.member();
            if (!"Y".equals(Store.str(m, "freeMember")) || Store.isVip(m)) {
                throw Api.error("您不能领取免费会员");
            }
            long days = (long) Store.num(r.store().config(), "freeVipDays");
            m.addProperty("expirationTime", Store.format(System.currentTimeMillis() + days * 86400_000L));
            m.addProperty("freeMember", "N");
            return null;
        });
        s.get("yqy-member/phone/member/switchPushAd", r -> {
            JsonObject m = r.member();
            m.addProperty("pushAd", "Y".equals(Store.str(m, "pushAd")) ? "N" : "Y");
            return null;
        });
    }

    /** The stood-in SMS gateway: a fresh 6-digit code for the phone, kept until used. */
    static void sendSms(Store st, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            throw Api.error("手机号不能为空");
        }
        if (!phone.trim().matches("\\d{5,15}")) {
            throw Api.error("手机号格式不正确");
        }
        st.smsCodes.put(phone.trim(), String.format("%06d", RANDOM.nextInt(1000000)));
    }

    static Object login(BackendServer.Req r) throws Exception {
        Store st = r.store();
        JsonObject b = r.json().getAsJsonObject();
        String phone = Store.str(b, "phone"), code = Store.str(b, "code");
        if (phone == null || phone.trim().isEmpty()) {
            throw Api.error("手机号不能为空");
        }
        phone = phone.trim();
        String sent = st.smsCodes.get(phone);
        if (code == null || code.isEmpty() || sent == null || !sent.equals(code.trim())) {
            throw Api.error("验证码错误或已失效");
        }
        st.smsCodes.remove(phone);
        JsonObject m = st.find("members", "customerMobile", phone);
        if (m == null) {
            m = new JsonObject();
            String id = st.nextId();
            m.addProperty("id", id);
            m.addProperty("customerId", id);
            m.addProperty("customerMobile", phone);
            m.addProperty("countryCode", Store.str(b, "countryCode"));
            m.addProperty("customerName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            m.addProperty("memberCode", "M" + id);
            m.addProperty("memberInfoId", "MI" + id);
            m.addProperty("freeMember", Store.str(st.config(), "newMemberFreeVip"));
            m.addProperty("pushAd", "Y");
            st.add("members", m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", st.issueToken(Store.str(m, "id")));
        o.add("userInfo", user(st, m));
        return o;
    }

    /** A member as UserEntity reads it, memberStatus from the store's VIP rule. */
    static JsonObject user(Store st, JsonObject m) {
        JsonObject u = Store.copy(m);
        for (String f : PRIVATE) {
            u.remove(f);
        }
        u.addProperty("memberStatus", Store.memberStatus(m));
        return u;
    }

    static Object editMember(BackendServer.Req r) throws Exception {
        JsonObject m = r.member(), b = r.json().getAsJsonObject();
        String name = Store.str(b, "customerName");
        if (name != null && name.trim().isEmpty()) {
            throw Api.error("昵称不能为空");
        }
        String sex = Store.str(b, "sex");
        if (sex != null && !sex.isEmpty() && !"男".equals(sex) && !"女".equals(sex)) {
            throw Api.error("性别不正确");
        }
        for (String f : EDITABLE) {
            if (b.has(f) && !b.get(f).isJsonNull()) {
                m.add(f, b.get(f));
            }
        }
        return null;
    }

    /** Picture code: an addition to solve, kept under a token until checked once. */
    static Object captchaGet(BackendServer.Req r) {
        int a = 1 + RANDOM.nextInt(9), c = 1 + RANDOM.nextInt(9);
        JsonObject o = new JsonObject();
        o.addProperty("token", r.store().nextId() + Long.toHexString(RANDOM.nextLong()));
        o.addProperty("question", a + " + " + c + " = ?");
        JsonObject keep = Store.copy(o);
        keep.addProperty("answer", String.valueOf(a + c));
        r.store().add("captchas", keep);
        return o;
    }

    static Object captchaCheck(BackendServer.Req r) throws Exception {
        JsonObject b = r.json().getAsJsonObject();
        JsonObject keep = r.store().find("captchas", "token", Store.str(b, "token"));
        if (keep == null) {
            throw Api.error("图形验证码已失效");
        }
        r.store().remove("captchas", keep);
        if (!Store.str(keep, "answer").equals(Store.str(b, "answer"))) {
            throw Api.error("图形验证码错误");
        }
        return null;
    }

    /** Country codes grouped by first letter, filtered by queryStr on name or code. */
    static Object countries(BackendServer.Req r) {
        String q = r.q("queryStr");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> all = r.store().all("countries");
        all.sort(Comparator.comparing(o -> Store.str(o, "firstEn")));
        for (JsonObject c : all) {
            if (q != null && !q.isEmpty() && !Store.str(c, "nameCn").contains(q) && !Store.str(c, "phoneCode").contains(q)) {
                continue;
            }
            groups.computeIfAbsent(Store.str(c, "firstEn"), k -> new JsonArray()).add(c);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("firstEn", e.getKey());
            g.add("infoModelList", e.getValue());
            out.add(g);
        }
        return out;
    }

    /** The newest pop-up running now, with this member's last showing (userId, recDate) from the log. */
    static Object popup(BackendServer.Req r) {
        JsonObject m = r.member();
        long now = System.currentTimeMillis();
        JsonObject best = null;
        for (JsonObject p : r.store().all("popups")) {
            if (Store.millis(Store.str(p, "startDate")) <= now && now <= Store.millis(Store.str(p, "endDate"))
                    && (best == null || Store.str(p, "startDate").compareTo(Store.str(best, "startDate")) > 0)) {
                best = p;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject o = Store.copy(best);
        JsonObject log = popupLog(r.store(), Store.str(m, "id"), Store.str(best, "popupId"));
        if (log != null) {
            o.addProperty("userId", Store.str(m, "customerId"));
            o.addProperty("recDate", Store.str(log, "recDate"));
        }
        return o;
    }

    static JsonObject popupLog(Store st, String memberId, String popupId) {
        return st.find("popupLogs", "memberId", memberId, "popupId", popupId);
    }

    static void count(JsonObject o, String field) {
        o.addProperty(field, (long) Store.num(o, field) + 1);
    }

    /** WeChat's code-for-openid exchange, stood in: the openid follows from the code; the member keeps it. */
    static Object openId(BackendServer.Req r) throws Exception {
        JsonObject m = r.member();
        String code = r.need("code");
        JsonObject o = new JsonObject();
        o.addProperty("openid", "o" + sha256("wx:" + code).substring(0, 27));
        o.addProperty("nickname", "微信用户" + code.substring(0, Math.min(4, code.length())));
        o.addProperty("headimgurl", "");
        m.add("wechatOpenId", o.get("openid"));
        m.add("wechatName", o.get("nickname"));
        return o;
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
