/*
 * Builds signed query strings for API calls. getParamStr gets a map from buildCompleteParams
 * holding the common fields (app id, method name, timestamp) and the business parameters, signed
 * through sign and hash. buildParamStr then turns that map into a URL-encoded query. The method
 * name counts toward the signature but is removed before the query is built, so it appears only as
 * the path before "?". Every helper is static and keeps no state between calls.
 */
package org.zendeto.schoolapp.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * API接口参数拼装类
 *
 */
public class ApiProtocol {

    public static final String APP_ID_KEY = "appid";//分配给应用的 AppId。
    public static final String METHOD_KEY = "method";//接口名称
    public static final String TIMESTAMP_KEY = "timestamp";//本请求的时间戳。
    public static final String SIGN_KEY = "sign";//请求签名串。

    /**
     * 获取调用接口的完整链接
     * @param methodName 接口名称（URL）
     * @param paramMap 业务参数
     * @param appId 分配给应用的 AppId
     * @param secret 密钥
     * @return
     */
    public static String getParamStr(String methodName, Map<String, String> paramMap, String appId, String secret){
        // The "?" is added first. If building fails, the result is still the method name followed
        // by "?", with no parameters.
        String method = methodName + "?";
        try {
            HashMap<String, String> paramMapCopy = buildCompleteParams(methodName, paramMap, appId, secret);// 建立请求参数，包括公共参数、业务参数和签名
            method += buildParamStr(paramMapCopy);
        } catch (Exception e) {
        }
        // A leading slash is removed, so "/user/info?appid=..." becomes "user/info?appid=...".
        if(method.startsWith("/")){
            method = method.substring(1);
        }
        System.out.println("Result Url = > "+method);
        return method;
    }

    /**
     * Pairs are URL-encoded as UTF-8 and joined in HashMap iteration order. That order does not
     * change the sign value, which is computed over sorted keys.
     */
    private static String buildParamStr(HashMap<String, String> paramMapCopy) throws UnsupportedEncodingException {
        Object[] keyArr = paramMapCopy.keySet().toArray();
        String result="";
        for (int i = 0; i < keyArr.length; i++) {
            String key = (String) keyArr[i];
            String value = paramMapCopy.get(key);
            key = URLEncoder.encode(key, "UTF-8");
            value = URLEncoder.encode(value, "UTF-8");
            if (i == 0) {
                result += key + "=" + value;
            }else{
                result += "&" + key + "=" + value;
            }
        }
        return result;
    }

    public static HashMap<String, String> buildCompleteParams(String method, Map<String, String> paramMap, String appId, String secret) throws Exception {
        // Common fields go in first. A business key named appid, method or timestamp is therefore
        // a clash, and the whole build throws.
        HashMap<String, String> result = getCommonParams(method, appId);
        if(paramMap != null && paramMap.size() > 0){
            Set<String> keys = paramMap.keySet();
            for (String key : keys) {
                if(!result.containsKey(key)){
                    result.put(key, paramMap.get(key));
                }else{
                    throw new Exception("参数名冲突");
                }
            }
        }
        // The map is signed while method is still in it, so the method name is part of the signed
        // input.
        String sign = sign(secret, result);// 生成签名并放入结果
        result.put(SIGN_KEY, sign);
        // 去掉方法名
        result.remove(METHOD_KEY);
        return result;
    }

    private static HashMap<String, String> getCommonParams(String method, String appId) {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put(APP_ID_KEY, appId);
        result.put(METHOD_KEY, method);
        // Milliseconds since the epoch, so each call gets a fresh timestamp and a different
        // signature.
        result.put(TIMESTAMP_KEY, String.valueOf(new Date().getTime()));
        return result;
    }

    /**
     * 加签
     *
     * @param secret
     * @param params
     * @return
     */
    private static String sign(String secret, HashMap<String, String> params) {
        String result = "";
        StringBuffer sb = new StringBuffer();
        Object[] keyArr = params.keySet().toArray();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < keyArr.length; i++) {
            list.add((String) keyArr[i]);
        }
        // Sorting makes the input independent of HashMap order. For example, secret s with
        // appid=a, method=m, timestamp=1 gives "sappidamethodmtimestamp1s".
        Collections.sort(list);

        sb.append(secret);
        for (String key : list) {
            sb.append(key);
            sb.append(params.get(key));
        }

        sb.append(secret);
        result = sb.toString();
        result = hash(result);
        return result;
    }

    /**
     * 对字符串实例化md5
     *
     * @param value
     * @return
     */
    private static String hash(String value) {
        // Returns the MD5 digest as 32 lowercase hex characters, or an empty string if MD5 or
        // UTF-8 is unavailable.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(value.getBytes("UTF-8"));
            byte b[] = md5.digest();

            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so -1 becomes 255 and prints as "ff". Values under 16 get
                // a leading zero, so 10 prints as "0a".
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toString(i, 16));
            }
            return buf.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

}
