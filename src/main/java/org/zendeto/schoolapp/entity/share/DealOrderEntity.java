/*
 * One completed order from the sharing records: the course, the buyer's name and mobile, the date,
 * and two amounts.
 */
package org.zendeto.schoolapp.entity.share;

/**
 * 成交订单
 */
public class DealOrderEntity {
    private String courseName;
    private String customerName;
    private String customerMobile;
    private String createDate;
    /**
     * Both amounts are doubles taken as given; payAmount and amount are separate values.
     */
    private double payAmount;
    private double amount;

    public String getCourseName() {
        return courseName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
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
