/*
 * Wires CourseDetailsFragment to its layout. After the base binding runs, each view is found in
 * the source view, type-checked and stored on the fragment. Six clickable views get debounced
 * listeners that call fragment methods, and references to those six views are kept here so unbind
 * can detach their listeners. unbind must run once, after the views are no longer used: it clears
 * the fragment's fields, removes the listeners and then lets the base class release its own
 * bindings, and a second call throws.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment_ViewBinding;
import org.zendeto.schoolapp.widget.RatingBar;

/**
 * Binds the views and click handlers of CourseDetailsFragment (written in the form ButterKnife generates).
 */
public class CourseDetailsFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * Held until unbind; its null state marks the binding as released and makes a second unbind
   * throw.
   */
  private CourseDetailsFragment target;

  /**
   * Clickable views are kept apart from the fragment's fields because two of them (title_iv_return
   * and tv_commit) have no field on the fragment, and all six need their listeners removed in
   * unbind.
   */
  private View view_tv_buy_course;

  private View view_title_iv_return;

  private View view_tv_button;

  private View view_iv_close;

  private View view_tv_commit;

  private View view_iv_pause;

  public CourseDetailsFragment_ViewBinding(final CourseDetailsFragment target, View source) {
    // The base class binds its own fields from the same source view first, so a missing view there
    // fails before any field of this fragment is set.
    super(target, source);

    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also gets a field.
    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view is not of the given class; the quoted string names the field in that message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mLlTvControl = Utils.findRequiredViewAsType(source, R.id.ll_tv_control, "field 'mLlTvControl'", LinearLayout.class);
    // Looked up and cast in two steps so the untyped view can also be kept for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause'");
    target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    view_iv_pause = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself by posting to
    // the main thread, so a rapid double tap runs onClickPauseTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPauseTv();
      }
    });
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTsbTvProgress = Utils.findRequiredViewAsType(source, R.id.tsb_tv_progress, "field 'mTsbTvProgress'", TCPointSeekBar.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mClCover = Utils.findRequiredViewAsType(source, R.id.cl_cover, "field 'mClCover'", View.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_course, "field 'mTvBuy'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy_course, "field 'mTvBuy'", TextView.class);
    view_tv_buy_course = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'mTvButton'");
    target.mTvButton = Utils.castView(view, R.id.tv_button, "field 'mTvButton'", TextView.class);
    view_tv_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.cl_grade = Utils.findRequiredViewAsType(source, R.id.cl_grade, "field 'cl_grade'", ConstraintLayout.class);
    // The layout view must be an instance of the app's own widget.RatingBar class, not merely the
    // platform RatingBar, or the type check throws.
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_close();
      }
    });
    // title_iv_return and tv_commit have method bindings only: each view is looked up for its
    // listener and never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.title_iv_return, "method 'onClickBack'");
    view_title_iv_return = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'ontv_commit'");
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_commit();
      }
    });
  }

  /**
   * Releases in a fixed order: the target reference, then the fragment's fields, then the
   * listeners, then the base class bindings.
   */
  @Override
  public void unbind() {
    CourseDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding stops holding the fragment even if a later step
    // throws.
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
    target.mLlTvControl = null;
    target.mIvPause = null;
    target.mTvCurrent = null;
    target.mTsbTvProgress = null;
    target.mTvDuration = null;
    target.mClCover = null;
    target.mIvCover = null;
    target.mTvBuy = null;
    target.mTvButton = null;
    target.mTvTips = null;
    target.cl_grade = null;
    target.rb_star = null;
    target.iv_close = null;
    // Removing each listener drops the anonymous listener, and with it its captured fragment, from
    // the view before the stored view reference is released.
    view_tv_buy_course.setOnClickListener(null);
    view_tv_buy_course = null;
    view_title_iv_return.setOnClickListener(null);
    view_title_iv_return = null;
    view_tv_button.setOnClickListener(null);
    view_tv_button = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
    view_iv_pause.setOnClickListener(null);
    view_iv_pause = null;

    // Called last, after this class has cleared everything it set itself.
    super.unbind();
  }
}
