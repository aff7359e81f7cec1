/*
 * Binds no fields. It only finds the view with id iv in the dialog's layout and sends its clicks,
 * with rapid repeats dropped, to onClickView, and unbind detaches that listener and may run only
 * once.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class ContinueVipDialog_ViewBinding implements Unbinder {
  private ContinueVipDialog target;

  private View ivView;

  public ContinueVipDialog_ViewBinding(ContinueVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContinueVipDialog_ViewBinding(final ContinueVipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv, "method 'onClickView'");
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  public void unbind() {
    ContinueVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener's reference to the dialog it captured as
    // target.
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
