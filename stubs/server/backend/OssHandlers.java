/*
 * Stands in for the app's backend and its file storage: the OSS object store the served OSS SDK uploads to
 * (PUT <endpoint>/<bucket>/<key>, endpoint from "schoolapp.oss.endpoint", default this server's /oss, signed with
 * the STS token from getPrivateToken) and the video upload (POST vod/upload?signature=&fileName=, raw bytes,
 * the signature from TaskApi.getTencentSignature). Stored files are served back by GET on the same path.
 * Also the plain files the seed's URLs name: "staticFiles" (path, contentType, text: pages, the update package)
 * and img/* (a generated one-colour PNG per name, standing in for the image CDN).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class OssHandlers {

    static void register(BackendServer s) {
        s.put("oss/*", r -> {
            JsonObject token = r.store().find("ossTokens", "stsToken", r.header("x-oss-security-token"));
            String auth = r.header("Authorization");
            // Only the access key id before the colon is compared; the signature after it is never
            // checked, unlike OSS, which rejects a request whose signature does not match.
            if (token == null || Store.millis(Store.str(token, "expireTime")) < System.currentTimeMillis()
                    || auth == null || !auth.startsWith("OSS " + Store.str(token, "accessKeyId") + ":")) {
                return ossError(403, "AccessDenied", "invalid or expired security token");
            }
            if (r.path.split("/").length < 3) {
                return ossError(400, "InvalidObjectName", "bucket and key are required");
            }
            byte[] b = r.bytes();
            r.store().files.put(r.path, b);
            BackendServer.Raw ok = new BackendServer.Raw(new byte[0], "application/xml");
            ok.headers.put("ETag", "\"" + md5(b) + "\"");
            ok.headers.put("x-oss-request-id", r.store().nextId());
            return ok;
        });
        s.get("oss/*", OssHandlers::serve);
        s.post("vod/upload", r -> {
            JsonObject sig = r.store().find("uploadSignatures", "signature", r.need("signature"));
            if (sig == null || Store.millis(Store.str(sig, "expireTime")) < System.currentTimeMillis()) {
                throw Api.error("签名无效或已过期");
            }
            String name = r.need("fileName").replaceAll("[^A-Za-z0-9._-]", "_");
            byte[] b = r.bytes();
            if (b.length == 0) {
                throw Api.error("文件为空");
            }
            String id = r.store().nextId();
            String path = "vod/files/" + id + "/" + name;
            r.store().files.put(path, b);
            JsonObject o = new JsonObject();
            o.addProperty("fileId", id);
            o.addProperty("url", "http://" + host(r) + "/" + path);
            return o;
        });
        s.get("vod/files/*", OssHandlers::serve);
        s.get("files/*", OssHandlers::serve);
        s.get("page/*", OssHandlers::serve);
        s.get("share/*", OssHandlers::serve);
        s.get("img/*", r -> new BackendServer.Raw(png(r.path.hashCode()), "image/png"));
    }

    /** A 48x48 PNG of one colour chosen by the seed. */
    static byte[] png(int seed) throws java.io.IOException {
        System.setProperty("java.awt.headless", "true");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (seed & 0xBFBFBF)));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String host(BackendServer.Req r) {
        String h = r.header("Host");
        return h == null ? "127.0.0.1:" + BackendServer.DEFAULT_PORT : h;
    }

    static Object serve(BackendServer.Req r) {
        byte[] b = r.store().files.get(r.path);
        String type = null;
        JsonObject f = r.store().find("staticFiles", "path", r.path);
        if (b == null && f != null) {
            b = Store.str(f, "text").getBytes(StandardCharsets.UTF_8);
            type = Store.str(f, "contentType");
        }
        if (b == null) {
            return new BackendServer.Raw("not found".getBytes(StandardCharsets.UTF_8), "text/plain", 404);
        }
        String p = r.path.toLowerCase();
        type = type != null ? type : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new BackendServer.Raw(b, type);
    }

    static BackendServer.Raw ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>";
        return new BackendServer.Raw(xml.getBytes(StandardCharsets.UTF_8), "application/xml", status);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(b)) {
                s.append(String.format("%02X", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
