/*
 * Connects SelectInterestTagActivity to its layout. The grid field comes from rv_content, and
 * tv_confirm is both stored as a ConfirmButton and clicked through to onConfirm. Clicks pass
 * through DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the target
 * first, so a second call throws, then removes the click listener and lets the base binding
 * unbind.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class SelectInterestTagActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SelectInterestTagActivity target;

  private View view;

  public SelectInterestTagActivity_ViewBinding(SelectInterestTagActivity target) {
    // When no root view is given, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectInterestTagActivity_ViewBinding(final SelectInterestTagActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the same view is cast and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onConfirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", ConfirmButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    SelectInterestTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvConfirm = null;

    // Removing the listener drops its captured reference to the activity.
    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
