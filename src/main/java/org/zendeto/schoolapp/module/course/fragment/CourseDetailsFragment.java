/*
 * Drives a course page: a video player at the top with a cover overlay, and a tab pager of course
 * information below. The course arrives through the arguments, and setDetails builds the tabs, the
 * cover and the buy state from it. A section-selected EventBus event asks the presenter for video
 * info, and its setVideoInfo callback plays the video either locally or on a Lelink TV. Whether
 * casting is active is kept in mLelinkServiceInfo, which playback routing, back press and teardown
 * all check. While a video plays, a timer posts to a main-thread handler every RECORD_WATCH_PERIOD
 * seconds to save the watch position and watch time, and progress updates trigger section
 * completion and the rating panel.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.liteav.demo.play.utils.TCTimeUtil;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.course.CourseChapterEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionCompleteEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.course.VideoInfoEntity;
import org.zendeto.schoolapp.event.course.CheckedCourseSectionEvent;
import org.zendeto.schoolapp.event.course.CheckedScreenTvEvent;
import org.zendeto.schoolapp.event.course.CourseVideoPlayEndEvent;
import org.zendeto.schoolapp.event.course.RefreshDetailsEvent;
import org.zendeto.schoolapp.event.course.SelectCourseTabEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.course.activity.ScreenToTvActivity;
import org.zendeto.schoolapp.module.course.manager.CastManager;
import org.zendeto.schoolapp.module.course.presenter.CourseDetailsFragmentPresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.ICourseDetailsView;
import org.zendeto.schoolapp.module.live.fragment.CourseWareFragment;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.RatingBar;
import org.zendeto.schoolapp.widget.dialog.ConfirmDialog;
import org.zendeto.schoolapp.widget.dialog.TipDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程简介、详情、评价Fragment
 * 
 */
@SuppressLint("NonConstantResourceId")
public class CourseDetailsFragment extends BaseVideoFragment implements ICourseDetailsView {

