/*
 * Binds three views of a WithdrawalDialog into its fields and sends btn_ok taps to onOk through
 * ButterKnife's debouncing listener; unbind undoes both. The one-argument constructor uses the
 * dialog window's decor view as the source. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class WithdrawalDialog_ViewBinding implements Unbinder {
  private WithdrawalDialog target;

  private View btnOkView;

  public WithdrawalDialog_ViewBinding(WithdrawalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalDialog_ViewBinding(final WithdrawalDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOk'");
    // Kept so that unbind can detach the click listener.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOk();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which makes any later unbind fail its null check.
    this.target = null;

    target.mTvTip = null;
    target.mIvContent = null;
    target.mTvTitle = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
