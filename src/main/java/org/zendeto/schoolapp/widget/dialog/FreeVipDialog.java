/*
 * Dialog built from dialog_free_vip. Its one action is a tap on the view with id iv, passed to an
 * optional FreeVipDialogListener, and initView zeroes the top margin of the close icon inherited
 * from BaseDialog.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import org.zendeto.schoolapp.R;

public class FreeVipDialog extends BaseDialog {

    private FreeVipDialogListener mFreeVipDialogListener;

    public FreeVipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_free_vip;
    }


    public FreeVipDialogListener getFreeVipDialogListener() {
        return mFreeVipDialogListener;
    }

    public void setFreeVipDialogListener(FreeVipDialogListener freeVipDialogListener) {
        mFreeVipDialogListener = freeVipDialogListener;
    }

    @Override
    protected void initView() {
        // The cast assumes mIvClose sits in a ConstraintLayout; any other parent throws
        // ClassCastException. Setting the params back applies the changed margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvClose.getLayoutParams();
        layoutParams.topMargin = 0;
        mIvClose.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.iv)
    public void OnClickView() {
        // With no listener the tap does nothing, and the dialog stays open in either case.
        if (mFreeVipDialogListener != null) {
            mFreeVipDialogListener.onClick();

        }

    }

    public interface FreeVipDialogListener {
        void onClick();
    }
}
