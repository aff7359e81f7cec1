/*
 * Connects ConfirmDialog's four view fields to views looked up by id in the dialog's layout and
 * routes confirm-button clicks to onOk. The constructor does all lookups and listener wiring, and
 * unbind reverses it once by nulling the fields and the button's listener.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View cfbOkView;

  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Without an explicit root, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The button view is fetched once and serves both the mCfb field and the click listener. A
    // missing view throws, and so does one of the wrong type at castView, with the quoted text
    // naming the field.
    view = Utils.findRequiredView(source, R.id.cfv_ok, "field 'mCfb' and method 'onOk'");
    target.mCfb = Utils.castView(view, R.id.cfv_ok, "field 'mCfb'", ConfirmButton.class);
    cfbOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvContent = null;
    target.mTvTip = null;
    target.mCfb = null;

    cfbOkView.setOnClickListener(null);
    cfbOkView = null;
  }
}
