/*
 * A single form row with a title and one value widget, picked by a type number: plain text, text
 * with a right arrow, an editable field, an avatar, or a switch. init inflates the row and caches
 * the child views; the attribute-set constructor then reads title, text, hint, text color, title
 * icon, divider and maximum length from layout attributes and routes each through its setter. The
 * setters write text, hint and color to both the text view and the edit field, so whichever one
 * the type shows has the same value, and getText reads from that one.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 表单
 *
 */

public class FormItemView extends ConstraintLayout {

    private TextView mTvTitle;
    private TextView mTvText;
    private NoEmojiEditText mEtText;
    private CircleImageView mCivAvatar;
    private LinearLayout mLlAvatar;
    private View mLine;
    private Switch mSwitch;

    /**
     * 0 is the plain text row; the values 1 to 4 are handled in setType.
     */
    private int mType = 0;
    private String mTitle;
    private String mText;
    private String mHintText;
    private int mTextColor;
    private Drawable mTitleIcon;
    private boolean mShowLine = true;

    /**
     * This constructor and the three-argument one only inflate the row; no attributes are read, so
     * the type stays 0 and the divider keeps its layout visibility.
     */
    public FormItemView(Context context) {
        super(context);
        init();
    }

    public FormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attributes are read by their index in the FormItemView styleable rather than by name.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormItemView);
        mType = a.getInt(7, 0);
        mTitle = a.getString(5);
        mText = a.getString(2);
        mHintText = a.getString(0);
        mTextColor = a.getColor(3, GlobalUtil.getResColor(R.color.text_color_black));
        mTitleIcon = a.getDrawable(6);
        mShowLine = a.getBoolean(1, true);
        // -1 means no maximum length; zero or more turns the limit on below.
        int maxLength = a.getInt(4, -1);

        setTitle(mTitle);
        setText(mText);
        setHintText(mHintText);
        setTextColor(mTextColor);
        if (mTitleIcon != null) {
            setTitleIcon(mTitleIcon);
        }
        setShowLine(mShowLine);

        // The type is applied after the text, hint and color, which were already written to both
        // widgets, so it only has to change visibility.
        setType(mType);
        if (maxLength >= 0) {
            // The same limit goes to the edit field and, as a LengthFilter, to the text view; with
            // 20, text set into the text view is cut to 20 characters.
            mEtText.setLength(maxLength);
            InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
            mTvText.setFilters(filters);
        }
    }

    public FormItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_form_item, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvText = findViewById(R.id.tv_text);
        mEtText = findViewById(R.id.et_text);
        mCivAvatar = findViewById(R.id.civ_avatar);
        mLlAvatar = findViewById(R.id.ll_avatar);
        mLine = findViewById(R.id.line);
        mSwitch = findViewById(R.id.sw);
    }

    /**
     * Each case only turns widgets on or adds the arrow; nothing set by an earlier setType call is
     * reversed.
     */
    public void setType(int type) {
        mType = type;
        switch (mType) {
            case 0:
                break;
            case 1:
                mTvText.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtil.getDrawable(R.drawable.common_right_more), null);
                break;
            case 2:
                mTvText.setVisibility(GONE);
                mEtText.setVisibility(VISIBLE);
                break;
            case 3:
                mTvText.setVisibility(GONE);
                mLlAvatar.setVisibility(VISIBLE);
                break;
            case 4:
                mTvText.setVisibility(GONE);
                mSwitch.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        mTvTitle.setText(mTitle);
    }

    /**
     * Writing to both widgets keeps the value right whichever one the current type shows.
     */
    public void setText(String text) {
        mText = text;
        mTvText.setText(mText);
        mEtText.setText(mText);
    }

    public void setHintText(String hintText) {
        mHintText = hintText;
        mTvText.setHint(mHintText);
        mEtText.setHint(mHintText);
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mTvText.setTextColor(mTextColor);
        mEtText.setTextColor(mTextColor);
    }

    public void setTitleIcon(Drawable drawable) {
        mTitleIcon = drawable;
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(mTitleIcon, null, null, null);
    }

    public void setShowLine(boolean showLine) {
        mShowLine = showLine;
        mLine.setVisibility(mShowLine ? VISIBLE : GONE);
    }


    public void setHeadImg(String url) {
        PICImageLoader.displayImageAvatar(url,mCivAvatar);
    }

    public void setHeadImg(Bitmap bitmap) {
        mCivAvatar.setImageBitmap(bitmap);
    }

    /**
     * Type 2 returns what the user typed; every other type returns the text view's content, even
     * where that view is hidden.
     */
    public String getText() {
        if (mType == 2) {
            return mEtText.getText().toString();
        }
        return mTvText.getText().toString();
    }

    /**
     * Replaces any earlier switch listener; a null argument still installs a listener that does
     * nothing.
     */
    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onSwitchChangeListener != null) {
                onSwitchChangeListener.onSwitchChange(isChecked);
            }
        });
    }

    /**
     * If the state actually changes, the switch's checked listener runs, so the callback set above
     * fires for changes made in code as well.
     */
    public void checkedSwitch(boolean isChecked) {
        mSwitch.setChecked(isChecked);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChange(boolean isOpen);
    }
}
