/*
 * Binds a GuidePageActivity's pager, radio group and enter text view from its window, and sends
 * clicks on the enter view to the activity's onEnter. The clicked view is kept in a field so that
 * unbind can detach the listener before it clears the references.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;

public class GuidePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuidePageActivity target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view that is stored in
   * mTvEnter.
   */
  private View view;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onEnter'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
    // taps call onEnter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnter();
      }
    });
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mTvEnter = null;

    // Removing the listener stops a late click from calling onEnter after the activity's fields
    // have been cleared.
    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
