/*
 * Connects VerifyCodeActivity to its layout and routes three clicks to it: tv_count_down to
 * onReSend, tv_confirm to onConfirm and iv_back to onBack. The code view and sub-tip are looked up
 * only as fields. tv_count_down and tv_confirm are both stored in fields and given click handlers.
 * Each click passes through DebouncingOnClickListener, which drops rapid repeat taps. unbind
 * clears the target first, so a second call throws, then nulls the fields, removes all three
 * listeners and lets the base binding unbind.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class VerifyCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifyCodeActivity target;

  /**
   * Each view with a listener is kept so that unbind can detach the listener it set.
   */
  private View view;

  private View view2;

  private View view3;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // When no root view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.vfcv, "field 'mVerificationCodeView'", VerificationCodeView.class);
    target.mTvSubTip = Utils.findRequiredViewAsType(source, R.id.tv_sub_tip, "field 'mTvSubTip'", TextView.class);
    // The description names both the field and the method, because this one view fills
    // mTvCountDown and also receives the onReSend click.
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onReSend'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSend();
      }
    });
    view2 = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirm'");
    target.mTvConfirm = Utils.castView(view2, R.id.tv_confirm, "field 'mTvConfirm'", ConfirmButton.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // iv_back has no field; it is looked up only to attach the onBack click.
    view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeView = null;
    target.mTvSubTip = null;
    target.mTvCountDown = null;
    target.mTvConfirm = null;

    // Detaching each listener drops its captured reference to the activity before the views are
    // released.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    super.unbind();
  }
}
