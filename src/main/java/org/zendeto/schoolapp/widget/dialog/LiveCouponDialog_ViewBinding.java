/*
 * Binds LiveCouponDialog's coupon list and receive-all button by id. Debouncing listeners route
 * the receive-all and close clicks to its handlers. unbind clears the fields and listeners and may
 * be called only once.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class LiveCouponDialog_ViewBinding implements Unbinder {
  private LiveCouponDialog target;

  private View viewTvReceiveAll;

  private View viewIvClose;

  public LiveCouponDialog_ViewBinding(LiveCouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCouponDialog_ViewBinding(final LiveCouponDialog target, View source) {
    this.target = target;

    View view;
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    // The receive-all view is both a field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_receive_all, "field 'mTvReceiveAll' and method 'onClickReceiveAll'");
    target.mTvReceiveAll = Utils.castView(view, R.id.tv_receive_all, "field 'mTvReceiveAll'", TextView.class);
    viewTvReceiveAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because onClickReceiveAll takes a View parameter.
        target.onClickReceiveAll(p0);
      }
    });
    // The close icon has no field; it is looked up only to attach the onClose listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    LiveCouponDialog target = this.target;
    // Throws on a repeated call, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;
    target.mTvReceiveAll = null;

    viewTvReceiveAll.setOnClickListener(null);
    viewTvReceiveAll = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
