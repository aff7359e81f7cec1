/*
 * Appends text to a TextView with bold, color, combined or strikethrough styling, each public
 * method building its spans and passing them to one helper.
 */
package org.zendeto.schoolapp.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * @desc 在 TextView 已有文字后追加带样式的文字
 */
public class SpannableStringUtil {

	private static void append(TextView tv, String text, Object... spans) {
		// Null text appends nothing and leaves the view as it is.
		if (text == null) {
			return;
		}
		SpannableString ss = new SpannableString(text);
		for (Object span : spans) {
			// Each span covers the whole new string; EXCLUSIVE_EXCLUSIVE keeps text appended later
			// from taking on the style.
			ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv.append(ss);
	}

	public static void addBoldStyleSpan(TextView tv, String text) {
		append(tv, text, new StyleSpan(Typeface.BOLD));
	}

	public static void addColorStyleSpan(TextView tv, String text, int color) {
		append(tv, text, new ForegroundColorSpan(color));
	}

	public static void addColorBoldStyleSpan(TextView tv, String text, int color) {
		append(tv, text, new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD));
	}

	/**
	 * 删除线，如原价
	 */
	public static void addDeleteLineStyleSpan(TextView tv, String text) {
		append(tv, text, new StrikethroughSpan());
	}
}
