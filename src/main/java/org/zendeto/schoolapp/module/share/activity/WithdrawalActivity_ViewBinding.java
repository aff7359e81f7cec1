/*
 * Connects WithdrawalActivity to its layout. The constructor looks up each required view in the
 * given root, assigns it to the activity's fields, and attaches DebouncingOnClickListener
 * instances that forward taps to onWithdrawal, onBindWechat and onAll. The clicked views are kept
 * in fields so that unbind can detach their listeners. unbind then clears the activity's view
 * fields before delegating to the base binding, and it throws if called a second time.
 */
package org.zendeto.schoolapp.module.share.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class WithdrawalActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WithdrawalActivity target;

  private View view7f0905fa;

  private View view7f090125;

  private View view7f0904eb;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the lookup root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    // The base binding runs first, before any of this activity's own views are looked up.
    super(target, source);

    this.target = target;

    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    View view;
    // A single lookup serves two purposes: the view is stored in mCfbWithdrawal and also given the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mCfbWithdrawal' and method 'onWithdrawal'");
    target.mCfbWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mCfbWithdrawal'", ConfirmButton.class);
      this.view7f0905fa = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawal();
      }
    });
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mCiv = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCiv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_account, "method 'onBindWechat'");
      this.view7f090125 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onAll'");
      this.view7f0904eb = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mTvTip = null;
    target.mCfbWithdrawal = null;
    target.mTvAccountName = null;
    target.mCiv = null;

      // Listeners are removed before the view references are dropped, so the views no longer call
      // back into a released activity.
      this.view7f0905fa.setOnClickListener(null);
      this.view7f0905fa = null;
      this.view7f090125.setOnClickListener(null);
      this.view7f090125 = null;
      this.view7f0904eb.setOnClickListener(null);
      this.view7f0904eb = null;

    super.unbind();
  }
}
