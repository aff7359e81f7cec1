/*
 * Lets layout extend under a transparent status bar, and reads the status bar height from the
 * platform dimension resource.
 */
package org.zendeto.schoolapp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @desc 沉浸式状态栏
 */
public class StatusBarUtil2 {

	/**
	 * 内容延伸到透明的状态栏下
	 */
	public static void setTranslucentStatus(Activity activity) {
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// LAYOUT_FULLSCREEN draws content behind the status bar; LAYOUT_STABLE keeps insets fixed
		// as bars change.
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// A missing resource gives an id of 0, so the height is reported as 0.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}
}
