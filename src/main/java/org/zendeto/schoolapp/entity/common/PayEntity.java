/*
 * Payment request parameters parsed from the server. Each field has a getter only.
 */
package org.zendeto.schoolapp.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class PayEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string, exactly as received, not as a number.
     */
    private String timestamp;
    /**
     * "package" is a Java keyword, so the field is named packageX and this annotation maps it to
     * the JSON key.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String sign_type;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }
}
