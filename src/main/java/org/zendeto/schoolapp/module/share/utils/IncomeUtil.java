/*
 * Formats amounts held in cents as strings in yuan with exactly two decimals, cutting extra digits
 * toward zero: 12345.6 becomes 123.45 and -150.7 becomes -1.50.
 */
package org.zendeto.schoolapp.module.share.utils;

import java.math.BigDecimal;

public class IncomeUtil {

    /**
     * 将分转为 元，并保留两位小数
     */
    public static String formatMoney(BigDecimal money) {
        return money.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).toString();
    }

    public static String formatMoney(double money) {
        // Going through String.valueOf keeps 0.1 as 0.1 rather than its long binary expansion.
        return formatMoney(new BigDecimal(String.valueOf(money)));
    }

    public static String formatMoney(String money) {
        return formatMoney(new BigDecimal(money));
    }
}
