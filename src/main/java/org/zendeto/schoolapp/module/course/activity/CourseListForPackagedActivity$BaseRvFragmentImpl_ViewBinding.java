/*
 * Binds the fragment's tv_btn view to mTvBuy as a ConfirmButton and routes its clicks to onBuy
 * through a debouncing click listener. unbind drops the field, detaches the listener and then lets
 * the parent binding clear the rest.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class CourseListForPackagedActivity$BaseRvFragmentImpl_ViewBinding extends BaseRvFragment_ViewBinding {
  private CourseListForPackagedActivity.BaseRvFragmentImpl target;

  /**
   * Keeps the clicked view separately so unbind can still remove its listener after mTvBuy has
   * been cleared.
   */
  private View view7f0904f9;

  public CourseListForPackagedActivity$BaseRvFragmentImpl_ViewBinding(CourseListForPackagedActivity.BaseRvFragmentImpl target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBuy' and method 'onBuy'");
    target.mTvBuy = Utils.castView(view, R.id.tv_btn, "field 'mTvBuy'", ConfirmButton.class);
    view7f0904f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
  }

  @Override
  public void unbind() {
    CourseListForPackagedActivity.BaseRvFragmentImpl target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    view7f0904f9.setOnClickListener(null);
    view7f0904f9 = null;

    super.unbind();
  }
}
