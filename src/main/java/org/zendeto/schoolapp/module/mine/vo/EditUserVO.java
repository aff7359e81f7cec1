/*
 * Holds the fields of a profile edit. It has setters only, so nothing in this class reads the
 * values back. Any field whose setter is not called stays null.
 */
package org.zendeto.schoolapp.module.mine.vo;

/**
 * 编辑个人资料
 */
public class EditUserVO {
    /**
     * All nine fields are plain strings, with no validation or defaults applied here.
     */
    private String headUrl;
    private String customerName;
    private String intro;
    private String sex;
    private String weixin;
    private String industryOne;
    private String industryTwo;
    private String companyName;
    private String position;

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setIndustryOne(String industryOne) {
        this.industryOne = industryOne;
    }

    public void setIndustryTwo(String industryTwo) {
        this.industryTwo = industryTwo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
