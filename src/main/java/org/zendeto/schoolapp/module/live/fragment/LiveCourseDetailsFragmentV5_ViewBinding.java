/*
 * Wires LiveCourseDetailsFragmentV5's cover, state, course info, tab, pager, tip, button and
 * custom views to fields. It also routes the buy and back controls to onBuy and onClickBack, then
 * clears all of these in unbind. Every lookup is a required one, so a layout missing any of these
 * ids fails in the constructor rather than leaving a null field. The parent binding runs first in
 * the constructor and last in unbind. This class's fields are therefore set after the parent's and
 * cleared before them.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment_ViewBinding;

/**
 * Binds the views and click handlers of LiveCourseDetailsFragmentV5 (written in the form ButterKnife generates).
 */
public class LiveCourseDetailsFragmentV5_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * Nulled at the start of unbind, so a second unbind call is detected and rejected.
   */
  private LiveCourseDetailsFragmentV5 target;

  /**
   * Same view as target.mTvBuy, held here so its click listener can still be removed after the
   * target's fields are nulled.
   */
  private View view_tv_buy_course;

  /**
   * The back icon is bound only for its click and has no field on the target, so this reference is
   * the only way unbind can reach it.
   */
  private View view_iv_back;

  public LiveCourseDetailsFragmentV5_ViewBinding(final LiveCourseDetailsFragmentV5 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvLiveState = Utils.findRequiredViewAsType(source, R.id.iv_live_state, "field 'mIvLiveState'", ImageView.class);
    // Looked up once and used both for the mTvBuy field and as the click source, so the field and
    // the listener always refer to the same view. The cast checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_buy_course, "field 'mTvBuy'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy_course, "field 'mTvBuy'", TextView.class);
    view_tv_buy_course = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset has run on the
    // main thread, so a quick double tap does not call onBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mLlCourseInfo = Utils.findRequiredViewAsType(source, R.id.ll_course_info, "field 'mLlCourseInfo'", LinearLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
    target.mClCover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'mClCover'", View.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_draw_img, "field 'iv_img'", ImageView.class);
    target.csv_draw = Utils.findRequiredViewAsType(source, R.id.csv_draw, "field 'csv_draw'", CourseDrawView.class);
    target.csv_ = Utils.findRequiredViewAsType(source, R.id.csv_, "field 'csv_'", CourseSignView.class);
    target.etw_view = Utils.findRequiredViewAsType(source, R.id.etw_view, "field 'etw_view'", EventTheWheatView.class);
    // The description names the method rather than a field because this view is only used for its
    // click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  /**
   * Reverses the constructor: the target's fields are nulled and both listeners removed before
   * super.unbind clears the parent's bindings.
   */
  @Override
  public void unbind() {
    LiveCourseDetailsFragmentV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mIvLiveState = null;
    target.mTvBuy = null;
    target.mTvCourseName = null;
    target.mTvAuthor = null;
    target.mTvLiveTime = null;
    target.mTvCountDown = null;
    target.mLlCourseInfo = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mTvTips = null;
    target.mTvButton = null;
    target.mClCover = null;
    target.iv_img = null;
    target.csv_draw = null;
    target.csv_ = null;
    target.etw_view = null;
    view_tv_buy_course.setOnClickListener(null);
    view_tv_buy_course = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    super.unbind();
  }
}
