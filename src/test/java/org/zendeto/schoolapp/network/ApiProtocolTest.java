/*
 * Tests ApiProtocol's request building. buildCompleteParams adds appid, a millisecond timestamp
 * and an MD5 sign, and drops method after signing; the first test recomputes that sign on its own
 * to pin down the exact recipe. getParamStr turns the same parameters into a relative URL, and
 * when a business key clashes with a common key it returns only the bare path where
 * buildCompleteParams throws.
 */
package org.zendeto.schoolapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/** ApiProtocol: common parameters, the MD5 sign over sorted pairs, and the URL it builds. */
public class ApiProtocolTest {

    /**
     * BigInteger with signum 1 reads the digest as positive, and %032x pads leading zeros, so the
     * result is always 32 lower-case hex digits, the same length checked on the sign below.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void buildCompleteParams_signsSortedPairsWithMethodThenDropsMethod() throws Exception {
        Map<String, String> business = new LinkedHashMap<>();
        // zeta is inserted before alpha, so the sign only matches if ApiProtocol sorts keys; the
        // Chinese value also makes the sign depend on UTF-8 encoding.
        business.put("zeta", "中文");
        business.put("alpha", "1");
        HashMap<String, String> params = ApiProtocol.buildCompleteParams("course/list", business, "app1", "s3cret");

        assertEquals("app1", params.get("appid"));
        assertFalse(params.containsKey("method"));
        // Thirteen digits is the width of current epoch time in milliseconds, so a seconds-based
        // timestamp would fail here.
        assertTrue(params.get("timestamp").matches("\\d{13}"));

        // sign = md5(secret + k1v1 + k2v2 ... (keys sorted, method included) + secret), lower-case hex
        TreeMap<String, String> signed = new TreeMap<>(params);
        // Rebuild the signed set: sign itself was not part of its own input, and method was signed
        // but then removed from the result.
        signed.remove("sign");
        signed.put("method", "course/list");
        StringBuilder sb = new StringBuilder("s3cret");
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append("s3cret");
        // With these inputs the digest input is "s3cret", then alpha1, appidapp1,
        // methodcourse/list, the timestamp pair and zeta中文 in key order, then "s3cret".
        assertEquals(md5(sb.toString()), params.get("sign"));
    }

    @Test
    public void buildCompleteParams_rejectsBusinessKeyThatClashesWithCommonKey() {
        Map<String, String> business = new HashMap<>();
        business.put("timestamp", "1");
        try {
            ApiProtocol.buildCompleteParams("m", business, "app1", "s");
            // fail throws an AssertionError, which is not an Exception, so the catch below does
            // not swallow it when no exception is thrown.
            fail("a clashing key must throw");
        } catch (Exception expected) {
        }
    }

    @Test
    public void getParamStr_dropsLeadingSlashAndUrlEncodesPairs() throws Exception {
        Map<String, String> business = new HashMap<>();
        business.put("q", "a b&c");
        String url = ApiProtocol.getParamStr("/api/search", business, "app1", "s");

        assertTrue(url.startsWith("api/search?"));
        Map<String, String> pairs = new HashMap<>();
        // Splitting on '&' only works because values are URL-encoded; the '&' inside "a b&c"
        // arrives as %26 and is restored by the decode.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            pairs.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("a b&c", pairs.get("q"));
        assertEquals("app1", pairs.get("appid"));
        assertEquals(32, pairs.get("sign").length());

        // a clash falls back to the bare path
        business.put("appid", "x");
        // Once appid clashes, the result is the path without its slash plus a bare "?", with no
        // pairs at all.
        assertEquals("api/search?", ApiProtocol.getParamStr("/api/search", business, "app1", "s"));
    }
}
