/*
 * Shows a paged list of live courses, either ended or not, as set by the isLiveEnd argument.
 * getDataList asks the presenter for the current page with the selected label, and the presenter
 * answers through the ILoadDataView callbacks: loadData replaces the rows, loadMoreData appends
 * them, and showNoData marks the list empty. The parent's filter view calls onCheckedLabel, which
 * stores the label and refreshes. For the not-ended list, an empty result also posts a
 * LiveListEmptyEvent on the default EventBus, and every onStart refreshes the list.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.event.live.LiveListEmptyEvent;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.live.presenter.LiveCourseListFragmentPresenter;
import org.zendeto.schoolapp.module.live.utils.LiveUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.LabelFilterView;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播列表
 */
public class LiveCourseListFragment extends BaseRvFragment implements LabelFilterView.CheckedLabelListener, ILoadDataView<List<CourseEntity>> {
  /**
   * An empty string means no label filter; it is the initial value and also what the "all" label
   * maps to.
   */
  private String mLabel = "";

  /**
   * 是否播报结束列表
   */
  private boolean isLiveEnd = false;

  private BaseSimpleRecyclerViewAdapter mAdapter;

  /**
   * The presenter is created with the fragment itself as its view, so it calls back into the load
   * methods below.
   */
  private LiveCourseListFragmentPresenter mLiveCourseListFragmentPresenter = new LiveCourseListFragmentPresenter(this);

  public static LiveCourseListFragment newInstance(boolean isLiveEnd) {
    Bundle args = new Bundle();
    args.putBoolean("isLiveEnd", isLiveEnd);
    LiveCourseListFragment fragment = new LiveCourseListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initArguments() {
    Bundle argument = getArguments();
    if (argument != null) {
      isLiveEnd = argument.getBoolean("isLiveEnd", false);
    }
  }

  @Override
  protected RecyclerView.Adapter setAdapter() {
    mAdapter = new BaseSimpleRecyclerViewAdapter<CourseEntity>(mContext, R.layout.item_live_course_list) {
      @Override
      public void onBind(BaseRecyclerViewViewHolder helper, CourseEntity course, int position) {
        // An upcoming course for which LiveUtil.isLiveOverTime returns true is relabeled "直播中" on
        // the entity itself, so the change persists for later binds of the same object.
        if ("待直播".equals(course.getCourseStatus()) && LiveUtil.isLiveOverTime(course)) {
          course.setCourseStatus("直播中");
        }
        helper.setText(R.id.tv_date, LiveUtil.showListStartTime(course.getLiveStartTime()))
                .setText(R.id.tv_course_teacher, CourseUtil.getAuthor(course));
        // With a watch count, the status gets a "•" separator and the count row is shown. Without
        // one, that row is hidden.
        if (StringUtils.isNotEmpty(course.getCourseWatchCount())) {
          helper.setText(R.id.tv_status, course.getCourseStatus() + "•")
                  .setVisibility(R.id.ll_status, View.VISIBLE)
                  .setText(R.id.tv_fire, course.getCourseWatchCount());
        } else {
          helper.setText(R.id.tv_status, course.getCourseStatus())
                  .setVisibility(R.id.ll_status, View.GONE);
        }

        // Both branches set the visibility because holders are reused, and a value left from an
        // earlier row would otherwise stay.
        if(CourseUtil.isNoPermission(course)) {
          helper.setVisibility(R.id.tv_no_permission,View.VISIBLE);
        }else {
          helper.setVisibility(R.id.tv_no_permission,View.GONE);
        }

        PICImageLoader.displayImage(course.getCourseAcrossCoverUrl(), (ImageView) helper.getView(R.id.iv_cover));

        // The listener is replaced on every bind, so a click opens the course now bound to this
        // holder.
        helper.itemView.setOnClickListener(view -> CourseUtil.startCourseDetailsActivity(mContext, course));

      }
    };
    return mAdapter;
  }

  @Override
  protected void getDataList() {
    // The page number comes from the base fragment, which changes it between refreshes and
    // load-more calls.
    mLiveCourseListFragmentPresenter.getLiveList(isLiveEnd, mLabel, getCurrentPage());
  }

  @Override
  public void onCheckedLabel(String label) {
    // The label is compared with the same localized "all" string the parent put first in the list,
    // so choosing it clears the filter.
    if (GlobalUtil.getResStr(R.string.all).equals(label)) {
      mLabel = "";
    } else {
      mLabel = label;
    }
    refresh();
  }

  @Override
  public void loadData(List<CourseEntity> courseEntityList) {
    // The refresh indicator is stopped before the adapter's data is replaced.
    finishRefresh();
    mAdapter.setData(courseEntityList);
  }

  @Override
  public void loadMoreData(List<CourseEntity> courseEntityList) {
    finishLoadMore();
    mAdapter.addData(courseEntityList);
  }

  @Override
  public void showNoData() {
    super.showNoData();
    // Only the not-ended list announces that it is empty.
    if (!isLiveEnd) {
      EventBus.getDefault().post(new LiveListEmptyEvent());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The ended list does not reload here; only the not-ended list refreshes each time the
    // fragment starts.
    if (!isLiveEnd) {
      refresh();
    }
  }
}
