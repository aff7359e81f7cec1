/*
 * Detects keyboard show and hide by checking the window's visible height on every global layout of
 * the decor view and reporting jumps larger than MIN_KEYBOARD_HEIGHT. The first layout only
 * records a baseline, which afterwards moves only when an event is reported.
 */
package org.zendeto.schoolapp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * @desc 软键盘显示/隐藏监听：根据可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

	/**
	 * 高度变化超过该值才算键盘弹出或收起
	 */
	private static final int MIN_KEYBOARD_HEIGHT = 200;

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

	private final View mRootView;
	private int mRootViewVisibleHeight;
	private final OnSoftKeyBoardChangeListener mListener;

	private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		mListener = listener;
		mRootView = activity.getWindow().getDecorView();
		mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
	}

	private void onLayout() {
		Rect r = new Rect();
		mRootView.getWindowVisibleDisplayFrame(r);
		int visibleHeight = r.height();
		if (mRootViewVisibleHeight == 0) {
			mRootViewVisibleHeight = visibleHeight;
			return;
		}
		int diff = mRootViewVisibleHeight - visibleHeight;
		// Example: baseline 1800 then 1100 reports show with 700; going back to 1800 reports hide
		// with 700. Changes of 200 or less are ignored and keep the old baseline.
		if (diff > MIN_KEYBOARD_HEIGHT) {
			mListener.keyBoardShow(diff);
			mRootViewVisibleHeight = visibleHeight;
		} else if (-diff > MIN_KEYBOARD_HEIGHT) {
			mListener.keyBoardHide(-diff);
			mRootViewVisibleHeight = visibleHeight;
		}
	}

	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		new SoftKeyBoardListener(activity, listener);
	}
}
