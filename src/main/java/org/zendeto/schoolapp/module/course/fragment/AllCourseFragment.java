/*
 * Shows a paged list of courses filtered by a label that arrives through EventBus, with a
 * newest/hottest sort switch. A label event or a sort change stores the new state and calls
 * refresh(). getDataList() then turns the stored label and sort into one of three presenter
 * requests, chosen by the first label. The presenter answers through loadData for a fresh list or
 * loadMoreData for an appended page. Until the first label event arrives, no request is made and
 * the list stays empty.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.event.course.CheckedAllCourseLabelEvent;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.presenter.AllCourseListPresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCourseFragment extends BaseRvFragment implements ILoadDataView<List<CourseEntity>> {

	@BindView(R.id.rg_sort)
	RadioGroup mRgSort;
	/**
	 * These strings are passed unchanged as the sort argument of the paged queries. mState starts
	 * as NEW.
	 */
	private static final String NEW = "最新";
	private static final String HOT = "最热";
	private BaseRecyclerViewAdapter mBaseRecyclerViewAdapter;
	/**
	 * Built when the field is initialised, with this fragment as its view, so the presenter exists
	 * before any label event can reach getDataList().
	 */
	private AllCourseListPresenter mAllCourseListPresenter = new AllCourseListPresenter(this);
	// 当前选择课程标签
	private CheckedAllCourseLabelEvent mCheckedAllCourseLabelEvent;
	// 课程排序字段（最新或最热）
	private String mState = NEW;

	@Override
	protected void initViews() {
		// Without event registration, onCheckedLabel never runs and the list is never filled.
		setRegisterEvent(true);
		super.initViews();
	}

	/**
	 * Both buttons route here, which is why isChecked is tested.
	 */
	@OnCheckedChanged({ R.id.rb_new, R.id.rb_hot })
	public void onChecked(CompoundButton button, boolean isChecked) {
		// 只处理被选中的按钮
		if (isChecked) {
			// In a RadioGroup, switching buttons also fires the previous button with isChecked
			// false; that call is ignored, so each switch refreshes only once.
			int radioButtonId = button.getId();
			switch (radioButtonId) {
			case R.id.rb_new:
				mState = NEW;
				refresh();
				break;
			case R.id.rb_hot:
				mState = HOT;
				refresh();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_all_course_content;
	}

	/**
	 * 描述:设置adapter
	 */
	@Override
	protected RecyclerView.Adapter setAdapter() {
		// The adapter starts with null data and is filled later by loadData and loadMoreData.
		mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<CourseEntity, BaseRecyclerViewViewHolder>(mContext, null,
				R.layout.item_all_course) {

			@Override
			protected BaseRecyclerViewViewHolder getHolder(View view) {
				return new BaseRecyclerViewViewHolder(view);
			}

			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity entity, int position) {

				holder.setText(R.id.tv_title, entity.getCourseName()).setText(R.id.tv_author,
						CourseUtil.getAuthor(entity));

				PICImageLoader.displayImage(entity.getCourseErectCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));

				// The listener is set again on every bind, so a recycled row always opens the
				// course it currently shows.
				holder.itemView.setOnClickListener(
						v -> CourseUtil.startCourseDetailsActivity(mContext, entity));

				CourseUtil.showVipView(holder.getView(R.id.iv_vip_label), entity);
			}
		};

		return mBaseRecyclerViewAdapter;
	}

	/**
	 * 描述: 得到课程列表数据。
	 */
	@Override
	protected void getDataList() {
		// No label has been chosen yet, so there is nothing to request.
		if (mCheckedAllCourseLabelEvent == null) {
			return;
		} else if ("courseLabelRecommend".equals(mCheckedAllCourseLabelEvent.getFirstLabel())) {
			// Recommended courses take no sort or page, so the sort group is hidden.
			mAllCourseListPresenter.getRecommendList();
			mRgSort.setVisibility(View.GONE);
		} else if ("courseLabelVip".equals(mCheckedAllCourseLabelEvent.getFirstLabel())) {
			// The member-course query uses only sort and page; any second label is ignored.
			mAllCourseListPresenter.getMemberCourse(mState, getCurrentPage());
			mRgSort.setVisibility(View.VISIBLE);
		} else {
			mAllCourseListPresenter.getAllCourseList(mCheckedAllCourseLabelEvent.getFirstLabel(),
					mCheckedAllCourseLabelEvent.getSecondLabel(), mState, getCurrentPage());
			mRgSort.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 描述:当接收到CheckedAllCourseLabelEvent的时候，完成一次列表刷新操作。
	 * 同时，记录当前选中的标签标识。
	 *
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCheckedLabel(CheckedAllCourseLabelEvent event) {
		// 记录当前课程标签标识。
		mCheckedAllCourseLabelEvent = event;
		// 当标签确定以后，进行刷新。
		refresh();
	}

	/**
	 * 描述: 推荐课程不分页，所以无需上拉加载
	 */
	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The null check covers a pull-up before any label has arrived; that case falls through to
		// the base behaviour.
		if (mCheckedAllCourseLabelEvent != null && "courseLabelRecommend"
				.equals(mCheckedAllCourseLabelEvent.getFirstLabel())) {
			finishLoadMore();
		} else {
			super.onLoadMore(refreshLayout);
		}
	}

	/**
	 * 加载数据列表
	 */
	@Override
	public void loadData(List<CourseEntity> list) {
		// The refresh indicator is closed before the adapter's list is replaced with the new page.
		finishRefresh();
		mBaseRecyclerViewAdapter.setData(list);
	}

	/**
	 * 描述: 上拉加载更多
	 */
	@Override
	public void loadMoreData(List<CourseEntity> list) {
		finishLoadMore();
		mBaseRecyclerViewAdapter.addData(list);
	}

}
