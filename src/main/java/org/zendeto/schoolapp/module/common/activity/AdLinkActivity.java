/*
 * Shows a web page in a WebView under a given title. Callers use start, which does nothing when
 * the url is empty and otherwise passes url, title and a static flag as intent extras. initViews
 * reads the extras back, sets the title and loads the page through WebLoadUtil, using
 * loadUrl4Static when the flag is set.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.WebLoadUtil;

public class AdLinkActivity extends BaseTitleActivity {

    @BindView(R.id.wv_detail)
    WebView mWvDetail;

    /**
     * Watch the argument order: this overload takes title before url and forwards them swapped to
     * the four-argument overload, which takes url first, with isStaticWeb false.
     */
    public static void start(Context context, String title, String url) {
        Logger.d(url);
        start(context, url, title, false);
    }

    public static void start(Context content, String url, String title, boolean isStaticWeb) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(content, AdLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isStaticWeb", isStaticWeb);
        intent.putExtra("title", title);
        content.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        setTitle(intent.getStringExtra("title"));
        boolean isStaticWeb = intent.getBooleanExtra("isStaticWeb", false);
        // If url is empty the title is still set, but the WebView is never loaded.
        if (!ValidationUtil.isEmpty(url)) {
            if (isStaticWeb) {
                WebLoadUtil.loadUrl4Static(mWvDetail, url);
            } else {
                WebLoadUtil.loadUrl(mWvDetail, url);
            }

        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_ad_link;
    }

}
