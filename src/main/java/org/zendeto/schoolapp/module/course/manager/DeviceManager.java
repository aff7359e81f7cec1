/*
 * Lazily created singleton that registers with the Lelink cast SDK for device search and
 * connection callbacks and forwards them to a single UI listener. Playback callbacks go straight
 * to CastManager's player listener instead.
 */
package org.zendeto.schoolapp.module.course.manager;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 *
 * desc    :乐播投屏设备管理器：把SDK的搜索、连接回调转给界面，播放回调交给 CastManager
 */

public class DeviceManager {

    private static DeviceManager sInstance;
    private IUIUpdateListener mUIListener;

    /**
     * The listener fields below are initialized before this body runs, so the SDK receives
     * non-null listeners; registration happens once, on the first getInstance.
     */
    private DeviceManager() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(mBrowseListener);
        LelinkSourceSDK.getInstance().setConnectListener(mConnectListener);
        LelinkSourceSDK.getInstance().setPlayListener(CastManager.getInstance().getLelinkPlayerListener());
    }

    public static synchronized DeviceManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceManager();
        }
        return sInstance;
    }

    /**
     * Only one UI listener is held: a new one replaces the old, and null stops forwarding without
     * unregistering from the SDK.
     */
    public void setUIListener(IUIUpdateListener listener) {
        mUIListener = listener;
    }

    private final IBrowseListener mBrowseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
            // Any result code other than BROWSE_SUCCESS is dropped silently, so the UI sees no
            // update for a failed search.
            if (mUIListener != null && resultCode == IBrowseListener.BROWSE_SUCCESS) {
                mUIListener.onUpdateDevices(list);
            }
        }
    };

    private final IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int extra) {
            if (mUIListener != null) {
                // The extra code from the SDK is not passed on; the disconnect path likewise drops
                // what and extra.
                mUIListener.onConnect(info);
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
            if (mUIListener != null) {
                mUIListener.onDisconnect(info);
            }
        }
    };
}
