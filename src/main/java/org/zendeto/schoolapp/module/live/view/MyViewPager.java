/*
 * A ViewPager that never intercepts touch events. Children always get the gesture first, and the
 * pager pages only from events that reach its own onTouchEvent.
 */
package org.zendeto.schoolapp.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *  不拦截触摸事件的viewpager，子控件始终优先处理滑动
  *
  */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
        initView();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
