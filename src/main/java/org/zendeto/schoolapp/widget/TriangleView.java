/*
 * Fills an upward-pointing triangle in a single colour, white unless setColor changes it. Its
 * default size is 14 by 7 dp when the parent does not fix the size.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 尖朝上的三角形（弹窗顶部的小箭头）
 */
public class TriangleView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the parent and otherwise takes the default, capped
        // by any AT_MOST limit.
        setMeasuredDimension(resolveSize(GlobalUtil.dp2px(14), widthMeasureSpec),
                resolveSize(GlobalUtil.dp2px(7), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Apex at top centre and base along the bottom edge, so the shape always spans the view's
        // full width and height.
        mPath.moveTo(getWidth() / 2f, 0);
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0, getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
