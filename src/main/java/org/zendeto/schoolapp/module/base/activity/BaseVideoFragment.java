/*
 * Hosts a SuperPlayerView and ties its playback to the fragment lifecycle and the host activity's
 * window. initViews registers the fragment as the player's callback and progress listener and
 * writes shared player settings. A subclass then calls a playVideo overload, which keeps the
 * screen on until onDestroyView clears that flag. Lifecycle methods pause, resume, restore
 * full-screen UI or release the player by its state and mode, leaving float-window playback
 * running. Progress and watch time end up in protected fields.
 */
package org.zendeto.schoolapp.module.base.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StatusBarCompat;

public abstract class BaseVideoFragment extends BaseFragment implements SuperPlayerView.OnSuperPlayerViewCallback, SuperPlayerView.OnUpdateVideoInfoListener {
    @BindView(R.id.superVodPlayerView)
    protected SuperPlayerView mSuperPlayerView;
    /**
     * Last position passed to onUpdateVideoProgress, kept for subclasses.
     */
    protected long mCurrentPlayingPosition;
    /**
     * Last played time passed to onUpdateWatchTimeCount; it stays 0 until the player first reports
     * one.
     */
    protected long mWatchTimeCount = 0;

    @Override
    protected void initViews() {
        // Without these two registrations none of the callback overrides below would be called.
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.setOnUpdateVideoProgressListener(this);
        initSuperVodGlobalSetting();
    }

    @Override
    protected void initActivityData() {
        super.initActivityData();
        StatusBarCompat.compat(mContext, getResources().getColor(R.color.black));
    }

    /**
     * Writes to the shared global config instance, so these values apply to every player that
     * reads it, not only this one: float window on, an 810 by 540 float rectangle at the origin,
     * at most 5 cache items, hardware acceleration, and render mode 1.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        config.enableFloatWindow = true;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        config.floatViewRect = rect;
        config.maxCacheItem = 5;
        config.enableHWAcceleration = true;
        config.renderMode = 1;
    }

    protected void playVideo(String videoID, String appID) {
        playVideo(videoID, appID, 0);
    }

    /**
     * Chains to the full overload with freeReviewTime -1 and an empty title; the two-argument
     * overload passes lastPosition 0.
     */
    protected void playVideo(String videoID, String appID, long lastPosition) {
        playVideo(videoID, appID, lastPosition, -1, "");
    }

    /**
     * Integer.parseInt throws NumberFormatException when appID is null or not a decimal integer,
     * so nothing plays in that case. The seek and the free review time are applied after
     * playWithModel.
     */
    protected void playVideo(String videoID, String appID, long lastPosition, long freeReviewTime, String title) {
        int intAppID = Integer.parseInt(appID);
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = intAppID;
        model.videoId = new SuperPlayerVideoId();
        model.videoId.fileId = videoID;
        model.title = title;
        mSuperPlayerView.playWithModel(model);
        mSuperPlayerView.seekToLastLocation(lastPosition);
        mSuperPlayerView.setFreeReviewTime(freeReviewTime);
        //保持屏幕常亮
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void pauseVideo() {
        mSuperPlayerView.getControllerCallback().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // play state 1: playing; play mode 2: fullscreen, 3: float window
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
        // In full-screen mode the system UI flags are set again on each resume. API 12 to 18 gets
        // the raw value 8. API 19 and up gets immersive sticky with the status and navigation bars
        // hidden. API 11 and below gets nothing.
        if (mSuperPlayerView.getPlayMode() == 2) {
            View decorView = mContext.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            int uiOptions;
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                uiOptions = 8;
                decorView.setSystemUiVisibility(uiOptions);
            } else if (Build.VERSION.SDK_INT >= 19) {
                uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Float-window playback is not paused, so it keeps running after the page leaves the
        // foreground.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The player is released, and also reset unless it is in float mode. The listener on the
        // shared VideoDataMgr instance is cleared because that instance is not owned by this
        // fragment.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.resetPlayer();
            }
            VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        }
        // Undoes the keep-screen-on flag added in playVideo.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    /**
     * In full-screen mode, Back goes to the controller with the current mode; in every other mode
     * the host activity finishes.
     */
    public void onActivityBackPressed() {
        if (mSuperPlayerView.getPlayMode() == 2) {
            mSuperPlayerView.getControllerCallback().
                    onBackPressed(mSuperPlayerView.getPlayMode());
        } else {
            mContext.finish();
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onStopFullScreenPlay() {
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer();
        mContext.finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        // If the player is still not in mode 3 after showFloatWindow, it is reset here and the
        // activity finished.
        showFloatWindow();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
            mContext.finish();
        }
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Opens the home screen so the app leaves the foreground while the float window plays.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void outOfPreview(boolean isOutOfPreview) {
        GlobalUtil.showToast("试看结束，请购买观看完整版！");
    }

    @Override
    public void onClickPreviewFloatTipBuy() {
    }

    @Override
    public void onClickShareBtn() {

    }

    /**
     * Only a playing video (state 1) moves to the float window; otherwise the player is reset and
     * the activity closed.
     */
    private void showFloatWindow() {
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.requestPlayMode(3);
        } else {
            mSuperPlayerView.resetPlayer();
            mContext.finish();
        }
    }

    @Override
    public void onUpdateVideoProgress(long currentPlayingPosition) {
        mCurrentPlayingPosition = currentPlayingPosition;
    }

    @Override
    public void onUpdateWatchTimeCount(long playedTime) {
        mWatchTimeCount = playedTime;
    }

    @Override
    public void onPlayEnd() {
        Logger.t("playerlog").d("onPlayEnd");
    }
}
