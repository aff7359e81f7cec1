// Stand-in for the wheel picker library's WheelPicker (com.aigestudio.wheelpicker.WheelPicker): a vertical wheel of items;
// dragging it up or down moves the selection one item per row height, and the listener hears the item chosen on release.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<?> mData = new ArrayList<>();
    private int mSelected;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private float mDownY;
    private int mDownSelected;

    /**
     * Only the two-argument constructor exists here; the library's WheelPicker also has a
     * WheelPicker(Context) constructor.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemHeight = (int) (mPaint.getFontSpacing() * 2);
    }

    /** 换数据后选中第一项 */
    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** 选中 position 项并回调 */
    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) return;
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(this, mData.get(mSelected), mSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) continue;
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(index)), getWidth() / 2f, centerY + i * mItemHeight, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = Math.round((mDownY - event.getY()) / mItemHeight);
                mSelected = Math.max(0, Math.min(mDownSelected + offset, mData.size() - 1));
                invalidate();
                return true;
            // On release the selection stays on the row under the finger, with none of the
            // library's fling or scroll animation, and the listener fires only when that row
            // differs from the row at touch-down.
            case MotionEvent.ACTION_UP:
                if (mSelected != mDownSelected) {
                    setSelectedItemPosition(mSelected);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSelected = mDownSelected;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
