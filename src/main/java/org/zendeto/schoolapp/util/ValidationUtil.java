/*
 * Null and emptiness checks shared by the helpers below. replaceEmpty and buildIsEmpty build on
 * isEmpty, and allEmpty applies it to each value, so all of them treat whitespace-only text as
 * empty.
 */
package org.zendeto.schoolapp.util;

import android.widget.TextView;

import java.util.Collection;
import java.util.Map;

/**
 * @desc 判空工具
 */
public class ValidationUtil {

	/**
	 * null、空白字符串、空集合、空 Map 都算空
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			// Trimming makes "  " count as empty. Objects of other types, such as the Integer 0,
			// fall through to false.
			return obj.toString().trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		return false;
	}

	/**
	 * 全部为空才返回 true
	 */
	public static boolean allEmpty(String... values) {
		// A null array and a call with no arguments both count as all empty.
		if (values == null) {
			return true;
		}
		for (String value : values) {
			if (!isEmpty(value)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 空值替换为空串
	 */
	public static String replaceEmpty(String value) {
		// Only empty values are replaced: "  " becomes "", while " a " is returned untrimmed.
		return isEmpty(value) ? "" : value;
	}

	/**
	 * 设置文字，空值显示空串
	 */
	public static void buildIsEmpty(TextView tv, String text) {
		if (tv != null) {
			tv.setText(replaceEmpty(text));
		}
	}
}
