/*
 * Lists nearby cast receivers found by the casting SDK and lets the user pick one. initViews reads
 * the video URL and course id from the launching intent and shows the current Wi-Fi name once
 * location permission is granted. It registers a device listener on DeviceManager and a player
 * listener on CastManager, then starts a browse. Browse results arrive through mUIListener and are
 * passed via GlobalUtil.runONMainThread to the adapter. Tapping a row posts a CheckedScreenTvEvent
 * for that device over EventBus. The screen closes when the player reports loading, and it stops
 * browsing and drops both listeners when destroyed.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.event.course.CheckedScreenTvEvent;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.manager.CastManager;
import org.zendeto.schoolapp.module.course.manager.DeviceManager;
import org.zendeto.schoolapp.module.course.manager.IUIUpdateListener;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StatusBarCompat;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：搜索电视
 */
public class ScreenToTvActivity extends BaseActivity {

    @BindView(R.id.tv_wifi)
    TextView mTvWifi;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Created in initViews before the first browse starts; updateBrowseAdapter writes to it
     * without a null check.
     */
    private BaseSimpleRecyclerViewAdapter mAdapter;
    /**
     * mVideoUrl and mCourseId are filled from the "url" and "courseId" extras in initViews.
     */
    private String mVideoUrl;
    private String mCourseId;

