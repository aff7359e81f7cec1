// Stand-in for the cast-to-TV SDK (com.hpplay.sdk.source.api.LelinkSourceSDK): a device SDK, so a plain one. The TVs on
// the network are the ones added with addDevice (by a test); browsing reports them, and play, seek, pause, resume and
// stop report to the play listener. Callbacks run on the caller's thread.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.BrowserConfigBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    private static final LelinkSourceSDK sInstance = new LelinkSourceSDK();

    private final List<LelinkServiceInfo> mDevices = new ArrayList<>();
    private IBrowseListener mBrowseListener;
    private IConnectListener mConnectListener;
    private ILelinkPlayerListener mPlayerListener;
    private BrowserConfigBean mBrowserConfig;
    private boolean mBrowsing;
    /** 正在投屏的设备与地址，未投屏时为 null */
    private LelinkServiceInfo mConnected;
    private String mPlayUrl;
    private boolean mPaused;

    public static LelinkSourceSDK getInstance() {
        return sInstance;
    }

    /** 网络上出现一台电视；正在搜索时立即报告 */
    public synchronized void addDevice(LelinkServiceInfo info) {
        mDevices.add(info);
        if (mBrowsing) {
            reportDevices();
        }
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayerListener = listener;
    }

    public synchronized void startBrowse(BrowserConfigBean config) {
        // The config is only stored, so every added device is reported whatever discovery options
        // it sets; the SDK uses these options to choose which protocols it browses with.
        mBrowserConfig = config;
        mBrowsing = true;
        reportDevices();
    }

    public synchronized void stopBrowse() {
        mBrowsing = false;
    }

    private void reportDevices() {
        if (mBrowseListener != null) {
            mBrowseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>(mDevices));
        }
    }

    /** 连接设备并立即播放 url（mediaType 102 为视频） */
    public synchronized void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean isLocalFile) {
        // mediaType and isLocalFile are ignored, and onPositionUpdate is never sent here; the SDK
        // keeps reporting playback progress through that callback while the TV plays.
        if (info != mConnected) {
            mConnected = info;
            if (mConnectListener != null) mConnectListener.onConnect(info, 0);
        }
        mPlayUrl = url;
        mPaused = false;
        if (mPlayerListener != null) {
            mPlayerListener.onLoading();
            mPlayerListener.onStart();
        }
    }

    /** 跳到 position 秒 */
    public synchronized void seekTo(int position) {
        if (mPlayUrl != null && mPlayerListener != null) {
            mPlayerListener.onSeekComplete(position);
        }
    }

    public synchronized void pause() {
        if (mPlayUrl != null && !mPaused) {
            mPaused = true;
            if (mPlayerListener != null) mPlayerListener.onPause();
        }
    }

    public synchronized void resume() {
        if (mPlayUrl != null && mPaused) {
            mPaused = false;
            if (mPlayerListener != null) mPlayerListener.onStart();
        }
    }

    public synchronized void stopPlay() {
        if (mPlayUrl != null) {
            mPlayUrl = null;
            mPaused = false;
            if (mPlayerListener != null) mPlayerListener.onStop();
        }
    }

    public synchronized void disconnect(LelinkServiceInfo info) {
        if (info != null && info == mConnected) {
            stopPlay();
            mConnected = null;
            if (mConnectListener != null) mConnectListener.onDisconnect(info, 0, 0);
        }
    }
}
