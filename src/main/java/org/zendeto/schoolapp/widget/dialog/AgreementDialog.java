/*
 * User agreement and privacy policy dialog that the user must answer: the back key and outside
 * touches do not close it, and the close icon is hidden. The two links open the URLs stored under
 * userAgreementUrl and privacyAgreementUrl, while agree and cancel go to the listener.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.common.activity.AdLinkActivity;
import org.zendeto.schoolapp.util.SharePreferenceUtil;

/**
 * 描述:用户协议与隐私政策弹窗，同意或不同意
 */
public class AgreementDialog extends BaseDialog {

    private AgreementDialogListener mAgreementDialogListener;

    public AgreementDialog(Context context) {
        super(context, false);
        // Blocks both the back key and outside touches.
        setCancelable(false);
    }

    public void setAgreementDialogListener(AgreementDialogListener agreementDialogListener) {
        mAgreementDialogListener = agreementDialogListener;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected void initView() {
        // 必须选择同意或不同意
        mIvClose.setVisibility(View.GONE);
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> onUserAgreement());
        findViewById(R.id.tv_privacy_agreement).setOnClickListener(v -> onPrivacyAgreement());
        findViewById(R.id.tv_agree).setOnClickListener(v -> onAgree());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancel());
    }

    private void onUserAgreement() {
        // The stored value is cast to String and defaults to "" when no URL has been saved.
        AdLinkActivity.start(mContext, "用户协议", (String) SharePreferenceUtil.get("userAgreementUrl", ""));
    }

    private void onPrivacyAgreement() {
        AdLinkActivity.start(mContext, "隐私政策", (String) SharePreferenceUtil.get("privacyAgreementUrl", ""));
    }

    /**
     * Agree does not dismiss the dialog; it stays open unless the listener closes it.
     */
    private void onAgree() {
        if (mAgreementDialogListener != null) {
            mAgreementDialogListener.onAgree();
        }
    }

    private void onCancel() {
        // Cancel closes the dialog before the listener runs.
        dismiss();
        if (mAgreementDialogListener != null) {
            mAgreementDialogListener.onCancel();
        }
    }

    public interface AgreementDialogListener {
        void onAgree();

        void onCancel();
    }
}
