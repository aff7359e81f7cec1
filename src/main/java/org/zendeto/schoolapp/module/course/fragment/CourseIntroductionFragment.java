/*
 * Builds the introduction tab of a course detail screen for either a single course or a packaged
 * column course, with mIsPackagedCourse choosing which entity is used. The factory methods create
 * the fragment from the entity and, when a payment entity type is given, add three payment keys to
 * its arguments. initViews runs the base setup, then shows or hides the buy, series, VIP and
 * teacher rows. It decides from the entity's pay type, its purchase flags and the user's
 * membership. Scroll events delivered on the main thread move the scroll view, but only when the
 * course is owned.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.event.course.ScrollToDefaultSection;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情简介
 */
public class CourseIntroductionFragment extends CourseIntroductionBaseFragment {

  /**
   * The no-argument constructor lets the framework recreate the fragment.
   */
  public CourseIntroductionFragment() {
  }

  public CourseIntroductionFragment(CourseEntity courseEntity) {
    super(courseEntity);
  }

  public CourseIntroductionFragment(PackagedCourseEntity packagedCourseEntity) {
    super(packagedCourseEntity);
  }

  public static CourseIntroductionFragment newInstance(CourseEntity courseEntity,
      String entityType, String entityId, double concessionalAmount) {
    CourseIntroductionFragment fragment = new CourseIntroductionFragment(courseEntity);
    // Writes into the Bundle returned by getArguments(), so one must already be set before a
    // non-empty entityType reaches putString. When entityType is null or empty, entityId and the
    // amount are not stored either.
    Bundle bundle = fragment.getArguments();
    if (StringUtils.isNotEmpty(entityType)) {
      bundle.putString("payEntityType", entityType);
      bundle.putString("payEntityId", entityId);
      bundle.putDouble("concessionalAmount", concessionalAmount);
    }
    return fragment;
  }

  public static CourseIntroductionFragment newInstance(PackagedCourseEntity packagedCourseEntity,
      String entityType, String entityId, double concessionalAmount) {
    CourseIntroductionFragment fragment = new CourseIntroductionFragment(packagedCourseEntity);
    Bundle bundle = fragment.getArguments();
    if (StringUtils.isNotEmpty(entityType)) {
      bundle.putString("payEntityType", entityType);
      bundle.putString("payEntityId", entityId);
      bundle.putDouble("concessionalAmount", concessionalAmount);
    }
    // Sets the same Bundle instance back as the arguments after the payment keys are added.
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected Fragment getSubFragment() {
    // The catalog sub-fragment is built from whichever entity kind this fragment holds.
    return mIsPackagedCourse
        ? CourseCatalogFragment.newInstance(mPackagedCourseEntity)
        : CourseCatalogFragment.newInstance(mCourseEntity);
  }

  @Override
  protected void initViews() {
    super.initViews();
    if (mIsPackagedCourse) {
      // A packaged course is always bought through the series button, so the single-course buy row
      // is hidden here.
      mLlBuy.setVisibility(View.GONE);
      mTvSeries.setText("开通本专栏课程 ¥" + CourseUtil.getCoursePayAmount(mPackagedCourseEntity));
      // A free or already bought column hides the series button and shows the teacher row only if
      // a teacher contact is present. Otherwise the button stays visible with the price text set
      // above.
      if ("免费".equals(mPackagedCourseEntity.getSpecialCoursePayType())) {
        mTvSeries.setVisibility(View.GONE);

        if (StringUtils.isNotEmpty(mPackagedCourseEntity.getGradeTeacherWechat())) {
          mLlTeacherWechat.setVisibility(View.VISIBLE);
        }
      } else if ("Y".equals(mPackagedCourseEntity.getBuyStatus())) {
        mTvSeries.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(mPackagedCourseEntity.getGradeTeacherWechat())) {
          mLlTeacherWechat.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // Checks run in this order: free, bought, then member-only course. For a member course with
      // a non-member user and no series, the VIP button appears. If a series exists, the VIP
      // button stays hidden and the series button below is offered instead.
      if ("免费".equals(mCourseEntity.getCoursePayType())) {
        mLlBuy.setVisibility(View.GONE);
        initTeacherWechat();
      } else if ("Y".equals(mCourseEntity.getBuyStatus())) {
        mLlBuy.setVisibility(View.GONE);
        initTeacherWechat();
      } else if ("Y".equals(mCourseEntity.getMemberCourseStatus())) {
        if (UserManager.instance.isMember()) {
          mLlBuy.setVisibility(View.GONE);
          initTeacherWechat();
        } else if (!"Y".equals(mCourseEntity.getHaveCourseSpecial()) ){
          mTvBuyVip.setVisibility(View.VISIBLE);
        }
      }
      // For a single course, series-button visibility depends only on the series flag, whatever
      // the purchase state.
      if ("Y".equals(mCourseEntity.getHaveCourseSpecial())) {
        mTvSeries.setVisibility(View.VISIBLE);
      } else {
        mTvSeries.setVisibility(View.GONE);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScrollToDefault(ScrollToDefaultSection event) {
    // Scrolls only vertically, by event.getDy(), and only for an owned course.
    if (CourseUtil.hasOwnership(mCourseEntity)) {
      mNsv.smoothScrollBy(0, event.getDy());
    }
  }
}
