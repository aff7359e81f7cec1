/*
 * Launch screen that decides where to send the user. initViews calls the presenter's
 * getApplyConfig and schedules start one second later. In start, a stored user with a mobile
 * number goes to MainActivity, a user who already accepted the agreement goes to LoginActivity,
 * and anyone else gets the agreement dialog. The dialog needs the privacy and user agreement URLs
 * held in SharePreferenceUtil. If they are not stored yet, start sets a flag, and setAbout opens
 * the dialog once it saves the URLs from an AboutEntity.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.os.Handler;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.AboutEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.common.presenter.SplashPresenter;
import org.zendeto.schoolapp.module.common.view.ISplashView;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.dialog.AgreementDialog;

public class SplashActivity extends BaseActivity implements ISplashView {

    AgreementDialog mAgreementDialog;

    SplashPresenter mSplashPresenter;

    /**
     * start sets this when the agreement URLs were missing, and setAbout reads it.
     */
    private boolean needShowAgreementDialog = false;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

        mSplashPresenter = new SplashPresenter(this);

        // The config request on the next line goes out while start is still waiting. If its result
        // reaches setAbout after start has run, the pending flag brings up the dialog then.
        new Handler().postDelayed(this::start, 1000);

        mSplashPresenter.getApplyConfig();
    }

    private void start() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getCustomerMobile())) {
            // 自动登录成功过（登陆成功并且没有手动退出登陆）
            IntentUtil.showIntent(this, MainActivity.class);
            // The member refresh is requested after MainActivity is launched and before this
            // screen finishes.
            mSplashPresenter.getCurrentMember();
            finish();
            return;
        }
        //登录时展示隐私弹窗
        Object agreementDialogAgree = SharePreferenceUtil.get("agreementDialogAgree", false);
        // The stored flag comes back as an Object with a default of false; the null check guards
        // the boolean cast.
        if (agreementDialogAgree != null && (boolean) agreementDialogAgree) {
            // 已同意隐私协议
            IntentUtil.showIntent(this, LoginActivity.class);
            finish();
        } else {
            String privacyAgreementUrl = (String) SharePreferenceUtil.get("privacyAgreementUrl", "");
            String userAgreementUrl = (String) SharePreferenceUtil.get("userAgreementUrl", "");
            // Both URLs must be non-empty before the dialog is shown.
            if (StringUtils.isNotEmpty(privacyAgreementUrl, userAgreementUrl)) {
                showAgreementDialog();
            } else {
                // 未获取隐私协议，页面结束等待获取隐私协议之后展示弹窗
                needShowAgreementDialog = true;
            }
        }
    }

    private void showAgreementDialog() {
        // The dialog and its listener are created once and reused on later calls.
        if (mAgreementDialog == null) {
            mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.setAgreementDialogListener(new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onAgree() {
                    SharePreferenceUtil.put("agreementDialogAgree", true);
                    mAgreementDialog.dismiss();
                    IntentUtil.showIntent(SplashActivity.this, LoginActivity.class);
                    finish();
                }

                @Override
                public void onCancel() {
                    // Declining exits the whole application instead of going on to login.
                    SchoolApplication.getInstance().exit();
                }
            });
        }
        mAgreementDialog.show();
    }

    @Override
    public void setAbout(AboutEntity entity) {
        // A null entity leaves the stored URLs and the pending flag untouched, so no dialog
        // appears.
        if (entity == null) {
            return;
        }
        // 保存默认跳转地址
        SharePreferenceUtil.put("privacyAgreementUrl", entity.getPrivacyAgreement());
        SharePreferenceUtil.put("userAgreementUrl", entity.getUserAgreement());
        SharePreferenceUtil.put("aboutUsUrl", entity.getAboutUs());
        // This is true only when start has already run and found the URLs missing.
        if (needShowAgreementDialog) {
            showAgreementDialog();
        }
    }
}
