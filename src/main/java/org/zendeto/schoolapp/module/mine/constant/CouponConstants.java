/*
 * Holds fixed label strings naming the coupon kinds (money off above a threshold, ratio discount,
 * free) and the two places a coupon can be claimed.
 */
package org.zendeto.schoolapp.module.mine.constant;

/**
 * @desc 优惠券静态类
 */
public class CouponConstants {

    // 优惠券类型
    public static final String COUPON_TYPE_CONDITION_MONEY_OFF = "满减";
    public static final String COUPON_TYPE_RATIO_OFF = "打折";
    public static final String COUPON_TYPE_FREE = "免单";
    // 领取关系类型
    public static final String COUPON_COURSE_TYPE_PAGE = "页面领取";
    public static final String COUPON_COURSE_TYPE_LIVE = "直播间领取";

}
