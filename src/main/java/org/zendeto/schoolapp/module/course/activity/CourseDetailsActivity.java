/*
 * Hosts the course details screen and chooses which details fragment to show from the server
 * response. Launch extras are read in initIntent, and refresh then logs in to IM and requests the
 * details. The presenter calls setDetails, which picks a package, live or single-course fragment
 * and swaps it into the container. Refresh runs again on a new single-top intent, after a payment
 * success event, and on the first live-refresh event. Single-course pages also watch connectivity
 * and post their hash code so other video screens close themselves.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.common.receiver.NetWorkStateReceiver;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.event.common.WXPaySuccessEvent;
import org.zendeto.schoolapp.event.course.StartVideoActivityEvent;
import org.zendeto.schoolapp.event.live.RefreshLiveDetailsEvent;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment;
import org.zendeto.schoolapp.module.course.fragment.CourseDetailsFragment;
import org.zendeto.schoolapp.module.course.fragment.PackagedCourseDetailsFragment;
import org.zendeto.schoolapp.module.course.presenter.CourseDetailsPresenter;
import org.zendeto.schoolapp.module.course.view.ICourseDetailsActivity;
import org.zendeto.schoolapp.module.live.fragment.LiveCourseDetailsFragmentV5;
import org.zendeto.schoolapp.util.StatusBarCompat;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailsActivity extends BaseActivity implements ICourseDetailsActivity
{
    private CourseDetailsPresenter mCourseDetailsPresenter;
    private String mCourseId;
    private Fragment mFragment;
    private boolean mIsPackagedCourse = false;
    private String userId;
    private String mEntityType = null;
    private String mEntityId = null;
    private NetWorkStateReceiver netWorkStateReceiver;
    private String live_start;
    private String sectionid;
    /**
     * -1.0 is both the starting value and the default when the intent has no concessionalAmount.
     */
    private Double mConcessionalAmount =-1.0;
    private PackagedCourseEntity mPackagedCourseEntity;
    /**
     * Set by the first live-refresh event and never cleared here.
     */
    private boolean isRefreshLive = false;
    private CourseEntity courseEntity;

    /**
     * With SINGLE_TOP, launching while this screen is on top reuses it and goes through
     * onNewIntent instead of creating a new one.
     */
    public static void start(Context context, String id)
    {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }
    public static void startNotop(Context context, String id,String liveStart,String lesson)
    {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("courseId", id);
        intent.putExtra("LIVE_START", liveStart);
        intent.putExtra("sectionid", lesson);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String learnMapTaskId)
    {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("courseId", id);
        intent.putExtra("learnMapTaskId", learnMapTaskId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent()
    {
        // Extras are re-read on every new intent, so any that are missing become null or -1.0
        // again.
        mCourseId = getIntent().getStringExtra("courseId");
        mEntityType = getIntent().getStringExtra("payEntityType");
        mEntityId = getIntent().getStringExtra("payEntityId");
        live_start=getIntent().getStringExtra("LIVE_START");
        sectionid=getIntent().getStringExtra("sectionid");
        mConcessionalAmount = getIntent().getDoubleExtra("concessionalAmount", -1.0);
    }

    @Override
    protected void initViews()
    {
        mCourseDetailsPresenter = new CourseDetailsPresenter(this);
        setRegisterEvent(true);
        userId = UserManager.instance.getUserId();
        // Loads the details once the presenter exists.
        refresh();
    }

    /**
     * 刷新数据
     */
    public void refresh()
    {
        // 登录im
        mCourseDetailsPresenter.loginIm();
        // 获取课程详情
        mCourseDetailsPresenter.getCourseDetails(mCourseId, userId,sectionid);
    }

    @Override
    protected void setMyWindow()
    {

    }

    @Override
    protected int setResLayoutId()
    {
        return R.layout.common_fragment;
    }

    @Override
    public void loginImSuccess()
    {
    }

    @Override
    protected void onDestroy()
    {
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
        // When LIVE_START was given, closing this screen opens the details of the course with that
        // id.
        if(!TextUtils.isEmpty(live_start))
        {
            start(this,live_start);
        }
        super.onDestroy();
    }

    // 监听返回键
    @Override
    public void onBackPressed()
    {
        //判断fragment是否存在
        //判断是否是套餐课程
        if (mFragment == null||mIsPackagedCourse||!(mFragment instanceof BaseVideoFragment)) {
            // Default back handling runs when there is no fragment yet, for packages, or for
            // non-video fragments; otherwise the video fragment decides what back does.
            super.onBackPressed();
            return;
        }
        ((BaseVideoFragment) mFragment).onActivityBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent must come first, or initIntent would re-read the old extras.
        setIntent(intent);
        /**再次获取参数*/
        initIntent();
        /**刷新页面*/
        refresh();

    }

    @Override
    public void setDetails(PackagedCourseEntity entity)
    {
        // A null response or an empty course list keeps whatever fragment is already shown.
        if (entity == null || ValidationUtil.isEmpty(entity.getCourseVOList())) {
            return;
        }

        mPackagedCourseEntity = entity;

        // A non-empty special id marks a package, and the package page gets a white status bar.
        if (StringUtils.isNotEmpty(mPackagedCourseEntity.getSpecialId()))
        {
            mIsPackagedCourse = true;
            // 套餐课程
            mFragment = PackagedCourseDetailsFragment.newInstance(entity, mEntityType, mEntityId, mConcessionalAmount);
            StatusBarCompat.compat(this, getResources().getColor(R.color.white));
            StatusBarCompat.setStatusBarMode(this, true);
        } else {
            mIsPackagedCourse = false;

            // 单个课程
            courseEntity = entity.getCourseVOList().get(0);
            // Package-level sharing, invite and coupon fields are copied onto the first course so
            // the single-course fragment sees them in one entity.
            courseEntity.setShareUrl(entity.getShareUrl());
            courseEntity.setHaveCommerce(entity.getHaveCommerce());
            courseEntity.setRestInviteNum(entity.getRestInviteNum());
            courseEntity.setOpenInvite(entity.getOpenInvite());
            courseEntity.setCouponVO(entity.getCouponVO());
            courseEntity.setInviteExpireTime(entity.getInviteExpireTime());
            courseEntity.setInviteSurplusTimeSecond(entity.getInviteSurplusTimeSecond());
            courseEntity.setInviteViewDays(entity.getInviteViewDays());
            courseEntity.setInvite(entity.getInvite());
            // Only the course type 直播 selects the live fragment, which also receives the live
            // start and section values.
            if ("直播".equals(courseEntity.getCourseType())) {
                mFragment = LiveCourseDetailsFragmentV5.newInstance(courseEntity, mEntityType, mEntityId, mConcessionalAmount,live_start,sectionid);

            } else {
                mFragment = CourseDetailsFragment.newInstance(courseEntity, mEntityType, mEntityId, mConcessionalAmount);
            }

            // The receiver is created once and reused, and it listens for connectivity changes.
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(netWorkStateReceiver, filter);
            // Carries this instance's hash code so subscribers in other screens can tell it apart
            // from their own.
            EventBus.getDefault().post(new StartVideoActivityEvent(hashCode()));
        }

        // Uses replace rather than add, so a reload swaps out the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, mFragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(WXPaySuccessEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLiveDetails(RefreshLiveDetailsEvent event) {
        // 重新获取课程信息
        if (!isRefreshLive) {
            // Only the first event refreshes; later ones are ignored because the flag stays set.
            refresh();
        }
        isRefreshLive = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtherVideoActivityStart(StartVideoActivityEvent event) {
        // 其他的视频activity启动时，自己销毁
        if (hashCode() != event.getActivityHashCode()) {
            // An event from another screen finishes this one unless the first course of its loaded
            // package is live; with no details loaded yet, it always finishes. Its own event is
            // skipped by the hash check. get(0) is safe because setDetails stores only non-empty
            // lists.
            if ((this.mPackagedCourseEntity == null) ||
                    !"直播".equals(this.mPackagedCourseEntity.getCourseVOList().get(0).getCourseType())) {
                finish();
            }
        }
    }

}
