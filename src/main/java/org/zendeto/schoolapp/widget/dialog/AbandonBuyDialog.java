/*
 * Confirmation dialog for leaving a purchase. Continue only closes it; exit closes it and then
 * calls the OnExitListener.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import org.zendeto.schoolapp.R;

/**
 * 描述:放弃购买确认弹窗
 */
public class AbandonBuyDialog extends BaseDialog {

    private TextView mTvContent;
    private OnExitListener mOnExitListener;

    public AbandonBuyDialog(Context context) {
        super(context);
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        mOnExitListener = onExitListener;
    }

    /**
     * 需在show之后调用
     */
    public void setContentText(String text) {
        // mTvContent is assigned only in initView, so it is null until initView has run.
        mTvContent.setText(text);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_abandon_buy;
    }

    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_continue).setOnClickListener(v -> dismiss());
        // The dialog closes before the listener runs. With no listener set, exit behaves like
        // continue.
        findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();
            if (mOnExitListener != null) {
                mOnExitListener.onExit();
            }
        });
    }

    public interface OnExitListener {
        void onExit();
    }
}
