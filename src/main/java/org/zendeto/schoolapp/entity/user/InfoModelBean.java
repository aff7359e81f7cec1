/*
 * A country or region with its Chinese name, its phone dialling code and the first letter of its
 * name.
 */
package org.zendeto.schoolapp.entity.user;

/**
 * 国家和地区
 */
public class InfoModelBean {
    private String nameCn;
    private String phoneCode;
    private String firstEn; // 首字母

    public String getNameCn() {
        return nameCn;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getFirstEn() {
        return firstEn;
    }
}
