/*
 * Receives WeChat payment results: the API parses the launching intent and calls onResp. That
 * posts WXPaySuccessEvent on success, shows a toast on cancel or any other error, and finishes the
 * activity. Responses of any other type only finish it.
 */
package org.zendeto.schoolapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.zendeto.schoolapp.event.common.WXPaySuccessEvent;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * @desc 微信支付结果回调：微信支付完成后由微信启动，支付成功时发 WXPaySuccessEvent
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // An intent the API cannot parse closes the activity at once.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so later getIntent calls see the newest result.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Filtering by command type means only payment results produce events or toasts.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXPaySuccessEvent());
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                GlobalUtil.showToast("支付已取消");
            } else {
                GlobalUtil.showToast("支付失败");
            }
        }
        finish();
    }
}
