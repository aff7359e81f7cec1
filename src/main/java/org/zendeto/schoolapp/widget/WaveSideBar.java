/*
 * Vertical index bar showing A to Z plus "#" in equal slots. onDraw paints each letter centred in
 * its slot and highlights the chosen one. onTouchEvent maps the touch height to a slot and reports
 * each newly entered letter to the listener.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 字母索引条：竖排 A-Z 与 #，按下或滑动到某个字母时回调该字母
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 when none is highlighted.
     */
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(GlobalUtil.dp2px(11));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.main_color : R.color.text_color_666));
            // Placing the baseline at three quarters of the slot height roughly centres the text
            // vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 540 and y of 100 give 100 / 540 * 27 = 5, which is the letter "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger clears the highlight, so touching the same letter again
                // reports it again.
                mChoose = -1;
                break;
            default:
                // Only a change of slot is reported, so sliding within one letter fires once.
                // Touches below the bar give an index of 27 or more and are ignored.
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
        }
        invalidate();
        // Returning true consumes ACTION_DOWN, so the move events that follow are delivered to
        // this view.
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
