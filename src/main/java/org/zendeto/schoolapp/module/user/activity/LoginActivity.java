/*
 * Phone login screen: it reads the number, checks it, and asks the presenter to send a verify
 * code; on success it opens the verify-code page with the same phone and country code. The country
 * code starts at 86 and is replaced by whatever the country picker returns through
 * onActivityResult. mPhone is captured when the request is made, so the success callback uses the
 * number that was actually sent.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.user.presenter.LoginPresenter;
import org.zendeto.schoolapp.module.user.view.ILoginView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidatorUtil;

/**
 * 功能描述：手机号登录，选择国家区号，获取短信验证码后进入验证码页登录
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    /**
     * Request code that links the picker's result back to onActivityResult.
     */
    private static final int REQUEST_COUNTRY_CODE = 100;

    private EditText mEtPhone;
    private TextView mTvCountryCode;
    private TextView mTvGetCode;
    /**
     * Shown with a leading plus sign; its value also decides whether the mainland format check
     * runs.
     */
    private String mCountryCode = "86";
    /**
     * Set in onGetCode before the request and read back in sendVerifyCodeSuccess.
     */
    private String mPhone;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        mEtPhone = findViewById(R.id.et_phone);
        mTvCountryCode = findViewById(R.id.tv_country_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvCountryCode.setText("+" + mCountryCode);
        mTvCountryCode.setOnClickListener(v -> startActivityForResult(
                new Intent(this, SelectCountryRegionActivity.class), REQUEST_COUNTRY_CODE));
        mTvGetCode.setOnClickListener(v -> onGetCode());
    }

    @Override
    protected void initData() {
        mLoginPresenter = new LoginPresenter(this);
    }

    private void onGetCode() {
        // A second tap within 2000 ms is ignored, so the button sends at most one request in that
        // window.
        if (AntiShakeUtils.isInvalidClick(mTvGetCode, 2000L)) {
            return;
        }
        // Trimmed, so leading or trailing spaces do not count toward the empty check or the format
        // check.
        mPhone = mEtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(mPhone)) {
            GlobalUtil.showToast("请输入手机号");
            return;
        }
        // 中国大陆手机号校验格式
        if ("86".equals(mCountryCode) && !ValidatorUtil.isMobile(mPhone)) {
            GlobalUtil.showToast("请输入正确的手机号");
            return;
        }
        // Country codes other than 86 skip the format check and go straight to the request.
        mLoginPresenter.getVerifyCode(mPhone, mCountryCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing intent leaves the current code unchanged, and so does an
        // empty country_code extra.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String countryCode = data.getStringExtra("country_code");
            if (!StringUtils.isEmpty(countryCode)) {
                mCountryCode = countryCode;
                mTvCountryCode.setText("+" + mCountryCode);
            }
        }
    }

    @Override
    public void sendVerifyCodeSuccess() {
        // Passes the values captured when the request was made.
        VerifyCodeActivity.start(this, mPhone, mCountryCode);
    }

    /**
     * This screen never calls login on the presenter, so this callback has nothing to do here.
     */
    @Override
    public void loginSuccess() {
    }

    @Override
    public void loginFail(String error) {
        // An empty error text shows no toast.
        if (!StringUtils.isEmpty(error)) {
            GlobalUtil.showToast(error);
        }
    }
}
