/*
 * Shows the signed-in user's avatar, name, card name and membership status, plus a button labelled
 * renew or open, and loads the card's instruction text into a web view. It draws once from the
 * cached user data and then asks the server for the current member state. The fresh state arrives
 * as an UpDateUserInfoEvent on the main thread, and the screen is redrawn from the cache.
 * setRegisterEvent(true) has to run for that event to reach onRefreshUserInfo.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.user.view.IMyVipView;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.WebLoadUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：我的会员，会员卡、有效期与续费
 */
public class MyVipActivity extends BaseTitleActivity implements IMyVipView {

    /**
     * A plain typed BasePresenter, used here only to call getCurrentMember.
     */
    private BasePresenter<IMyVipView> mMyVipPresenter;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvCardName;
    private TextView mTvStatus;
    private TextView mTvRenew;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("我的会员");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvCardName = findViewById(R.id.tv_card_name);
        mTvStatus = findViewById(R.id.tv_status);
        mTvRenew = findViewById(R.id.tv_renew);
        mTvRenew.setOnClickListener(v -> PayOrderActivity.start(this, true, null));
        // The web view is loaded only when a card is cached; otherwise it is left unloaded.
        if (UserManager.instance.getVipCard() != null) {
            WebLoadUtil.loadUrl4Static((WebView) findViewById(R.id.wv_instruction),
                    UserManager.instance.getVipCard().getInstruction());
        }
        // Draws from the cached data before the refresh request, so the screen is filled at once.
        setVipInfo();
        setRegisterEvent(true);
        // 刷新会员状态，结果通过UpDateUserInfoEvent回来
        mMyVipPresenter = new BasePresenter<>(this);
        mMyVipPresenter.getCurrentMember();
    }

    private void setVipInfo() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo == null) {
            // With no cached user, the views keep their layout defaults.
            return;
        }
        String cardName = UserManager.instance.getVipCardName();
        PICImageLoader.displayImageAvatar(userInfo.getHeadUrl(), mIvAvatar);
        mTvName.setText(userInfo.getCustomerName());
        mTvCardName.setText(cardName);
        // There are three states: a member sees the expiry date, a status of 过期 shows the past
        // date, and anything else counts as not opened. For example, a non-member whose status is
        // 过期 sees '已于 <date> 过期' and a renew label.
        if (UserManager.instance.isMember()) {
            mTvStatus.setText(String.format("有效期至 %s", userInfo.getExpirationTime()));
            mTvRenew.setText("续费" + cardName);
        } else if ("过期".equals(userInfo.getMemberStatus())) {
            mTvStatus.setText(String.format("已于 %s 过期", userInfo.getExpirationTime()));
            mTvRenew.setText("续费" + cardName);
        } else {
            mTvStatus.setText("未开通");
            mTvRenew.setText("开通" + cardName);
        }
    }

    /**
     * Runs on the main thread so that setVipInfo can update the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(UpDateUserInfoEvent event) {
        setVipInfo();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_vip;
    }
}
