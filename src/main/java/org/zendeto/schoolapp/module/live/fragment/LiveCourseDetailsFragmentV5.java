/*
 * Runs the detail page of one live course. It shows a cover overlay or a video by course status,
 * builds tabbed pages, and handles co-hosting over TRTC, sign-in and lotteries. Arguments are read
 * in initArguments, and setDetails builds the tabs and calls refreshLiveState, the central
 * dispatcher that picks an overlay or a playback path from the course status string. A main-looper
 * handler runs the per-second countdown, the 30-second live polling and the periodic watch-time
 * save. Presenter callbacks and EventBus events (IDEvent, WheatEvent, InteractionModel) change
 * mCourseEntity's status and the co-host flags. setUserSign must run before any co-host action,
 * because it creates the floating window, the dialogs and the TRTC instance.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.qcloud.tim.uikit.modules.message.InteractionModel;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.course.ConnectedUserBean;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.entity.course.SignEntity;
import org.zendeto.schoolapp.entity.course.SignNoteEntity;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseStatusEntity;
import org.zendeto.schoolapp.entity.live.LiveInfoEntity;
import org.zendeto.schoolapp.event.live.IDEvent;
import org.zendeto.schoolapp.event.live.RefreshLiveDetailsEvent;
import org.zendeto.schoolapp.event.live.WheatEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.live.presenter.LiveCourseDetailsPresenter;
import org.zendeto.schoolapp.module.live.utils.LiveUtil;
import org.zendeto.schoolapp.module.live.view.ILiveCourseDetailsView;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;
import org.zendeto.schoolapp.module.mine.activity.MinePrizeActivity;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.share.activity.ShareCourseCardActivity;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.NetworkUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.permission.PermissionUtils;
import org.zendeto.schoolapp.widget.dialog.ApplyForLianmaiDialog;
import org.zendeto.schoolapp.widget.dialog.AppointmentLiveDialog;
import org.zendeto.schoolapp.widget.dialog.ConfirmDialog;
import org.zendeto.schoolapp.widget.dialog.EvenWeatDialog;
import org.zendeto.schoolapp.widget.dialog.JoinWheatDialog;
import org.zendeto.schoolapp.widget.dialog.LiveWheatTypeDialog;
import org.zendeto.schoolapp.widget.dialog.RequestOpenInteractiveDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 */
public class LiveCourseDetailsFragmentV5 extends BaseVideoFragment implements ILiveCourseDetailsView, AppointmentLiveDialog.AppointmentLiveDialogListener {

