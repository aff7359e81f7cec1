// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.regex.Pattern;

public class FilterUtil {
    private static final Pattern BASE64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$");

    /** 去掉换行等空白（Base64.DEFAULT 每 76 字符换行）后是否为 Base64 文本 */
    public static boolean isBase64(String str) {
        return BASE64.matcher(str.replaceAll("\\s", "")).matches();
    }
}
