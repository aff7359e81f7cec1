/*
 * Lets the user withdraw earnings. It reads the income summary passed through start(), shows the
 * withdrawable and non-withdrawable balances, and checks the typed amount each time it changes. A
 * text watcher keeps isOutOfMoney in step with the input, and onWithdrawal combines that flag with
 * fixed minimum and maximum limits before handing the amount to WithdrawalPresenter. The presenter
 * reports back through withdrawalSuccess, which either posts a WithdrawalResultEvent and closes
 * the screen or shows a reusable dialog. Tapping the account card sends a WeChat authorization
 * request; its code comes back as a GetWxEntryEvent and goes to the presenter, and user-info
 * events refresh the shown name and avatar.
 */
package org.zendeto.schoolapp.module.share.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.share.IncomeInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.common.GetWxEntryEvent;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.event.share.WithdrawalResultEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.share.presenter.WithdrawalPresenter;
import org.zendeto.schoolapp.module.share.utils.IncomeUtil;
import org.zendeto.schoolapp.module.share.view.IWithdrawalView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.MoneyTextWatcher;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.zendeto.schoolapp.widget.dialog.WithdrawalDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 提现
 */
public class WithdrawalActivity extends BaseTitleActivity implements IWithdrawalView {

    /**
     * Limits are in whole yuan. onWithdrawal multiplies both by 100 so they compare in the same
     * units as getMoneyValue: 1 becomes 100 and 1000 becomes 100000.
     */
    private static final String MAX_MONEY = "1000";
    private static final String MIN_MONEY = "1";
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_withdrawal)
    ConfirmButton mCfbWithdrawal;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.civ_avatar)
    CircleImageView mCiv;
    private IncomeInfoEntity.IncomeInfoMap mIncomeInfoMap;
    private MoneyTextWatcher mTextWatcher;
    private WithdrawalDialog mWithdrawalDialog;
    /**
     * Built when the field is initialised, so it exists before any view callback or event handler
     * runs.
     */
    private WithdrawalPresenter mWithdrawalPresenter = new WithdrawalPresenter(this);
    /**
     * Set only by the second text watcher, and only when mIncomeInfoMap is present. Otherwise it
     * stays false, and only the minimum and maximum limits guard a withdrawal.
     */
    private boolean isOutOfMoney = false;

    /**
     * Callers must pass the income map here, because initIntent reads it back under the same
     * "incomeInfoMap" key.
     */
    public static void start(Context context, IncomeInfoEntity.IncomeInfoMap incomeInfoMap) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        intent.putExtra("incomeInfoMap", incomeInfoMap);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        Serializable object = getIntent().getSerializableExtra("incomeInfoMap");
        // The type check leaves mIncomeInfoMap null when the extra is missing or of another type.
        // Every use of it is null-guarded, so the screen then shows no balance tip and the
        // all-amount button does nothing.
        if (object instanceof IncomeInfoEntity.IncomeInfoMap) {
            mIncomeInfoMap = (IncomeInfoEntity.IncomeInfoMap) object;
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("收益提现");
    }

    /**
     * Also restores the normal text colour, because the over-balance warning turns the tip red.
     */
    private void setTipMoney() {
        if (mIncomeInfoMap != null) {
            mTvTip.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
            mTvTip.setText(String.format("可提现金额 ¥%s元，不可提现金额 ¥%s元",
                    IncomeUtil.formatMoney(mIncomeInfoMap.getSurplusAmount()),
                    IncomeUtil.formatMoney(mIncomeInfoMap.getNotSurplusAmount())));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The @Subscribe handlers below rely on the event registration requested here.
        setRegisterEvent(true);
        setUserInfo();
        mTextWatcher = new MoneyTextWatcher();
        mEtMoney.addTextChangedListener(mTextWatcher);
        // Added after MoneyTextWatcher. Android calls text watchers in the order they were added,
        // so this check sees the text after that watcher has run.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (mIncomeInfoMap != null) {
                    // Compares the scaled input with the surplus amount, so typing 50 gives 5000.
                    // An amount exactly equal to the surplus still counts as allowed.
                    if (getMoneyValue().compareTo(mIncomeInfoMap.getSurplusAmount()) <= 0) {
                        isOutOfMoney = false;
                        setTipMoney();
                    } else {
                        isOutOfMoney = true;
                        mTvTip.setText("输入金额超过可提现金额");
                        mTvTip.setTextColor(GlobalUtil.getResColor(R.color.text_color_red));
                    }
                }

            }
        });
        // Shows the balances before any input, since the watcher fires only when the text changes.
        setTipMoney();
    }

    @OnClick(R.id.cv_account)
    public void onBindWechat() {
        String WX_APP_ID = "YOUR_WX_APP_ID";
        // The request is sent asynchronously, and its result arrives later as a GetWxEntryEvent
        // handled in onGetWxEntryEvent.
        IWXAPI api = WXAPIFactory.createWXAPI(WithdrawalActivity.this, WX_APP_ID, false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxEntryEvent(GetWxEntryEvent wxEntryEvent) {
        if (wxEntryEvent == null) {
            GlobalUtil.showToast("获取微信信息失败");
            return;
        }
        // The authorization code is passed on unchanged; turning it into an open id is left to the
        // presenter.
        String code = wxEntryEvent.getCode();
        mWithdrawalPresenter.getOpenIdByCode(code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(UpDateUserInfoEvent upDateUserInfoEvent) {
        setUserInfo();
    }

    /**
     * 显示用户名和头像
     */
    public void setUserInfo() {
        // Called from initViews and after each UpDateUserInfoEvent. An empty name or avatar URL
        // leaves whatever the views already show.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (StringUtils.isNotEmpty(userInfo.getWechatName())) {
            mTvAccountName.setText(userInfo.getWechatName());
        }
        if (StringUtils.isNotEmpty(userInfo.getHeadimgurl())) {
            PICImageLoader.displayImage(userInfo.getHeadimgurl(), mCiv);
        }

    }

    private static String getcode(String q){
        String code ="";
        String str = q;
        String[] encodes={"GB2312","ISO-8859-1","UTF-8","GBK","Big5","UTF-16LE","Shift_JIS","EUC-JP"};
        for (int i = 0; i < encodes.length; i++) {
            try {
                if(str.equals(new String (str.getBytes(encodes[i]),encodes[i]))){
                    code= encodes[i];
                    break;
                }
            } catch (Exception e) {
                // charset failed, try the next one
            }
        }
        return code;
    }
    private BigDecimal getMoneyValue() {
        // Converts the typed yuan text into hundredths, so "12.5" returns 1250.
        String moneyStr = mEtMoney.getText().toString().trim();
        // A trailing point is stripped before parsing, so "12." becomes "12" and yields 1200.
        if (moneyStr.endsWith(".")) {
            moneyStr = moneyStr.replace(".", "");
        }

        // This is the fallback for unparseable input. Empty text makes the BigDecimal constructor
        // throw, the exception is caught, and 0 is returned, which then fails the minimum check in
        // onWithdrawal.
        BigDecimal bigDecimalMoney = new BigDecimal("0");
        try {
            bigDecimalMoney = new BigDecimal(moneyStr).multiply(new BigDecimal("100"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bigDecimalMoney;
    }

    @OnClick(R.id.tv_all)
    public void onAll() {
        if (mIncomeInfoMap != null) {
            // Setting the text fires both watchers, so isOutOfMoney and the tip are recomputed for
            // the full surplus.
            mEtMoney.setText(IncomeUtil.formatMoney(mIncomeInfoMap.getSurplusAmount()));
        }
    }

    @OnClick(R.id.tv_withdrawal)
    public void onWithdrawal() {
        // The checks run in a fixed order: the over-balance flag, then the minimum, then the
        // maximum. The anti-shake check comes only after the amount has passed all three.
        if (isOutOfMoney) {
            GlobalUtil.showToast("超出可提现金额");
            return;
        }
        BigDecimal minMoney = new BigDecimal(MIN_MONEY).multiply(new BigDecimal("100"));
        BigDecimal maxMoney = new BigDecimal(MAX_MONEY).multiply(new BigDecimal("100"));
        BigDecimal bigDecimalMoney = getMoneyValue();
        if (bigDecimalMoney.compareTo(minMoney) < 0) {
            GlobalUtil.showToast("提现金额不能少于1元");
            return;
        }

        if (bigDecimalMoney.compareTo(maxMoney) > 0) {
            GlobalUtil.showToast("提现金额不能大于1000元");
            return;
        }
        // Returns early when AntiShakeUtils judges this tap on the button invalid within a 4000 ms
        // window.
        if (AntiShakeUtils.isInvalidClick(mCfbWithdrawal, 4000L)) {
            return;
        }
        // The presenter receives the hundredths value as a double, so typing 12.5 sends 1250.0.
        mWithdrawalPresenter.withdrawal(bigDecimalMoney.doubleValue());

    }

    public void showWithdrawalDialog(boolean isSuccess, String tipText) {
        // Created on the first call and reused for every later one.
        if (mWithdrawalDialog == null) {
            mWithdrawalDialog = new WithdrawalDialog(this);
        }
        // Shown before its content is set, so repeated calls update the same visible dialog.
        mWithdrawalDialog.show();
        mWithdrawalDialog.setSuccess(isSuccess);
        mWithdrawalDialog.setTipText(tipText);
    }

    @Override
    public void withdrawalSuccess(boolean isSuccess, String tipText) {
        // On success the result is posted for other subscribers and this screen closes. On failure
        // the screen stays open behind the dialog, so the user can try again.
        if (isSuccess) {
            EventBus.getDefault().post(new WithdrawalResultEvent(true, tipText));
            finish();
        } else {
            showWithdrawalDialog(false, tipText);
        }
    }
}
