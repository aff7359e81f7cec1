/*
 * A ViewPager whose swiping can be switched with setScroll. isScroll starts false, so swiping
 * stays off until setScroll(true) is called. While off, the pager neither intercepts touches nor
 * pages on them.
 */
package org.zendeto.schoolapp.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true swallows the gesture so it does not fall through to views behind the
            // pager. Pages can still be changed from code.
            return true;
        }
    }


    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
