/*
 * Binds EmptyLayout's child views by id into its fields and wires a click on the message container
 * to EmptyLayout.onClick; unbind reverses both. Each lookup goes through ButterKnife's
 * required-view helpers, which fail with an exception naming the field if a view is missing or of
 * the wrong type.
 */
package org.zendeto.schoolapp.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  private View rlEmptyContainerView;

  /**
   * Uses the target itself as the root for the lookups, as ButterKnife.bind(this) does for a view.
   */
  public EmptyLayout_ViewBinding(EmptyLayout target) {
    this(target, target);
  }

  public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
    this.target = target;

    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'mTvEmptyMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_empty_container, "field 'mRlEmptyContainer' and method 'onClick'");
    target.mRlEmptyContainer = Utils.castView(view, R.id.rl_empty_container, "field 'mRlEmptyContainer'", ConstraintLayout.class);
    // Keeps the container so unbind can remove its click listener after the target's field has
    // been nulled.
    rlEmptyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", FrameLayout.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mIvEmptyImg = Utils.findRequiredViewAsType(source, R.id.iv_net_error, "field 'mIvEmptyImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmptyLayout target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyMessage = null;
    target.mRlEmptyContainer = null;
    target.mEmptyLayout = null;
    target.mRlLoading = null;
    target.mIvEmptyImg = null;

    rlEmptyContainerView.setOnClickListener(null);
    rlEmptyContainerView = null;
  }
}
