/*
 * Fills CouponDialog's RecyclerView field and attaches a debounced click listener on cl_button
 * that passes the clicked view to onClickButton. The one-argument constructor searches the dialog
 * window's decor view, and unbind clears the field and the listener and throws if called twice.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View clButtonView;

  public CouponDialog_ViewBinding(CouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    // Only a listener is attached here, and the view is kept in clButtonView so unbind can remove
    // it.
    view = Utils.findRequiredView(source, R.id.cl_button, "method 'onClickButton'");
    clButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;

    clButtonView.setOnClickListener(null);
    clButtonView = null;
  }
}
