/*
 * Sets the status bar color and switches its icons between dark and light.
 */
package org.zendeto.schoolapp.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @desc 状态栏颜色和图标深浅
 */
public class StatusBarCompat {

	public static void compat(Activity activity, int statusColor) {
		Window window = activity.getWindow();
		// The translucent flag has to be cleared and the system-bar-background flag set for
		// setStatusBarColor to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(statusColor);
	}

	/**
	 * @param dark true 深色图标（浅色状态栏），false 浅色图标
	 */
	public static void setStatusBarMode(Activity activity, boolean dark) {
		View decorView = activity.getWindow().getDecorView();
		// Reads the current flags so only the light-status-bar bit changes.
		int flags = decorView.getSystemUiVisibility();
		if (dark) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(flags);
	}
}
