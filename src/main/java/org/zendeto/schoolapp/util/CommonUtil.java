/*
 * Small helpers for number formatting, turning server HTML or escaped text into display text, and
 * hiding the soft keyboard.
 */
package org.zendeto.schoolapp.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @desc 通用工具
 */
public class CommonUtil {

	/**
	 * 最多两位小数，去掉末尾的 0：12.0 -> 12，12.345 -> 12.35
	 */
	public static String formatDoubleNumber(double number) {
		DecimalFormat format = new DecimalFormat("0.##");
		// Half-up instead of DecimalFormat's default half-even, so 0.125 becomes 0.13 rather than
		// 0.12.
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(number);
	}

	/**
	 * 去掉 html 标签，取纯文本
	 */
	public static String getTextByHtml(String html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html).toString().trim();
	}

	/**
	 * 服务端文字中的 \n 转成换行
	 */
	public static String changeLine(String text) {
		// Replaces the two-character sequence backslash-n with a real newline; null becomes an
		// empty string.
		return text == null ? "" : text.replace("\\n", "\n");
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// With nothing focused, the decor view's window token still identifies the activity
		// window.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
