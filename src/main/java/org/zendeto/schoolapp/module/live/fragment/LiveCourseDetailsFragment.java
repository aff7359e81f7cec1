/*
 * Drives a live-course detail screen. setDetails builds the tab pager, then refreshLiveState turns
 * the course status and the user's ownership into either playback or one of several cover
 * overlays: appointment, pause, end, buy, no permission, mobile data or network error. Before a
 * start or recovery time, a one-second countdown runs on the main-thread handler. When that time
 * is under fifteen minutes away, a retry executor posts TRY_PLAY_LIVE every 30 seconds to attempt
 * playLive until onLiveBegin stops it. Once playback first starts, a second executor posts a
 * watch-time report every three minutes, and presenter callbacks feed back into the same state
 * fields.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseStatusEntity;
import org.zendeto.schoolapp.entity.live.LiveInfoEntity;
import org.zendeto.schoolapp.event.live.RefreshLiveDetailsEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.live.presenter.LiveCourseDetailsPresenter;
import org.zendeto.schoolapp.module.live.utils.LiveUtil;
import org.zendeto.schoolapp.module.live.view.ILiveCourseDetailsView;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.share.activity.ShareCourseCardActivity;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.NetworkUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.dialog.AppointmentLiveDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播详情
 */
public class LiveCourseDetailsFragment extends BaseVideoFragment implements ILiveCourseDetailsView, AppointmentLiveDialog.AppointmentLiveDialogListener {
    // 尝试播放直播间隔时间（秒）
    public static final int TRY_LIVE_INTERVAL = 30;
    // 距开始不足该时间（秒）时开始尝试拉流
    public static final int START_COUNT_DOWN = 15 * 60;
    // 距开始不足该时间（秒）时刷新直播详情
    public static final int REFRESH_DETAILS_TIME = 5 * 60;
    // 上报观看时长间隔（秒）
    public final static int RECORD_WATCH_PERIOD = 3 * 60;
    /**
     * Message codes for the main-thread handler: the retry tick, the one-second countdown tick and
     * the watch-time report tick. They only need to differ from each other.
     */
    private static final int TRY_PLAY_LIVE = 1;
    private static final int START_LIVE_COUNT_DOWN = 2;
    private static final int recordWatchInfo = 3;
    @BindView(R.id.stl_top)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    @BindView(R.id.cl_cover)
    View mClCover;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_live_state)
    ImageView mIvLiveState;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_buy_course)
    TextView mTvBuy;
    @BindView(R.id.tv_button)
    TextView mTvButton;

    @BindView(R.id.ll_course_info)
    LinearLayout mLlCourseInfo;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;

    /**
     * Created on the first successful appointment and reused for any later one.
     */
    private AppointmentLiveDialog mAppointmentLiveDialog;

    /**
     * Retry executor. It is null whenever no retry is scheduled, so tryStartLive knows to build a
     * new one after stopScheduled.
     */
    private ScheduledExecutorService mScheduledExecutorService = null;
    /**
     * True from tryStartLive until stopScheduled. It also stops onLiveNetDisconnect from asking
     * for a status check while retries are pending, and the TRY_PLAY_LIVE branch of the handler
     * reads it.
     */
    private boolean isScheduledRunning = false;

    /**
     * Seconds left until the shown start or recovery time, decremented once per handler tick. A
     * value of 0 means there is nothing to count.
     */
    private long mCountDown = 0;
    /**
     * Keeps the one-second countdown chain going. Clearing it lets the next queued tick end the
     * chain without posting another.
     */
    private boolean countDownRunning = false;

    private CourseEntity mCourseEntity;

    /**
     * Pages of the pager, rebuilt in setDetails in the same order as the tab titles.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private LiveCourseDetailsPresenter mLiveCourseDetailsPresenter = new LiveCourseDetailsPresenter(this);
    /**
     * Makes sure the watch-time report timer is scheduled only once per fragment, however many
     * times playback restarts.
     */
    private boolean mIsFirstPlay = true;
    /**
     * Watch-time reporting executor. It is created with the fragment and shut down in
     * onDestroyView.
     */
    private ScheduledExecutorService mRecordScheduledExecutorService = Executors.newScheduledThreadPool(4);
    private String mEntityType = null;
    private String mEntityId = null;
    private List<SuperPlayerModel.SuperPlayerURL> mLiveUrls;
    /**
     * A value of -1 means no discounted amount was passed. It is forwarded unchanged to
     * PayOrderActivity.
     */
    private Double mConcessionalAmount = -1.0;

    /**
     * @param courseEntity  课程信息
     * @param payEntityType 组织或专业类型
     * @param payEntityId   组织或专业id
     * @param markingPrice  优惠收费
     */
    public static LiveCourseDetailsFragment newInstance(CourseEntity courseEntity, String payEntityType, String payEntityId, double markingPrice) {
        Bundle args = new Bundle();

        args.putSerializable("courseEntity", courseEntity);
        // The payment fields are stored only when the entity type is non-empty. A fragment built
        // without one reads null ids and the -1 default back in initArguments.
        if (StringUtils.isNotEmpty(payEntityType)) {
            args.putString("payEntityType", payEntityType);
            args.putString("payEntityId", payEntityId);
            args.putDouble("concessionalAmount", markingPrice);
        }

        LiveCourseDetailsFragment fragment = new LiveCourseDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Anything other than a CourseEntity under this key leaves mCourseEntity null, and
            // setDetails then returns without doing anything.
            Serializable serializable = bundle.getSerializable("courseEntity");
            if (serializable instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) serializable;
            }
            mEntityType = bundle.getString("payEntityType");
            mEntityId = bundle.getString("payEntityId");
            mConcessionalAmount = bundle.getDouble("concessionalAmount", -1);
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_live_course_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // setDetails uses mViewPager, mSlidingTabLayout and mSuperPlayerView, so it runs after the
        // base view setup.
        setDetails(mCourseEntity);
    }

    /**
     * Reports the view to the presenter and builds the tabs that the user's permission and the
     * course state allow. It then shows the cover image and the overlay or player for the current
     * status.
     */
    private void setDetails(CourseEntity courseEntity) {
        if (courseEntity == null) {
            return;
        }

        // 获取当前课程实体类
        this.mCourseEntity = courseEntity;

        // 增加观看记录
        mLiveCourseDetailsPresenter.addWatch(mCourseEntity.getCourseId());

        // 获取统计信息
        mLiveCourseDetailsPresenter.getCourseStatDetails(mCourseEntity.getCourseId());
        // 增加浏览记录
        mLiveCourseDetailsPresenter.addCourseHistory(mCourseEntity.getCourseId());

        // Clearing first keeps pages from an earlier call out of the new adapter.
        fragments.clear();
        ArrayList<String> list = new ArrayList<>();
        list.add("课程介绍");
        fragments.add(LiveIntroductionFragment.newInstance(mCourseEntity));
        // Index of the tab selected at first. Only the chat tab, at index 1, can replace the
        // default introduction tab.
        int position = 0;
        boolean noPermission = CourseUtil.isNoPermission(mCourseEntity);

        // 当前课程有权限
        if (!noPermission && ("Y".equals(mCourseEntity.getHasTeam()) || "直播结束".equals(mCourseEntity.getCourseStatus()) || "已录播".equals(mCourseEntity.getCourseStatus()))) {
            // The chat tab needs permission plus either a team flag of "Y" or a status of "直播结束"
            // or "已录播".
            list.add("互动");
            boolean isSecret = "Y".equals(mCourseEntity.getHaveCommerce());
            fragments.add(LiveChatFragment.newInstance(mCourseEntity.getCourseId(), mCourseEntity.getCourseStatus(), isSecret));

            // Chat opens first while the course is "直播中" or "暂停直播". Because the chat tab is added
            // only in this branch, index 1 here is always the chat page.
            if ("直播中".equals(mCourseEntity.getCourseStatus()) || "暂停直播".equals(mCourseEntity.getCourseStatus())) {
                position = 1;
            }
        }

        if (!noPermission && "Y".equals(mCourseEntity.getCourseWareStatus())) {
            list.add("课件");
            fragments.add(CourseWareFragment.newInstance(mCourseEntity.getCourseId()));
        }

        list.add("相关推荐");
        fragments.add(CourseListFragment.newInstance(CourseListFragment.TYPE_RECOMMEND));

        // 设置预加载数量为当前页签数量
        mViewPager.setOffscreenPageLimit(list.size());

        // Titles are passed in the same order the pages were added. For example, introduction,
        // chat, courseware and recommendations give four pages and an offscreen limit of 4, so
        // every page stays alive.
        mViewPager.setAdapter(new SimplePagerAdapter(getChildFragmentManager(), fragments, list.toArray(new CharSequence[list.size()])));
        mSlidingTabLayout.setViewPager(mViewPager);
        // Both the tab strip and the pager get the start position, so the indicator and the page
        // agree.
        mSlidingTabLayout.onPageSelected(position);
        mViewPager.setCurrentItem(position);

        // Blurred cover shown behind every overlay state.
        PICImageLoader.showBlurImage(mContext, mCourseEntity.getCourseAcrossCoverUrl(), mIvCover);
        refreshLiveState();

        mSuperPlayerView.setTvVisibility(false);
    }

    /**
     * Called from setup, status checks, appointment success, playVideo and the mobile-data button.
     * Each time, it works out the whole view again from mCourseEntity.
     */
    private void refreshLiveState() {
        if (mCourseEntity == null) {
            return;
        }

        // 无权限
        if (CourseUtil.isNoPermission(mCourseEntity)) {
            showNoPermission();
            return;
        }

        // 课程状态
        String status = mCourseEntity.getCourseStatus();
        // "待直播" and any unknown status show the appointment view, "直播中" starts playback and "暂停直播"
        // shows the pause countdown. The two finished statuses try recorded playback when the user
        // owns the course.
        switch (status) {
            case "待直播":
                showAppointment();
                break;
            case "直播中":
                playVideo();
                break;
            case "暂停直播":
                showLivePause();
                break;
            case "直播结束":
                // For an ended course with playback "Y" and ownership, it tries the recording and
                // falls back to the replay-being-generated overlay if no file id exists. Without
                // ownership it asks the user to buy, and without playback it shows the no-replay
                // end overlay.
                if ("Y".equals(mCourseEntity.getPlayback())) {
                    // 回播权限
                    if (CourseUtil.hasOwnership(mCourseEntity)) {
                        // 获取录播视频
                        if (!tryPlayRecorded()) {
                            // 直播结束
                            showLiveEnd(true);
                        }
                    } else {
                        showNeedBuy();
                    }
                } else {
                    showLiveEnd(false);
                }
                break;
            case "已录播":
                // Unlike the ended case, the boolean result is not used here, so a recorded course
                // with no file id leaves the current view as it is.
                if (CourseUtil.hasOwnership(mCourseEntity)) {
                    // 录播视频
                    tryPlayRecorded();
                } else {
                    showNeedBuy();
                }
                break;
            default:
                showAppointment();
                break;
        }
    }

    /**
     * Returns true whenever a file id is found, even if playback waits for the user to accept
     * mobile data, and false only when there is no file id. A review mode of "auto" takes the id
     * from the live info; any other mode takes it from the course itself.
     */
    private boolean tryPlayRecorded() {
        if ("auto".equals(mCourseEntity.getReviewVideo())) {
            LiveInfoEntity liveInfoModel = mCourseEntity.getLiveInfoModel();
            if (liveInfoModel != null && StringUtils.isNotEmpty(liveInfoModel.getFileId())) {
                mClCover.setVisibility(View.GONE);
                // Plays at once on a non-mobile connection, or after the user has accepted mobile
                // data through the showNeedPlayMobile button, which sets useMobile. Otherwise it
                // shows that prompt.
                if (useMobile || !NetworkUtil.isMobileConnected(mContext)) {
                    playVideo(liveInfoModel.getFileId(), mCourseEntity.getAppId(), mCourseEntity.getCourseName());
                } else {
                    showNeedPlayMobile();
                }
                return true;
            }
        } else {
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

    /**
     * Ownership is checked first, then the base player check must pass. When the status is not
     * "直播中", refreshLiveState picks a branch that never leads back into this method. Returns true
     * only when playLive was reached.
     */
    @Override
    protected boolean playVideo() {
        if (!CourseUtil.hasOwnership(mCourseEntity)) {
            showNeedBuy();
            return false;
        }

        if (super.playVideo()) {
            String status = mCourseEntity.getCourseStatus();
            if ("直播中".equals(status)) {
                playLive();
                return true;
            } else {
                refreshLiveState();
            }
        }
        return false;
    }

    /**
     * Also called on every retry tick. With no pull URL nothing happens, so the retry loop simply
     * tries again 30 seconds later.
     */
    private void playLive() {
        if (!CourseUtil.hasOwnership(mCourseEntity)) {
            showNeedBuy();
            return;
        }

        mLiveUrls = getLiveUrls();
        // Watch-time reporting starts only when there is a URL to play.
        if (!ValidationUtil.isEmpty(mLiveUrls)) {
            playVideoWithUrl(mLiveUrls, mCourseEntity.getCourseName());
            startRecord();
        }
    }

    /**
     * Recorded playback comes through here, so it starts watch-time reporting just as live
     * playback does.
     */
    @Override
    protected void playVideo(String fileId, String appId, String name) {
        super.playVideo(fileId, appId, name);
        startRecord();
    }

    /**
     * The first report tick comes after 180 seconds and then every 180 seconds, each posted to the
     * handler. The cover is hidden here only for live playback, because tryPlayRecorded already
     * hides it for recordings.
     */
    private void startRecord() {
        if (mIsFirstPlay) {
            mIsFirstPlay = false;
            mRecordScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    handler.sendMessage(handler.obtainMessage(recordWatchInfo));
                }
            }, RECORD_WATCH_PERIOD, RECORD_WATCH_PERIOD, TimeUnit.SECONDS);

            if ("直播中".equals(mCourseEntity.getCourseStatus())) {
                mClCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns an empty list, never null, when the course or its live info is missing. The list
     * holds at most one entry, labelled 高清, built from the Gq pull URL through
     * LiveUtil.getLiveUrl4String.
     */
    private List<SuperPlayerModel.SuperPlayerURL> getLiveUrls() {
        List<SuperPlayerModel.SuperPlayerURL> superPlayerURLs = new ArrayList<>();
        if (mCourseEntity == null || mCourseEntity.getLiveInfoModel() == null) {
            return superPlayerURLs;
        }

        String pullLcURL = null, pullBqUrl = null, pullGqUrl = null;
        if (StringUtils.isNotEmpty(mCourseEntity.getLiveInfoModel().getPullLcUrl())) {
            pullLcURL = mCourseEntity.getLiveInfoModel().getPullLcUrl();
        }

        if (StringUtils.isNotEmpty(mCourseEntity.getLiveInfoModel().getPullBqUrl())) {
            pullBqUrl = mCourseEntity.getLiveInfoModel().getPullBqUrl();
        }

        if (StringUtils.isNotEmpty(mCourseEntity.getLiveInfoModel().getPullGqUrl())) {
            pullGqUrl = mCourseEntity.getLiveInfoModel().getPullGqUrl();
        }

        if (StringUtils.isNotEmpty(pullGqUrl)) {
            String url = LiveUtil.getLiveUrl4String(pullGqUrl);
            superPlayerURLs.add(new SuperPlayerModel.SuperPlayerURL(url, "高清"));
        }


        return superPlayerURLs;
    }

    /**
     * @param isRecording 是否正在生成回播
     * @description 显示直播结束状态
     */
    private void showLiveEnd(boolean isRecording) {
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);

        mTvButton.setVisibility(View.GONE);

        mIvLiveState.setVisibility(View.VISIBLE);
        mTvCountDown.setVisibility(View.GONE);

        // True is passed only when replay is allowed and owned but no file id exists yet.
        if (isRecording) {
            mTvTips.setText("回看生成中 精彩稍后继续～");
            mIvLiveState.setImageResource(R.drawable.live_record);
        } else {
            mTvTips.setText("直播结束 本课程暂不支持回看");
            mIvLiveState.setImageResource(R.drawable.live_end);
        }
    }

    /**
     * 直播暂停状态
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

        // Counts down to the recovery time. startCountDown also starts retries when that time is
        // under fifteen minutes away or already past.
        if (mCourseEntity != null) {
            startCountDown(mCourseEntity.getRecoverTime());
        }
    }

    /**
     * 显示无权限
     */
    private void showNoPermission() {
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
     * Turns a "yyyy-MM-dd HH:mm:ss" time into whole seconds from now. A blank or past time gives 0
     * and shows the lecturer-away overlay instead of a countdown.
     */
    private void startCountDown(String recoverTime) {
        this.mCountDown = 0;
        if (StringUtils.isNotEmpty(recoverTime)) {
            mCountDown = DateUtils.string2Date(recoverTime, "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis();
        }
        if (mCountDown <= 0) {
            mCountDown = 0;
            showLiveAbort();
        } else {
            // Integer division drops the leftover milliseconds: 600999 ms becomes 600 seconds.
            mCountDown = mCountDown / 1000;
            showLiveCountDown(mCountDown);
        }

        // Any value under 900 seconds, including 0, starts the 30-second retry timer. A start 10
        // minutes away (600) retries now; one 20 minutes away (1200) does not start it here.
        if (mCountDown < START_COUNT_DOWN) {
            // 定时尝试拉流
            tryStartLive();
        }

        // Only one tick chain is ever started. A later call while a chain runs just resets
        // mCountDown, which the running chain keeps decrementing.
        if (mCountDown > 0 && !countDownRunning) {
            countDownRunning = true;
            handler.sendEmptyMessage(START_LIVE_COUNT_DOWN);
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 90061 gives second 1,
     * then 1501 minutes so minute 1, then 25 hours so hour 1 and day 1.
     */
    private void showLiveCountDown(long countDown) {
        mTvCountDown.setVisibility(View.VISIBLE);
        long second = countDown % 60;
        countDown = countDown / 60;
        long minute = countDown % 60;
        countDown = countDown / 60;
        long hour = countDown % 24;
        long day = countDown / 24;
        mTvCountDown.setText(String.format("距开始直播还有：%d天%d时%d分%d秒", day, hour, minute, second));
    }

    /**
     * 显示预约
     */
    private void showAppointment() {
        if (mCourseEntity == null) {
            return;
        }

        boolean isAppointment = "Y".equals(mCourseEntity.getAppointmentStatus());
        mClCover.setVisibility(View.VISIBLE);
        mIvLiveState.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.GONE);
        mTvTips.setVisibility(View.GONE);
        mTvButton.setVisibility(View.VISIBLE);
        // Once booked, the button is disabled and its listener removed, so a second booking
        // request cannot be sent.
        if (isAppointment) {
            mTvButton.setText("已预约");
            mTvButton.setEnabled(false);
            mTvButton.setOnClickListener(null);
        } else {
            mTvButton.setText("立即预约");
            mTvButton.setEnabled(true);
            // The presenter reports success through appointmentLiveSuccess, which sets the status
            // to "Y" and redraws this view.
            mTvButton.setOnClickListener(v -> mLiveCourseDetailsPresenter.appointmentLive(mCourseEntity.getCourseId()));
        }
        mLlCourseInfo.setVisibility(View.VISIBLE);
        mTvCourseName.setText(mCourseEntity.getCourseName());
        mTvAuthor.setText(CourseUtil.getAuthor(mCourseEntity));
        mTvLiveTime.setText("直播时间：" + mCourseEntity.getLiveStartTime());
        // Counts down to the planned start. This call is what starts pre-start retries for
        // upcoming courses.
        startCountDown(mCourseEntity.getLiveStartTime());
    }

    @Override
    protected void showNeedPlayMobile() {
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
        // Accepting sets useMobile for the rest of the fragment's life and redraws, so
        // tryPlayRecorded then plays on a mobile connection.
        mTvButton.setOnClickListener(v -> {
            useMobile = true;
            refreshLiveState();
        });
    }

    /**
     * 显示网络异常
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
        // Retry goes back through playVideo, so the ownership and base checks run again.
        mTvButton.setOnClickListener(v -> {
            playVideo();
        });
    }

    /**
     * 讲师暂时离开
     */
    private void showLiveAbort() {
        // Shown when a countdown runs out, or when a status check reports the stream live while it
        // is not playing. It also starts the retry timer, which does nothing if a timer is already
        // running.
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("讲师暂时离开 精彩稍后继续～");

        mTvButton.setVisibility(View.GONE);

        mIvLiveState.setVisibility(View.VISIBLE);
        mIvLiveState.setImageResource(R.drawable.live_abort);
        // 定时尝试恢复直播
        tryStartLive();
    }

    /**
     * 显示需要购买
     */
    public void showNeedBuy() {
        // When the user can never access the course, the no-permission overlay is shown instead of
        // a buy button.
        if (CourseUtil.isNoPermission(mCourseEntity)) {
            showNoPermission();
            return;
        }

        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.VISIBLE);
        mTvButton.setVisibility(View.GONE);
        mIvLiveState.setVisibility(View.GONE);
        mLlCourseInfo.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
        mTvTips.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_buy_course)
    public void onBuy() {
        if (mCourseEntity == null) {
            return;
        }

        // The payment entity fields and the discount come straight from the arguments; they are
        // null and -1 when none were given.
        PayOrderActivity.start(mContext, mCourseEntity, mEntityType, mEntityId, mConcessionalAmount);
    }

    /**
     * 定时尝试播放直播
     */
    private void tryStartLive() {
        if (!isScheduledRunning) {
            isScheduledRunning = true;
            // The executor is created only when absent. stopScheduled nulls it, so each stop and
            // start cycle builds a fresh one. The first tick comes after 1 second, then one every
            // 30 seconds.
            if (mScheduledExecutorService == null) {
                mScheduledExecutorService = Executors.newScheduledThreadPool(4);
                mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendMessage(handler.obtainMessage(TRY_PLAY_LIVE));
                    }
                }, 1, TRY_LIVE_INTERVAL, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 直播网断开监听
     */
    @Override
    public void onLiveNetDisconnect() {
        // 判断网络是否可用，并给出提示
        if (NetworkUtil.isNetworkAvailable(GlobalUtil.mContext)) {
            // 重新检查直播状态
            if (mCourseEntity != null && !isScheduledRunning) {
                // The presenter's answer comes back through onCheckLiveStatus. The check is
                // skipped while retries run, because they will try playback again anyway.
                mLiveCourseDetailsPresenter.checkLiveStatus(mCourseEntity.getCourseId());
            }
        } else {
            showLiveNetError();
        }
    }

    /**
     * 直播开始监听
     */
    @Override
    public void onLiveBegin() {
        // Marks the course live locally and ends both the countdown chain and the retry executor,
        // so queued ticks of either no longer have any effect.
        if (mCourseEntity != null) {
            mCourseEntity.setCourseStatus("直播中");
        }

        mClCover.setVisibility(View.GONE);
        mCountDown = 0;
        countDownRunning = false;
        stopScheduled();
    }

    /**
     * 停止定时器
     */
    private void stopScheduled() {
        // Guarded by the flag, so calling it with no retry running does nothing.
        if (isScheduledRunning) {
            isScheduledRunning = false;
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    @Override
    public void onCheckLiveStatus(LiveCourseStatusEntity liveCourseStatusEntity) {
        // A null result shows the lecturer-away overlay and starts retries. For any other result,
        // the status is copied into mCourseEntity, keeping the old recovery time if the new one is
        // blank. A live status also goes to that overlay rather than playing directly, so the
        // retry tick one second later calls playLive; any other status is redrawn.
        if (liveCourseStatusEntity == null) {
            showLiveAbort();
        } else {
            // 刷新直播状态
            if (mCourseEntity != null) {
                mCourseEntity.setCourseStatus(liveCourseStatusEntity.getCourseStatus());
                if (StringUtils.isNotEmpty(liveCourseStatusEntity.getRecoverTime())) {
                    mCourseEntity.setRecoverTime(liveCourseStatusEntity.getRecoverTime());
                }
            }

            if ("直播中".equals(liveCourseStatusEntity.getCourseStatus())) {
                showLiveAbort();
            } else {
                refreshLiveState();
            }
        }
    }

    @Override
    public void appointmentLiveSuccess() {
        if (mCourseEntity == null) {
            return;
        }

        mCourseEntity.setAppointmentStatus("Y");
        // refreshLiveState now shows the disabled, already-booked button.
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
        if (mCourseEntity != null) {
            ShareCourseCardActivity.start(mContext, mCourseEntity.getCourseName(),mCourseEntity.getCourseAcrossCoverUrl(),mCourseEntity.getShareUrl(),mCourseEntity.getCourseId());
        }
    }

    @Override
    public void onClickSmallReturnBtn() {
        mContext.finish();
    }

    @Override
    public void saveWatchTimeCountSuccess() {
        if (mSuperPlayerView != null) {
            // 重置视频观看时长
            mSuperPlayerView.restartWatchTimeCounter();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onActivityBackPressed();
    }

    /**
     * The count is used as a subtitle only when positive: 25 gives "25人次", while 0 gives an empty
     * subtitle.
     */
    @Override
    public void setStatInfo(CourseStatEntity courseStatEntity) {
        String subTitle = "";
        if (courseStatEntity.getCourseWatchCount() > 0) {
            subTitle = courseStatEntity.getCourseWatchCount() + "人次";
        }
        updateSubTitle(subTitle);
    }

    /**
     * Bound to the main looper, so executor threads can post ticks here and all view updates
     * happen on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TRY_PLAY_LIVE == msg.what) {
                // Ticks already queued may still arrive after the retry executor stops, so
                // isScheduledRunning (cleared in stopScheduled) gates the repeated playLive calls.
                if (isScheduledRunning) {
                    playLive();
                }
            } else if (START_LIVE_COUNT_DOWN == msg.what) {
                // Shows the value before decrementing. A countdown from 3 shows 3, 2 and 1 over
                // three ticks; the third tick reaches 0 and switches to the lecturer-away overlay
                // instead of posting again.
                showLiveCountDown(mCountDown);
                mCountDown--;
                if (mCountDown <= 0) {
                    if (countDownRunning) {
                        showLiveAbort();
                    }
                } else if (countDownRunning) {
                    handler.sendEmptyMessageDelayed(START_LIVE_COUNT_DOWN, 1000);
                    // Below 300 seconds, a RefreshLiveDetailsEvent is posted on every tick, so
                    // once per second for the last five minutes.
                    if (mCountDown < REFRESH_DETAILS_TIME) {
                        EventBus.getDefault().post(new RefreshLiveDetailsEvent());
                    }

                }
            } else if (recordWatchInfo == msg.what) {
                // mWatchTimeCount comes from the base class, and a zero count sends nothing.
                if (mWatchTimeCount > 0) {
                    mLiveCourseDetailsPresenter.saveWatchTimeCount(mCourseEntity.getCourseId(), mWatchTimeCount);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Clearing countDownRunning and removing queued countdown ticks ends the countdown. One
        // last watch-time report is posted before both executors are shut down.
        mCountDown = 0;
        countDownRunning = false;
        if (handler != null) {
            handler.removeMessages(START_LIVE_COUNT_DOWN);

            handler.sendMessage(handler.obtainMessage(recordWatchInfo));
        }
        stopScheduled();
        mRecordScheduledExecutorService.shutdownNow();
        super.onDestroyView();
    }
}
