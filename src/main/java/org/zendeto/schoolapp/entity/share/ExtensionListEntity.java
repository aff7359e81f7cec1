/*
 * One promotion record: the customer's name, mobile and avatar, the date, and the paid and second
 * amounts. All fields are read-only.
 */
package org.zendeto.schoolapp.entity.share;

/**
 * 推广明细
 */
public class ExtensionListEntity {
    private String customerName;
    private String customerMobile;
    private String headUrl;
    private String createDate;
    private double payAmount;
    private double amount;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getAmount() {
        return amount;
    }
}
