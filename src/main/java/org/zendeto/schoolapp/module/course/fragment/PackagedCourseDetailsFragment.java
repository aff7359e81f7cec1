/*
 * Shows a packaged column course's detail page: a cover image above a four-tab pager holding the
 * introduction, details, comments and a recommended-course list. The arguments carry the entity
 * and optional payment keys, and initArguments reads them. initViews then creates the presenter,
 * records the visit, registers for events and calls setDetails, which builds the pages and links
 * the tab strip to the pager. A tab-select event switches pages, and the back button finishes the
 * host.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.event.course.SelectCourseTabEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.course.presenter.PackagedCourseDetailsPresenter;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专栏课程详情
 */
public class PackagedCourseDetailsFragment extends BaseFragment {

  @BindView(R.id.stl_top)
  SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.vp_content)
  ViewPager mViewPager;
  @BindView(R.id.iv_cover)
  ImageView mIvCover;

  private PackagedCourseEntity mPackagedCourseEntity;

  /**
   * The page order must match mTitles, because SelectCourseTabEvent indexes into it.
   */
  ArrayList<Fragment> fragments = new ArrayList<>();

  private PackagedCourseDetailsPresenter mPackagedCourseDetailsPresenter;
  /**
   * There are four titles, one per page added in setDetails.
   */
  private CharSequence[] mTitles = new String[] { "简介", "详情", "评价", "热门课程" };

  private String mEntityType = null;
  private String mEntityId = null;
  /**
   * -1.0 means that no amount was supplied; the boxed value is unboxed when passed to the
   * introduction fragment.
   */
  private Double mConcessionalAmount = -1.0;

  public static PackagedCourseDetailsFragment newInstance(
      PackagedCourseEntity packagedCourseEntity, String entityType, String entityId,
      double concessionalAmount) {
    Bundle bundle = new Bundle();
    // The entity goes into the arguments so that a recreated fragment can read it back in
    // initArguments.
    bundle.putSerializable("packagedCourseEntity", packagedCourseEntity);
    // The three payment keys are stored only when entityType is non-empty, the same rule
    // CourseIntroductionFragment uses.
    if (StringUtils.isNotEmpty(entityType)) {
      bundle.putString("payEntityType", entityType);
      bundle.putString("payEntityId", entityId);
      bundle.putDouble("concessionalAmount", concessionalAmount);
    }
    PackagedCourseDetailsFragment fragment = new PackagedCourseDetailsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int setResLayoutId() {
    return R.layout.activity_packaged_course_details;
  }

  @Override
  protected void initArguments() {
    Bundle bundle = getArguments();
    if (null != bundle) {
      Serializable serializable = bundle.getSerializable("packagedCourseEntity");
      // If the key is missing or holds another type, mPackagedCourseEntity stays null.
      if (serializable instanceof PackagedCourseEntity) {
        mPackagedCourseEntity = (PackagedCourseEntity) serializable;

      }
      mEntityType = bundle.getString("payEntityType");
      mEntityId = bundle.getString("payEntityId");
      // The default of -1 when the key is absent matches the field's initial value.
      mConcessionalAmount = bundle.getDouble("concessionalAmount", -1);
    }
  }

  @Override
  protected void initViews() {
    mPackagedCourseDetailsPresenter = new PackagedCourseDetailsPresenter(this);

    // The entity is dereferenced here, so initArguments must have found one; the visit is recorded
    // before the pages are built.
    mPackagedCourseDetailsPresenter.addCourseHistory(mPackagedCourseEntity.getSpecialId());

    // Registration lets onSelectTab receive tab-select events.
    setRegisterEvent(true);
    setDetails(mPackagedCourseEntity);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSelectTab(SelectCourseTabEvent event) {
    // The event's index is used directly as the pager position, so 0 to 3 selects introduction,
    // details, comments or the recommended list.
    mViewPager.setCurrentItem(event.getTabIndex());
  }

  @OnClick({ R.id.iv_back })
  public void onClickBack() {
    // Finishes mContext rather than popping this fragment.
    mContext.finish();
  }

  public void setDetails(PackagedCourseEntity packagedCourseEntity) {

    // A null entity returns early and leaves the pager without an adapter.
    if (packagedCourseEntity == null) {
      return;
    }
    this.mPackagedCourseEntity = packagedCourseEntity;

    PICImageLoader.displayImage(mPackagedCourseEntity.getSpecialAcrossCoverUrl(), mIvCover);

    // The payment values read from the arguments are passed on to the introduction tab.
    fragments.add(CourseIntroductionFragment.newInstance(mPackagedCourseEntity, mEntityType, mEntityId, mConcessionalAmount));
    fragments.add(CourseDetailFragment.newInstance(mPackagedCourseEntity));
    fragments.add(CommentListFragment
        .newInstance(mPackagedCourseEntity.getSpecialId()));
    fragments.add(CourseListFragment.newInstance(CourseListFragment.TYPE_RECOMMEND));

    // A limit equal to the page count (4) keeps all four pages created while the user swipes.
    mViewPager.setOffscreenPageLimit(mTitles.length);
    mViewPager.setAdapter(
        new SimplePagerAdapter(getChildFragmentManager(), fragments, mTitles));
    // This must follow setAdapter, because the tab layout builds its tabs from the adapter's
    // titles.
    mSlidingTabLayout.setViewPager(mViewPager);
  }

}
