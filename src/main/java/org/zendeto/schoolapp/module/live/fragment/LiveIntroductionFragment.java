/*
 * Builds the introduction page for a live course on top of the shared course-introduction base.
 * After the base sets up its views, this fragment hides the detail, evaluate and series views and
 * decides what the buy area and VIP prompt show. That choice follows, in order: packaged course,
 * no permission, free or bought, member course. It also supplies a live description sub-fragment,
 * opens the share dialog for the player's "more" event, and appends a count unit to the watch
 * count.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.superPlayer.SuperPlayerWindowMoreEvent;
import org.zendeto.schoolapp.module.course.fragment.CourseIntroductionBaseFragment;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;

/**
 * The course arrives through the constructor, which puts it in the arguments; the no-argument
 * constructor is the one the framework uses to rebuild the fragment from them.
 */
public class LiveIntroductionFragment extends CourseIntroductionBaseFragment {
  public LiveIntroductionFragment() {
  }

  public LiveIntroductionFragment(CourseEntity courseEntity) {
    super(courseEntity);
  }

  public static LiveIntroductionFragment newInstance(CourseEntity courseEntity) {
    return new LiveIntroductionFragment(courseEntity);
  }

  @Override
  protected void initViews() {
    mTvIntroduction.setMaxLines(100);
    super.initViews();
    mTvDetailText.setVisibility(View.GONE);
    mEvaluate.setVisibility(View.GONE);
    mTvSeries.setVisibility(View.GONE);

    // For a packaged course, the per-course buy bar is hidden and the series text gets the package
    // price from CourseUtil.getCoursePayAmount. The per-course checks below are then skipped.
    if (mIsPackagedCourse) {
      mLlBuy.setVisibility(View.GONE);
      mTvSeries.setText("开通本专栏课程 ¥" + CourseUtil.getCoursePayAmount(mPackagedCourseEntity));
      if ("免费".equals(mPackagedCourseEntity.getSpecialCoursePayType())) {
        mTvSeries.setVisibility(View.GONE);
      } else {
        if ("Y".equals(mPackagedCourseEntity.getBuyStatus())) {
          mTvSeries.setVisibility(View.GONE);
        }
      }
      return;
    }

    // Without permission, the whole button row is hidden and no buy or VIP logic runs.
    if(CourseUtil.isNoPermission(mCourseEntity)) {
      mLlButton.setVisibility(View.GONE);
      return;
    }

    // 是否免费课程
    if ("免费".equals(mCourseEntity.getCoursePayType()) || "Y".equals(mCourseEntity.getBuyStatus())) {
      mLlBuy.setVisibility(View.GONE);
    } else if ("Y".equals(mCourseEntity.getMemberCourseStatus())) {//会员课程
      if (UserManager.instance.isMember()) {
        mLlBuy.setVisibility(View.GONE);
      } else {
        if (!"Y".equals(mCourseEntity.getHaveCourseSpecial())) {
          mTvBuyVip.setText("开通会员免费畅学本课程");
          mTvBuyVip.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  protected Fragment getSubFragment() {
    // The description tab is built from mCourseEntity, not from the packaged course.
    return LiveCourseDescriptionFragment.newInstance(mCourseEntity);
  }

  @Override
  public void onSuperPlayerWindowMore(SuperPlayerWindowMoreEvent event) {
    // The player's "more" action opens the share dialog instead of any base behaviour.
    showShareCourseDialog();
  }

  @Override
  public void setStatInfo(CourseStatEntity courseStatEntity) {
    super.setStatInfo(courseStatEntity);
    // The base fills the stats first; this then overwrites the played-count text with the watch
    // count followed by " 人次".
    mTvPlayedCount.setText(courseStatEntity.getCourseWatchCount() + " 人次");
  }
}
