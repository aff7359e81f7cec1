/*
 * Home screen fragment that shows a banner, a horizontal strip of recent study history, up to
 * three live courses and the main home list, each filled by a HomeListPresenter callback through
 * IHomeListView. getDataList starts five separate requests, and each answer lands in its own
 * setter. Three of those answers (history, live list, tiktok-order status) also call
 * initListMargin, which adjusts spacing only once all three have reported. Membership from
 * UserManager decides whether the buy-VIP icon shows, and UpDateUserInfoEvent re-checks it later.
 * A live-course reservation goes from the live adapter's listener to the presenter and returns
 * through appointmentLiveSuccess.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.entity.home.HomeListEntity;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.common.adapter.CourseBannerImageAdapter;
import org.zendeto.schoolapp.module.course.activity.AllCourseActivity;
import org.zendeto.schoolapp.module.course.activity.MineHistoryCourseActivity;
import org.zendeto.schoolapp.module.course.activity.MinePurchasedCourseActivity;
import org.zendeto.schoolapp.module.live.activity.LiveCourseListActivity;
import org.zendeto.schoolapp.module.live.utils.LiveUtil;
import org.zendeto.schoolapp.module.main.adapter.HomeHistoryListAdapter;
import org.zendeto.schoolapp.module.main.adapter.HomeListAdapter;
import org.zendeto.schoolapp.module.main.adapter.HomeLiveListAdapter;
import org.zendeto.schoolapp.module.main.presenter.HomeListPresenter;
import org.zendeto.schoolapp.module.main.view.IHomeListView;
import org.zendeto.schoolapp.module.task.activity.HomePracticeTaskActivity;
import org.zendeto.schoolapp.module.user.activity.BuyVipCourseActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.TitleTextView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页列表
 */

