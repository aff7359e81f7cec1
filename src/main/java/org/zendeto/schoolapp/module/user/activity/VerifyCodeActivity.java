/*
 * Lets a user enter the SMS code sent to a phone number and log in with it. start passes the phone
 * and country code as extras. initViews shows them, enables confirm only while the code view holds
 * a complete code, and starts a 60-second resend countdown. onConfirm passes the phone, code and
 * country code to LoginPresenter, which answers through loginSuccess or loginFail. On success the
 * next screen is chosen from a stored JSON list of user ids: a listed user goes to MainActivity,
 * anyone else to SelectInterestTagActivity.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jyn.vcview.VerificationCodeView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.user.presenter.LoginPresenter;
import org.zendeto.schoolapp.module.user.view.ILoginView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.ConfirmButton;

/**
 * 功能描述：验证手机验证码界面
 */

public class VerifyCodeActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.vfcv)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.tv_sub_tip)
    TextView mTvSubTip;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_confirm)
    ConfirmButton mTvConfirm;
    /**
     * True from the first tick until the countdown ends; onReSend uses it to refuse a restart
     * mid-count.
     */
    private boolean isRunning;
    private String mPhone;
    private String country_code;
    /**
     * Last complete code from the code view; it is null until one has been entered.
     */
    private String mVerifyCode;
    private LoginPresenter mLoginPresenter;

    // 定义个倒计时的内部类
    private final CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isRunning = true;
            // Shows whole seconds left by integer division, e.g. 59,500 ms shows 59.
            mTvCountDown.setText(String.format("重新发送（%d秒）", millisUntilFinished / 1000));
            mTvCountDown.setClickable(false);
        }

        @Override
        public void onFinish() {
            isRunning = false;
            mTvCountDown.setText(getString(R.string.re_send));
            mTvCountDown.setClickable(true);
        }
    };
    private Gson gson = new Gson();

    public static void start(Context activity, String phone, String country_code) {
        Intent intent = new Intent(activity, VerifyCodeActivity.class);
        intent.putExtra("userPhone", phone);
        intent.putExtra("country_code", country_code);
        activity.startActivity(intent);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initViews() {
        mPhone = getIntent().getStringExtra("userPhone");
        country_code = getIntent().getStringExtra("country_code");
        String subTip = "短信已发送至 +" + country_code + " " + mPhone;
        mTvSubTip.setText(subTip);
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View v, String text) {
                enableButton(false);
            }

            @Override
            public void onComplete(View v, String text) {
                mVerifyCode = text;
                enableButton(true);
            }
        });
        mTvCountDown.setClickable(true);
        downTimer.start();
    }

    @Override
    protected void initData() {
        mLoginPresenter = new LoginPresenter(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        // Ignores a tap that arrives while no complete code is held.
        if (!mTvConfirm.isEnabled()) {
            return;
        }

        // AntiShakeUtils.isInvalidClick with a 4000 ms window lets repeated presses be dropped
        // instead of sending several login requests.
        if (AntiShakeUtils.isInvalidClick(mTvConfirm, 4000L)) {
            return;
        }
        mLoginPresenter.login(mPhone, mVerifyCode, country_code);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_count_down)
    public void onReSend() {
        // While the countdown runs, the label stays unclickable and no new code is requested.
        if (isRunning) {
            mTvCountDown.setClickable(false);
        } else {
            mTvCountDown.setClickable(true);
            downTimer.start();// 重新开始计时
            // The label is read right after the timer restarts, and a code is requested only if it
            // still shows the re_send string.
            String tvCode = mTvCountDown.getText().toString().trim();
            if (getString(R.string.re_send).equals(tvCode)) {
                mLoginPresenter.getVerifyCode(mPhone, country_code);
            }

        }
    }

    public void enableButton(boolean isComplete) {
        mTvConfirm.setEnabled(isComplete);
    }

    @Override
    public void sendVerifyCodeSuccess() {
    }

    @Override
    public void loginSuccess() {
        SchoolApplication.getInstance().clearActivities();
        // The preference holds a JSON array of user ids as a string, e.g. ["12","34"]. For user id
        // 34 the list contains it and MainActivity opens; an empty string leaves list null, so
        // SelectInterestTagActivity opens.
        String str=(String)SharePreferenceUtil.get("selectedTagUserId","");
        String userId= UserManager.instance.getUserId();
        List<String> list=null;
        if (!StringUtils.isEmpty(str)){
            list=gson.fromJson(str, new TypeToken<List<String>>(){}.getType());
        }
        if (list!=null&&list.contains(userId)){
            IntentUtil.showIntent(this, MainActivity.class);
        }else {
            IntentUtil.showIntent(this, SelectInterestTagActivity.class);
        }
        SharePreferenceUtil.put("isAgreeAgreement", true);
        mLoginPresenter.getCurrentMember();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to mTvCountDown after the screen is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    public void loginFail(String val) {
        // An empty message leaves the screen open; a non-empty one is shown and the screen closes.
        if (!TextUtils.isEmpty(val)) {
            ToastUtil.toastShortMessage(val);
            finish();
        }
    }

}
