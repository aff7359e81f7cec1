/*
 * Base fragment for video screens that drives an embedded player view. initViews registers this
 * fragment for the player's view, progress and live callbacks, writes the process-wide player
 * config and reads the per-user background-play setting. Subclasses start playback through the
 * playVideo or playVideoWithUrl overloads, which also keep the screen on and stamp a watermark
 * taken from the signed-in user. Lifecycle overrides pause, resume or reset the player depending
 * on its current play mode and play state, and EventBus handlers react to network changes and
 * incoming danmu. Subclasses must supply showNeedPlayMobile, which the network checks call when
 * mobile data is in use and useMobile is false.
 */
package org.zendeto.schoolapp.module.base.fragment;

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

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.superPlayer.SuperPlayerWindowMoreEvent;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.common.NetWorkStateChangeEvent;
import org.zendeto.schoolapp.event.live.SendDanmuEvent;
import org.zendeto.schoolapp.module.base.util.BaseVideoUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.NetworkUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StatusBarCompat;
import org.zendeto.schoolapp.util.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述 视频基类
 */
public abstract class BaseVideoFragment extends BaseFragment implements
		SuperPlayerView.OnSuperPlayerViewCallback, SuperPlayerView.OnUpdateVideoInfoListener,
		SuperPlayerView.LivePlayerCallBack {

	/**
	 * Static, so one value is shared by all instances of all subclasses for the life of the
	 * process; onNetWorkStateChange and playVideo() skip the mobile-data prompt only when it is
	 * true.
	 */
	protected static boolean useMobile = false;//是否允许移动网络播放
	@BindView(R.id.superVodPlayerView)
	protected SuperPlayerView mSuperPlayerView;

	/**
	 * Set by onUpdateVideoProgress to the last position the player reported, for subclasses to
	 * read.
	 */
	protected long mCurrentPlayingPosition;//当前视频播放位置
	/**
	 * Replaced, not summed, by each onUpdateWatchTimeCount call.
	 */
	protected long mWatchTimeCount = 0;//观看视频时长
	/**
	 * Recomputed from stored preferences by initBackgroundPlay and overwritten by
	 * onClickBackgroundPlayBtn; onStop reads it to decide whether to keep playing.
	 */
	protected boolean isBackgroundPlay = true;//是否后台播放
	
	@Override
	protected void initViews() {
		mSuperPlayerView.setPlayerViewCallback(this);
		mSuperPlayerView.setOnUpdateVideoProgressListener(this);
		mSuperPlayerView.setLivePlayerCallBack(this);
		initSuperVodGlobalSetting();
		initBackgroundPlay();
		setRegisterEvent(true);
	}

	private void initBackgroundPlay() {
		// The stored preference is a string of user ids turned into a list; if the current user's
		// id is in it, background play is off, and for anyone else, including when nothing is
		// stored, it is on. The result is then passed to the player view.
		if (StringUtils.String2List((String) SharePreferenceUtil.get("closeBackgroundPlayUserIds", ""))
				.contains(UserManager.instance.getUserId())) {
			isBackgroundPlay = false;
		} else {
			isBackgroundPlay = true;
		}
		mSuperPlayerView.checkBackgroundPlayView(isBackgroundPlay);
	}

	@Override
	protected void initActivityData() {
		super.initActivityData();
		//视频页面状态栏为黑色
		StatusBarCompat.compat(mContext, getResources().getColor(R.color.black));
	}

	/**
	 * 设置超级播放器全局设置
	 */
	private void initSuperVodGlobalSetting() {
		// The config is a shared singleton, so the values written here stay in effect for any
		// later reader and are written again on every initViews.
		SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
		// 开启悬浮窗播放
		prefs.enableFloatWindow = true;

		// 设置悬浮窗的初始位置和宽高
		SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
		rect.x = 0;
		rect.y = 0;
		// 810 by 540 gives a 3:2 float window anchored at the top-left corner (0, 0).
		rect.width = 810;
		rect.height = 540;
		prefs.floatViewRect = rect;

		// 最大缓存个数
		prefs.maxCacheItem = 5;

		// 开启硬件加速
		prefs.enableHWAcceleration = true;

		// 播放器渲染方式
		prefs.renderMode = 1;
	}

	/**
	 * 播放视频
	 * @param fileId 视频fileId
	 * @param appId appId
	 * @param title 视频标题
	 */
	protected void playVideo(String fileId, String appId, String title) {
		// Delegates with lastPosition 0 and freeReviewTime -1.
		playVideo(fileId, appId, 0, -1, title);
	}

	/**
	 * 播放视频
	 * @param fileId 视频fileId
	 * @param appId appId
	 * @param lastPosition 最后一次播放位置
	 */
	protected void playVideo(String fileId, String appId, long lastPosition) {
		// Delegates with freeReviewTime -1 and an empty title.
		playVideo(fileId, appId, lastPosition, -1, "");
	}

	/**
	 * 播放视频
	 * @param fileId 视频fileId
	 * @param appId appId
	 * @param lastPosition 最后一次播放位置
	 * @param freeReviewTime 免费试看时间
	 * @param title 视频标题
	 */
	protected void playVideo(String fileId, String appId, long lastPosition, long freeReviewTime, String title) {
		// appId must be a decimal integer string; Integer.parseInt throws NumberFormatException
		// otherwise, before anything reaches the player.
		int appIdValue = Integer.parseInt(appId);
		SuperPlayerModel model = new SuperPlayerModel();
		model.appId = appIdValue;
		model.videoId = new SuperPlayerVideoId();
		model.videoId.fileId = fileId;
		model.title = title;
		mSuperPlayerView.playWithModel(model);
		// The seek position and free-review limit are applied only after the model has been handed
		// to the player.
		mSuperPlayerView.seekToLastLocation(lastPosition);
		mSuperPlayerView.setFreeReviewTime(freeReviewTime);
		initPlay();
	}

	/**
	 * 通过url播放视频
	 * @param urls 视频urls
	 * @param title 视频标题
	 */
	protected void playVideoWithUrl(List<SuperPlayerModel.SuperPlayerURL> urls, String title) {
		SuperPlayerModel model = new SuperPlayerModel();
		// This path sets no appId, start position or free-review limit; only the URL list and the
		// title reach the player.
		model.multiURLs = urls;
		model.title = title;
		mSuperPlayerView.playWithModel(model);
		initPlay();
	}

	/**
	 * 更新字幕内容
	 * @param orThTxt 字幕内容
	 */
	protected void updateSubTitle(String orThTxt) {
		mSuperPlayerView.updateSubTitle(orThTxt);
	}

	/**
	 * 播放视频需要做的一些操作
	 */
	private void initPlay() {
		// The flag stays set until onDestroyView clears it.
		mContext.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

		// With no signed-in user, no watermark is set.
		UserEntity user = UserManager.instance.getUserInfo();
		if (user != null) {
			String userId = user.getCustomerId();
			// Ids longer than 15 characters are cut to their first 15. For example, a 20-character
			// id keeps characters 0 to 14, while a 10-character id is used whole.
			String waterMarkId = userId.length() > 15 ? userId.substring(0, 15) : userId;

			// The watermark has two lines: the formatPhone result, then the shortened id.
			mSuperPlayerView.setWatermarkText(formatPhone(user.getCustomerMobile()) + "\n" + waterMarkId);//设置视频水印
		}
	}
	
	/***********************************播放器控制开始********************************************************/
	/**
	 * 网络改变监听
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetWorkStateChange(NetWorkStateChangeEvent netWorkStateChangeEvent) {
		// Wi-Fi and mobile are acted on; any other status is ignored. When mobile play is allowed,
		// neither branch does anything.
		if (NetWorkStateChangeEvent.TYPE_WIFI
				== netWorkStateChangeEvent.getNetWorkStatus()) {
			if (!useMobile) {
				playVideo();
			}
		} else if (NetWorkStateChangeEvent.TYPE_MOBILE
				== netWorkStateChangeEvent.getNetWorkStatus()) {
			if (!useMobile) {
				pauseVideo();
				showNeedPlayMobile();
			}
		}
	}

	/**
	 * 播放video
	 */
	protected boolean playVideo() {
		// Only checks whether playback may go on and does not start the player itself: it shows
		// the prompt and returns false on mobile data without permission, and returns true
		// otherwise.
		if (!useMobile && NetworkUtil.isMobileConnected(mContext)) {
			showNeedPlayMobile();
			return false;
		}
		return true;
	}

	/**
	 * 格式注册的手机号码
	 */
	private String formatPhone(String phone) {
		String lastPhone = "";
		// Keeps only the last four characters, so 12345678901 gives 8901. A null or empty value,
		// or one of four characters or fewer, adds nothing, and the result is just the app name.
		if (StringUtils.isNotEmpty(phone) && phone.length() > 4) {
			lastPhone = phone.substring(phone.length() - 4);
		}
		return GlobalUtil.getResStr(R.string.app_name) + lastPhone;
	}

	/**
	 * 显示需要播放移动网络提示
	 */
	protected abstract void showNeedPlayMobile();

	/**
	 * 暂停播放
	 */
	public void pauseVideo() {
		// Pauses through the player's controller callback, not through the view's own onPause that
		// the lifecycle methods use.
		mSuperPlayerView.getControllerCallback().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The player is resumed only when the play state is 1; if it is also in mode 3, the mode
		// showFloatWindow requests, it is switched to mode 1.
		if (mSuperPlayerView.getPlayState() == 1) {
			mSuperPlayerView.onResume();
			if (mSuperPlayerView.getPlayMode() == 3) {
				mSuperPlayerView.requestPlayMode(1);

			}

		}
		// In mode 2 the system bars are hidden again on every resume. API 12 to 18 pass View.GONE
		// as the flags, API 19 and up use sticky immersive full screen with the navigation bar
		// hidden, and API 11 and lower are left alone.
		if (mSuperPlayerView.getPlayMode() == 2) {
			View decorView = mContext.getWindow().getDecorView();
			if (decorView == null) {
				return;
			}
			if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
				decorView.setSystemUiVisibility(View.GONE);
			} else if (Build.VERSION.SDK_INT >= 19) {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// In mode 3 the player keeps running through the pause; in any other mode the
		// background-play setting is re-read and the player is paused.
		if (mSuperPlayerView.getPlayMode() != 3) {
			initBackgroundPlay();
			mSuperPlayerView.onPause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Resumes the player that onPause just paused, so playback goes on while stopped. This
		// happens only when background play is on, SchoolApplication.activitiesStatus is 0 and the
		// play state is 1.
		if (isBackgroundPlay && (SchoolApplication.activitiesStatus == 0) && (mSuperPlayerView.getPlayState() == 1)) {
			mSuperPlayerView.onResume();
		}
	}

	@Override
	public void onDestroyView() {
		if (mSuperPlayerView != null) {
			// The player is released first and then reset unless it is in mode 3; after that, the
			// video-info listener on the VideoDataMgr singleton is set to null.
			mSuperPlayerView.release();
			if (mSuperPlayerView.getPlayMode() != 3) {
				mSuperPlayerView.resetPlayer();
			}
			VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
		}
		// Runs even when the player view is null, so the keep-screen-on flag set by initPlay is
		// always cleared.
		mContext.getWindow()
				.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除屏幕常亮
		super.onDestroyView();
	}

	/**
	 * activity中按下back键
	 */
	public void onActivityBackPressed() {
		// In mode 2 the back press goes to the player controller along with the current mode; in
		// any other mode the host activity finishes.
		if (mSuperPlayerView.getPlayMode() == 2) {
			mSuperPlayerView.getControllerCallback().onBackPressed(mSuperPlayerView.getPlayMode());
		} else {
			mContext.finish();
		}
	}

	/**
	 * 进入全屏播放回调
	 */
	@Override
	public void onStartFullScreenPlay() {
		// The background-play setting is re-read each time full screen starts.
		initBackgroundPlay();
		mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 退出全屏播放回调
	 */
	@Override
	public void onStopFullScreenPlay() {
		mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 迷你播放器关闭按钮
	 */
	@Override
	public void onClickFloatCloseBtn() {
		// The player is reset before the activity finishes.
		mSuperPlayerView.resetPlayer();
		mContext.finish();
	}

	/**
	 * 小窗返回按钮，显示悬浮窗播放器
	 */
	@Override
	public void onClickSmallReturnBtn() {
		showFloatWindow();
	}

	/**
	 * 进入小窗口播放回调
	 */
	@Override
	public void onStartFloatWindowPlay() {
		// Starts the launcher's home screen as a new task, which sends this app to the background.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}

	/**
	 * 是否后台播放
	 * @param isBackgroundPlay 是否后台播放
	 */
	@Override
	public void onClickBackgroundPlayBtn(boolean isBackgroundPlay) {
		// The parameter shadows the field, so the explicit this is needed; the choice is also
		// persisted through BaseVideoUtil.
		this.isBackgroundPlay = isBackgroundPlay;
		BaseVideoUtil.saveBackgroundPlayUser(isBackgroundPlay);
	}

	/**
	 * 更多回调
	 */
	@Override
	public void onMore() {
		// Posted on the default EventBus for any subscriber to handle; this class does nothing
		// more with it.
		EventBus.getDefault().post(new SuperPlayerWindowMoreEvent());
	}
	
	/**
	 * 悬浮购买点击事件
	 */
	@Override
	public void onClickPreviewFloatTipBuy() {

	}

	/**
	 * 点击分享按钮
	 */
	@Override
	public void onClickShareBtn() {
	}

	/**
	 * 预览结束回调
	 */
	@Override
	public void outOfPreview(boolean isPreview) {
		// Shows the same toast whatever the value of isPreview.
		GlobalUtil.showToast("试看结束，请购买观看完整版！");
	}
	/***********************************播放器控制结束********************************************************/


	/**
	 * 显示悬浮窗播放器
	 */
	private void showFloatWindow() {
		// Enters mode 3 only when the play state is 1; otherwise the player is reset and the
		// activity finishes, so the small-window return button closes the screen.
		if (mSuperPlayerView.getPlayState() == 1) {
			mSuperPlayerView.requestPlayMode(3);
		} else {
			mSuperPlayerView.resetPlayer();
			mContext.finish();
		}
	}

	/**
	 * 视频播放进度回调
	 */
	@Override
	public void onUpdateVideoProgress(long currentPosition, long duration) {
		// duration is ignored; only the latest position is kept.
		mCurrentPlayingPosition = currentPosition;
	}

	/**
	 * 观看视频时长回调
	 */
	@Override
	public void onUpdateWatchTimeCount(long nWatchTimeCount) {
		mWatchTimeCount = nWatchTimeCount;
	}
	
	@Override
	public void onPlayEnd() {
		Logger.t("melle").d("onPlayEnd");
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSendDanmu(SendDanmuEvent sendDanmuEvent) {
		// Runs on the main thread, as the subscription requests, and forwards the event's danmu
		// info to the player.
		mSuperPlayerView.sendDanmu(sendDanmuEvent.getDanmuInfo());
	}


	/**
	 * 直播开始
	 */
	@Override
	public void onLiveBegin() {

	}

	/**
	 * 直播网络断开
	 */
	@Override
	public void onLiveNetDisconnect() {

	}

	/**
	 * 投屏到电视
	 */
	@Override
	public void onScreenToTV() {

	}
}
