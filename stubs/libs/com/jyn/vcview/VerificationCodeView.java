// Stand-in for the verification code library's VerificationCodeView (com.jyn.vcview.VerificationCodeView): a row of
// one-digit boxes; typing moves to the next box, delete on an empty box goes back; each change and the complete code are
// reported to the listener.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {

    /** 验证码位数 */
    private static final int NUMBER = 6;

    private final EditText[] mBoxes = new EditText[NUMBER];
    private OnCodeFinishListener mListener;

    /**
     * attrs only reach the LinearLayout here, so the box count stays at six and the boxes are
     * unstyled; the library reads both the count and the box styling from its own layout
     * attributes.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUMBER; i++) {
            mBoxes[i] = newBox(i);
            addView(mBoxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private EditText newBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && index < NUMBER - 1) {
                    mBoxes[index + 1].requestFocus();
                }
                onCodeChanged();
            }
        });
        box.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && box.length() == 0 && index > 0) {
                mBoxes[index - 1].setText("");
                mBoxes[index - 1].requestFocus();
                return true;
            }
            return false;
        });
        return box;
    }

    private void onCodeChanged() {
        if (mListener == null) return;
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            if (box != null) code.append(box.getText());
        }
        mListener.onTextChange(this, code.toString());
        if (code.length() == NUMBER) {
            mListener.onComplete(this, code.toString());
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    public interface OnCodeFinishListener {
        /** 任一位改动 */
        void onTextChange(View view, String content);

        /** 各位都已填好 */
        void onComplete(View view, String content);
    }
}
