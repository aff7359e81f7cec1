/*
 * Result dialog for a withdrawal request. initView picks a success or failure title and image from
 * isSuccess and shows tipText. setSuccess and setTipText each re-run initView so the views refresh
 * at once, which means they write to bound views and need the layout bound first.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * @description 提现结果提示对话框
 */

public class WithdrawalDialog extends BaseDialog {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The dialog shows the success look until setSuccess(false) is called.
     */
    private boolean isSuccess = true;
    private String tipText;

    public WithdrawalDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        if (isSuccess) {
            mTvTitle.setText(GlobalUtil.getResStr(R.string.withdrawal_success));
            mIvContent.setImageResource(R.drawable.withdrawal_success);
        } else {
            mTvTitle.setText("提现申请失败");
            mIvContent.setImageResource(R.drawable.withdrawal_failure);
        }
        // tipText is null until setTipText is called, and TextView shows null as empty text.
        mTvTip.setText(tipText);
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
        initView();
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        initView();
    }

    @OnClick(R.id.btn_ok)
    public void onOk() {
        dismiss();
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_withdrawal;
    }
}
