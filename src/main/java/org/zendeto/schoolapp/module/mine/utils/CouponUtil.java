/*
 * Declares an empty public class with no fields or methods.
 */
package org.zendeto.schoolapp.module.mine.utils;

public class CouponUtil {
}
