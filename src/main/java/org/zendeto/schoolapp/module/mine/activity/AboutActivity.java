/*
 * Shows the app version and three links. Each link's URL is read from shared preferences under its
 * own key when the link is tapped, then opened in AdLinkActivity with a fixed title.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.common.activity.AdLinkActivity;
import org.zendeto.schoolapp.module.mine.presenter.AboutPresenter;
import org.zendeto.schoolapp.module.mine.view.IAboutView;
import org.zendeto.schoolapp.util.SharePreferenceUtil;

/**
 * 功能描述：关于我们，版本号与协议链接（链接在启动页读取配置时保存）
 */
public class AboutActivity extends BaseTitleActivity implements IAboutView {

    private AboutPresenter mAboutPresenter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("关于我们");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAboutPresenter = new AboutPresenter(this);
        // Starts empty, so a failed package lookup still yields 当前版本 V with no number; the null
        // check below covers a package that has no versionName.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 V" + (versionName == null ? "" : versionName));
        findViewById(R.id.tv_about_us).setOnClickListener(v -> openLink("关于我们", "aboutUsUrl"));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> openLink("用户协议", "userAgreementUrl"));
        findViewById(R.id.tv_privacy_agreement).setOnClickListener(v -> openLink("隐私政策", "privacyAgreementUrl"));
    }

    /**
     * Reading the URL at tap time, rather than once in initViews, picks up whatever value is
     * stored at that moment.
     */
    private void openLink(String title, String urlKey) {
        // The cast assumes the value stored under urlKey is a String, and "" is passed as the
        // default.
        AdLinkActivity.start(this, title, (String) SharePreferenceUtil.get(urlKey, ""));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_about;
    }
}
