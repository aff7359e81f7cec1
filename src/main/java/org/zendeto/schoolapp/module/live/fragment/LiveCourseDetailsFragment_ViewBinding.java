/*
 * Connects a LiveCourseDetailsFragment to its layout. The constructor finds each required view in
 * source, assigns it to the fragment's fields and attaches debounced click handlers that call
 * onBuy and onClickBack. unbind() clears those fields and handlers, then releases the base class's
 * bindings, and can run only once.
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

public class LiveCourseDetailsFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  private LiveCourseDetailsFragment target;

  /**
   * Kept so unbind can remove the buy button's listener.
   */
  private View view116b;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view115b;

  public LiveCourseDetailsFragment_ViewBinding(final LiveCourseDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mClCover = Utils.findRequiredView(source, R.id.cl_cover, "field 'mClCover'");
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // Found once, then cast into mTvBuy and given a listener, so one view serves both the field
    // and the click.
    view116b = Utils.findRequiredView(source, R.id.tv_buy_course, "field 'mTvBuy' and method 'onBuy'");
    target.mTvBuy = Utils.castView(view116b, R.id.tv_buy_course, "field 'mTvBuy'", TextView.class);
    // Debounced so a rapid double tap calls onBuy only once.
    view116b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBuy();
      }
    });
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
    target.mIvLiveState = Utils.findRequiredViewAsType(source, R.id.iv_live_state, "field 'mIvLiveState'", ImageView.class);
    target.mLlCourseInfo = Utils.findRequiredViewAsType(source, R.id.ll_course_info, "field 'mLlCourseInfo'", LinearLayout.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    // The back icon has no field; it is found only to attach the click handler.
    view115b = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view115b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    LiveCourseDetailsFragment target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mClCover = null;
    target.mIvCover = null;
    target.mTvTips = null;
    target.mTvBuy = null;
    target.mTvButton = null;
    target.mIvLiveState = null;
    target.mLlCourseInfo = null;
    target.mTvCourseName = null;
    target.mTvAuthor = null;
    target.mTvLiveTime = null;
    target.mTvCountDown = null;

    // Removing the listeners stops the views holding the fragment through the anonymous classes.
    view116b.setOnClickListener(null);
    view116b = null;
    view115b.setOnClickListener(null);
    view115b = null;

    super.unbind();
  }
}
