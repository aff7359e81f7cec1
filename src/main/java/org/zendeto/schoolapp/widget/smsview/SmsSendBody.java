/*
 * Holds the mobile number for the SMS code request.
 */
package org.zendeto.schoolapp.widget.smsview;

/**
 * 发送短信验证码的请求体
 */
public class SmsSendBody {
    private String mobile;

    public SmsSendBody(String mobile) {
        this.mobile = mobile;
    }
}
