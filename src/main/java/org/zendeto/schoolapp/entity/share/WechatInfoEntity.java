/*
 * WeChat account data: the openid, nickname and avatar URL, all read-only.
 */
package org.zendeto.schoolapp.entity.share;

/**
 * 微信用户信息
 */
public class WechatInfoEntity {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
