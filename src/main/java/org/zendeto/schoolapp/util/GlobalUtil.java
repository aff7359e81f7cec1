/*
 * Static helpers, most of which rely on the shared mContext being set before use: resource lookup,
 * dp conversion, inflation, view measurement, toasts and clipboard copy. Toasts go through
 * runONMainThread, so showToast and copyToClipboard can be called from any thread.
 */
package org.zendeto.schoolapp.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * @desc 全局工具：应用 Context（由 SchoolApplication 设置）、资源、Toast、主线程
 */
public class GlobalUtil {

	public static Context mContext;

	public static String getResStr(int resId) {
		return mContext.getResources().getString(resId);
	}

	public static int getResColor(int resId) {
		return ContextCompat.getColor(mContext, resId);
	}

	public static Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(mContext, resId);
	}

	public static DisplayMetrics getDm() {
		return mContext.getResources().getDisplayMetrics();
	}

	public static int dp2px(float dp) {
		// Adding 0.5 rounds to nearest instead of truncating: at density 2.75, 10dp is 27.5 and
		// becomes 28.
		return (int) (dp * getDm().density + 0.5f);
	}

	/**
	 * 按父布局的参数加载布局，不添加到父布局
	 */
	public static View inflate(int layoutId, ViewGroup parent) {
		Context context = parent != null ? parent.getContext() : mContext;
		return LayoutInflater.from(context).inflate(layoutId, parent, false);
	}

	public static <T extends View> T $(View view, int id) {
		return view.findViewById(id);
	}

	/**
	 * 测量 View，返回 {宽, 高}
	 */
	public static int[] measureView(View view) {
		// UNSPECIFIED with size 0 lets the view report its natural size, unconstrained by any
		// parent.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

	public static void showToast(String msg) {
		runONMainThread(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
	}

	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
		showToast("已复制");
	}

	public static void runONMainThread(Runnable runnable) {
		// Runs at once on the main thread, otherwise posts, so the runnable may run after the
		// caller has returned.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
