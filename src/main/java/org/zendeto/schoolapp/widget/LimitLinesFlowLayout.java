/*
 * Places children left to right with a fixed gap, wraps to a new row when the next child would
 * overflow, and hides everything past maxLine rows. onMeasure and onLayout apply the same wrapping
 * rule to the same measured widths, so they count the same rows. onMeasure sizes the layout from
 * the widest row and the stacked row heights, and onLayout positions each child. setFlowViews
 * rebuilds the children as styled text labels.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 流式布局：子view从左到右排列，放不下换行，最多显示 maxLine 行（超出的不显示）
 */
public class LimitLinesFlowLayout extends ViewGroup {

    private int mMaxLine = Integer.MAX_VALUE;
    /**
     * Gap in pixels, used both between items on a row and between rows.
     */
    private final int mSpacing = GlobalUtil.dp2px(8);

    public LimitLinesFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values below 1 hide every child.
     */
    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        requestLayout();
    }

    /**
     * 用文字标签填充
     */
    public void setFlowViews(List<String> labels) {
        // Old labels are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setTextColor(getResources().getColor(R.color.text_color_666));
            tv.setBackgroundResource(R.drawable.flow_label_bg);
            tv.setPadding(GlobalUtil.dp2px(6), GlobalUtil.dp2px(2), GlobalUtil.dp2px(6), GlobalUtil.dp2px(2));
            // MarginLayoutParams are required because measureChildWithMargins reads them.
            addView(tv, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, every child fits on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int lines = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int cw = child.getMeasuredWidth();
            // A child that starts a row never wraps, so a child wider than maxWidth sits alone on
            // its row. Example with a 16-pixel gap and maxWidth 300: widths 120 and 120 share a
            // row (120 + 16 + 120 = 256), while a third child of width 80 would reach 352 > 300
            // and wraps.
            if (lineWidth > 0 && lineWidth + mSpacing + cw > maxWidth) {
                height += lineHeight + mSpacing;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Measuring stops at the first child that would start a row past maxLine, so later
            // children add no width.
            if (lines > mMaxLine) {
                break;
            }
            // The gap is added only before a child that is not first on its row.
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            width = Math.max(width, lineWidth);
        }
        // Adds the height of the last row, which the wrap branch has not added yet.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width the parent assigned, not the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lines = 1;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + mSpacing + cw > maxWidth) {
                y += lineHeight + mSpacing;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            // Unlike onMeasure, this loop keeps going, so every child past maxLine still gets a
            // layout call with empty bounds.
            if (lines > mMaxLine) {
                // 超出行数的子view不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = getPaddingLeft() + x + (x > 0 ? mSpacing : 0);
            child.layout(left, y, left + cw, y + ch);
            // x becomes this child's right edge measured from the content's left edge: left 144
            // with padding 8 and width 80 gives x 216.
            x = left - getPaddingLeft() + cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Params from addView that fail this check are converted by
     * generateLayoutParams(LayoutParams), which keeps the margin cast in onMeasure valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
