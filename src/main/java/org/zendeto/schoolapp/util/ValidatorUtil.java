/*
 * Regex checks for mainland mobile numbers and http(s) URLs; both methods return false for null.
 */
package org.zendeto.schoolapp.util;

import java.util.regex.Pattern;

/**
 * @desc 格式校验：手机号、网址
 */
public class ValidatorUtil {

	/**
	 * 大陆手机号：1 开头的 11 位数字
	 */
	public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

	/**
	 * http(s) 网址
	 */
	public static final String REGEX_URL = "^https?://[\\w.-]+(:\\d+)?(/\\S*)?$";

	/**
	 * No trimming here, so surrounding spaces fail the match, unlike isUrl.
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
	}

	public static boolean isUrl(String url) {
		return url != null && Pattern.matches(REGEX_URL, url.trim());
	}
}
