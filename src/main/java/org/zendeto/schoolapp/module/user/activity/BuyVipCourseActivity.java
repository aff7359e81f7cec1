/*
 * Shows the member free course screen with the membership price and a share menu, and sends a tap
 * on the buy area to PayOrderActivity. The price is read from the memberPayAmount preference, with
 * the vip_price resource as fallback. The share dialog is created only when the share item is
 * first chosen and is reused afterwards.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.widget.dialog.ShareCourseDialog;

public class BuyVipCourseActivity extends BaseTitleActivity {

    @BindView(R.id.tv_1)
    TextView mTv;

    @BindView(R.id.tv_money)
    TextView mTvMoney;

    private ShareCourseDialog mShareCourseDialog;

    @Override
    protected void initToolbar() {
        // Runs the base toolbar setup first, then replaces the title and adds the share menu.
        super.initToolbar();
        setTitle("会员免费课");
        setMenuRes(R.menu.menu_member_vip_share, item -> {
            switch (item.getItemId()) {
                case R.id.action_share:
                    if (mShareCourseDialog == null) {
                        mShareCourseDialog = new ShareCourseDialog(this);
                    }
                    mShareCourseDialog.setShareVip();
                    mShareCourseDialog.show();
                    return true;
            }
            return false;
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        String payAmount = (String) SharePreferenceUtil.get("memberPayAmount",
                GlobalUtil.getResStr(R.string.vip_price));
        // Formatting with a lone %s shows the stored string unchanged.
        mTvMoney.setText(String.format("%s", payAmount));
    }

    @OnClick(R.id.cl_buy_vip)
    public void onBuy() {
        // This screen finishes before the payment screen starts, so it is not left on the back
        // stack.
        finish();
        PayOrderActivity.start(this, true, null);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_buy_vip_course;
    }
}
