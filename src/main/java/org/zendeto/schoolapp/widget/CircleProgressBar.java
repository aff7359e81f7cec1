/*
 * Draws a full grey ring with a main-colour arc on top whose sweep is progress/max of 360 degrees,
 * starting at the top. Both setters store the value and invalidate to redraw.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 圆环进度条：灰色底环上从顶部顺时针画出 progress/max 的弧
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Stroke width in pixels. The rect is inset by half of it so the ring stays inside the view
     * bounds.
     */
    private final float mStrokeWidth = GlobalUtil.dp2px(6);
    private int max = 100;
    private float progress = 0;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * 属性动画（"progress"）也通过这里设置进度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(getResources().getColor(R.color.light_gray));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        // No arc is drawn when max is zero or negative, which avoids dividing by zero, or when
        // progress is not positive.
        if (max > 0 && progress > 0) {
            mPaint.setColor(getResources().getColor(R.color.main_color));
            // -90 degrees is the top. Math.min returns a float here, so the division is not
            // truncated: max 100 with progress 25 sweeps 90 degrees, and progress 150 is capped at
            // a full 360.
            canvas.drawArc(mRect, -90, 360 * Math.min(progress, max) / max, false, mPaint);
        }
    }
}
