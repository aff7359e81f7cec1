/*
 * Hosts a label filter bar and, inside that filter view's container, a child fragment listing live
 * courses from one of two lists chosen by the isLiveEnd argument. initViews creates and adds the
 * child list. initActivityData then hands that same child to the filter view as its checked-label
 * listener, so it relies on initViews having set mLiveCourseListFragment first. setLabels feeds
 * the filter view a list whose first entry is the localized "all" string, followed by the label
 * entities' course label names in their given order.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.LabelFilterView;

public class LiveCourseFragment extends BaseFragment {

  /**
   * 待直播还是是已直播
   */
  private boolean isLiveEnd = false;

  @BindView(R.id.lfv_content)
  LabelFilterView mLabelFilterView;

  LiveCourseListFragment mLiveCourseListFragment;

  /**
   * The flag travels in the arguments under the "isLiveEnd" key, which initArguments reads back,
   * so it is restored with the fragment.
   */
  public static LiveCourseFragment newInstance(boolean isLiveEnd) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isLiveEnd", isLiveEnd);
    LiveCourseFragment liveCourseFragment = new LiveCourseFragment();
    liveCourseFragment.setArguments(bundle);
    return liveCourseFragment;
  }

  @Override
  protected int setResLayoutId() {
    return R.layout.fragment_live_course;
  }

  @Override
  protected void initArguments() {
    Bundle argument = getArguments();
    if (argument != null) {
      // A missing key or missing arguments leave the flag false, which selects the not-yet-ended
      // list.
      isLiveEnd = argument.getBoolean("isLiveEnd", false);
    }
  }

  @Override
  protected void initViews() {

    mLiveCourseListFragment = LiveCourseListFragment.newInstance(isLiveEnd);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    // The child is placed in the filter view's own container view, using that container's id; the
    // child fragment manager ties its life to this fragment.
    fragmentTransaction.add(mLabelFilterView.getContainerView().getId(), mLiveCourseListFragment).commit();

  }

  @Override
  protected void initActivityData() {
    super.initActivityData();
    // If this ran before initViews, the listener passed would be null.
    mLabelFilterView.setCheckedLabelListener(mLiveCourseListFragment);
  }

  public void setLabels (List<LabelEntity> labelEntities) {
    List<String> labels = new ArrayList<>();

    labels.add(GlobalUtil.getResStr(R.string.all));
    // A null or empty input still yields a one-entry list holding only "all".
    if (!ValidationUtil.isEmpty(labelEntities)) {
      for (LabelEntity labelEntity : labelEntities) {
        labels.add(labelEntity.getCourseLabelName());
      }
    }

    mLabelFilterView.setLabels(labels);
  }
}