public class HomeListFragment extends BaseRvFragment implements IHomeListView,
		HomeLiveListAdapter.HomeLiveListAdapterListener {

	@BindView(R.id.banner)
	Banner mBannerView;

	@BindView(R.id.rv_history)
	RecyclerView mRvHistory;

	@BindView(R.id.tv_history)
	TitleTextView mTtvHistory;

	@BindView(R.id.cv_history)
	CardView mCvHistory;

	@BindView(R.id.rv_live)
	RecyclerView mRvLive;

	@BindView(R.id.ttv_live)
	TitleTextView mTtvLive;

	@BindView(R.id.cv_live)
	CardView mCvLive;

	@BindView(R.id.iv_tiktok)
	ImageView mIvTiktok;

	@BindView(R.id.iv_buy_vip)
	ImageView mIvBuyVip;

	private HomeHistoryListAdapter mHistoryListAdapter;
	private HomeLiveListAdapter mHomeLiveListAdapter;
	private HomeListPresenter mHomeListPresenter;
	private HomeListAdapter mHomeListAdapter;
	/**
	 * True once a history result has arrived since the last completed margin pass; initListMargin
	 * clears it again.
	 */
	private boolean initHistory = false;
	/**
	 * Three states: null means the status has not arrived yet, which blocks initListMargin; true
	 * or false is the last reported status.
	 */
	private Boolean mHasTiktokOrder = null;
	/**
	 * Same role as initHistory, for the live list.
	 */
	private boolean initLiveList = false;
	private CourseBannerImageAdapter mCourseBannerImageAdapter;

	/**
	 * The arguments Bundle is empty; the fragment reads no arguments.
	 */
	public static HomeListFragment newInstance() {

		Bundle args = new Bundle();
		HomeListFragment fragment = new HomeListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initData() {
		// getDataList, onStart and onAppointment all call this presenter.
		mHomeListPresenter = new HomeListPresenter(this);

	}

	@Override
	protected void initViews() {
		super.initViews();
		// History scrolls sideways; the live list below uses the default vertical layout.
		mRvHistory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		mHistoryListAdapter = new HomeHistoryListAdapter(mContext);
		mRvHistory.setAdapter(mHistoryListAdapter);

		mRvLive.setLayoutManager(new LinearLayoutManager(mContext));
		mRvLive.setAdapter(mHomeLiveListAdapter = new HomeLiveListAdapter(mContext));
		mHomeLiveListAdapter.setHomeLiveListAdapterListener(this);

		// 初始化Banner
		mCourseBannerImageAdapter = new CourseBannerImageAdapter(mContext, new ArrayList<>());
		// The banner starts with an empty list, and setHomeBanner later replaces its data.
		mBannerView.setAdapter(mCourseBannerImageAdapter)
				.addBannerLifecycleObserver(this)//添加生命周期观察者
				.setIndicator(new CircleIndicator(mContext)).setBannerGalleryEffect(18, 10);

		mTtvHistory.setOnClickSubTextListener(v -> MineHistoryCourseActivity.start(mContext, MineHistoryCourseActivity.TYPE_STUDY_HISTORY));
		mTtvLive.setOnClickSubTextListener(v -> startLiveCourse());

		// Asks the base fragment to register for events, which onRefreshUserInfo needs in order to
		// receive UpDateUserInfoEvent.
		setRegisterEvent(true);
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		mHomeListAdapter = new HomeListAdapter(mContext);
		return mHomeListAdapter;
	}

	@Override
	protected void getDataList() {
		// The answers can come back in any order, so initListMargin counts on flags rather than on
		// this call order.
		mHomeListPresenter.getHomeBanner();
		mHomeListPresenter.getHomeList();
		mHomeListPresenter.getCourseHistory();
		mHomeListPresenter.checkTiktokOrder();
		mHomeListPresenter.getLiveList();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads the live list on every start so reservation state stays current. After the first
		// margin pass initHistory is back to false, so this reload alone sets initLiveList but
		// does not re-run initListMargin.
		mHomeListPresenter.getLiveList();
	}

	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_home_list;
	}

	@OnClick(R.id.tv_all_course)
	public void onAllCourse() {
		IntentUtil.showIntent(mContext, AllCourseActivity.class);
	}

	@OnClick(R.id.tv_purchase_records)
	public void onPurchaseRecord() {
		MinePurchasedCourseActivity.start(mContext);
	}

	@OnClick(R.id.tv_home_work)
	public void onHomeWork() {
		IntentUtil.showIntent(mContext, HomePracticeTaskActivity.class);
	}

	@OnClick(R.id.tv_live_course)
	public void onLiveCourse() {
		startLiveCourse();
	}

	private void startLiveCourse() {
		IntentUtil.showIntent(mContext, LiveCourseListActivity.class);
	}


	@Override
	public void setHomeBanner(List<HomeBannerEntity> homeBanners) {
		// Makes the banner visible whatever the list holds.
		mBannerView.setVisibility(View.VISIBLE);
		mBannerView.setDatas(homeBanners);
	}

	@Override
	public void setCourseHistory(List<CourseHistoryEntity> historyList) {
		initHistory = true;
		// Hides the history card and its title together when the list is null or empty. The flag
		// was set above, so the margin pass still counts this answer.
		if (ValidationUtil.isEmpty(historyList)) {
			mCvHistory.setVisibility(View.GONE);
			mTtvHistory.setVisibility(View.GONE);
		} else {
			mCvHistory.setVisibility(View.VISIBLE);
			mTtvHistory.setVisibility(View.VISIBLE);
			if (historyList.size() > 10) {
				// Shows at most ten items; with 14 entries only indices 0 to 9 reach the adapter,
				// as a subList view over the given list.
				mHistoryListAdapter.setData(historyList.subList(0, 10));
			} else {
				mHistoryListAdapter.setData(historyList);
			}

		}
		initListMargin();
	}

	@Override
	public void setHasTiktokOrder(boolean status) {
		mHasTiktokOrder = status;

		// This path only makes icons visible and never hides either one. Only a member without the
		// order gets the 30dp top margin on the live title, because neither icon sits above it.
		if (status) {
			mIvTiktok.setVisibility(View.VISIBLE);
		} else {
			if (!UserManager.instance.isMember()) {
				mIvBuyVip.setVisibility(View.VISIBLE);
			} else {
				// 抖音图标和开通会员图标都不显示时，给直播标题设置居上距离
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
						mTtvLive.getLayoutParams();
				layoutParams.setMargins(0, GlobalUtil.dp2px(30), 0, 0);
				mTtvLive.setLayoutParams(layoutParams);
			}
		}
		initListMargin();

	}

	@Override
	public void setLiveList(List<CourseEntity> courseEntityList) {
		initLiveList = true;
		if (ValidationUtil.isEmpty(courseEntityList)) {
			mCvLive.setVisibility(View.GONE);
			mTtvLive.setVisibility(View.GONE);
		} else {
			mCvLive.setVisibility(View.VISIBLE);
			mTtvLive.setVisibility(View.VISIBLE);
			// Caps the live list at three rows; with 5 courses only the first 3 are passed on.
			if (courseEntityList.size() > 3) {
				mHomeLiveListAdapter.setData(courseEntityList.subList(0, 3));
			} else {
				mHomeLiveListAdapter.setData(courseEntityList);
			}
		}
		initListMargin();
	}

	/**
	 * 抖音订单状态、学习历史和直播列表都加载完成后，调整列表和标题的间距
	 */
	private void initListMargin() {
		// Waits until the order status is known and both lists have reported since the last pass,
		// so it runs once per full round of answers.
		if (mHasTiktokOrder == null || !initHistory || !initLiveList) {
			return;
		}
		// mRvList comes from BaseRvFragment, and its parent is assumed to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvList.getLayoutParams();
		// Example: no order, member, and both cards hidden leaves nothing above the main list, so
		// it gets a 20dp top margin. Any other combination resets the margin to 0.
		if (!mHasTiktokOrder && UserManager.instance.isMember() && (mCvHistory.getVisibility() == View.GONE && mCvLive.getVisibility() == View.GONE)) {
			// 若未购买抖音课且已是会员、学习历史和直播课程都不显示时，列表直接显示在顶部，所以增上边距
			layoutParams.setMargins(0, GlobalUtil.dp2px(20), 0, 0);
		} else {
			layoutParams.setMargins(0, 0, 0, 0);
		}

		// This margin is applied but never reset by this method.
		if (mCvLive.getVisibility() == View.GONE && mCvHistory.getVisibility() == View.VISIBLE) {
			// 若不显示直播课程，但是显示历史记录的话，给历史记录的标题设置居上距离
			LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams)
					mTtvHistory.getLayoutParams();
			llLayoutParams.setMargins(0, GlobalUtil.dp2px(30), 0, 0);
			mTtvHistory.setLayoutParams(llLayoutParams);
		}
		mRvList.setLayoutParams(layoutParams);

		// Only the two list flags are cleared. mHasTiktokOrder keeps its value, so the next pass
		// needs both lists to report again.
		initHistory = false;
		initLiveList = false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshUserInfo(UpDateUserInfoEvent event) {
		// 更新会员提示图标
		if (mHasTiktokOrder != null && mHasTiktokOrder) {
			return;
		} else {
			if (!UserManager.instance.isMember()) {
				mIvBuyVip.setVisibility(View.VISIBLE);
			} else {
				mIvBuyVip.setVisibility(View.GONE);
			}
		}
	}

	@OnClick(R.id.iv_tiktok)
	public void onTitokOrder() {
		MinePurchasedCourseActivity.start(mContext, true);
	}

	@OnClick(R.id.iv_buy_vip)
	public void onBuyVip() {
		IntentUtil.showIntent(mContext, BuyVipCourseActivity.class);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The home list has no paging, so load-more only stops the spinner.
		finishLoadMore();
	}

	@Override
	public void loadData(List<HomeListEntity> list) {
		finishRefresh();
		mHomeListAdapter.setData(list);
	}

	@Override
	public void loadMoreData(List<HomeListEntity> list) {
		// Pages passed here are dropped; the spinner is simply stopped.
		finishLoadMore();
	}

	@Override
	public void onAppointment(String internalNum, int position) {
		// The position is passed through so the success callback can find the same row.
		mHomeListPresenter.appointmentLive(internalNum, position);
	}

	@Override
	public void appointmentLiveSuccess(int position) {
		// The position is looked up in the adapter's current data. The item is marked reserved
		// with "Y", only that row is redrawn, and then a calendar entry is added from the course's
		// live start time, end time and name.
		CourseEntity courseEntity = mHomeLiveListAdapter.getData().get(position);
		courseEntity.setAppointmentStatus("Y");
		mHomeLiveListAdapter.notifyItemChanged(position);

		LiveUtil.addSchedule(mContext, courseEntity.getLiveStartTime(), courseEntity.getLiveEndTime(), courseEntity.getCourseName());
	}
}
