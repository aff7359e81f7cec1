/*
 * Connects AllCourseActivityFragment to its layout. The constructor looks up each view in source,
 * stores it in the matching fragment field and attaches click listeners that call the fragment's
 * handlers, keeping every clicked view in a field of its own. unbind reverses this: it clears the
 * fragment's fields, detaches the eight listeners and drops the view references, then calls the
 * base unbind.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.LimitLinesFlowLayout;

public class AllCourseActivityFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private AllCourseActivityFragment target;

  /**
   * These View fields each hold a view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View view7f0901bd;

  private View view7f090547;

  private View view7f090235;

  private View view7f090253;

  private View view7f090269;

  private View view7f090254;

  private View view7f0905ad;

  private View view7f0902b6;

  public AllCourseActivityFragment_ViewBinding(final AllCourseActivityFragment target,
      View source) {
    // The base constructor runs first, and unbind calls the base unbind last, so the two are
    // released in reverse order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type, so a layout mismatch shows up at bind time.
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    // iv_filter is both a field and a click target, so one lookup is cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onExpand'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    view7f090253 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a double tap calls onExpand only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    target.mLflLabel = Utils.findRequiredViewAsType(source, R.id.lfl_label, "field 'mLflLabel'", LimitLinesFlowLayout.class);
    // fl_flow, iv_filter and tv_fold all route to onExpand, so each of them toggles the flow
    // layout.
    view = Utils.findRequiredView(source, R.id.fl_flow, "field 'mFlFlow' and method 'onExpand'");
    target.mFlFlow = Utils.castView(view, R.id.fl_flow, "field 'mFlFlow'", FrameLayout.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // Views bound only for their click set no fragment field; their description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_fold, "method 'onExpand'");
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flow, "method 'onFlow'");
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    view7f0905ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order, "method 'onOrder'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onHistory'");
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistory();
      }
    });
  }

  @Override
  public void unbind() {
    AllCourseActivityFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be released while the fragment object lives
    // on.
    target.mRvLeft = null;
    target.mRvTop = null;
    target.mIvFilter = null;
    target.mLflLabel = null;
    target.mFlFlow = null;
    target.mClRoot = null;
    target.mIvBack = null;
    target.mIvLogo = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // fragment.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090254.setOnClickListener(null);
    view7f090254 = null;

    super.unbind();
  }
}