    /**
     * The extra keys written here must match the ones read back in initViews.
     */
    public static void start(Context context, String url, String courseId) {
        Intent intent = new Intent(context, ScreenToTvActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void setMyWindow() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.search_tv_bg));
        StatusBarCompat.setStatusBarMode(this, false);
    }

    @Override
    protected void initViews() {
        mVideoUrl = getIntent().getStringExtra("url");
        mCourseId = getIntent().getStringExtra("courseId");
        // The Wi-Fi label is filled only inside the permission callback, so it may appear after
        // the device search has started.
        setWifi();
        // Both listeners are registered before the first browse so early device updates reach this
        // screen; onDestroy undoes both.
        DeviceManager.getInstance().setUIListener(mUIListener);
        CastManager.getInstance().addPlayerListener(mPlayerListener);

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before onClickRefresh starts browsing, because
        // updateBrowseAdapter sets data on it.
        mAdapter = getAdapter();
        mRvList.setAdapter(mAdapter);

        // Starts the first search as the screen opens; the same method backs the refresh button.
        onClickRefresh();
    }

    private BaseSimpleRecyclerViewAdapter getAdapter() {
        // Each row shows the device name. A tap does not connect here but posts a
        // CheckedScreenTvEvent carrying that LelinkServiceInfo, which leaves the connection to
        // whichever EventBus subscriber handles it.
        return new BaseSimpleRecyclerViewAdapter<LelinkServiceInfo>(this,
                R.layout.item_screen_tv_list) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder viewHolder, LelinkServiceInfo info,
                    int pos) {
                viewHolder.setText(R.id.tv_name, info.getName());
                viewHolder.itemView.setOnClickListener(
                        v -> EventBus.getDefault().post(new CheckedScreenTvEvent(info)));
            }
        };
    }

    private void setWifi() {
        // Request code 1000 identifies this request to PermissionUtils. Reading the connected SSID
        // needs location permission on recent Android versions, so if it is denied the label is
        // left unchanged.
        PermissionUtils.requestPermissions(this, 1000,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        WifiManager wifiManger = (WifiManager) getApplicationContext()
                                .getSystemService(WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManger.getConnectionInfo();
                        // The SSID from the connection info is kept as a fallback in case no saved
                        // configuration matches the current network id.
                        String wifiSID = wifiInfo.getSSID();
                        //通过NetId来取相应的SSID
                        int curNetId = wifiInfo.getNetworkId();
                        List<WifiConfiguration> configuredNetworks = wifiManger
                                .getConfiguredNetworks();
                        // getConfiguredNetworks can return null, in which case the loop is skipped
                        // and the fallback SSID stays.
                        if (configuredNetworks != null) {
                            for (WifiConfiguration configuration : configuredNetworks) {
                                if (configuration.networkId == curNetId) {
                                    wifiSID = configuration.SSID;
                                    break;
                                }
                            }
                        }
                        // Either source can give the SSID wrapped in double quotes, and it is
                        // shown as-is.
                        mTvWifi.setText("当前Wi-Fi：" + wifiSID);
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions, boolean hasDontAskAgainSign) {
                    }
                });
    }

    /**
     * Only device-list updates and network changes are acted on. onNetChanged re-runs setWifi,
     * which goes through the permission check again before reading the new SSID.
     */
    private final IUIUpdateListener mUIListener = new IUIUpdateListener() {

        @Override
        public void onUpdateDevices(final List<LelinkServiceInfo> services) {
            updateBrowseAdapter(services);
        }

        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo) {

        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo) {

        }

        @Override
        public void onNetChanged() {
            setWifi();
        }

        @Override
        public void onBindSuccess() {
        }
    };

    /**
     * Device callbacks may arrive off the UI thread, so the work is posted through
     * GlobalUtil.runONMainThread. When ValidationUtil.isEmpty reports the list empty, only the tip
     * text changes and setData is not called.
     */
    private void updateBrowseAdapter(final List<LelinkServiceInfo> data) {
        GlobalUtil.runONMainThread(() -> {
            if (ValidationUtil.isEmpty(data)) {
                // mTvTip is null-checked because the posted runnable can run after unbind has
                // cleared the view fields.
                if (mTvTip != null) {
                    mTvTip.setText("未发现可投屏设备");
                }
            } else {
                if (mTvTip != null) {
                    mTvTip.setText("请选择设备连接");
                }
                mAdapter.setData(data);
            }
        });
    }

    /**
     * Only onLoading is handled. Once the player starts loading on the chosen device, this picker
     * closes, and finish() then stops the browse.
     */
    private final ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onLoading() {
            finish();
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onPositionUpdate(long l, long l1) {
        }

        @Override
        public void onError(int i, int i1) {
        }

        @Override
        public void onInfo(int i, int i1) {
        }

        @Override
        public void onVolumeChanged(float v) {
        }

        @Override
        public void onInfo(int type, String msg) {

        }

        @Override
        public void onSeekComplete(int position) {

        }
    };

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.iv_refresh)
    public void onClickRefresh() {
        // Any running browse is stopped first, so a refresh restarts the search instead of
        // starting a second one.
        LelinkSourceSDK.getInstance().stopBrowse();
        // The config turns on Lelink, DLNA, BLE and sonic discovery together.
        BrowserConfigBean browserConfigBean = new BrowserConfigBean();
        browserConfigBean.useLelink = true;
        browserConfigBean.useDlna = true;
        browserConfigBean.useBLE = true;
        browserConfigBean.useSonic = true;
        LelinkSourceSDK.getInstance().startBrowse(browserConfigBean);
        // The tip reads searching until updateBrowseAdapter replaces it with a result message.
        mTvTip.setText("正在搜索投屏设备...");
    }

    @Override
    public void finish() {
        super.finish();
        // Browsing stops as soon as the screen starts closing, not only when it is destroyed.
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is stopped again here because the activity can be destroyed without finish() being
        // called.
        LelinkSourceSDK.getInstance().stopBrowse();
        // The player listener is removed and the UI listener set on DeviceManager is cleared.
        CastManager.getInstance().removeListener(mPlayerListener);
        DeviceManager.getInstance().setUIListener(null);
    }

    @Override
    protected int setResLayoutId() {
        // The layout must contain tv_wifi, rv_list, tv_tip, iv_close and iv_refresh, because the
        // view binding looks them up as required views.
        return R.layout.activity_screen_to_tv;
    }
}
