/*
 * Confirmation dialog in the corner_dlg style, showing a message with cancel and confirm buttons.
 * Views are bound in onCreate, so setTipContent and hideCancel need the dialog to be created
 * first. Both buttons close the dialog and report to an optional listener. hideCancel leaves only
 * the confirm button.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;

/**
 * @description 提示确认框
 */

public class TipDialog extends Dialog{

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn_cancle)
    Button mBtnCancle;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.v_line)
    View mVLine;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate. The one-argument constructor leaves it
     * false.
     */
    private boolean cancelOutside = false;
    private OnDialogSureClickListener mOnDialogSuerListener;

    public TipDialog(Context context) {
        this(context, false);
    }

    public TipDialog(Context context, boolean cancelOutside) {
        super(context, R.style.corner_dlg);
        this.cancelOutside = cancelOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the views inside
        // it.
        setContentView(R.layout.dialog_tip);
        ButterKnife.bind(this);
        // Swaps the window's default background for a transparent one, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(cancelOutside);
    }

    /**
     * Writes to a bound view, so call it only after onCreate, for example after show().
     */
    public void setTipContent(String tipContent) {
        mTvContent.setText(tipContent);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Cancel notifies the listener before dismissing.
            case R.id.btn_cancle:
                if (null != mOnDialogSuerListener) {
                    mOnDialogSuerListener.onDialogCancelClick();
                }
                dismiss();
                break;
            // Confirm dismisses first and then notifies the listener. With a null listener it just
            // closes.
            case R.id.btn_sure:
                dismiss();
                if (null != mOnDialogSuerListener) {
                    mOnDialogSuerListener.onDialogSureClick();
                }
                break;
        }
    }

    /**
     * Uses GONE for both the button and the divider, so neither keeps any layout space.
     */
    public void hideCancel() {
        mBtnCancle.setVisibility(View.GONE);
        mVLine.setVisibility(View.GONE);
    }

    public void setOnDialogSuerListener(OnDialogSureClickListener listener) {
        mOnDialogSuerListener = listener;
    }

    /**
     * Both callbacks must be implemented. The cancel callback fires only from the cancel button,
     * not from touching outside or pressing back.
     */
    public interface OnDialogSureClickListener {
        void onDialogSureClick();

        void onDialogCancelClick();
    }

}
