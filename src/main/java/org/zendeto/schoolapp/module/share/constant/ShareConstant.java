/*
 * Holds the entity-type and record-type strings that income history rows compare against to pick
 * their title, note and sign.
 */
package org.zendeto.schoolapp.module.share.constant;

public class ShareConstant {
    public static final String INCOME_HISTORY_ENTITY_TYPE_VIP = "会员缴费";
    public static final String INCOME_HISTORY_ENTITY_TYPE_CONTINUE_VIP = "会员续费";
    public static final String INCOME_HISTORY_TYPE_T = "T"; // 提现
    public static final String INCOME_HISTORY_TYPE_N = "N"; // 收益
}
