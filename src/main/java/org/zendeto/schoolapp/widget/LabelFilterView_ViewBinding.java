/*
 * Binds LabelFilterView's fields by id and routes clicks: the filter icon, the flow panel and the
 * fold view call onExpand, and the inner flow content calls onFlow. Because the inner content has
 * its own click listener, taps on it are handled there and do not reach the panel's toggle. unbind
 * nulls the fields, removes all four click listeners and throws if called twice.
 */
package org.zendeto.schoolapp.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class LabelFilterView_ViewBinding implements Unbinder {
  private LabelFilterView target;

  /**
   * The click targets are kept here because the fold view and the inner flow content have no field
   * in the target, and unbind needs all four to remove their listeners.
   */
  private View ivFilterView;

  private View flFlowView;

  private View tvFoldView;

  private View llFlowView;

  public LabelFilterView_ViewBinding(LabelFilterView target) {
    this(target, target);
  }

  public LabelFilterView_ViewBinding(final LabelFilterView target, View source) {
    this.target = target;

    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onExpand'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    target.mLflLabel = Utils.findRequiredViewAsType(source, R.id.lfl_label, "field 'mLflLabel'", LimitLinesFlowLayout.class);
    // A tap on the panel outside its inner content collapses the panel through onExpand.
    view = Utils.findRequiredView(source, R.id.fl_flow, "field 'mFlFlow' and method 'onExpand'");
    target.mFlFlow = Utils.castView(view, R.id.fl_flow, "field 'mFlFlow'", FrameLayout.class);
    flFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_label_filter_content, "field 'mFlContent'", FrameLayout.class);
    // The fold view is looked up only for its click handler; no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_fold, "method 'onExpand'");
    tvFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    // The inner content's empty handler claims the tap, so a tap inside the panel's content leaves
    // the panel open.
    view = Utils.findRequiredView(source, R.id.ll_flow, "method 'onFlow'");
    llFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlow();
      }
    });
  }

  @Override
  public void unbind() {
    LabelFilterView target = this.target;
    // Clearing the target first makes a second unbind fail instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTop = null;
    target.mIvFilter = null;
    target.mLflLabel = null;
    target.mFlFlow = null;
    target.mFlContent = null;

    // The listeners are removed so the views no longer hold callbacks that reference the target.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    flFlowView.setOnClickListener(null);
    flFlowView = null;
    tvFoldView.setOnClickListener(null);
    tvFoldView = null;
    llFlowView.setOnClickListener(null);
    llFlowView = null;
  }
}
