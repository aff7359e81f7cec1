/*
 * Converts between server time strings, dates and epoch milliseconds, and builds relative labels
 * for display. Parsing goes through string2Date, which maps null or unparsable input to null; the
 * millisecond helpers turn that into 0, and the display helpers return the input unchanged. A new
 * SimpleDateFormat is built on each call.
 */
package org.zendeto.schoolapp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 日期工具，服务端时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

	public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String PATTERN_DAY = "yyyy-MM-dd";

	/**
	 * 解析失败返回 null
	 */
	public static Date string2Date(String time, String pattern) {
		if (time == null) {
			return null;
		}
		try {
			// Locale.CHINA fixes the parse and format locale regardless of device settings.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String date2String(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * 今天，如 2020-05-01
	 */
	public static String getCurrentDay() {
		return date2String(System.currentTimeMillis(), PATTERN_DAY);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 转毫秒，解析失败为 0
	 */
	public static long convertTime2long(String time) {
		Date date = string2Date(time, PATTERN_DATE_TIME);
		return date == null ? 0 : date.getTime();
	}

	public static Date convertTime2longAdd(String time) {
		// Unparsable input yields a Date at the epoch, because convertTime2long returns 0.
		return new Date(convertTime2long(time));
	}

	/**
	 * end 减 start 的毫秒数
	 */
	public static long dateDiff(Date start, Date end) {
		return end.getTime() - start.getTime();
	}

	/**
	 * 距离结束时间还剩的毫秒数，已过为 0
	 */
	public static long drawTimeTimer(String endTime) {
		// Example: an end 90 seconds ahead gives 90000; a past or unparsable end gives a negative
		// difference, clamped to 0.
		return Math.max(0, convertTime2long(endTime) - System.currentTimeMillis());
	}

	/**
	 * 去掉秒：2020-05-01 10:00:00 -> 2020-05-01 10:00；不是该格式时原样返回
	 */
	public static String strWithoutSecond(String time) {
		Date date = string2Date(time, PATTERN_DATE_TIME);
		return date == null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * 评论时间：1 分钟内"刚刚"，1 小时内"N分钟前"，1 天内"N小时前"，更早显示日期
	 */
	public static String changeFormatTime(String time) {
		Date date = string2Date(time, PATTERN_DATE_TIME);
		if (date == null) {
			return time;
		}
		long diff = System.currentTimeMillis() - date.getTime();
		// Example: 125 minutes ago gives 2小时前 since integer division truncates; a time in the
		// future gives a negative diff and lands in 刚刚.
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		return new SimpleDateFormat(PATTERN_DAY, Locale.CHINA).format(date);
	}
}
