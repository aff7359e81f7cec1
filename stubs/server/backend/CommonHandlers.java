/*
 * Stands in for the app's backend: the CommonApi calls (banners, version check, the upload token, code values
 * and level lists).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommonHandlers {

    static void register(BackendServer s) {
        s.get("yqy-system/phone/image/courseapp/list", r -> {
            r.member();
            List<JsonObject> l = r.store().filter("banners", "businessType", r.need("businessType"));
            l.sort(Comparator.comparingDouble(o -> Store.num(o, "sort")));
            return l;
        });
        s.get("yqy-system/phone/version/info", r -> {
            JsonObject best = null;
            for (JsonObject v : r.store().filter("versions", "appType", r.need("appType"))) {
                if (best == null || Store.num(v, "versionCode") > Store.num(best, "versionCode")) {
                    best = v;
                }
            }
            return best;
        });
        // STS-like credentials for the OSS upload, good for the member for an hour
        s.get("yqy-system/phone/document/privateWirteToken", r -> {
            String me = r.memberId();
            JsonObject t = new JsonObject();
            t.addProperty("accessKeyId", "STS." + r.store().nextId());
            t.addProperty("accessKeySecret", MemberHandlers.sha256("secret:" + t.get("accessKeyId").getAsString()).substring(0, 30));
            t.addProperty("stsToken", MemberHandlers.sha256("sts:" + me + ":" + t.get("accessKeyId").getAsString()));
            JsonObject keep = Store.copy(t);
            keep.addProperty("memberId", me);
            keep.addProperty("expireTime", Store.format(System.currentTimeMillis() + 3600_000L));
            r.store().add("ossTokens", keep);
            return t;
        });
        s.get("yqy-system/phone/code/values", r -> {
            JsonObject c = r.store().find("codeValues", "code", r.need("code"));
            return c == null ? null : c.get("values");
        });
        s.get("yqy-system/phone/level/list", r -> {
            List<Object> out = new ArrayList<>();
            out.add(level(r).get("list"));
            return out;
        });
        s.get("yqy-system/phone/level/map", r -> {
            // each level's second level as the keys of an object, as JsonUtil.convertMapObject reads them
            JsonObject map = new JsonObject();
            for (JsonObject l : Store.all(level(r).getAsJsonArray("list"))) {
                JsonObject two = new JsonObject();
                for (JsonElement t : l.getAsJsonArray("levelTypeTwoList")) {
                    two.add(t.getAsString(), new JsonObject());
                }
                map.add(Store.str(l, "levelType"), two);
            }
            return map;
        });
    }

    static JsonObject level(BackendServer.Req r) {
        r.member();
        return r.store().need("levels", "levelKey", r.need("levelType"));
    }
}
