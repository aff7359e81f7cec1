/*
 * Row of five 20dp star images. setStar lights stars according to the rounded score. While a
 * listener is set, clicking a star sets that score and reports it.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 五星评分：点击第 n 颗星评 n 分
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private float mStar = 0;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = GlobalUtil.dp2px(20);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = GlobalUtil.dp2px(4);
            star.setLayoutParams(params);
            // Copied into a final local so each click handler reports its own star's score, from 1
            // to 5.
            final int count = i + 1;
            // 只有设置了监听（可评分）时点击才改变星数
            star.setOnClickListener(v -> {
                if (mOnRatingChangeListener != null) {
                    setStar(count);
                    mOnRatingChangeListener.onRatingChange(count);
                }
            });
            addView(star);
        }
        // Starts with every star off.
        setStar(0);
    }

    public void setStar(float star) {
        mStar = star;
        // Star i is lit while i < round(star): 3.5 lights 4 stars, 3.4 lights 3, and 0 or less
        // lights none.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(star) ? R.drawable.rating_star_on : R.drawable.rating_star_off);
        }
    }

    /**
     * Passing null makes the bar display-only again.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
