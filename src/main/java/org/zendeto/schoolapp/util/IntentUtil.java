/*
 * Starts activities: an explicit screen by class, a viewer for a URL with optional intent flags,
 * and the dialer prefilled with a number.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * @desc 页面跳转
 */
public class IntentUtil {

	public static void showIntent(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/**
	 * 用浏览器打开网址
	 */
	public static void openUrl(Context context, String url) {
		openUrl(context, url, 0);
	}

	public static void openUrl(Context context, String url, int flags) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Flags of 0 leave the intent unchanged.
		intent.addFlags(flags);
		context.startActivity(intent);
	}

	/**
	 * 打开拨号界面
	 */
	public static void openCall(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
