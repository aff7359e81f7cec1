// Stand-in for the floating window library's SpringDraggable (com.hjq.xtoast.draggable.SpringDraggable): drags the
// XToast window with the finger and, on release, springs it to the nearer side of the screen.
package com.hjq.xtoast.draggable;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.hjq.xtoast.XToast;

public class SpringDraggable {

    private XToast mToast;
    private float mDownX;
    private float mDownY;
    private int mStartX;
    private int mStartY;
    private boolean mDragging;

    public void start(XToast toast) {
        mToast = toast;
    }

    /** 处理一次触摸事件，返回是否正在拖动 */
    public boolean onTouch(MotionEvent event) {
        View decor = mToast.getDecorView();
        WindowManager.LayoutParams params = mToast.getWindowParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging && Math.hypot(dx, dy) > ViewConfiguration.get(decor.getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    // 改为以左上角定位，从窗口当前所在位置拖起
                    int[] location = new int[2];
                    decor.getLocationOnScreen(location);
                    mStartX = location[0];
                    mStartY = location[1];
                    params.gravity = Gravity.TOP | Gravity.START;
                }
                if (mDragging) {
                    params.x = mStartX + (int) dx;
                    params.y = mStartY + (int) dy;
                    mToast.update();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    int screenWidth = decor.getResources().getDisplayMetrics().widthPixels;
                    int target = params.x + decor.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - decor.getWidth();
                    ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
                    animator.setDuration(300);
                    animator.addUpdateListener(animation -> {
                        params.x = (int) animation.getAnimatedValue();
                        mToast.update();
                    });
                    animator.start();
                    return true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }
}
