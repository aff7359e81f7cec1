/*
 * Binds the coupon list view into the dialog and turns taps on the close icon into calls to
 * onClose. unbind undoes both and throws on a second call.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class UseCouponDialog_ViewBinding implements Unbinder {
  private UseCouponDialog target;

  private View ivCloseView;

  public UseCouponDialog_ViewBinding(UseCouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseCouponDialog_ViewBinding(final UseCouponDialog target, View source) {
    this.target = target;

    View view;
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    // The dialog has no field for the close icon. The icon is looked up only to attach the click
    // listener, which is why its View is kept here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    UseCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;

    // Detaching the listener releases its reference to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
