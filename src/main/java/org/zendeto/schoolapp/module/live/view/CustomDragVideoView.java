/*
 * Lets the user drag this layout around the screen. Touch down records where the finger hit. A
 * move beyond 10 pixels relays the view out, clamped to the screen bounds, and lifting the finger
 * turns the current position into layout margins. Sizes and screen dimensions are refreshed on
 * every measure pass and read by the move and up handlers.
 */
package org.zendeto.schoolapp.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class CustomDragVideoView extends RelativeLayout {

    private int mWidth = 0;
    private int mHeight = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float downX = 0;
    private float downY = 0;
    private Context context;
    boolean isDrag = false;

    public CustomDragVideoView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDragVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // mHeight is the view's minimum height. That value is what the drag layout, the clamping
        // and the final layout params use as the height.
        mHeight = getMinimumHeight();
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!this.isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // getX and getY are relative to the view. Because the view moves with the finger,
                // downX and downY stay a fixed offset inside it for the whole drag.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at x 50, then a move at x 65 gives disX 15. That is above 10, so
                // the view shifts right by 15 pixels.
                int disX = (int) (event.getX() - downX);
                int disY = (int) (event.getY() - downY);
                if (StrictMath.abs(disX) > 10 || StrictMath.abs(disY) > 10) {
                    isDrag = true;
                    int left = disX + getLeft();
                    int right = disX + getLeft() + mWidth;
                    int top = disY + getTop();
                    int bottom = disY + getTop() + mHeight;
                    // Horizontal clamp: a left of -8 becomes 0 with right at mWidth. A right edge
                    // past screenWidth is pinned there and left is pulled back by mWidth.
                    if (left < 0) {
                        left = 0;
                        right = left + mWidth;
                    } else if (right > screenWidth) {
                        right = screenWidth + 0;
                        left = right - mWidth;
                    }
                    // Vertical clamp. Past the bottom, with a screen height of 1920 and mHeight of
                    // 300, bottom becomes 1620 and top becomes 1320.
                    if (top < 0) {
                        top = 0;
                        bottom = top + mHeight;
                    } else if (bottom > screenHeight) {
                        // 底部保留一个控件高度的距离
                        bottom = screenHeight - mHeight;
                        top = bottom - mHeight;
                    }
                    // layout moves the view directly without changing its layout params, so a
                    // later layout pass would undo it. The up handler stores the position as
                    // margins for that reason.
                    layout(left, top, right, bottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Applies the final position as margins, so it outlasts the next layout pass.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mHeight, mWidth);
                params.height = mHeight;
                params.width = mWidth;
                params.setMargins(getLeft(), getTop(), 0, 0);
                setLayoutParams(params);
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        // Returning true consumes every event, including the down, so the view keeps receiving the
        // rest of the gesture. A disabled view returns false above instead.
        return true;
    }
}
