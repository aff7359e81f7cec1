/*
 * Settings screen that hands each action to one of two presenters. The push switch and the version
 * check go to SettingPresenter; logout and account cancellation each go through a confirmation
 * dialog first. The presenters report back through logoutSuccess and accountCancellationSuccess.
 * Cancellation clears the stored user and VIP card data and then follows the same exit as logout,
 * clearing the app's activities and opening the login screen.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.widget.CompoundButton;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.mine.presenter.AccountCancellationPresenter;
import org.zendeto.schoolapp.module.mine.presenter.SettingPresenter;
import org.zendeto.schoolapp.module.mine.view.IAccountCancellationView;
import org.zendeto.schoolapp.module.mine.view.ISettingView;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.widget.dialog.TipDialog;

/**
 * 功能描述：设置，推送开关、检查更新、退出登录、注销账号
 */
public class SettingActivity extends BaseTitleActivity implements ISettingView, IAccountCancellationView {

    private SettingPresenter mSettingPresenter;
    private AccountCancellationPresenter mAccountCancellationPresenter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("设置");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSettingPresenter = new SettingPresenter(this);
        mAccountCancellationPresenter = new AccountCancellationPresenter(this);
        CompoundButton swPush = findViewById(R.id.sw_push);
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // The switch starts off when no user is stored or pushAd is anything but "Y". It is set
        // before the listener is attached, so this initial state does not call switchPushAd.
        swPush.setChecked(userInfo != null && "Y".equals(userInfo.getPushAd()));
        swPush.setOnCheckedChangeListener((buttonView, isChecked) -> mSettingPresenter.switchPushAd(isChecked));
        // The true flag is passed to checkVersion together with this activity as its context.
        findViewById(R.id.tv_check_version).setOnClickListener(v -> mSettingPresenter.checkVersion(this, true));
        findViewById(R.id.tv_logout).setOnClickListener(v -> showTipDialog("确定要退出登录吗？", () -> mSettingPresenter.logout()));
        findViewById(R.id.tv_account_cancellation).setOnClickListener(v ->
                showTipDialog("注销后账号信息将被清除且无法恢复，确定要注销账号吗？",
                        () -> mAccountCancellationPresenter.accountCancellation()));
    }

    /**
     * Shared confirmation for logout and cancellation. onSure runs only from the sure button, and
     * the cancel callback adds nothing beyond what the dialog itself does.
     */
    private void showTipDialog(String tip, Runnable onSure) {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.show();
        tipDialog.setTipContent(tip);
        tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
            @Override
            public void onDialogSureClick() {
                onSure.run();
            }

            @Override
            public void onDialogCancelClick() {
            }
        });
    }

    @Override
    public void logoutSuccess() {
        // Also called directly from accountCancellationSuccess, so both flows leave the same way:
        // clear the app's activities, then start LoginActivity.
        SchoolApplication.getInstance().clearActivities();
        IntentUtil.showIntent(this, LoginActivity.class);
    }

    @Override
    public void accountCancellationSuccess() {
        // 注销成功后本地用户信息同退出登录一样清除
        UserManager.instance.removeUserInfo();
        UserManager.instance.removeVipCardInfo();
        // Reached only after both local records have been removed.
        logoutSuccess();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting;
    }
}
