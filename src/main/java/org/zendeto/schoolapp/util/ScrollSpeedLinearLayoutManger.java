/*
 * Linear layout manager whose smooth scrolls use a scroller running at a fixed, slower speed.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc 平滑滚动较慢的 LinearLayoutManager，用于自动滚动的列表
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

	/**
	 * 每英寸像素滚动的毫秒数，越大越慢
	 */
	private static final float MILLISECONDS_PER_INCH = 200f;

	public ScrollSpeedLinearLayoutManger(Context context) {
		super(context);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// Time per pixel is MILLISECONDS_PER_INCH over dpi, so an inch of travel takes 200
				// ms on any screen; at 400 dpi one pixel takes 0.5 ms.
				return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
			}
		};
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
