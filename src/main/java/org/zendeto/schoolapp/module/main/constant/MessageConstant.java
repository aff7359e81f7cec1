/*
 * Holds the type strings that tell message kinds apart: homework, course, offline course, coupon,
 * promotion, external link and member.
 */
package org.zendeto.schoolapp.module.main.constant;

/**
 * @Description: 消息的常量
 */

public class MessageConstant {
    public static final String MESSAGE_TYPE_TASK = "作业";// 作业
    public static final String MESSAGE_TYPE_COURSE = "课程";// 课程
    public static final String MESSAGE_TYPE_OFF_LINE_COURSE = "线下课";// 线下课
    public static final String MESSAGE_TYPE_COUPON = "优惠券";// 优惠券
    public static final String MESSAGE_TYPE_INCOME = "推广";// 推广
    public static final String MESSAGE_TYPE_OFF_OUT_LINE = "外链";// 外链
    public static final String APS_TYPE_VIP_INTERACT = "会员";// 会员
}
