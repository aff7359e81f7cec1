/*
 * Shows a result dialog with a title, an image, a tip line and a single confirm button.
 * ConfirmDialog_ViewBinding fills the four view fields, and the setters then change their content.
 * Pressing the button first notifies the optional ConfirmDialogListener and then dismisses the
 * dialog.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class ConfirmDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.cfv_ok)
    ConfirmButton mCfb;
    private ConfirmDialogListener mConfirmDialogListener;
    /**
     * Defaults to true, and the image only switches between the success and failure drawables when
     * setSuccess is called.
     */
    private boolean isSuccess = true;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmDialogListener(ConfirmDialogListener confirmDialogListener) {
        this.mConfirmDialogListener = confirmDialogListener;
    }

    /**
     * Needs mIvContent bound first, since the field stays null until the binding class assigns it,
     * and the other setters have the same precondition.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
        if (isSuccess) {
            mIvContent.setImageResource(R.drawable.withdrawal_success);
        } else {
            mIvContent.setImageResource(R.drawable.withdrawal_failure);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTipText(String tipText) {
        mTvTip.setText(tipText);
    }

    public void setButtonText(String buttonText) {
        mCfb.setText(buttonText);
    }

    @OnClick(R.id.cfv_ok)
    public void onOk() {
        if (null != mConfirmDialogListener) {
            mConfirmDialogListener.onConfirm();
        }
        // Dismissal happens whether or not a listener is set.
        dismiss();
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView() {
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
