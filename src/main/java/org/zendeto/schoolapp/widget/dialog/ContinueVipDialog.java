/*
 * Shows a dialog whose main image forwards taps to an optional ContinueVipDialogListener without
 * closing the dialog. When the view is set up, the inherited close icon mIvClose has its top
 * margin removed.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import org.zendeto.schoolapp.R;

public class ContinueVipDialog extends BaseDialog {

    private ContinueVipDialogListener mContinueVipDialogListener;

    public ContinueVipDialog(Context context) {
        super(context);
    }

    public void setContinueVipDialogListener(ContinueVipDialogListener continueVipDialogListener) {
        this.mContinueVipDialogListener = continueVipDialogListener;
    }

    @Override
    protected void initView() {
        // The cast requires mIvClose's parent to be a ConstraintLayout, otherwise initView throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvClose.getLayoutParams();
        layoutParams.topMargin = 0;
        mIvClose.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.iv)
    public void onClickView() {
        if (null != mContinueVipDialogListener) {
            mContinueVipDialogListener.onClick();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_continue_vip;
    }

    public interface ContinueVipDialogListener {
        void onClick();
    }
}
