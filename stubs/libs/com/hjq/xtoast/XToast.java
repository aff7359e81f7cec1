// Stand-in for the floating window library's XToast (com.hjq.xtoast.XToast): a view floating in its own window over an
// activity, placed by gravity and offset, clickable, and draggable when given a SpringDraggable.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.xtoast.draggable.SpringDraggable;

public class XToast {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FrameLayout mDecorView;
    private View mContentView;
    private SpringDraggable mDraggable;
    private boolean mShowing;

    public XToast(Activity activity) {
        mWindowManager = activity.getWindowManager();
        mDecorView = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // 拖动起来后由窗口自己接管触摸，没拖动时点击照常交给内容
                return mDraggable != null && mDraggable.onTouch(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (mDraggable != null) {
                    mDraggable.onTouch(ev);
                    return true;
                }
                return super.onTouchEvent(ev);
            }
        };
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.gravity = Gravity.CENTER;
    }

    public XToast setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mDecorView.getContext()).inflate(layoutId, mDecorView, false);
        mDecorView.removeAllViews();
        mDecorView.addView(mContentView);
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    public XToast setAnimStyle(int animStyle) {
        mParams.windowAnimations = animStyle;
        update();
        return this;
    }

    public XToast setDraggable(SpringDraggable draggable) {
        mDraggable = draggable;
        draggable.start(this);
        return this;
    }

    public XToast setGravity(int gravity) {
        mParams.gravity = gravity;
        update();
        return this;
    }

    public XToast setYOffset(int y) {
        mParams.y = y;
        update();
        return this;
    }

    /** 点击内容时回调 */
    public XToast setOnClickListener(final OnClickListener listener) {
        mContentView.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public void show() {
        if (mShowing) {
            update();
            return;
        }
        mWindowManager.addView(mDecorView, mParams);
        mShowing = true;
    }

    public void cancel() {
        if (mShowing) {
            mWindowManager.removeViewImmediate(mDecorView);
            mShowing = false;
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** 关闭并不再使用 */
    public void recycle() {
        cancel();
        mDraggable = null;
    }

    public View getDecorView() {
        return mDecorView;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return mParams;
    }

    /** 窗口参数改动后刷新位置 */
    public void update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mParams);
        }
    }

    public interface OnClickListener {
        void onClick(XToast toast, View view);
    }
}
