/*
 * Binds the packaged-course detail fragment's tab strip, pager and cover image to its fields and
 * sends debounced clicks on iv_back to onClickBack. The constructor throws if a view is missing or
 * has the wrong type. unbind clears the fields and the listener, then the base binding, and it can
 * succeed only once.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;

public class PackagedCourseDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PackagedCourseDetailsFragment target;

  /**
   * Kept so unbind can detach the back listener, since iv_back has no field on the target.
   */
  private View mIvBackView;

  public PackagedCourseDetailsFragment_ViewBinding(final PackagedCourseDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    PackagedCourseDetailsFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mIvCover = null;

    // Detaching the listener drops its captured reference to the fragment.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;

    super.unbind();
  }
}
