/*
 * Binds ReceivePrizesDialog's layout. The image view and the text view are stored in the dialog's
 * fields. The OK view and the rl_layout view get debounced listeners that call onCfb_ok and
 * onRl_layout. When no source view is given, the dialog window's decor view is searched. unbind
 * clears the two fields, removes both listeners and refuses a second call.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class ReceivePrizesDialog_ViewBinding implements Unbinder {
  private ReceivePrizesDialog target;

  /**
   * Holds the OK view. It has no field on the dialog, so this reference is the only way unbind can
   * remove its listener.
   */
  private View view2131296446;

  /**
   * Holds the rl_layout view, kept for the same reason as the OK view.
   */
  private View view2131297148;

  public ReceivePrizesDialog_ViewBinding(ReceivePrizesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivePrizesDialog_ViewBinding(final ReceivePrizesDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type, so the layout must hold both views.
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_wechat_num = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'tv_wechat_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cfb_ok, "method 'onCfb_ok'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCfb_ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onRl_layout'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl_layout();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivePrizesDialog target = this.target;
    // Because target is set to null on the first unbind, a second call stops here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wechat = null;
    target.tv_wechat_num = null;

    // Detaching the listeners releases the dialog that each of them captured.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
