// Stand-in for the video player SDK's player view (com.tencent.liteav.demo.play.SuperPlayerView): a renderer, so it draws
// no video; it keeps the source, play state and mode, position, watermark, subtitle and danmu, and calls its listeners as
// the player does. The decoder's progress arrives through onPlayProgress (a test drives playback with it).
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.bean.DanmuInfo;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayerView extends FrameLayout {

    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;

    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private OnUpdateVideoInfoListener mVideoInfoListener;
    private LivePlayerCallBack mLivePlayerCallBack;

    private SuperPlayerModel mModel;
    private int mPlayState = PLAYSTATE_PAUSE;
    private int mPlayMode = PLAYMODE_WINDOW;
    /** 页面暂停（onPause）时播放器停住，但播放状态保留 */
    private boolean mHalted;
    private long mPosition;
    private long mWatchTimeCount;
    /** 试看时长（秒），不大于 0 为不限 */
    private long mFreeReviewTime = -1;
    private boolean mOutOfPreview;
    private boolean mBackgroundPlay = true;
    private String mWatermarkText;
    private String mSubTitle;
    private boolean mDanmuShown = true;
    private final List<DanmuInfo> mDanmuList = new ArrayList<>();
    private boolean mTvVisible;
    private boolean mPcVisible;

    private final OnControllerCallback mControllerCallback = new OnControllerCallback() {
        @Override
        public void onPause() {
            if (mPlayState == PLAYSTATE_PLAYING) {
                mPlayState = PLAYSTATE_PAUSE;
            }
        }

        @Override
        public void onBackPressed(int playMode) {
            if (playMode == PLAYMODE_FULLSCREEN) {
                requestPlayMode(PLAYMODE_WINDOW);
            } else if (playMode == PLAYMODE_FLOAT) {
                if (mPlayerViewCallback != null) mPlayerViewCallback.onClickFloatCloseBtn();
            } else if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onClickSmallReturnBtn();
            }
        }
    };

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setOnUpdateVideoProgressListener(OnUpdateVideoInfoListener listener) {
        mVideoInfoListener = listener;
    }

    public void setLivePlayerCallBack(LivePlayerCallBack callBack) {
        mLivePlayerCallBack = callBack;
    }

    public OnControllerCallback getControllerCallback() {
        return mControllerCallback;
    }

    /** 播放点播（videoId）或直播（multiURLs，取第一个地址） */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        mPosition = 0;
        mFreeReviewTime = -1;
        mOutOfPreview = false;
        mHalted = false;
        if (model.multiURLs != null && !model.multiURLs.isEmpty()) {
            String url = model.multiURLs.get(0).url;
            if (url == null || url.isEmpty()) {
                mPlayState = PLAYSTATE_PAUSE;
                if (mLivePlayerCallBack != null) mLivePlayerCallBack.onLiveNetDisconnect();
                return;
            }
            mPlayState = PLAYSTATE_PLAYING;
            if (mLivePlayerCallBack != null) mLivePlayerCallBack.onLiveBegin();
        } else {
            mPlayState = PLAYSTATE_PLAYING;
        }
    }

    /** 从上次位置（秒）继续；不大于 0 从头播放 */
    public void seekToLastLocation(long position) {
        if (mModel == null || position <= 0) return;
        mPosition = position;
        checkPreview();
    }

    public void setFreeReviewTime(long freeReviewTime) {
        mFreeReviewTime = freeReviewTime;
        checkPreview();
    }

    /**
     * 解码器上报播放进度（秒）。播放中才前进：前进的秒数计入观看时长，到试看时长即停住并回调 outOfPreview，
     * 到片尾回调 onPlayEnd。
     */
    public void onPlayProgress(long current, long duration) {
        if (mModel == null || mPlayState != PLAYSTATE_PLAYING || mHalted) return;
        boolean outOfPreview = mFreeReviewTime > 0 && current >= mFreeReviewTime;
        if (outOfPreview) current = mFreeReviewTime;
        if (current > mPosition) mWatchTimeCount += current - mPosition;
        mPosition = current;
        if (mVideoInfoListener != null) {
            mVideoInfoListener.onUpdateVideoProgress(current, duration);
            mVideoInfoListener.onUpdateWatchTimeCount(mWatchTimeCount);
        }
        if (outOfPreview) {
            checkPreview();
        } else if (duration > 0 && current >= duration) {
            mPlayState = PLAYSTATE_END;
            if (mVideoInfoListener != null) mVideoInfoListener.onPlayEnd();
        }
    }

    private void checkPreview() {
        if (mModel == null || mOutOfPreview || mFreeReviewTime <= 0 || mPosition < mFreeReviewTime) return;
        mPosition = mFreeReviewTime;
        mOutOfPreview = true;
        mPlayState = PLAYSTATE_PAUSE;
        if (mPlayerViewCallback != null) mPlayerViewCallback.outOfPreview(true);
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    /** 切换窗口(1)、全屏(2)、悬浮窗(3)；悬浮窗须在全局设置中开启 */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) return;
        if (playMode == PLAYMODE_FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) return;
        int old = mPlayMode;
        // Only the mode is recorded here. The player SDK's view also changes its layout, for
        // example rotating to landscape for full screen.
        mPlayMode = playMode;
        if (mPlayerViewCallback == null) return;
        if (old == PLAYMODE_FULLSCREEN) mPlayerViewCallback.onStopFullScreenPlay();
        if (playMode == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStartFullScreenPlay();
        } else if (playMode == PLAYMODE_FLOAT) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        }
    }

    /** 页面恢复：继续播放（试看结束或播完的不继续） */
    public void onResume() {
        mHalted = false;
        if (mModel != null && !mOutOfPreview && mPlayState == PLAYSTATE_PAUSE) {
            mPlayState = PLAYSTATE_PLAYING;
        }
    }

    /** 页面暂停：播放器停住，播放状态保留，页面恢复时据此续播 */
    public void onPause() {
        mHalted = true;
    }

    /** 释放弹幕等控件资源 */
    public void release() {
        mDanmuList.clear();
    }

    /** 停止播放并清掉播放源 */
    public void resetPlayer() {
        mModel = null;
        mPlayState = PLAYSTATE_PAUSE;
        mHalted = false;
        mPosition = 0;
        mOutOfPreview = false;
    }

    public void restartWatchTimeCounter() {
        mWatchTimeCount = 0;
    }

    public void checkBackgroundPlayView(boolean isBackgroundPlay) {
        mBackgroundPlay = isBackgroundPlay;
    }

    public void setWatermarkText(String text) {
        mWatermarkText = text;
    }

    public void updateSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void sendDanmu(DanmuInfo danmuInfo) {
        mDanmuList.add(danmuInfo);
    }

    public void hideDanmu() {
        mDanmuShown = false;
    }

    public void setTvVisibility(boolean visible) {
        mTvVisible = visible;
    }

    public void setPcVisibility(boolean visible) {
        mPcVisible = visible;
    }

    public SuperPlayerModel getModel() {
        return mModel;
    }

    public long getCurrentPosition() {
        return mPosition;
    }

    /** 播放控制（暂停键、返回键） */
    public interface OnControllerCallback {
        void onPause();

        void onBackPressed(int playMode);
    }

    /** 播放器界面事件 */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onClickBackgroundPlayBtn(boolean isBackgroundPlay);

        void onMore();

        void onClickPreviewFloatTipBuy();

        void onClickShareBtn();

        void outOfPreview(boolean isOutOfPreview);

        void onScreenToTV();

        /** 电脑端观看；不是每个页面都提供 */
        default void onPcUrl() {
        }
    }

    /** 点播进度、观看时长与播放结束 */
    public interface OnUpdateVideoInfoListener {
        /** 只要位置的监听实现这个 */
        default void onUpdateVideoProgress(long currentPosition) {
        }

        default void onUpdateVideoProgress(long currentPosition, long duration) {
            onUpdateVideoProgress(currentPosition);
        }

        void onUpdateWatchTimeCount(long watchTimeCount);

        void onPlayEnd();
    }

    /** 直播开始与断流 */
    public interface LivePlayerCallBack {
        void onLiveBegin();

        void onLiveNetDisconnect();
    }
}
