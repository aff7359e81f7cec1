/*
 * Holds a member price as a double and a pay link, both stored exactly as given.
 */
package org.zendeto.schoolapp.entity.user;

public class MemberPayEntity {
    private double payAmount;/* 会员价格 */
    private String shareUrl;/* 支付链接 */

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
