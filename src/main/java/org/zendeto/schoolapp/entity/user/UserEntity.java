/*
 * The user profile that UserManager stores as JSON: identity, membership state, company and
 * industry, and linked WeChat details. Membership and flag fields are strings, so checks compare
 * them with literals such as "正常" and "Y". Only the WeChat fields and pushAd have setters, so
 * these are the only fields that can be changed after parsing.
 */
package org.zendeto.schoolapp.entity.user;

/**
 * 用户信息
 */
public class UserEntity {
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String headUrl;
    private String memberStatus; // 正常、过期，其它为非会员
    private String expirationTime;
    private String freeMember; // Y 可领取免费会员
    private String companyName;
    private String industryOne;
    private String industryTwo;
    private String intro;
    private String position;
    private String sex;
    private String weixin;
    private String wechatName;
    private String headimgurl;
    private String wechatOpenId;
    private String pushAd; // Y 接收推送

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * UserManager.isMember counts only "正常", so an expired status returns false there.
     */
    public String getMemberStatus() {
        return memberStatus;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getFreeMember() {
        return freeMember;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIndustryOne() {
        return industryOne;
    }

    public String getIndustryTwo() {
        return industryTwo;
    }

    public String getIntro() {
        return intro;
    }

    public String getPosition() {
        return position;
    }

    public String getSex() {
        return sex;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * Has no getter here; the value is read back only through serialization.
     */
    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getPushAd() {
        return pushAd;
    }

    /**
     * Changes only this object; pass it to UserManager.saveUserInfo to keep the change.
     */
    public void setPushAd(String pushAd) {
        this.pushAd = pushAd;
    }
}
