/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the intent to the API, which calls
 * back into onResp. An auth response posts its code through EventBus on success and shows a toast
 * otherwise. Every response finishes the activity, and so does an intent the API cannot handle.
 */
package org.zendeto.schoolapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.zendeto.schoolapp.event.common.GetWxEntryEvent;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * @desc 微信授权（及分享）结果回调：由微信启动，授权成功时发带 code 的 GetWxEntryEvent
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // An intent the API cannot handle closes the activity at once.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so later getIntent calls see the newest callback.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses that are not SendAuth.Resp, such as share results, post nothing and skip
        // straight to finish.
        if (baseResp instanceof SendAuth.Resp) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new GetWxEntryEvent(((SendAuth.Resp) baseResp).code));
            } else {
                GlobalUtil.showToast("获取微信信息失败");
            }
        }
        finish();
    }
}
