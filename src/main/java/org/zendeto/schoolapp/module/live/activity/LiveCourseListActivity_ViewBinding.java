/*
 * Binds the tab bar and pager fields of LiveCourseListActivity to views found by id, after the
 * base title bindings are made, and sets them back to null on unbind.
 */
package org.zendeto.schoolapp.module.live.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class LiveCourseListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LiveCourseListActivity target;

  public LiveCourseListActivity_ViewBinding(LiveCourseListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseListActivity_ViewBinding(LiveCourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveCourseListActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    // The parent's bindings are cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