    /**
     * Blurred course cover behind the overlay, loaded in setDetails from the course's across-cover
     * URL.
     */
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    /**
     * State icon on the overlay; each show* method sets its visibility and picks the live_end,
     * live_record, live_abort or live_no_permission drawable.
     */
    @BindView(R.id.iv_live_state)
    ImageView mIvLiveState;
    @BindView(R.id.tv_buy_course)
    TextView mTvBuy;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.ll_course_info)
    LinearLayout mLlCourseInfo;
    @BindView(R.id.stl_top)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_button)
    TextView mTvButton;
    /**
     * Overlay container over the player. Each show* method makes it visible, and it is hidden once
     * playback or co-hosting starts.
     */
    @BindView(R.id.cl_cover)
    View mClCover;
    /**
     * Hidden after the user takes part in a lottery, whatever the result.
     */
    @BindView(R.id.iv_draw_img)
    ImageView iv_img;
    /**
     * Lottery entry view. Its click and callback wiring is set in initDraw, and its timer is
     * closed in onDestroyView.
     */
    @BindView(R.id.csv_draw)
    CourseDrawView csv_draw;
    /**
     * Sign-in view. SignSetModel fills it and wires its callbacks, and userSignSuccess hides it.
     */
    @BindView(R.id.csv_)
    CourseSignView csv_;
    /**
     * Layout for co-host and screen-share video. The changeShared, changeEvenwheat, startLive and
     * stopLive methods switch its mode before changing the player.
     */
    @BindView(R.id.etw_view)
    EventTheWheatView etw_view;
    /**
     * Call-duration label returned by the co-host control dialog when the floating window is
     * clicked. It is null until then, so BroadcastTimerTask checks it before writing the elapsed
     * time.
     */
    private TextView nitIntercativeTime;
    /**
     * True while polling ticks should try playLive. tryStartLive sets it; onLiveBegin and
     * stopScheduled clear it. The handler drops TRY_PLAY_LIVE messages while it is false, even if
     * the executor keeps firing.
     */
    private boolean isScheduledRunning = false;
    /**
     * Guards the self-rescheduling START_LIVE_COUNT_DOWN chain so that startCountDown never starts
     * a second chain alongside a running one.
     */
    private boolean countDownRunning = false;
    /**
     * Seconds left before the live starts or resumes. startCountDown sets it from milliseconds
     * divided by 1000, and each handler tick decrements it.
     */
    private long mCountDown = 0;
    private static final int START_LIVE_COUNT_DOWN = 0x02;
    /**
     * Child pages in the same order as the tab titles built in setDetails; cleared there so
     * repeated calls don't add duplicates.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Presenter that makes the network calls and reports back through the ILiveCourseDetailsView
     * methods below.
     */
    private LiveCourseDetailsPresenter mLiveCourseDetailsPresenter = new LiveCourseDetailsPresenter(this);
    private CourseEntity mCourseEntity;
    private LiveChatFragment liveChatFragment;
    /**
     * Created on the first successful appointment and reused for later ones.
     */
    private AppointmentLiveDialog mAppointmentLiveDialog;
    private List<SuperPlayerModel.SuperPlayerURL> mLiveUrls;
    /**
     * 300 seconds. While fewer seconds remain, each countdown tick posts a
     * RefreshLiveDetailsEvent, so the details are refreshed once a second during the last five
     * minutes.
     */
    public final static int REFRESH_DETAILS_TIME = 5 * 60;
    /**
     * 900 seconds. If startCountDown finds less than this left, or a zero count, it also starts
     * polling for the live stream.
     */
    public final static int START_COUNT_DOWN = 15 * 60;
    /**
     * Lets startRecord schedule the periodic watch-time save only on the first playback.
     */
    private boolean mIsFirstPlay = true;
    /**
     * Polling period in seconds for tryStartLive; the first tick comes one second after
     * scheduling.
     */
    public final static int TRY_LIVE_INTERVAL = 30;
    /**
     * Created lazily by tryStartLive and cleared by stopScheduled.
     */
    private ScheduledExecutorService mScheduledExecutorService = null;
    /**
     * Runs the watch-time save every RECORD_WATCH_PERIOD seconds once playback starts.
     * onDestroyView shuts it down.
     */
    private ScheduledExecutorService mRecordScheduledExecutorService = Executors.newScheduledThreadPool(4);
    /**
     * 180 seconds, used both as the first delay and as the period of the watch-time save.
     */
    public final static int RECORD_WATCH_PERIOD = 3 * 60;
    private static final int TRY_PLAY_LIVE = 0x01;
    /**
     * recordWatchInfo makes the handler save the watch time. The handler branch for recordVoice
     * does nothing.
     */
    private static final int recordWatchInfo = 0x03;
    private static final int recordVoice = 0x04;
    /**
     * Payment context passed to PayOrderActivity. The fields stay null, and the amount stays -1.0,
     * when newInstance got no entity type.
     */
    private String mEntityType = null;
    private String mEntityId = null;
    private Double mConcessionalAmount = -1.0;
    /**
     * userId, headUrl and customerName come from UserManager in setDetails. customerId arrives
     * with IDEvent; live_start and sectionid come from the arguments, with sectionid defaulting to
     * an empty string.
     */
    private String userId, headUrl, customerName, customerId, live_start, sectionid;
    /**
     * Current lottery from lotteryTimeDetailSuccess; null means no lottery is in progress, and the
     * draw view's click shows a toast.
     */
    private LotteryTimeEntity mLotteryTimeEntity;
    /**
     * Set from IDEvent.isManager. It decides whether lottery taps open the manager lists or the
     * participant dialogs.
     */
    private boolean isDrawManger;
    /**
     * Set by getSignAuthority and passed to the sign view and to getSignInfo.
     */
    private boolean isSignManger;
    /**
     * True when the course's lottery switch is "Y". onIDEvent then calls initDraw.
     */
    private boolean isLottertSwitch;
    /**
     * Chosen co-host mode: true pushes audio only through pushLocalAudio, false pushes camera and
     * audio through pushCamera.
     */
    private boolean isWheatType;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Executor ticks still arrive after onLiveBegin clears isScheduledRunning; this check
            // drops them.
            if (TRY_PLAY_LIVE == msg.what) {
                if (isScheduledRunning) {
                    playLive();
                }
            } else if (START_LIVE_COUNT_DOWN == msg.what) {

                // Displays the value before decrementing. Starting from 3, the ticks show 3, 2 and
                // 1; the count then reaches 0, and showLiveAbort takes over if the chain is still
                // running.
                showLiveCountDown(mCountDown);

                mCountDown--;
                if (mCountDown <= 0) {
                    // countDownRunning is cleared by onLiveBegin and onDestroyView, so a late
                    // final tick does not replace the overlay.
                    if (countDownRunning) {
                        showLiveAbort();
                    }
                } else {
                    if (countDownRunning) {
                        // The chain reschedules itself once a second only while the flag stays
                        // set; clearing the flag ends it at the next tick.
                        handler.sendEmptyMessageDelayed(START_LIVE_COUNT_DOWN, 1 * 1000);
                        // 临近开播时刷新直播详情
                        if (mCountDown < REFRESH_DETAILS_TIME) {
                            EventBus.getDefault().post(new RefreshLiveDetailsEvent());
                        }
                    }
                }
            } else if (recordWatchInfo == msg.what) {
                // Saves only a positive count. mWatchTimeCount belongs to the base class, and
                // saveWatchTimeCountSuccess restarts the player's counter after a save.
                if (mWatchTimeCount > 0) {
                    mLiveCourseDetailsPresenter.saveWatchTimeCount(mCourseEntity.getCourseId(), mWatchTimeCount,sectionid);
                }
            }else if(recordVoice == msg.what){
            }
        }
    };

    /**
     * 切换为屏幕共享
     */
    public void changeShared() {
        // Switches to screen-share mode (pingMuStatus 3). It hides and releases the pulled stream
        // and clears remote renders, so the share shown by etw_view is the only video left.
        etw_view.changeShared();
        mClCover.setVisibility(View.GONE);
        mSuperPlayerView.setVisibility(View.GONE);
        mSuperPlayerView.release();
        pingMuStatus = 3;
        if (null != mCloud) {
            mCloud.stopAllRemoteView();
        }
    }

    /**
     * 切换为连麦
     */
    public void changeEvenwheat() {
        // Switches to the co-host layout (pingMuStatus 2). The pulled stream is released and
        // remote renders are cleared, in the same order as changeShared.
        etw_view.changeEvenwheat();
        mClCover.setVisibility(View.GONE);
        mSuperPlayerView.setVisibility(View.GONE);
        mSuperPlayerView.release();
        pingMuStatus = 2;
        if (null != mCloud) {
            mCloud.stopAllRemoteView();
        }
    }

    /**
     * 开始直播
     */
    public void startLive() {
        // Returns to the pulled live stream (pingMuStatus 1). refreshLiveState then replays or
        // re-overlays according to the current course status, which is why stopLianMai ends with
        // it.
        etw_view.startLive();
        mSuperPlayerView.setVisibility(View.VISIBLE);
        pingMuStatus = 1;
        if (null != mCloud) {
            mCloud.stopAllRemoteView();
        }
        refreshLiveState();
    }

    /**
     * 结束直播
     */
    public void stopLive() {
        // Sets the co-host status and releases the player, but unlike changeEvenwheat it leaves
        // remote renders running; the push methods call it when no share is active.
        etw_view.stopLive();
        pingMuStatus = 2;
        mClCover.setVisibility(View.GONE);
        mSuperPlayerView.setVisibility(View.GONE);
        mSuperPlayerView.release();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_live_course_detailsv4;
    }

    public static LiveCourseDetailsFragmentV5 newInstance(CourseEntity courseEntity, String entityType, String entityId, double concessionalAmount, String
            live_start, String sectionid) {
        // The payment fields are stored only when entityType is non-empty; otherwise initArguments
        // reads null for them and the -1.0 default for the amount.
        LiveCourseDetailsFragmentV5 liveCourseDetailsFragmentV5 = new LiveCourseDetailsFragmentV5();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", courseEntity);
        if (StringUtils.isNotEmpty(entityType)) {
            bundle.putString("payEntityType", entityType);
            bundle.putString("payEntityId", entityId);
            bundle.putDouble("concessionalAmount", concessionalAmount);
        }
        bundle.putString("LIVE_START", live_start);
        bundle.putString("sectionid", sectionid);
        liveCourseDetailsFragmentV5.setArguments(bundle);
        return liveCourseDetailsFragmentV5;
    }

    @Override
    protected void initArguments() {
        // Arguments are read before the views are set up. A missing bundle or a non-CourseEntity
        // value leaves mCourseEntity null, and setDetails then returns without building anything.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable courseEntity = bundle.getSerializable("courseEntity");
            if (courseEntity instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) courseEntity;
            }
            mEntityType = bundle.getString("payEntityType");
            mEntityId = bundle.getString("payEntityId");
            live_start = bundle.getString("LIVE_START");
            sectionid = bundle.getString("sectionid", "");
            mConcessionalAmount = bundle.getDouble("concessionalAmount", -1.0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Builds the page from the entity read in initArguments.
        setDetails(mCourseEntity);
    }

    private void setDetails(CourseEntity courseEntity) {
        // Without a course no tabs, overlay or player state are set up.
        if (courseEntity == null) {
            return;
        }
        mCourseEntity = courseEntity;
        // 添加观看记录
        mLiveCourseDetailsPresenter.addWatch(mCourseEntity.getCourseId(),sectionid);
        // 获取统计数据
        mLiveCourseDetailsPresenter.getCourseStatDetails(mCourseEntity.getCourseId());
        // 添加学习记录
        mLiveCourseDetailsPresenter.addCourseHistory(mCourseEntity.getCourseId());
        // settingMode 为 1 时为连麦直播
        isLianInteractiveLive = mCourseEntity.getSettingMode() == 1 ? true : false;
        // Clearing first keeps the fragment list aligned with the freshly built tabTitle list.
        fragments.clear();
        ArrayList<String> tabTitle = new ArrayList<>();
        tabTitle.add("简介");
        fragments.add(LiveIntroductionFragment.newInstance(mCourseEntity));
        // Index 0 is the introduction tab, which is always present.
        int selectIndex = 0;
        // 是否无观看权限
        boolean hidePayButton = CourseUtil.isNoPermission(mCourseEntity);
        UserManager mUserManager = UserManager.instance;
        userId = mUserManager.getUserId();
        headUrl = mUserManager.getUserInfo().getHeadUrl();
        customerName = mUserManager.getUserInfo().getCustomerName();
        // 是否显示互动模块
        if ((!hidePayButton && ("Y".equals(mCourseEntity.getHasTeam()) || "直播结束".equals(mCourseEntity.getCourseStatus()) || "已录播".equals(mCourseEntity.getCourseStatus())))) {
            tabTitle.add("互动");
            boolean isCommerice = "Y".equals(mCourseEntity.getHaveCommerce()) ? true : false;
            boolean entryRoomTip = "Y".equals(mCourseEntity.getEntryRoomTip()) ? true : false;
            isLottertSwitch = "Y".equals(mCourseEntity.getLotterySwitch()) ? true : false;
            liveChatFragment = LiveChatFragment.newInstance(mCourseEntity.getCourseId(), mCourseEntity.getCourseStatus(), isCommerice, entryRoomTip, isLianInteractiveLive,
                    isLottertSwitch);
            fragments.add(liveChatFragment);
            // Opens on the interaction tab (index 1) when the course is live or paused.
            selectIndex = "直播中".equals(mCourseEntity.getCourseStatus()) || "暂停直播".equals(mCourseEntity.getCourseStatus()) ? 1 : 0;
            // Sign authority is requested only here, after liveChatFragment exists;
            // getSignAuthority relies on that.
            mLiveCourseDetailsPresenter.getSignAuthority(mCourseEntity.getCourseId(), userId);
        }
        //判断权限 和课程内容支持课件
        if (!hidePayButton && "Y".equals(mCourseEntity.getCourseWareStatus()) && (CourseUtil.hasOwnership(mCourseEntity) || mCourseEntity.getInviteSurplusTimeSecond() > 0)) {
            tabTitle.add("课件");
            fragments.add(CourseWareFragment.newInstance(mCourseEntity.getCourseId()));
        }
        // The hot-course tab is always last, so the page count is between two and four.
        tabTitle.add("热门课程");
        fragments.add(CourseListFragment.newInstance(CourseListFragment.TYPE_RECOMMEND));
        // A limit equal to the page count keeps every tab page alive when switching.
        mViewPager.setOffscreenPageLimit(tabTitle.size());
        // 标题转换为CharSequence[]数组
        CharSequence[] charSequences = tabTitle.toArray(new CharSequence[tabTitle.size()]);
        mViewPager.setAdapter(new SimplePagerAdapter(getChildFragmentManager(), fragments, charSequences));
        mSlidingTabLayout.setViewPager(mViewPager);
        // Both the tab strip and the pager get the same index so the indicator matches the page
        // shown.
        mSlidingTabLayout.onPageSelected(selectIndex);
        mViewPager.setCurrentItem(selectIndex);
        PICImageLoader.showBlurImage(mContext, mCourseEntity.getCourseAcrossCoverUrl(), mIvCover);
        // Picks the overlay or playback path now that the views exist.
        refreshLiveState();
        mSuperPlayerView.setTvVisibility(false);
        // The PC button appears only with a web URL; onPcUrl copies that URL.
        mSuperPlayerView.setPcVisibility(StringUtils.isNotEmpty(mCourseEntity.getWebRequestUrl()));
        etw_view.setOnEventTheWheatViewLisenner(new EventTheWheatView.EventTheWheatViewLisenner() {
            @Override
            public void onback() {
                // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so back in landscape
                // rotates to portrait instead of leaving. The 300 ms delay lets the resize of the
                // share view, using the size recorded in onFirstVideoFrame, run after the
                // orientation request.
                if (mContext.getResources().getConfiguration().orientation == 2) {
                    // 竖屏
                    mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    handler.postDelayed(()->{
                        etw_view.changeVideoSize(width1, height1);
                    }, 300);

                } else {
                    // In portrait, back leaves the page through the activity.
                    onActivityBackPressed();
                }
            }

            @Override
            public void setRequestedOrientation() {
                // Enters landscape and the base class's full-screen mode, then resizes the share
                // view after the same 300 ms delay.
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                onStartFullScreenPlay();
                handler.postDelayed(()->{
                    etw_view.changeVideoSize(width1, height1);
                }, 300);
            }
        });

    }

    /**
     * Central state dispatcher; it is called again after status changes from messages, presenter
     * replies, co-host end and mobile-data consent. Permission is checked before the status.
     */
    private void refreshLiveState() {
        if (mCourseEntity == null) {
            return;
        }
        if (CourseUtil.isNoPermission(mCourseEntity)) {
            showNoPermission();
        } else {
            switch (mCourseEntity.getCourseStatus()) {
                // With playback other than "Y" this case leaves the current overlay as it is.
                case "直播结束":
                    // 直播结束
                    if ("Y".equals(mCourseEntity.getPlayback())) {
                        // Ownership or remaining invite time allows a replay; otherwise the buy
                        // overlay is shown.
                        if (CourseUtil.hasOwnership(mCourseEntity) || (mCourseEntity.getInviteSurplusTimeSecond() > 0)) {
                            // If no recording file exists yet, the overlay says that the replay is
                            // still being generated.
                            if (!tryPlayRecorded()) {
                                showLiveEnd(true);
                            }
                        } else {
                            showNeedBuy();
                        }
                    }
                    break;
                case "已录播":
                    // 已录播
                    if ("Y".equals(mCourseEntity.getPlayback())) {
                        if (CourseUtil.hasOwnership(mCourseEntity) || (mCourseEntity.getInviteSurplusTimeSecond() > 0)) {
                            // The return value is ignored here, so with no file id the overlay
                            // stays unchanged.
                            tryPlayRecorded();
                        } else {
                            showNeedBuy();
                        }
                    } else {
                        showLiveEnd(false);
                    }
                    break;
                // Goes through the playVideo override, which checks ownership first.
                case "直播中":
                    playVideo();
                    break;
                case "暂停直播":
                    showLivePause();
                    break;
                // Any other status, such as a course not yet started, shows the appointment
                // overlay and its countdown.
                default:
                    showAppointment();
                    break;
            }
        }
    }

    /**
     * 尝试播放录播
     */
    private boolean tryPlayRecorded() {
        // Returns true whenever a file id exists, even if playback then waits for mobile-data
        // consent. Auto mode takes the file id from the live info model; any other mode uses the
        // course's own file id.
        if ("auto".equals(mCourseEntity.getReviewVideo())) {
            // 直播结束，默认自动生成录播文件
            LiveInfoEntity liveInfoEntity = mCourseEntity.getLiveInfoModel();
            if (liveInfoEntity != null && StringUtils.isNotEmpty(liveInfoEntity.getFileId())) {
                // 有录播文件
                mClCover.setVisibility(View.GONE);
                // useMobile comes from the base class. Playback starts on Wi-Fi, or on mobile data
                // once the user has agreed in showNeedPlayMobile.
                if (useMobile || !NetworkUtil.isMobileConnected(mContext)) {
                    playVideo(liveInfoEntity.getFileId(), mCourseEntity.getAppId(), mCourseEntity.getCourseName());
                } else {
                    showNeedPlayMobile();
                }
                return true;
            }
        } else {
            // 若直播过程中传入录播文件
            if (!ValidationUtil.isEmpty(mCourseEntity.getFileId())) {
                mClCover.setVisibility(View.GONE);
                if (useMobile || !NetworkUtil.isMobileConnected(mContext)) {
                    playVideo(mCourseEntity.getFileId(), mCourseEntity.getAppId(), mCourseEntity.getCourseName());
                } else {
                    showNeedPlayMobile();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean playVideo() {
        // Live viewing needs ownership; invite time counts only once the course has ended or been
        // recorded. A live course opened through an invite therefore gets the buy overlay.
        if (!(CourseUtil.hasOwnership(mCourseEntity) || ((("直播结束".equals(mCourseEntity.getCourseStatus()) || "已录播".equals(mCourseEntity.getCourseStatus()))) && (mCourseEntity.getInviteSurplusTimeSecond() > 0)))) {
            showNeedBuy();
        } else {
            // Continues only when the base class's playVideo returns true.
            if (super.playVideo()) {
                if ("直播中".equals(mCourseEntity.getCourseStatus())) {
                    // 播放直播
                    playLive();
                    return true;
                } else {
                    // 直播结束阶段
                    refreshLiveState();
                }
            }
        }
        return false;
    }

    private void playLive() {
        // The ownership check is repeated because the polling handler calls playLive directly.
        if (!CourseUtil.hasOwnership(mCourseEntity)) {
            showNeedBuy();
            return;
        }

        // An empty URL list starts nothing; polling, if running, tries again on the next tick.
        mLiveUrls = getLiveUrls();
        if (!ValidationUtil.isEmpty(mLiveUrls)) {
            playVideoWithUrl(mLiveUrls, mCourseEntity.getCourseName());
            startRecord();
        }
    }

    @Override
    protected void playVideo(String fileId, String appId, String title) {
        // Recorded playback also starts the periodic watch-time save.
        super.playVideo(fileId, appId, title);
        startRecord();
    }

    private void startRecord() {
        // The first playback schedules the save, with a first run after 180 s and a period of 180
        // s. The task only posts recordWatchInfo, so the save itself runs on the main thread.
        if (mIsFirstPlay) {
            mIsFirstPlay = false;
            if (RECORD_WATCH_PERIOD != 0) {
                mRecordScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendMessage(handler.obtainMessage(recordWatchInfo));
                    }
                }, RECORD_WATCH_PERIOD, RECORD_WATCH_PERIOD, TimeUnit.SECONDS);
            }
            // Only live playback hides the cover here; recorded playback hid it in
            // tryPlayRecorded.
            if ("直播中".equals(mCourseEntity.getCourseStatus())) {
                mClCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the stream list handed to playVideoWithUrl. It holds at most one entry, labelled
     * "高清", taken from the high-definition pull URL. Interactive-mic courses convert that URL with
     * the RTC variant of LiveUtil. The list is empty when there is no live info or no such URL.
     */
    private List<SuperPlayerModel.SuperPlayerURL> getLiveUrls() {
        List<SuperPlayerModel.SuperPlayerURL> liveUrls = new ArrayList<>();

        if (mCourseEntity != null ) {
            if (mCourseEntity.getLiveInfoModel() != null) {
                String liveUrl_BD = mCourseEntity.getLiveInfoModel().getPullLcUrl();
                String liveUrl_FD = mCourseEntity.getLiveInfoModel().getPullBqUrl();
                String liveUrl_GD = mCourseEntity.getLiveInfoModel().getPullGqUrl();
                if (StringUtils.isNotEmpty(liveUrl_GD)) {
                    // 高清
                    if (isLianInteractiveLive) {
                        liveUrls.add(new SuperPlayerModel.SuperPlayerURL(LiveUtil.getLiveUrl4StringRtc(liveUrl_GD), "高清"));
                    } else {
                        liveUrls.add(new SuperPlayerModel.SuperPlayerURL(LiveUtil.getLiveUrl4String(liveUrl_GD), "高清"));
                    }
                }
            }

        }
        return liveUrls;
    }

    /**
     * 直播结束
     *
     * @param isIdle true: 待回看   false：无回看
     */
    private void showLiveEnd(boolean isIdle) {
        // Shared overlay for an ended live; isIdle chooses between "replay being generated" and
        // "no replay" text and icon.
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvButton.setVisibility(View.GONE);
        mIvLiveState.setVisibility(View.VISIBLE);
        mTvCountDown.setVisibility(View.GONE);
        if (isIdle) {
            mTvTips.setText("回看生成中 精彩稍后继续～");
            mIvLiveState.setImageResource(R.drawable.live_record);
        } else {
            mTvTips.setText("直播结束 本课程暂不支持回看");
            mIvLiveState.setImageResource(R.drawable.live_end);
        }
    }

    /**
     * Pause overlay. Counting down to the recovery time restarts polling once less than 15 minutes
     * remain; without a recovery time it falls through to showLiveAbort.
     */
    private void showLivePause() {
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("中场休息 精彩稍后继续～");
        mTvButton.setVisibility(View.GONE);
        mIvLiveState.setVisibility(View.VISIBLE);
        mIvLiveState.setImageResource(R.drawable.live_abort);
        if (mCourseEntity != null) {
            startCountDown(mCourseEntity.getRecoverTime());
        }
    }

    /**
     * 休息中
     */
    private void showLiveLianMaiPause(){
        // Same as showLivePause except for the tip text, and it also counts down to the recovery
        // time.
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("中场休息中 距开始直播还有");
        mTvButton.setVisibility(View.GONE);
        mIvLiveState.setVisibility(View.VISIBLE);
        mIvLiveState.setImageResource(R.drawable.live_abort);
        if (mCourseEntity != null) {
            startCountDown(mCourseEntity.getRecoverTime());
        }
    }
    /**
     * 无权限
     */
    private void showNoPermission() {
        // Shown whenever CourseUtil.isNoPermission is true; it has no button and no countdown.
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("该视频暂无观看权限\n您可以参与其他直播");
        mTvButton.setVisibility(View.GONE);
        mIvLiveState.setVisibility(View.VISIBLE);
        mIvLiveState.setImageResource(R.drawable.live_no_permission);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(String recoverTime) {
        // The target time must match "yyyy-MM-dd HH:mm:ss". For example, 90 500 ms ahead becomes
        // 90 s and shows "0天0时1分30秒". Since 90 < 900, polling starts as well, and a tick chain
        // begins if none is running.
        mCountDown = 0 ;

        if (StringUtils.isNotEmpty(recoverTime)) {
             mCountDown = DateUtils.string2Date(recoverTime, "yyyy-MM-dd HH:mm:ss").getTime()
                    - System.currentTimeMillis();
        }

        // An empty or past time clamps to 0 and shows the loading overlay, which starts polling.
        if (mCountDown <= 0) {
            mCountDown = 0;
            showLiveAbort();
        } else {
            mCountDown = mCountDown / 1000;
            showLiveCountDown(mCountDown);
        }
        // Also true for a zero count; tryStartLive's own flag keeps a second call from this path
        // from doing anything.
        if (mCountDown < START_COUNT_DOWN) {
            tryStartLive();
        }

        // The first tick is sent immediately, repeats the value just shown, and then starts
        // decrementing.
        if(mCountDown > 0 && !countDownRunning){
            countDownRunning = true;
            handler.sendEmptyMessage(START_LIVE_COUNT_DOWN);
        }
    }

    /**
     * 显示倒计时
     */
    private void showLiveCountDown(long countDown){
        // Splits seconds into days, hours, minutes and seconds. For example, 93 784 gives second
        // 4; then 1563 gives minute 3; then 26 gives hour 2 and day 1, shown as "1天2时3分4秒".
        if(mTvCountDown != null){
            mTvCountDown.setVisibility(View.VISIBLE);

            long second = countDown % 60;
            countDown = countDown / 60;
            long minute = countDown % 60;
            countDown = countDown / 60;
            long hour = countDown % 24;
            long day = countDown / 24;
            mTvCountDown.setText(String.format("距开始直播还有：%d天%d时%d分%d秒",day,hour,minute,second));
        }
    }

    /**
     * Appointment overlay with course name, author and start time. A successful tap reaches
     * appointmentLiveSuccess, which marks the course and calls refreshLiveState, and that shows
     * the button as disabled.
     */
    private void showAppointment() {
        if (mCourseEntity == null) {
            return;
        }

        boolean hasAppoint = "Y".equals(mCourseEntity.getAppointmentStatus());
        mClCover.setVisibility(View.VISIBLE);
        mIvLiveState.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.GONE);
        mTvTips.setVisibility(View.GONE);
        mTvButton.setVisibility(View.VISIBLE);
        // The listener is cleared as well as disabled, so an already booked course cannot book
        // twice.
        if (hasAppoint) {
            mTvButton.setText("已预约");
            mTvButton.setEnabled(false);
            mTvButton.setOnClickListener(null);
        } else {
            mTvButton.setText("立即预约");
            mTvButton.setEnabled(true);
            mTvButton.setOnClickListener((View view) -> {
                mLiveCourseDetailsPresenter.appointmentLive(mCourseEntity.getCourseId());
            });
        }
        mLlCourseInfo.setVisibility(View.VISIBLE);
        mTvCourseName.setText(mCourseEntity.getCourseName());
        mTvAuthor.setText(CourseUtil.getAuthor(mCourseEntity));
        mTvLiveTime.setText("直播时间：" + mCourseEntity.getLiveStartTime());
        // Counts down to the live start time, which may also start polling in the last 15 minutes.
        startCountDown(mCourseEntity.getLiveStartTime());
    }

    @Override
    protected void showNeedPlayMobile() {
        // Mobile-data consent overlay. The button sets the base class's useMobile flag and reruns
        // refreshLiveState, so the same branch now plays.
        mClCover.setVisibility(View.VISIBLE);
        mIvLiveState.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("继续播放将消耗流量");
        mTvButton.setVisibility(View.VISIBLE);
        mTvButton.setText("继续播放");
        mTvButton.setEnabled(true);
        mTvButton.setOnClickListener((View view) -> {
            useMobile = true;
            refreshLiveState();
        });
    }

    /**
     * Shown by onLiveNetDisconnect when no network is available; retry goes back through the
     * playVideo ownership check.
     */
    private void showLiveNetError() {
        mClCover.setVisibility(View.VISIBLE);
        mIvLiveState.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("当前网络不可用，请检查网络设置");
        mTvButton.setVisibility(View.VISIBLE);
        mTvButton.setText("重试");
        mTvButton.setEnabled(true);
        mTvButton.setOnClickListener((View view) -> {
            playVideo();
        });
    }

    /**
     * Loading overlay that also starts polling. Each 30-second tick calls playLive until
     * onLiveBegin clears isScheduledRunning.
     */
    private void showLiveAbort() {
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("网络正在努力加载中，稍等片刻~");
        mTvButton.setVisibility(View.GONE);
        mIvLiveState.setVisibility(View.VISIBLE);
        mIvLiveState.setImageResource(R.drawable.live_abort);
        tryStartLive();
    }

    /**
     * Buy overlay with only the buy button visible; courses without permission get the
     * no-permission overlay instead.
     */
    public void showNeedBuy() {
        if (CourseUtil.isNoPermission(mCourseEntity)) {
            showNoPermission();
        } else {
            mClCover.setVisibility(View.VISIBLE);
            mTvBuy.setVisibility(View.VISIBLE);
            mTvButton.setVisibility(View.GONE);
            mIvLiveState.setVisibility(View.GONE);
            mLlCourseInfo.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_buy_course)
    public void onBuy() {
        if (mCourseEntity == null) {
            return;
        }
        CouponEntity couponEntity = null;
        if (mCourseEntity.getCouponVO() != null) {
            couponEntity = mCourseEntity.getCouponVO();
        }
        PayOrderActivity.start(mContext, mCourseEntity, mEntityType, mEntityId, mConcessionalAmount, couponEntity);
    }

    /**
     * The flag is set on every call, but the executor is created only once. After onLiveBegin
     * clears the flag, a later call sets it again and the existing executor's ticks reach playLive
     * again.
     */
    private void tryStartLive() {
        if (!isScheduledRunning) {
            isScheduledRunning = true;
            if (mScheduledExecutorService == null) {
                mScheduledExecutorService = Executors.newScheduledThreadPool(4);
                // 定时尝试播放直播
                mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendMessage(handler.obtainMessage(TRY_PLAY_LIVE));
                    }
                }, 1, TRY_LIVE_INTERVAL, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void onLiveNetDisconnect() {
        // With a network and no polling in progress, the presenter checks the live status, and the
        // result arrives in onCheckLiveStatus. Without a network the retry overlay is shown.
        if (NetworkUtil.isNetworkAvailable(GlobalUtil.mContext)) {
            if (mCourseEntity != null) {
                if (!isScheduledRunning) {
                    mLiveCourseDetailsPresenter.checkLiveStatus(mCourseEntity.getCourseId());
                }
            }
        } else {
            showLiveNetError();
        }
    }

    @Override
    public void onLiveBegin() {
        // Called when the stream starts. It marks the course live, hides the cover, lets any
        // pending countdown tick end its chain, and makes the handler drop further polling ticks.
        if (mCourseEntity != null) {
            mCourseEntity.setCourseStatus("直播中");
        }
        mClCover.setVisibility(View.GONE);
        mCountDown = 0;
        countDownRunning = false;
        isScheduledRunning = false;
    }

    /**
     * The executor created in tryStartLive is shut down whenever it exists, even after onLiveBegin
     * has cleared the flag, so no ticks are sent once polling is stopped.
     */
    private void stopScheduled(){
        // In the shown code only onDestroyView calls this.
        isScheduledRunning = false;
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    @Override
    public void onCheckLiveStatus(LiveCourseStatusEntity liveCourseStatusEntity) {
        // A null reply is treated as not yet playable: the loading overlay shows and polling
        // starts.
        if (liveCourseStatusEntity == null) {
            showLiveAbort();
        } else {
            if (mCourseEntity != null) {
                mCourseEntity.setCourseStatus(liveCourseStatusEntity.getCourseStatus());
                // 更新下次开播时间
                if (StringUtils.isNotEmpty(liveCourseStatusEntity.getRecoverTime())) {
                    mCourseEntity.setRecoverTime(liveCourseStatusEntity.getRecoverTime());
                }
            }
            // A live status also goes through the loading overlay; polling then lets playLive pick
            // up the stream.
            if ("直播中".equals(liveCourseStatusEntity.getCourseStatus())) {
                showLiveAbort();
            } else {
                refreshLiveState();
            }
        }
    }

    /**
     * 直播预约成功
     */
    @Override
    public void appointmentLiveSuccess() {
        // Marks the course as booked so refreshLiveState redraws the button as "已预约", then shows
        // the reused dialog and passes the start and end times and the name to
        // LiveUtil.addSchedule.
        if (mCourseEntity == null) {
            return;
        }
        mCourseEntity.setAppointmentStatus("Y");
        refreshLiveState();
        if (mAppointmentLiveDialog == null) {
            mAppointmentLiveDialog = new AppointmentLiveDialog(mContext, mCourseEntity.getLiveStartTime());
            mAppointmentLiveDialog.setAppointmentLiveDialogListener(this);
        }
        mAppointmentLiveDialog.show();
        LiveUtil.addSchedule(mContext, mCourseEntity.getLiveStartTime(), mCourseEntity.getLiveEndTime(), mCourseEntity.getCourseName());
    }

    @Override
    public void onShareLive() {
        // Opens the share card page only when course data exists.
        if (mCourseEntity != null) {
            ShareCourseCardActivity.start(mContext, mCourseEntity.getCourseName(), mCourseEntity.getCourseAcrossCoverUrl(), mCourseEntity.getShareUrl(), mCourseEntity.getCourseId());
        }
    }

    @Override
    public void saveWatchTimeCountSuccess() {
        // Restarts the player's watch-time counter after the presenter reports that the count was
        // saved.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.restartWatchTimeCounter();
        }
    }

    @Override
    public void setStatInfo(CourseStatEntity courseStatEntity) {
        // 更新播放量
        updateSubTitle(courseStatEntity.getCourseWatchCount().intValue() > 0 ? courseStatEntity.getCourseWatchCount() + "人次" : "");
    }

    @Override
    public void onClickSmallReturnBtn() {
        // Closes the hosting activity directly rather than going through onActivityBackPressed.
        mContext.finish();
    }

    /**
     * Created on the first PC-URL tap and reused afterwards.
     */
    private ConfirmDialog mConfirmDialog;

    @Override
    public void onPcUrl() {
        // Shows the tip dialog, then copies the course's web URL to the clipboard.
        if (mCourseEntity != null) {
            if (mConfirmDialog == null) {
                mConfirmDialog = new ConfirmDialog(mContext);
            }
            mConfirmDialog.show();
            mConfirmDialog.setTitle(mContext.getString(R.string.copy_web_url_success));
            mConfirmDialog.setTipText(mContext.getString(R.string.open_web_url_tip));
            GlobalUtil.copyToClipboard(mCourseEntity.getWebRequestUrl());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // 停止倒计时
        mCountDown = 0;
        countDownRunning = false;
        if (handler != null) {
            handler.removeMessages(START_LIVE_COUNT_DOWN);
            // 销毁时保存一次观看时长
            handler.sendMessage(handler.obtainMessage(recordWatchInfo));
        }
        stopScheduled();
        mRecordScheduledExecutorService.shutdownNow();
        if(isLianInteractiveLive){
            if (mTRTCCloudListener != null) {
                mTRTCCloudListener = null;
                // A non-null listener means initCloud ran, so mCloud is set here.
                mCloud.setListener(null);
            }
            if (null != mCloud) {
                mCloud.stopAllRemoteView();
            }
            if (null != xToast) {
                xToast.recycle();
            }
            stopTimer();
            // stopPublish needs mCloud to exit the room, so it must run before
            // destroySharedInstance.
            stopPublish();
            TRTCCloud.destroySharedInstance();
        }
        csv_.closeTimer();
        csv_draw.closeTimer();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // Back button in the page layout uses the same path as the system back.
        onActivityBackPressed();
    }

    @Override
    public void setUserSign(String userSig) {
        // Called with the user signature for TRTC. The floating window comes first, then the
        // dialogs, then the cloud instance; push, mute and dialog code all assume this has run.
        initIntercativeView();
        initDialog();
        // 连麦
        initCloud(userSig);

    }

    //悬浮
    private XToast xToast;
    //进入房间成功具有互动权限
    private boolean isEnterRoom = false, isLianInteractiveLive;
    private TRTCCloud mCloud;
    private TRTCCloudImplListener mTRTCCloudListener;
    private TRTCCloudDef.TRTCParams params;
    private TRTCCloudDef.TRTCRenderParams param;
    //自己视频区域
    private TXCloudVideoView mTXCloudVideoView;
    //自己视频和音频是否打开
    private boolean myisVideo, myisVoice;
    //连麦布局
    private RelativeLayout rl_video_layout, rl_voice_layout;
    //是否在连麦
    private boolean isLianMai;
    //语音和视频开关
    private ImageView iv_voice_all, iv_voice_allone;
    //头像
    private ImageView iv_avatar, iv_avatar1;
    //动画
    private Drawable[] micImages;
    //平板共享id
    private String share_id;
    //共享画面尺寸
    private int width1, height1;
    //共享状态
    private boolean isPingMuGongXiang;
    //画面状态 1直播 2连麦 3屏幕共享
    private int pingMuStatus = 1;

    void initIntercativeView() {
        // Builds the draggable floating window shown while co-hosting: own video, a voice-only
        // layout, name, avatars and a blurred avatar background. It sits at the bottom end, 300 px
        // up, and returns with a spring when dragged. A tap opens the control dialog and keeps its
        // duration label for the call timer.
        xToast = new XToast(mContext);
        xToast.setContentView(R.layout.my_cloud_video_iew);
        View contentView = xToast.getContentView();
        mTXCloudVideoView = (TXCloudVideoView) contentView.findViewById(R.id.video_view_anchor);
        iv_voice_all = contentView.findViewById(R.id.iv_voice_all);
        iv_voice_allone = contentView.findViewById(R.id.iv_voice_allone);
        rl_video_layout = contentView.findViewById(R.id.rl_video_layout);
        rl_voice_layout = contentView.findViewById(R.id.rl_voice_layout);
        iv_avatar = contentView.findViewById(R.id.iv_avatar);
        iv_avatar1 = contentView.findViewById(R.id.iv_avatar1);
        ImageView iv_blur = contentView.findViewById(R.id.iv_blur);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        tv_name.setText(customerName);
        PICImageLoader.displayImage(headUrl, iv_avatar1);
        PICImageLoader.displayImage(headUrl, iv_avatar);
        PICImageLoader.showBlurImage(mContext, headUrl, iv_blur);
        xToast.setAnimStyle(R.style.IOSAnimStyle);
        xToast.setDraggable(new SpringDraggable());
        xToast.setGravity(Gravity.BOTTOM | Gravity.END).setYOffset(300).setOnClickListener((toast, view) -> {
            nitIntercativeTime = mEvenWeatDialog.showDialog(myisVoice, myisVideo);
        });

        // Ten microphone frames; onUserVoiceVolume picks one per ten-point volume band.
        micImages = new Drawable[]{getResources().getDrawable(R.drawable.ease_record_animate_01),
                getResources().getDrawable(R.drawable.ease_record_animate_02),
                getResources().getDrawable(R.drawable.ease_record_animate_03),
                getResources().getDrawable(R.drawable.ease_record_animate_04),
                getResources().getDrawable(R.drawable.ease_record_animate_05),
                getResources().getDrawable(R.drawable.ease_record_animate_06),
                getResources().getDrawable(R.drawable.ease_record_animate_07),
                getResources().getDrawable(R.drawable.ease_record_animate_08),
                getResources().getDrawable(R.drawable.ease_record_animate_09),
                getResources().getDrawable(R.drawable.ease_record_animate_10)};


    }

    public void initCloud(String userSig) {
        //获取连麦实例
        mCloud = TRTCCloud.sharedInstance(SchoolApplication.getInstance());
        //添加腾讯连麦监听
        mTRTCCloudListener = new TRTCCloudImplListener(this);
        mCloud.setListener(mTRTCCloudListener);
        //设置连麦配置信息
        params = new TRTCCloudDef.TRTCParams();
        // TRTC 应用 ID
        params.sdkAppId = 0;
        params.userId = userId;
        String courseId = mCourseEntity.getLiveInfoModel().getLiveInfoId();
        params.strRoomId = courseId;
        params.userSig = userSig;
        params.role = 20;
        // 本地渲染参数
        param = new TRTCCloudDef.TRTCRenderParams();
        param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        param.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
        mCloud.setLocalRenderParams(param);

        // 摄像头对焦与闪光灯
        TXDeviceManager mTXDeviceManager = mCloud.getDeviceManager();
        if (mTXDeviceManager.isAutoFocusEnabled()) {
            mTXDeviceManager.enableCameraAutoFocus(true);
        }
        mTXDeviceManager.enableCameraTorch(true);
    }


    /**
     * TRTC event receiver. It reaches the fragment through a weak reference for isEnterRoom but
     * reads other outer fields directly, and all view updates are posted through runOnMainrunning.
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {

        private WeakReference<LiveCourseDetailsFragmentV5> mContext;

        public TRTCCloudImplListener(LiveCourseDetailsFragmentV5 activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        /**
         * 错误回调，表示 SDK 不可恢复的错误，一定要监听并分情况给用户适当的界面提示。
         *
         * @param errCode  错误码
         * @param errMsg   错误信息
         * @param extraMsg 额外
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraMsg) {
            // 进房失败
            if (errCode == -3301) {
                // For this one error code, clearing the flag makes the next pushLocalAudio or
                // pushCamera call enterRoom again; other errors are ignored.
                mContext.get().isEnterRoom = false;
            }

        }

        /**
         * 进入房间事件
         *
         * @param l
         */
        @Override
        public void onEnterRoom(long l) {
            super.onEnterRoom(l);
            // A positive value counts as a successful entry; zero or negative values leave the
            // flag unchanged.
            if (l > 0) {
                mContext.get().isEnterRoom = true;
                ToastUtil.toastShortMessage("进入直播房间！！");
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            // Animates the own microphone icon only while the floating window is shown, the user
            // is co-hosting and the mic is on. The icon is chosen from the video or the voice-only
            // layout, whichever is visible.
            runOnMainrunning(() -> {
                //设置声纹
                if (xToast.isShowing() && isLianMai && myisVoice) {
                    for (TRTCCloudDef.TRTCVolumeInfo volumeInfo : userVolumes) {
                        // userId here is the fragment's own id, so only the local speaker's entry
                        // is used.
                        if (volumeInfo.userId.equals(userId)) {
                            int second = volumeInfo.volume;
                            // Bands of about ten. For example, volume 35 falls in 31–40 and shows
                            // micImages[3].
                            if (second >= 0 && second <= 10) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[0]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[0]);
                                }
                            } else if (second > 11 && second <= 20) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[1]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[1]);
                                }
                            } else if (second > 21 && second <= 30) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[2]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[2]);
                                }
                            } else if (second > 31 && second <= 40) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[3]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[3]);
                                }
                            } else if (second > 41 && second <= 50) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[4]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[4]);
                                }
                            } else if (second > 51 && second <= 60) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[5]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[5]);
                                }
                            } else if (second > 61 && second <= 70) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[6]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[6]);
                                }
                            } else if (second > 71 && second <= 80) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[7]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[7]);
                                }
                            } else if (second > 81 && second <= 90) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[8]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[8]);
                                }
                            } else if (second > 91 && second <= 100) {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[9]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[9]);
                                }
                            } else {
                                if (rl_video_layout.getVisibility() == View.VISIBLE) {
                                    iv_voice_all.setImageDrawable(micImages[0]);
                                } else {
                                    iv_voice_allone.setImageDrawable(micImages[0]);
                                }
                            }


                            // Stops after the own entry; other users' volumes are never inspected.
                            break;
                        }
                    }

                }


            });
        }

        /**
         * 退出房间回调
         *
         * @param reason 退出房间原因，0表示主动调用 exitRoom 退出房间，2表示被踢出房间。
         */
        @Override
        public void onExitRoom(int reason) {
            // Any exit reason counts as not being in the room.
            super.onExitRoom(reason);
            //未进入
            mContext.get().isEnterRoom = false;
        }

        @Override
        public void onMicDidReady() {
            super.onMicDidReady();
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
            // Only share streams, whose user ids contain "share_", report their frame size. The
            // size is kept for the rotation handlers, which resize the share view after
            // orientation changes.
            if (!TextUtils.isEmpty(userId) && userId.contains("share_")) {

                runOnMainrunning(() -> {
                    width1 = width;
                    height1 = height;
                    if (etw_view != null){
                        etw_view.changeVideoSize(width1, height1);
                    }
                });
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            // Share streams are recognised by "share_" in the user id. When one appears, the page
            // switches to share mode, or only updates the share id if already sharing. When the
            // current share disappears, co-hosting users go back to the co-host layout; others are
            // left as they are.
            if (userId.contains("share_")) {
                runOnMainrunning(() -> {
                    if (available) {
                        isPingMuGongXiang = true;
                        share_id = userId;
                        if (pingMuStatus != 3) {
                            changeShared();
                            if (etw_view != null) {
                                etw_view.setChangeLayout(pingMuStatus, customerId, mCloud, share_id);
                            }

                        } else {
                            // Already in share mode, so only the new share id and the handler are
                            // passed to etw_view.
                            etw_view.setChangeShare_id(share_id, mCloud, handler);
                        }
                    } else {
                        // 关闭共享屏幕
                        if (userId.equals(share_id)) {
                            // 关闭后刷新页面
                            share_id = "";
                            isPingMuGongXiang = false;
                            // 当前连麦才需要刷新界面
                            if (isLianMai) {
                                changeEvenwheat();
                                if (etw_view != null) {
                                    etw_view.setChangeLayout(pingMuStatus, customerId, mCloud, share_id);
                                }
                            }
                        }
                    }

                });
            }

        }

        @Override
        public void onUserAudioAvailable(String s, boolean b) {
            super.onUserAudioAvailable(s, b);

        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean b) {
            super.onUserSubStreamAvailable(s, b);

        }

        @Override
        public void onRemoteUserLeaveRoom(String s, int i) {
            super.onRemoteUserLeaveRoom(s, i);
            // Remote leaves and joins are forwarded on the main thread to etw_view together with
            // the current co-host flag.
            runOnMainrunning(() -> {
                if (etw_view != null) {
                    etw_view.remove(s, mCloud, isLianMai);
                }
            });
        }

        @Override
        public void onRemoteUserEnterRoom(String s) {
            super.onRemoteUserEnterRoom(s);
            runOnMainrunning(() -> {
                if (etw_view != null) {
                    etw_view.addItemView(s, mCloud, isLianMai);
                }
            });
        }

    }

    /**
     * 申请连麦
     */
    @Override
    public void canEvenMak() {
        // Starts a camera-mode application. It stops early if the storage-management check fails,
        // then asks for storage, camera and microphone permission. The application is sent only if
        // the dialogs exist, that is after setUserSign.
        if (!PermissionUtils.isExternalStorageManage(mContext)) {
            return;
        }
        PermissionUtils.requestPermissions(mContext, 1000,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        isWheatType = false;
                        if (applyForLianmaiDialog != null) {
                            applyForLianmaiDialog.showLianMai(false);
                            apply();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        GlobalUtil.showToast(getResources().getString(R.string.tip_deny_camera_permission));
                    }
                });
    }

    /**
     * 无操作
     */
    @Override
    public void noEventMak() {
    }

    /**
     * 进入直播间在线连麦互动
     */
    private void enterRoom() {
        // Joins the room with the parameters from initCloud in the SDK's live scene; onEnterRoom
        // then sets isEnterRoom.
        mCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }


    /**
     * 发送音频给对方
     */
    public void pushLocalAudio() {

        //启用内置的音量大小评估模块
        mCloud.enableAudioVolumeEvaluation(2);
        //没有进入直播间
        if (!isEnterRoom) {
            enterRoom();
        }
        mCloud.stopLocalPreview();
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        isLianMai = true;
        xToast.show();
        myisVideo = false;
        myisVoice = true;
        isVisbilityVodeo(false);

        if (!isPingMuGongXiang) {
            stopLive();
            etw_view.setChangeLayout(pingMuStatus, customerId, mCloud, share_id);
        }

    }

    /**
     * 发送音视频给对方
     */
    public void pushCamera() {
        // Camera co-hosting. It works like pushLocalAudio, but starts the preview in the floating
        // window and records that, so isVisbilityVodeo won't start it twice.
        mCloud.enableAudioVolumeEvaluation(2);
        //没有进入直播间
        if (!isEnterRoom) {
            enterRoom();
        }
        mCloud.startLocalPreview(true, mTXCloudVideoView);
        istartLocalPreview = true;
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        isLianMai = true;
        xToast.show();
        myisVideo = true;
        myisVoice = true;
        //显示视频窗口
        isVisbilityVodeo(true);

        if (!isPingMuGongXiang) {
            stopLive();
            etw_view.setChangeLayout(pingMuStatus, customerId, mCloud, share_id);
        }
    }

    /**
     * True once the local preview runs; stopPublish resets it.
     */
    private boolean istartLocalPreview ;
    /**
     * 是否显示视频窗口
     */
    private void isVisbilityVodeo(boolean visibityVideo) {
        // Showing video starts the preview first if needed, then swaps to the video layout; hiding
        // swaps to the voice-only layout.
        if (visibityVideo) {
            if (!istartLocalPreview) {
                // 未开启本地预览时先开启预览
                mCloud.startLocalPreview(true, mTXCloudVideoView);
                istartLocalPreview = true;
            }
            rl_video_layout.setVisibility(View.VISIBLE);
            rl_voice_layout.setVisibility(View.GONE);
        } else {
            rl_video_layout.setVisibility(View.GONE);
            rl_voice_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止发送音视频
     */
    private void stopPublish() {
        // Stops preview and mic, exits the room and resets every co-host flag. It does nothing
        // before initCloud.
        if (null != mCloud) {
            mCloud.stopLocalPreview();
            mCloud.stopLocalAudio();
            mCloud.exitRoom();
            myisVideo = false;
            myisVoice = false;
            istartLocalPreview = false;
            isLianMai = false;
            isEnterRoom = false;
        }
    }

    /**
     * 是否禁止发送视频
     *
     * @param isMute
     */
    public void muteVideo(boolean isMute) {
        // Muting hides the video layout; unmuting may start the preview through isVisbilityVodeo.
        mCloud.muteLocalVideo(isMute);
        isVisbilityVodeo(!isMute);
    }

    public void muteVoice(boolean isMute) {
        // Muting sets the shut-down icon in both layouts. On unmute, the volume callback redraws
        // the icon once myisVoice is true again.
        if (isMute) {
            iv_voice_all.setImageDrawable(getResources().getDrawable(R.drawable.shut_down_voice));
            iv_voice_allone.setImageDrawable(getResources().getDrawable(R.drawable.shut_down_voice));
        }
        mCloud.muteLocalAudio(isMute);
    }
    private BroadcastTimerTask mBroadcastTimerTask;
    private Timer mBroadcastTimer;
    /**
     * Seconds of the current co-host call, counted on the timer thread.
     */
    private long mSecond = 0;
    /**
     * Callers start it only when not yet co-hosting. stopTimer clears both fields, so the next
     * call builds a fresh daemon Timer and task, because a TimerTask can be scheduled only once.
     * Ticks run every second after a one-second delay.
     */
    private void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer  = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
        }
        mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
    }

    private final class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            mSecond++;
            // Timer runs on a background thread, so the label is updated on the UI thread.
            mContext.runOnUiThread(() -> {
                if(nitIntercativeTime!=null){
                    nitIntercativeTime.setText(DateTimeUtil.formattedTime(mSecond));
                }
            });
        }
    }
    private void stopTimer() {
        if (mBroadcastTimer != null) {
            // Resets the counter so the next call starts from zero.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer  = null;
            mBroadcastTimerTask = null;
            mSecond = 0;
        }
    }

    private EvenWeatDialog mEvenWeatDialog;
    private JoinWheatDialog mJoinWeatDialog;
    private ApplyForLianmaiDialog applyForLianmaiDialog;
    private RequestOpenInteractiveDialog mRequestOpenInteractiveDialog;
    private LiveWheatTypeDialog mLiveWheatTypeDialog;

    //初始化弹窗
    private void initDialog() {
        // Creates and wires the five co-host dialogs. The type dialog and the apply dialog handle
        // the user's own application. The control dialog handles hang-up and own mic or camera
        // toggles. The join dialog answers a teacher's invitation, and the request dialog answers
        // unmute requests. Cancel and decline paths report a status value and, where needed, a
        // message back to the teacher.
        mLiveWheatTypeDialog = new LiveWheatTypeDialog(mContext);
        mEvenWeatDialog = new EvenWeatDialog(mContext, headUrl);
        mJoinWeatDialog = new JoinWheatDialog(mContext, false);
        mRequestOpenInteractiveDialog = new RequestOpenInteractiveDialog(mContext, false);
        applyForLianmaiDialog = new ApplyForLianmaiDialog(mContext, false);
        mLiveWheatTypeDialog.setmOnBackWheatType(wheatType -> {
            isWheatType = wheatType;
            if (applyForLianmaiDialog != null) {
                applyForLianmaiDialog.showLianMai(false);
                // 申请
                apply();
            }
        });
        applyForLianmaiDialog.setmOnBackWheatType(new ApplyForLianmaiDialog.OnBackWheatType() {
            @Override
            public void onBackWheatTypeLisenner(boolean overType) {
                // true means the teacher accepted in the dialog; anything else withdraws the
                // application.
                if (overType) {
                    //用户端开启讲师的连麦
                    startInteraction();
                } else {
                    isApply = false;
                    sendIneractionMessage("apply-cancel");
                    onInvitedisagree(2);
                }
            }

            @Override
            public void onCancel() {
                //关闭dialog 只能取消申请的
                isApply = false;
                sendIneractionMessage("apply-cancel");
                onInvitedisagree(2);
            }
        });
        mEvenWeatDialog.setmOnOverTheMic(new EvenWeatDialog.OverTheMic() {
            @Override
            public void onOverTheMicLisenner() {
                // Hanging up from the control dialog stops local co-hosting and then reports
                // status 2.
                stopLianMai();
                onInvitedisagree(2);
            }

            @Override
            public void onOverVoice(boolean overVoice) {
                //XToast内部语音按钮
                myisVoice = overVoice;
                muteVoice(!myisVoice);
            }

            @Override
            public void onOverVideo(boolean overVideo) {
                myisVideo = overVideo;
                muteVideo(!myisVideo);
            }
        });
        mJoinWeatDialog.setmOnBackWheatType(new JoinWheatDialog.OnBackWheatType() {

            @Override
            public void onJoinVoice() {
                //语音连麦
                isWheatType = true;
                // Voice invitations start at once, while video invitations first check with the
                // server in checkStartInteraction.
                startInteraction();
            }

            @Override
            public void onJoinVoideo() {
                isWheatType = false;
                checkStartInteraction();
            }

            @Override
            public void Stop() {
                //不同意连麦
                onInvitedisagree(3);
            }

            @Override
            public void onCancel() {
                onInvitedisagree(2);
                sendIneractionMessage("invite-cancel");
            }
        });

        mRequestOpenInteractiveDialog.setmOnOverTheMic(new RequestOpenInteractiveDialog.OpenBack() {

            @Override
            public void openSuccess(String s) {
                // Any command other than the two named strings, such as "unmute", unmutes audio
                // only.
                if (s.equals("video-unmute")) {//打开视频
                    muteVideo(false);
                    myisVideo = true;
                } else if (s.equals("whole-unmute")) {
                    // 全员开麦
                    muteVoice(false);
                    myisVoice = true;
                    muteVideo(false);
                    myisVideo = true;

                } else {
                    // 打开音频
                    muteVoice(false);
                    myisVoice = true;
                }
            }

            @Override
            public void overType(String s) {
                // Each declined request is answered with the matching "-disagree" message.
                if (s.equals("video-unmute")) {//打开视频
                    sendIneractionMessage("video-unmute-disagree");
                } else if (s.equals("whole-unmute")) {
                    sendIneractionMessage("whole-unmute-disagree");
                } else {
                    // 打开音频
                    sendIneractionMessage("unmute-disagree");
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });


    }

    /**
     * 停止连麦
     */
    private void stopLianMai() {
        // The window is hidden and publishing stops before startLive brings back the pulled stream
        // through refreshLiveState. The call timer stops last.
        if (null != xToast) {
            xToast.cancel();
        }

        stopPublish();
        startLive();
        stopTimer();
    }

    /**
     * 开始连麦
     */
    private void startInteraction() {
        // After permission is granted, the timer starts only if not already co-hosting. Audio or
        // camera is then pushed according to isWheatType, and status 1 is reported.
        if (!PermissionUtils.isExternalStorageManage(mContext)) {
            return;
        }
        PermissionUtils.requestPermissions(mContext, 1000,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if(!isLianMai){
                            startTimer();
                        }
                        ToastUtil.toastShortMessage("已接通");
                        if (isWheatType) {
                            pushLocalAudio();
                        } else {
                            pushCamera();
                        }

                        onInvitedisagree(1);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        GlobalUtil.showToast(getResources().getString(R.string.tip_deny_camera_permission));
                    }
                });
    }

    /**
     * After permission, the server check reports back through updateBroadcastStatus, which does
     * the actual start.
     */
    private void checkStartInteraction() {
        if (!PermissionUtils.isExternalStorageManage(mContext)) {
            return;
        }
        PermissionUtils.requestPermissions(mContext, 1000,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        mLiveCourseDetailsPresenter.chekupdateBroadcastStatus(mCourseEntity.getCourseId(), userId, 1);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        GlobalUtil.showToast(getResources().getString(R.string.tip_deny_camera_permission));
                    }
                });

    }

    private void sendIneractionMessage(String command) {
        // One-to-one message to customerId, the teacher id from IDEvent; it is null before that
        // event.
        mLiveCourseDetailsPresenter.sendIneractionMessage(command, customerId, userId);
    }

    private void sendGroupMessage(String command) {
        // Group message to the course, used to tell others about new sign-ins and lotteries.
        mLiveCourseDetailsPresenter.sendIneractionGroupMessage(command, userId, mCourseEntity.getCourseId());
    }

    private void onInvitedisagree(int model) {
        // Reports the co-host status value given by the caller to the presenter for this course
        // and user.
        mLiveCourseDetailsPresenter.updateBroadcastStatus(mCourseEntity.getCourseId(), userId, model);
    }

    /**
     * True between apply() and a teacher reply or a cancel; an "agree" message is acted on only
     * while it is set.
     */
    private boolean isApply = false;

    private void apply() {
        // Messages the teacher, records the application, then marks it pending.
        sendIneractionMessage("apply");
        mLiveCourseDetailsPresenter.createLiveBroadcastRecord(mCourseEntity.getCourseId(), userId, 1);
        isApply = true;
    }

    /**
     * Queues the work on the main-looper handler so TRTC callbacks change views and fields in
     * order with the rest of this class.
     */
    private void runOnMainrunning(Runnable mRunnable) {
        if (null != mRunnable) {
            handler.post(mRunnable);
        }
    }

    @Override
    public void getSignTime(List<String> SignNodeNameList, List<SignSetModelEntity> mSignSetModelList) {
        csv_.setSignTime(SignNodeNameList, mSignSetModelList);
    }

    @Override
    public void getSignAuthority(boolean isSignManger) {
        // liveChatFragment exists here because this request is only made after the interaction tab
        // is built. The sign model request that follows answers in SignSetModel.
        this.isSignManger = isSignManger;
        liveChatFragment.setIsSignManger(isSignManger);
        mLiveCourseDetailsPresenter.getSignSetModelByCourseId(mCourseEntity.getCourseId(), userId, false);
    }

    @Override
    public void SignSetModel(SignEntity signSetModelList, boolean isOnlly) {
        // Replaces the click listener and callback each time, so repeated replies don't stack
        // handlers.
        csv_.setSignEntity(signSetModelList, isSignManger, isOnlly);

        csv_.setOnClickListener((View view) -> {
            csv_.showSignDialog();

        });

        ((CourseSignView) csv_).setmCourseSignCallBack(new CourseSignView.CourseSignCallBack() {
            @Override
            public void goToSign(int signNodeId, int numOfSignDuration, String signCode, String signCodes) {
                //发起签到
                if (signCodes != null) {
                    mLiveCourseDetailsPresenter.insertSignSetModel(mCourseEntity.getCourseId(), signCodes,
                            signNodeId, numOfSignDuration);
                } else {
                    ToastUtil.toastShortMessage("请选择签到节点");
                }
            }

            @Override
            public void outSign() {
                //终止签到
                mLiveCourseDetailsPresenter.deleteSignSetModel(mCourseEntity.getCourseId());
            }

            @Override
            public void sign() {
                // 签到
                mLiveCourseDetailsPresenter.insertSignInfo(mCourseEntity.getCourseId(), userId);
            }

            @Override
            public void getSignSet() {
                //查看签到设置
                mLiveCourseDetailsPresenter.getSignSetModel(mCourseEntity.getCourseId());


            }

            @Override
            public void getSignInfo() {
                //查看签到统计
                mLiveCourseDetailsPresenter.getSignInfo(mCourseEntity.getCourseId(), isSignManger);
            }

            @Override
            public void getSignNote() {
                //查看签到记录
                mLiveCourseDetailsPresenter.selectSignSetModelList(mCourseEntity.getCourseId());
            }
        });
    }

    @Override
    public void userSignSuccess() {
        // Once the user has signed in, the entry is hidden and its timer stops.
        csv_.setVisibility(View.GONE);
        csv_.closeTimer();
    }

    @Override
    public void insertSignSetModelSuccess(int numOfSignDuration) {
        // Broadcasts "course_sign" so other clients fetch the new sign-in. The duration goes from
        // seconds to milliseconds, so 60 becomes 60 000.
        sendGroupMessage("course_sign");
        int during = numOfSignDuration * 1000;
        csv_.changeSign(during);
        ToastUtil.toastShortMessage("发起签到成功");
    }

    @Override
    public void getSignSetModelSuccess(List<SignSetModelEntity> mSignSetModelList) {
        // A null list is ignored; the presenter turns a non-null list into times and calls
        // getSignTime.
        if (mSignSetModelList != null) {
            mLiveCourseDetailsPresenter.getSignTime(mSignSetModelList);
        }
    }

    @Override
    public void deleteSignSetModelSuccess() {
        // Broadcasts the end of sign-in and closes the local view with the same call the
        // "course_sign_out" handler uses.
        sendGroupMessage("course_sign_out");
        csv_.finalSign(5);

    }

    @Override
    public void getSignInfo(SignPeopleEntity SignDetail) {
        csv_.setSignInfo(SignDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWheatEvent(WheatEvent ev) {
        // Type 0 opens the control dialog while co-hosting. Otherwise, on interactive-mic courses,
        // it first lists connected users to check for a second device. Type 1 opens sign-in, and
        // any other type opens the lottery list or the user's own lottery records.
        if (ev.type == 0) {
            // 连麦
            if (isLianMai) {
                mEvenWeatDialog.showDialog(myisVoice, myisVideo);
            } else if (isLianInteractiveLive) {
                mLiveCourseDetailsPresenter.getLiveBroadcastRecordByLiveInfoId(mCourseEntity
                        .getCourseId(), "1");
            }
        } else if (ev.type == 1) {
            // 签到
            csv_.showSignDialog();
        } else {
            // 抽奖
            if (isDrawManger) {
                // 抽奖列表
                mLiveCourseDetailsPresenter.lotteryTimeList(mCourseEntity.getCourseId());
            } else {
                // 我的抽奖纪录
                mLiveCourseDetailsPresenter.myParticipateList(mCourseEntity.getCourseId());
            }

        }

    }

    //获取讲师id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIDEvent(IDEvent ev) {
        // Stores the teacher id and the manager flag, then starts lottery and co-host setup.
        // getUserSign is the step that leads toward setUserSign, which builds the co-host objects.
        customerId = ev.customerId;
        isDrawManger = ev.isManager;
        if (isLottertSwitch) {
            // 抽奖
            initDraw();
        }
        if (isLianInteractiveLive) {
            // 直播连麦初始化
            mLiveCourseDetailsPresenter.getUserSign();
        }
    }

    //处理讲师发来的互动消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIneractionModel(InteractionModel ev) {
        // Dispatches teacher commands; unknown commands fall through the switch and are ignored.
        switch (ev.model.command) {
            // Invitations and applications both open the join dialog, and only when not already
            // co-hosting.
            case "invite":// 邀请连麦
            case "apply":
                // 申请连麦
                if (!isLianMai) {
                    dialogDismiss();
                    ToastUtil.toastLongMessage("讲师申请连麦");
                    if (null != mJoinWeatDialog) {
                        mJoinWeatDialog.showLianMai(true);
                    }
                }
                break;
            // Ignored unless this client has a pending application.
            case "agree": // 同意连麦
                if (isApply) {
                    dialogDismiss();
                    ToastUtil.toastLongMessage("讲师同意连麦");
                    if (applyForLianmaiDialog != null) {
                        applyForLianmaiDialog.dismiss();
                    }
                    isApply = false;
                    startInteraction();
                }
                break;
            case "disagree": // 拒绝连麦
                dialogDismiss();
                ToastUtil.toastLongMessage("讲师拒绝连麦");
                if (applyForLianmaiDialog != null) {
                    applyForLianmaiDialog.dismiss();
                }
                break;
            // Mute and unmute commands act only while co-hosting; unmute requests ask the user
            // first.
            case "video-mute"://关闭视频
                if (isLianMai) {
                    ToastUtil.toastLongMessage("讲师关闭我视频");
                    muteVideo(true);
                    myisVideo = false;
                }
                break;
            case "video-unmute"://开启视频
                if (isLianMai) {
                    if (null != mRequestOpenInteractiveDialog) {
                        mRequestOpenInteractiveDialog.showType("video-unmute");
                    }
                    ToastUtil.toastLongMessage("讲师打开我视频");
                }
                break;
            case "unmute"://开启音频
                //跳出弹窗
                if (isLianMai) {
                    if (null != mRequestOpenInteractiveDialog) {
                        mRequestOpenInteractiveDialog.showType("unmute");
                    }
                    ToastUtil.toastLongMessage("讲师打开我音频");
                }
                break;
            case "mute"://关闭音频
                if (isLianMai) {
                    muteVoice(true);
                    ToastUtil.toastLongMessage("讲师关闭我音频");
                    myisVoice = false;
                }
                break;

            case "stop"://结束连麦
                if (isLianMai) {
                    stopLianMai();
                    ToastUtil.toastLongMessage("讲师把我挂断");
                }
                break;

            // Both branches reach refreshLiveState with the ended status, the co-hosting branch by
            // way of stopLianMai and startLive.
            case "live-stop"://直播结束
                ToastUtil.toastShortMessage("直播结束");
                mCourseEntity.setCourseStatus("直播结束");
                if (isLianMai) {
                    stopLianMai();
                }else{
                    // 直播结束阶段
                    refreshLiveState();
                }
                break;
            // desc carries the recovery time used by the pause countdown; the player is released
            // before the state refresh.
            case "live-paused":
                ToastUtil.toastShortMessage("直播暂停");
                mCourseEntity.setCourseStatus("暂停直播");
                String desc = ev.model.desc;
                if (!StringUtils.isEmpty(desc)) {
                    mCourseEntity.setRecoverTime(desc);
                }
                mSuperPlayerView.release();
                if (isLianMai) {
                    stopLianMai();
                }else{
                    // 刷新直播状态
                    refreshLiveState();
                }
                break;
            case "whole-mute":
                // Mutes both mic and camera in one step.
                if (isLianMai) {//全员禁言
                    muteVoice(true);
                    myisVoice = false;
                    muteVideo(true);
                    myisVideo = false;
                }
                break;
            case "whole-unmute":
                // Open dialogs are closed even when the user is not co-hosting.
                dialogDismiss();
                if (isLianMai) {
                    //全员开麦
                    if (null != mRequestOpenInteractiveDialog) {
                        mRequestOpenInteractiveDialog.showType("whole-unmute");
                    }
                    // 是否同意开麦
                }
                break;
            case "live-go-on": //开启直播
                // While co-hosting the co-host layout stays; the new status takes effect when the
                // call ends.
                mCourseEntity.setCourseStatus("直播中");
                if(!isLianMai) {
                    startLive();
                }
                break;
            case "course_sign": //发起点名
                // Refetches the sign model with the flag set to true, then posts a notice to the
                // chat tab.
                mLiveCourseDetailsPresenter.getSignSetModelByCourseId(mCourseEntity.getCourseId(), userId, true);
                String name = ev.model.fromUserName;
                sendNotiFy(name + " 发起了签到");
                break;
            case "course_sign_out": //结束点名
                csv_.finalSign(5);
                break;
            case "course_lucky": //发起抽奖
                // The lottery detail reply arrives in lotteryTimeDetailSuccess, which shows the
                // entry to participants.
                mLiveCourseDetailsPresenter.lotteryTimeDetail(mCourseEntity.getCourseId());
                String lucky = ev.model.fromUserName;
                sendNotiFy(lucky + " 开启了抽奖");
                break;
            case "notify":
                sendNotiFy(ev.model.desc);
                // An openStatus of "Y" also shows the toast inviting users to co-host.
                if ("Y".equals(ev.model.openStatus)) {
                    ToastUtil.toastShortMessage("讲师已开启连麦，快来参与吧~");
                }
                break;
        }
    }

    private void sendNotiFy(String s) {
        // Notices are dropped when the page has no interaction tab.
        if (null != liveChatFragment) {
            liveChatFragment.sendNotiFy(s);
        }
    }

    private void dialogDismiss() {
        // The dialogs are created together in initDialog through setUserSign. Before that there is
        // nothing to dismiss.
        if (mLiveWheatTypeDialog == null) {
            return;
        }
        // The other dialogs are created together with the first, so they are not null-checked.
        if (mLiveWheatTypeDialog.isShowing()) {
            mLiveWheatTypeDialog.dismiss();
        }
        if (mJoinWeatDialog.isShowing()) {
            mJoinWeatDialog.dismiss();
        }
        if (applyForLianmaiDialog.isShowing()) {
            applyForLianmaiDialog.dismiss();
        }
        if (mRequestOpenInteractiveDialog.isShowing()) {
            mRequestOpenInteractiveDialog.dismiss();
        }
        if (mEvenWeatDialog.isShowing()) {
            mEvenWeatDialog.dismiss();
        }
    }


    private void initDraw() {
        // Fetches the running lottery, then wires taps. Managers see the win list, participants
        // their participation state, and with no lottery a toast is shown.
        mLiveCourseDetailsPresenter.lotteryTimeDetail(mCourseEntity.getCourseId());
        csv_draw.setOnClickListener((View view) -> {
            if (mLotteryTimeEntity != null) {
                if (isDrawManger) {
                    // 中奖列表
                    mLiveCourseDetailsPresenter.lotteryWinList(mLotteryTimeEntity.getLotteryTimeId(), 1);
                } else {
                    // 非管理员
                    mLiveCourseDetailsPresenter.hasParticipate(mLotteryTimeEntity.getPrizeModelList(), mLotteryTimeEntity, false);
                }
            } else {
                ToastUtil.toastShortMessage("暂无进行的抽奖");
            }
        });

        csv_draw.setmCourseDrawCallBack(new CourseDrawView.CourseDrawCallBack() {
            @Override
            public void onGetParticipationRecord() {
                //获取抽奖记录
                mLiveCourseDetailsPresenter.myParticipateList(mCourseEntity.getCourseId());
            }

            @Override
            public void onDraw(String lotteryTimeId) {
                //参与抽奖
                //延迟1秒后参与抽奖
                new Handler().postDelayed(() -> {
                    mLiveCourseDetailsPresenter.participateLottery(lotteryTimeId);
                }, 1000);
            }

            @Override
            public void goToDrawNameList(String lotteryTimeId) {
                // 查看中奖列表
                mLiveCourseDetailsPresenter.lotteryWinList(lotteryTimeId, 1);
            }

            @Override
            public void onGetDrawNameList(String lotteryTimeId, int pageNum) {
                // 重新获取中奖列表
                mLiveCourseDetailsPresenter.lotteryWinList(lotteryTimeId, pageNum);
            }

            @Override
            public void onDrawGet(LotteryPrizeEntity LotteryPrizeEntity) {
                //跳转至个人中奖记录页面
                IntentUtil.showIntent(mContext, MinePrizeActivity.class);
            }

            @Override
            public void sendDraw(String award, int flash) {
                //发起抽奖
                mLiveCourseDetailsPresenter.lotteryLaunch(award, flash);
            }

            @Override
            public void lotteryPrizeList(LotteryTimeEntity mLotteryTimeEntity) {
                // 获取奖品列表
                mLiveCourseDetailsPresenter.lotteryPrizeList(mLotteryTimeEntity, 1);
            }
        });
    }


    /**
     * 获取签到记录
     */
    @Override
    public void getSignNoteSuccess(List<SignNoteEntity> data) {
        csv_.showSignNoteDialog(data);
    }

    @Override
    public void getLotteryTimeSuccess(List<LotteryTimeEntity> lotteryTimeList) {
        // Manager view of all lottery rounds.
        csv_draw.showMangerDialog(lotteryTimeList);

    }

    @Override
    public void getlotteryLaunchSuccess() {
        // 发送消息
        sendGroupMessage("course_lucky");
        // Refetches the lottery detail after a launch so the entry view shows the new round.
        mLiveCourseDetailsPresenter.lotteryTimeDetail(mCourseEntity.getCourseId());
        ToastUtil.toastShortMessage("发起抽奖成功");
    }
    @Override
    public void lotteryPrizeListSuccess(List<LotteryPrizeEntity> list, LotteryTimeEntity mLotteryTimeEntity, int pageType) {
               csv_draw.initCourseLaunchLotteyDialog(list, mLotteryTimeEntity);
    }

    @Override
    public void hasParticipateSuccess(LotteryPrizeEntity currentUserwin, List<LotteryPrizeEntity> mLotteryPrizeList, LotteryTimeEntity mLotteryTimeEntit, boolean isCurrent) {
        // For the current round the dialog opens only when the user hasn't drawn yet. For past
        // rounds it also opens for a win, and any other status shows the records dialog with mode
        // 0.
        if (isCurrent) {
            //当前抽奖
            if ("未抽奖".equals(currentUserwin.getWinStatus())) {
                csv_draw.initCourseLiveLotteryDialog(
                        mLotteryPrizeList, mLotteryTimeEntit, currentUserwin);
            }
        } else {
            //历史抽奖
            if ("中奖".equals(currentUserwin.getWinStatus()) ||
                    "未抽奖".equals(currentUserwin.getWinStatus())) {
                csv_draw.initCourseLiveLotteryDialog(
                        mLotteryPrizeList, mLotteryTimeEntit, currentUserwin);
            } else {
                // 我的抽奖纪录
                csv_draw.initCourseLiveLotteryNameListDialog(0, null, null, 1, null, currentUserwin);
            }
        }


    }

    @Override
    public void participateLotterySuccess(LotteryPrizeEntity mLotteryWin) {

        // A win shows the result; any other status shows the records dialog in mode 0.
        if ("中奖".equals(mLotteryWin.getWinStatus())) {
            csv_draw.showWinningResults(mLotteryWin);
        } else {
            //未中奖
            csv_draw.initCourseLiveLotteryNameListDialog(0, null, null, 1, null, mLotteryWin);
        }
        iv_img.setVisibility(View.GONE);
    }

    @Override
    public void lotteryWinListSuccess(List<LotteryWinEntity> mReceiveList, int currentPage, String mCurrentlotteryTimeId) {

        // Mode 2 shows one page of winners for the given lottery round.
        csv_draw.initCourseLiveLotteryNameListDialog(2,
                mReceiveList, null, currentPage, mCurrentlotteryTimeId, null);
    }

    @Override
    public void lotteryTimeDetailSuccess(LotteryTimeEntity LotteryTimeEntity) {
        // Non-managers get the entry, its countdown and a participation check for the current
        // round. A null reply closes and hides the entry. For managers the round is only stored.
        mLotteryTimeEntity = LotteryTimeEntity;
        if (mLotteryTimeEntity != null) {
            if (!isDrawManger) {
                //显示抽奖入口
                csv_draw.setVisibility(View.VISIBLE);
                //抽奖倒计时
                csv_draw.setDrawDownTimer(mLotteryTimeEntity);
                mLiveCourseDetailsPresenter.hasParticipate(mLotteryTimeEntity.getPrizeModelList(), mLotteryTimeEntity, true);

            }
        } else {
            csv_draw.closeTimer();
            csv_draw.setVisibility(View.GONE);
        }
    }

    @Override
    public void myParticipateListSuccess(List<MyParticipateEntity> MyParticipateList) {
        // Mode 1 lists the user's own lottery entries.
        csv_draw.initCourseLiveLotteryNameListDialog(1, null, MyParticipateList, 1, null, null);
    }

    /**
     * 获取直播间连麦用户
     * @param mSelectedConcernedEntityList
     */
    @Override
    public void getLiveBroadcastRecordByLiveInfoId(List<ConnectedUserBean> mSelectedConcernedEntityList) {
        // If this account already appears among the connected users, co-hosting stops with a
        // second-device warning. Otherwise, including an empty list, the server record check
        // continues.
        for(ConnectedUserBean mUser:mSelectedConcernedEntityList){
            if(mUser.getCustomerId().equals(userId)){
                ToastUtil.toastShortMessage("你账号已在其他设备登录直播间，请先从其他设备退出才可连麦");
                return;
            }
        }
            mLiveCourseDetailsPresenter.checkLiveBroadcastRecord(mCourseEntity.getCourseId(), 1, userId);
    }

    @Override
    public void updateBroadcastStatus(String lianStatus) {
        // "Y" starts co-hosting like startInteraction, timer first and then audio or camera,
        // without a new permission request, since checkStartInteraction already asked. Any other
        // value shows the second-device warning.
        if("Y".equals(lianStatus)){
            if(!isLianMai){
                startTimer();
            }
            ToastUtil.toastShortMessage("已接通");
            if (isWheatType) {
                pushLocalAudio();
            } else {
                pushCamera();
            }
        }else{
            ToastUtil.toastShortMessage("你账号已在其他设备登录直播间，请先从其他设备退出才可连麦");
        }
    }
}
