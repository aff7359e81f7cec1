/*
 * Caps how far the app bar can collapse, based on the list below it and the floating tab. The
 * limit is recomputed on each layout pass from measured heights. Every offset the base behavior
 * applies is then clamped against that limit. The tab and list views can be passed in, or they are
 * looked up by id on the first layout.
 */
package org.zendeto.schoolapp.module.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.zendeto.schoolapp.R;

public class AppBarBehavior extends AppBarLayout.Behavior {

    // 控件移动的最大距离
    private int maxScrollH = 0;
    // 列表高度
    private int recyclerViewH = 0;
    // 漂浮的tab
    private View mFlowView;
    // 列表
    private View mListView;

    public AppBarBehavior() {

    }

    public AppBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Supplying the views here skips the id lookups in calculateMaxScrollH.
     */
    public AppBarBehavior(View flowView, View listView) {
        mFlowView = flowView;
        mListView = listView;
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Any offset whose size reaches the limit is replaced by -maxScrollH, so the bar stops
        // there. Before the first layout the limit is 0, so every offset becomes 0.
        if(maxScrollH <= Math.abs(offset)) {
            offset = -maxScrollH;
        }
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // The limit is refreshed before the base layout, so any offset applied during that layout
        // is clamped against the current heights.
        calculateMaxScrollH(parent, abl);
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    private void calculateMaxScrollH(CoordinatorLayout parent, AppBarLayout child) {

        // The tab is searched only inside the app bar, while the list is searched in the whole
        // coordinator layout.
        if(mFlowView == null) {
            mFlowView = child.findViewById(R.id.ll_flow_tab);
        }

        if(mListView == null) {
            mListView = parent.findViewById(R.id.rv_list);
        }

        int parentHeight = parent.getMeasuredHeight();
        int appBarTotalRange = child.getTotalScrollRange();
        if(mListView != null) {
            recyclerViewH = mListView.getMeasuredHeight();
        }
        int flowTabH = 0;
        if(mFlowView != null) {
            flowTabH = mFlowView.getMeasuredHeight();
        }
        // Example: a 300 px scroll range, a 1000 px parent, an 800 px list and a 100 px tab give
        // 300 - 1000 + 800 + 100 = 200.
        maxScrollH = appBarTotalRange - parentHeight + recyclerViewH + flowTabH;
        // The result is negative when everything fits on screen; a limit of 0 then pins the bar in
        // place.
        if(maxScrollH < 0) {
            maxScrollH = 0;
        }
    }

}
