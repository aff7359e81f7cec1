/*
 * Inflates a layout into this ConstraintLayout and wraps its three children: a title text, a
 * subtitle text that can show a trailing "more" icon, and a line view. init() must run first in
 * both constructors because it assigns the child views that every setter and attribute read uses.
 * The XML constructor then applies styled attributes through the same setters used at runtime.
 * Subtitle clicks are forwarded to a listener held in a field, so it can be set or replaced at any
 * time after construction.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * description: 支持标题、副文
 */
public class TitleTextView extends ConstraintLayout {

    private TextView mTextView;
    private TextView mSubTextView;
    private String mText;
    private String mSubText;
    private boolean mSubShowMore;
    private View mVLine;
    private OnClickListener mOnClickSubTextListener;

    public TitleTextView(Context context) {
        super(context);
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attribute indices follow the order of R.styleable.TitleTextView
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.TitleTextView);
        mText = ta.getString(3);
        mSubText = ta.getString(2);
        mSubShowMore = ta.getBoolean(1,
                false);
        mTextView.setText(mText);
        mSubTextView.setText(mSubText);
        setSubShowMore(mSubShowMore);
        // When the style attribute is absent, the title falls back to bold.
        mTextView.setTypeface(Typeface.defaultFromStyle(ta.
                getInt(5, Typeface.BOLD)));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX avoids scaling the size a second
        // time. The default of 0 keeps the layout's own size.
        float textSize = ta.getDimension(4, 0);
        if (textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        float lineHeight = ta.getDimension(0, 0);
        // The line height is overridden only for positive values, and the cast truncates, so
        // 12.7px becomes 12.
        if (lineHeight > 0) {
            ViewGroup.LayoutParams layoutParams = mVLine.getLayoutParams();
            layoutParams.height = (int) lineHeight;
            mVLine.setLayoutParams(layoutParams);
        }
    }

    private void init() {
        inflate(getContext(), R.layout.view_title_text, this);
        mTextView = findViewById(R.id.tv_text);
        mVLine = findViewById(R.id.v_line);
        mSubTextView = findViewById(R.id.tv_sub_text);
        // The listener field is read at click time, so clicks do nothing while it is null.
        mSubTextView.setOnClickListener(v -> {
            if (mOnClickSubTextListener != null) {
                mOnClickSubTextListener.onClick(v);
            }
        });
    }

    public void setText(String text) {
        mText = text;
        mTextView.setText(mText);
    }

    public void setSubText(String subText) {
        mSubText = subText;
        mSubTextView.setText(mSubText);
    }

    public void setOnClickSubTextListener(OnClickListener onClickSubTextListener) {
        mOnClickSubTextListener = onClickSubTextListener;
    }

    public void setSubShowMore(boolean subShowMore) {
        mSubShowMore = subShowMore;
        // The icon goes at the end (right) side at its intrinsic size. The false branch clears all
        // four compound drawables.
        if (mSubShowMore) {
            mSubTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtil.getDrawable(R.drawable.common_more_2), null);
        } else {
            mSubTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

}