    /**
     * Pages come from the fragments list that setDetails rebuilds; mSlidingTabLayout is attached
     * to this pager there.
     */
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.stl_top)
    SlidingTabLayout mSlidingTabLayout;

    /**>>>>TV投屏>>>>**/
    @BindView(R.id.ll_tv_control) // 电视控制
    LinearLayout mLlTvControl;
    @BindView(R.id.iv_pause) // 暂停播放
    ImageView mIvPause;
    @BindView(R.id.tv_current) // 当前时间
    TextView mTvCurrent;
    @BindView(R.id.tsb_tv_progress) //进度条
    TCPointSeekBar mTsbTvProgress;
    @BindView(R.id.tv_duration) // 总时间
    TextView mTvDuration;
    /** <<<<<<TV投屏<<<<<<**/
    @BindView(R.id.cl_cover)
    View mClCover;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_buy_course)
    TextView mTvBuy;

    @BindView(R.id.tv_button)
    TextView mTvButton;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Tells onClickButton what the shared tv_button does; showNeedPlayMobile and showDisconnectTv
     * set it, and its initial 0 matches neither branch, so a click does nothing.
     */
    private int mButtonType;
    // 播放按钮的类型（移动网络提醒和投屏链接退出）
    private final static int BUTTON_TYPE_MOBILE = 1;
    private final static int BUTTON_TYPE_DISCONNECT = 2;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_course_details;
    }

    private CourseDetailsFragmentPresenter mCourseDetailsPresenter;
    private CourseEntity mCourseEntity;

    /**
     * Rebuilt in setDetails in the same order as the tab names passed to the adapter, so index i
     * is the page for tab i.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    
    /**
     * Ensures only the first playVideo(VideoInfoEntity) call schedules the periodic save; later
     * sections reuse the same timer.
     */
    private boolean mIsFirstPlay = true;
    // 课节完成的观看比例
    private float sectionFinishRatio = 0.8F;
    /**
     * Holds the single periodic save task scheduled in playVideo(VideoInfoEntity); onDestroyView
     * calls shutdownNow on it.
     */
    private ScheduledExecutorService mScheduledExecutorService = Executors.newScheduledThreadPool(4);
    
    /**
     * Used in playVideo(VideoInfoEntity) as the playable-duration cap for previews of
     * single-lesson courses that have no invite time left.
     */
    public final static int SINGLE_COURSE_REVIEW_TIME = 5 * 60;// 单节课试看时长 5分钟
    public final static int RECORD_WATCH_PERIOD = 180;// 保存观看记录的周期（秒）
    /**
     * Message code for the handler; both the timer task and onDestroyView send it to trigger a
     * save.
     */
    private final static int recordWatchInfo = 1;

    @BindView(R.id.cl_grade)
    ConstraintLayout cl_grade;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    //     是否显示评价
    private boolean isShowEvaluated;
    /**
     * Latest value from the rb_star listener; ontv_commit truncates it to an int score, so 3.5 is
     * sent as 3.
     */
    private float ratingCount1;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private String mEntityType = null;
    private String mEntityId = null;
    /**
     * -1.0 means no concessional amount; initArguments also defaults to -1 when newInstance left
     * the key out.
     */
    private Double mConcessionalAmount = -1.0;
    /**
     * The cast target. Non-null means casting is on: playVideo() goes to the TV and back press
     * asks for confirmation. Set in onCheckedScreenTv, cleared in disconnectTv.
     */
    private LelinkServiceInfo mLelinkServiceInfo = null;
    
    /**
     * 当前播放的课节
     */
    private CheckedCourseSectionEvent mCurrentSection;
    /**
     * Set by setVideoInfo. playVideo() needs it before it plays anything, playTv reads its URL and
     * duration, and onScreenToTV shows a toast while it is null.
     */
    private VideoInfoEntity mCurrentVideoInfoEntity;
    private ConfirmDialog mConfirmDialog;
    /**
     * The payment extras are stored only when entityType is non-empty. For an empty type,
     * initArguments later reads null type and id and an amount of -1, whatever was passed here.
     */
    public static CourseDetailsFragment newInstance(CourseEntity courseEntity, String entityType, String entityId,
        double concessionalAmount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", courseEntity);
        if (StringUtils.isNotEmpty(entityType)) {
            bundle.putString("payEntityType", entityType);
            bundle.putString("payEntityId", entityId);
            bundle.putDouble("concessionalAmount", concessionalAmount);
        }
        CourseDetailsFragment fragment = new CourseDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The instanceof check leaves mCourseEntity null when the entry is missing or of another type,
     * and setDetails then returns early without building anything.
     */
    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("courseEntity");
            if (serializable instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) serializable;
            }
            mEntityType = bundle.getString("payEntityType");
            mEntityId = bundle.getString("payEntityId");
            mConcessionalAmount = bundle.getDouble("concessionalAmount", -1);
        }
    }

    /**
     * The presenter must exist before setDetails, because setDetails calls addCourseHistory on it
     * straight away.
     */
    @Override
    protected void initViews() {
        super.initViews();
        
        setRegisterEvent(true);
        mCourseDetailsPresenter = new CourseDetailsFragmentPresenter(this);
        setRegisterEvent(true);
        setDetails(mCourseEntity);
        
        rb_star.setOnRatingChangeListener(
            ratingCount -> ratingCount1 = ratingCount
        );
    }

    /**
     * Switches the pager to the tab index carried by the event, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTab(SelectCourseTabEvent event) {
        mViewPager.setCurrentItem(event.getTabIndex());
    }
    
    /**
     * Acts only when the base class's playVideo returns true. With video info present, it casts if
     * a TV target is set and otherwise plays locally. It still returns true when no video info has
     * arrived yet.
     */
    @Override
    protected boolean playVideo() {
        if (super.playVideo()) {
            if (mCurrentVideoInfoEntity != null) {
                if (mLelinkServiceInfo != null) {
                    playTv();
                } else {
                    playVideo(mCurrentVideoInfoEntity);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Switches the cover to the casting state first, then starts the source URL on the device. The
     * seek bar works as a 0 to 100 percentage of the file.
     */
    private void playTv() {
        showDisconnectTv();
        
        LelinkSourceSDK.getInstance().startPlayMediaImmed(mLelinkServiceInfo, mCurrentVideoInfoEntity.getFileSourceVideoUrl(), 102, false);
        mTsbTvProgress.setMax(100);
        mTsbTvProgress.setProgress(0);
        mTsbTvProgress.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBar) {
                // Converts the bar to a device position: progress 25 of max 100 and a file
                // duration of 600 give ratio 0.25 and position 150.
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                if (progress < 0 || progress > max) {
                    return;
                }
                float ratio = ((float) progress) / ((float) max);
                int position = (int) (mCurrentVideoInfoEntity.getFileDuration() * ratio);
                LelinkSourceSDK.getInstance().seekTo(position);
            }
        });
    }

    /**
     * 播放视频
     */
    public void playVideo(VideoInfoEntity videoInfoEntity) {
        // The -1 position and duration remain when no section has been chosen, and are passed on
        // as they are.
        long videoPosition = -1;
        long videoDuration = -1;
        String videoName = "";
        if (mCurrentSection != null) {
            videoPosition = mCurrentSection.getVideoPosition();
            // 试看时限制可观看的最大时长
            if (mCurrentSection.isPreview()) {
                if ("单节课".equals(mCourseEntity.getCourseContinueType())
                        && mCourseEntity.getInviteSurplusTimeSecond() <= 0) {
                    videoDuration = SINGLE_COURSE_REVIEW_TIME;
                } else {
                    videoDuration = Long.MAX_VALUE;
                }
            }
            // Single-lesson courses show the course name as the title; other courses show the
            // section name.
            videoName = "单节课".equals(mCourseEntity.getCourseContinueType())
                    ? mCourseEntity.getCourseName() : mCurrentSection.getSectionName();
        }
        playVideo(videoInfoEntity.getFileId(), videoInfoEntity.getAppId(), videoPosition, videoDuration,
                videoName);
        mClCover.setVisibility(View.GONE);
        // The task runs on an executor thread and only posts a message, so saving runs on the main
        // looper. Its first run comes RECORD_WATCH_PERIOD seconds after the first play.
        if (mIsFirstPlay) {
            mIsFirstPlay = false;
            // 添加定时器，按心跳时间定时保存观看位置
            mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    handler.sendMessage(handler.obtainMessage(recordWatchInfo));
                }
            }, RECORD_WATCH_PERIOD, RECORD_WATCH_PERIOD, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onActivityBackPressed() {
        // While casting, leaving the page needs confirmation. The sure button runs the normal back
        // handling, and cancel keeps the page and the cast.
        if (mLelinkServiceInfo != null) {
            TipDialog tipDialog = new TipDialog(mContext);
            tipDialog.show();
            tipDialog.setTipContent("离开此页面将断开投屏链接");
            tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                @Override
                public void onDialogCancelClick() {

                }
                @Override
                public void onDialogSureClick() {
                    CourseDetailsFragment.super.onActivityBackPressed();
                }
            });
        } else {
            super.onActivityBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // Sends one last save message before the timer is stopped, so the position reached since
        // the last tick is recorded.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(recordWatchInfo));
        }
        mScheduledExecutorService.shutdownNow();
        super.onDestroyView();
        // Ends any cast and drops the player listener that setDetails registered.
        disconnectTv();
        CastManager.getInstance().removeListener(mPlayerListener);
    }

    /**
     * stopPlay is always called, and disconnect only when a target exists. Clearing the field
     * afterwards makes playVideo() choose local playback again.
     */
    private void disconnectTv() {
        LelinkSourceSDK.getInstance().stopPlay();
        if (mLelinkServiceInfo != null) {
            LelinkSourceSDK.getInstance().disconnect(mLelinkServiceInfo);
        }
        mLelinkServiceInfo = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedSection(CheckedCourseSectionEvent event) {
        // A section that needs payment pauses playback and shows the buy cover; the purchase tip
        // appears only if the course has preview content.
        if (event.isNeedToPay()) {
            pauseVideo();
            showNeedBuy();
            if (CourseUtil.hasPreviewCourse(mCourseEntity)) {
                mTvTips.setVisibility(View.VISIBLE);
                mTvTips.setText("购买后可看完整内容");
            }
        } else {
            // The section is stored before the request so that playVideo(VideoInfoEntity) and the
            // save handler can use it. Preview sections are requested without a course id. The
            // result comes back through setVideoInfo.
            this.mCurrentSection = event;
            if (event.isPreview()) {
                mCourseDetailsPresenter.getVideoInfo(null, event.getVideoId());
            } else {
                mCourseDetailsPresenter.getVideoInfo(event.getCourseId(), event.getVideoId());
            }
        }
    }

    @Override
    public void setVideoInfo(VideoInfoEntity videoInfoEntity) {
        // Resetting isShowEvaluated lets the new section raise the rating panel again, and any
        // open panel is hidden before playback starts.
        this.mCurrentVideoInfoEntity = videoInfoEntity;
        isShowEvaluated = false;
        if (cl_grade.getVisibility() == View.VISIBLE) {
            cl_grade.setVisibility(View.GONE);
        }
        playVideo();
    }
    
    @Override
    public void outOfPreview(boolean isPlayEnd) {
        // isPlayEnd is not used; the same buy cover and tip appear however the preview ended.
        showNeedBuy();
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("试看结束\n购买后可看完整内容");
    }

    @OnClick(R.id.tv_buy_course)
    public void onBuy() {
        // Passes the payment extras from the arguments, along with the course coupon, which may be
        // null.
        if (mCourseEntity == null) return;
        CouponEntity couponEntity = mCourseEntity.getCouponVO() != null
                ? mCourseEntity.getCouponVO() : null;
        PayOrderActivity.start(mContext, mCourseEntity, mEntityType, mEntityId,
                mConcessionalAmount, couponEntity);
    }

    @Override
    public void onClickPreviewFloatTipBuy() {
        onBuy();
    }

    @Override
    public void onClickSmallReturnBtn() {
        // Finishes the host activity directly, without the casting confirmation that
        // onActivityBackPressed shows.
        mContext.finish();
    }

    @OnClick(R.id.title_iv_return)
    public void onClickBack() {
        // Goes through onActivityBackPressed, so the casting confirmation applies.
        onActivityBackPressed();
    }

    @OnClick(R.id.tv_button)
    public void onClickButton() {
        // For the mobile-data prompt, useMobile is set before playVideo() is retried. For casting,
        // the cover is hidden, local playback resumes and the TV is disconnected.
        if (mButtonType == BUTTON_TYPE_MOBILE) {
            useMobile = true;
            playVideo();
        } else if (mButtonType == BUTTON_TYPE_DISCONNECT) {
            mClCover.setVisibility(View.GONE);
            mSuperPlayerView.onResume(); // 恢复本地播放
            disconnectTv();
        }
    }
    @OnClick(R.id.iv_close)
    public void oniv_close(){
        // Hides the rating panel without submitting. isShowEvaluated stays true, so the panel does
        // not reappear for this section.
        cl_grade.setVisibility(View.GONE);

    }
    @OnClick(R.id.tv_commit)
    public void ontv_commit(){
        // Reads mCurrentSection, which onUpdateVideoProgress ensures is set before it shows the
        // panel. On success the presenter calls saveCourseSectionCompleteSuccess.
        CourseSectionCompleteEntity courseSectionCompleteEntity = new CourseSectionCompleteEntity();
        courseSectionCompleteEntity.setSectionId(mCurrentSection.getSectionId());
        courseSectionCompleteEntity.setEntityId(mCurrentSection.getEntityId());
        courseSectionCompleteEntity.setScore((int) ratingCount1);
        mCourseDetailsPresenter.saveCourseSectionComplete(courseSectionCompleteEntity);
    }
    public void setDetails(CourseEntity courseEntity) {
        // A null course leaves every view and tab untouched.
        if (courseEntity == null) {
            return;
        }
        mCourseEntity = courseEntity;
        
        // Records a history entry every time details are set, including reloads.
        mCourseDetailsPresenter.addCourseHistory(mCourseEntity.getCourseId());
        // 设置fragment数据
        ArrayList<String> tabNames = new ArrayList<>();
        // Clearing first keeps reloads from stacking pages. Tabs are introduction, details and
        // reviews, then courseware when the status is "Y" and the user owns the course, then hot
        // courses: four or five pages in all.
        fragments.clear();
        // 简介
        tabNames.add("简介");
        CourseIntroductionFragment courseIntroductionFragment =
            CourseIntroductionFragment.newInstance(mCourseEntity, mEntityType, mEntityId, mConcessionalAmount);
        fragments.add(courseIntroductionFragment);
        
        // 详情
        tabNames.add("详情");
        CourseDetailFragment courseDetailFragment = CourseDetailFragment.newInstance(mCourseEntity);
        fragments.add(courseDetailFragment);
        // 评论
        tabNames.add("评价");
        CommentListFragment commentListFragment = CommentListFragment.newInstance(mCourseEntity.getCourseId());
        fragments.add(commentListFragment);
        // 课件
        if ("Y".equals(mCourseEntity.getCourseWareStatus())
                && CourseUtil.hasOwnership(mCourseEntity)) {
            tabNames.add("课件");
            CourseWareFragment courseWareFragment = CourseWareFragment.newInstance(mCourseEntity.getCourseId());
            fragments.add(courseWareFragment);
        }
        //热门课程
        tabNames.add("热门课程");
        CourseListFragment courseListFragment = CourseListFragment.newInstance(CourseListFragment.TYPE_RECOMMEND);
        fragments.add(courseListFragment);
        
        // The offscreen limit equals the tab count, so every page stays alive instead of being
        // rebuilt when swiped away.
        mViewPager.setOffscreenPageLimit(tabNames.size());
        mViewPager.setAdapter(new SimplePagerAdapter(getChildFragmentManager(), fragments,
            tabNames.toArray(new CharSequence[] {})));
        mSlidingTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected after a new adapter is attached.
        mSlidingTabLayout.onPageSelected(0);
        PICImageLoader.displayImage(mCourseEntity.getCourseAcrossCoverUrl(), mIvCover);
        // Owners get no buy button. Everyone else sees it along with the purchase tip.
        if (CourseUtil.hasOwnership(mCourseEntity)) {
            mTvBuy.setVisibility(View.GONE);
        } else {
            mTvBuy.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText("购买后可看完整内容");
        }
        // The TV controls are shown only for courses with a file id.
        if (!TextUtils.isEmpty(mCourseEntity.getFileId())) {
            mLlTvControl.setVisibility(View.VISIBLE);
        } else {
            mLlTvControl.setVisibility(View.GONE);
        }
        
        // The listener drives the pause icon and progress display for the TV; onDestroyView
        // removes it.
        CastManager.getInstance().addPlayerListener(mPlayerListener);
        mSuperPlayerView.setTvVisibility(true);
        mSuperPlayerView.hideDanmu();
        mSuperPlayerView.setPcVisibility(StringUtils.isNotEmpty(mCourseEntity.getWebRequestUrl()));
    }

    /**
     * 显示需要购买
     */
    public void showNeedBuy() {
        // Only the buy state is set; callers such as onCheckedSection and outOfPreview set the tip
        // text themselves.
        mClCover.setVisibility(View.VISIBLE);// 显示封面
        mTvBuy.setVisibility(View.VISIBLE);// 显示需要购买
        mTvButton.setVisibility(View.GONE);
        mLlTvControl.setVisibility(View.GONE);
    }

    @Override
    protected void showNeedPlayMobile() {
        mClCover.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mLlTvControl.setVisibility(View.GONE);
        mTvButton.setVisibility(View.VISIBLE);
        mTvButton.setText("继续播放");
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText("继续播放将消耗流量");
        // Marks tv_button as the continue-on-mobile-data action for onClickButton.
        mButtonType = BUTTON_TYPE_MOBILE;
    }

    private void showDisconnectTv() {
        mClCover.setVisibility(View.VISIBLE);
        mLlTvControl.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.GONE);
        mTvButton.setVisibility(View.VISIBLE);
        mTvButton.setText("退出链接");
        mTvTips.setVisibility(View.VISIBLE);
        String tipText = "正在投屏中";
        // The device name is added to the tip once a target is known.
        if (mLelinkServiceInfo != null) {
            tipText += "\n" + mLelinkServiceInfo.getName();
        }
        mTvTips.setText(tipText);
        mButtonType = BUTTON_TYPE_DISCONNECT;
    }
    
    /**
     * Runs on the main looper, so presenter calls happen on the UI thread whether the timer or
     * onDestroyView sent the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (recordWatchInfo == msg.what) {
                // Nothing is saved until a section is chosen and both the course id and section id
                // are non-empty.
                if (mCurrentSection == null || !StringUtils.isNotEmpty(mCourseEntity.getCourseId(), 
                        mCurrentSection.getSectionId())) {
                    return;
                }
                mCourseDetailsPresenter.saveWatchPosition(mCourseEntity.getCourseId(),
                        mCurrentSection.getSectionId(), mCurrentPlayingPosition);
                // Watch time is reported only when the count from the base class is positive; a
                // successful report calls back saveWatchTimeCountSuccess.
                if (mWatchTimeCount > 0) {
                    mCourseDetailsPresenter.saveWatchTimeCount(mCourseEntity.getCourseId(),
                            mCurrentSection.getSectionId(), mWatchTimeCount);
                }
            }
        }
    };
    @Override
    public void saveWatchTimeCountSuccess() {
        if (mSuperPlayerView != null) {
            mSuperPlayerView.restartWatchTimeCounter();
        }
    }
    @Override
    public void saveCourseSectionCompleteSuccess() {
        // After the rating is saved, the panel closes and the course details are requested again.
        cl_grade.setVisibility(View.GONE);
        mCourseDetailsPresenter.getCourseDetails(mCourseEntity.getCourseId());
    }

    @Override
    public void onPlayEnd() {
        // Outside training camps, a section's end is announced as CourseVideoPlayEndEvent. In a
        // training camp, only a preview section's end posts a new CheckedCourseSectionEvent for
        // the same section with the flag set to true.
        if (!"训练营".equals(mCourseEntity.getCourseType())) {
            if (mCurrentSection != null) {
                EventBus.getDefault().post(new CourseVideoPlayEndEvent(
                        mCurrentSection.getCourseId(), mCurrentSection.getSectionId()));
            }
        } else if (mCurrentSection.isPreview()) {
            EventBus.getDefault().post(new CheckedCourseSectionEvent(mCurrentSection.getCourseId(),
                    mCurrentSection.getSectionId(), mCurrentSection.getSectionName(), true));
        }
    }

    @Override
    public void onScreenToTV() {
        if (mCourseEntity == null) return;
        // Opens the casting screen with the current source URL and course id; without a chosen
        // video it only shows a toast.
        if (mCurrentVideoInfoEntity != null) {
            ScreenToTvActivity.start(mContext, mCurrentVideoInfoEntity.getFileSourceVideoUrl(), mCourseEntity.getCourseId());
        } else {
            GlobalUtil.showToast("请先选择视频");
        }
    }

    @Override
    public void onPcUrl() {
        if (mCourseEntity == null) return;
        // The dialog is created once and reused. The web URL is copied to the clipboard each time.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(mContext);
        }
        mConfirmDialog.show();
        mConfirmDialog.setTitle(mContext.getString(R.string.copy_web_url_success));
        mConfirmDialog.setTipText(mContext.getString(R.string.open_web_url_tip));
        GlobalUtil.copyToClipboard(mCourseEntity.getWebRequestUrl());
    }

    @Override
    public void onUpdateVideoProgress(long currentPosition, long duration) {
        super.onUpdateVideoProgress(currentPosition, duration);
        if (mCurrentVideoInfoEntity != null && mCurrentSection != null){
            // The rating panel needs five things: a training-camp course, show-evaluate "Y", no
            // score yet, at least 80% played (480 of 600 gives 0.8 and qualifies), and no panel
            // shown yet for this section. The watch position is saved as well.
            if ("训练营".equals(mCourseEntity.getCourseType())
                    && "Y".equals(mCurrentSection.getShowEvaluate())
                    && TextUtils.isEmpty(mCurrentSection.getScore())
                    && currentPosition / (float)duration >= 0.8
                    && !isShowEvaluated){
                isShowEvaluated = true;
                mCourseDetailsPresenter.saveWatchPositionVideoSuccess(mCourseEntity.getCourseId(),
                        mCurrentSection.getSectionId(), currentPosition);
                cl_grade.setVisibility(View.VISIBLE);
            }
            // The section counts as finished once the position reaches 80% of the file duration.
            // With a file duration of 1000 that is position 800.
            if(currentPosition >= mCurrentVideoInfoEntity.getFileDuration() * sectionFinishRatio){
                mCourseDetailsPresenter.addSectionFinish(
    mCurrentSection.getCourseId(),
    mCurrentSection.getSectionId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckedScreenTv(CheckedScreenTvEvent event) {
        // Stores the chosen device before playTv, so showDisconnectTv can show its name and later
        // calls route to the TV.
        mLelinkServiceInfo = event.getLelinkServiceInfo();
        pauseVideo();
        playTv();
    }
    
    private final ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onStart() {
            // The device's own start and pause callbacks set isPauseTv, keeping the icon in step
            // with the TV even after a toggle on the phone.
            isPauseTv = false;
            refreshPauseTvUi();
        }

        @Override
        public void onPause() {
            isPauseTv = true;
            refreshPauseTvUi();
        }
        @Override
        public void onLoading() {

        }

        @Override
        public void onStop() {
            
        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onError(int what, int extra) {

        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onInfo(int what, String extra) {

        }
        @Override
        public void onSeekComplete(int currentTime) {

        }

        @Override
        public void onVolumeChanged(float currPercentage) {

        }
        @Override
        public void onPositionUpdate(long duration, long position) {
            // Posts to the main thread before touching views. Negative values become 0.
            GlobalUtil.runONMainThread(() -> {
                long currentPosition = position < 0 ? 0 : position;
                long totalDuration = duration < 0 ? 0 : duration;
                mTvCurrent.setText(TCTimeUtil.formattedTime(currentPosition));
                // When the duration is unknown, ratio stays 1; position 0 always gives 0. Position
                // 30 of 120 gives 0.25 and progress 25 on the 0 to 100 bar. A ratio above 1
                // returns early, leaving the bar and the duration text unchanged.
                float ratio = 1;
                if (totalDuration > 0) {
                    ratio = (float) currentPosition / totalDuration;
                }
                if (currentPosition == 0) {
                    ratio = 0;
                }
                if (ratio < 0 || ratio > 1) {
                    return;
                }
                int progress = Math.round(ratio * mTsbTvProgress.getMax());
                mTsbTvProgress.setProgress(progress);
                mTvDuration.setText(TCTimeUtil.formattedTime(totalDuration));
            });
        }
    };
    
    /**
     * Shared by the pause button and the player listener callbacks.
     */
    private boolean isPauseTv = false; // 是否投屏暂停

    @OnClick(R.id.iv_pause)
    public void onClickPauseTv() {
        // Flips the flag before telling the device, so the icon changes at once; the listener
        // later sets it from what the device reports.
        isPauseTv = !isPauseTv;
        if (isPauseTv) {
            LelinkSourceSDK.getInstance().pause();
        } else {
            LelinkSourceSDK.getInstance().resume();
        }
        refreshPauseTvUi();
    }
    
    private void refreshPauseTvUi() {
        // A paused cast shows the play icon, and a playing cast shows the pause icon.
        mIvPause.setImageResource(isPauseTv ? R.drawable.superplayer_ic_vod_play_normal : R.drawable.superplayer_ic_vod_pause_normal);
    }

    @Override
    public void setDetails(PackagedCourseEntity packagedCourseEntity) {
        // Takes only the first packaged course, so the list must not be empty. Its chapter list is
        // posted as an EventBus event.
        CourseEntity courseEntity = packagedCourseEntity.getCourseVOList().get(0);
        List<CourseChapterEntity> courseChapterList = courseEntity.getCourseChapterList();
        EventBus.getDefault().post(courseChapterList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDetailsEvent(RefreshDetailsEvent event) {
        // Reloads this course's details on request.
        mCourseDetailsPresenter.getCourseDetails(mCourseEntity.getCourseId());
    }

    @Override
    public void getCourseVideoSuccess() {
        // A successful video fetch also triggers a details reload.
        mCourseDetailsPresenter.getCourseDetails(mCourseEntity.getCourseId());
    }
}
