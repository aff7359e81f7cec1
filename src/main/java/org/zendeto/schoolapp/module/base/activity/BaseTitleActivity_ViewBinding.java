/*
 * Attaches a BaseTitleActivity's toolbar, title text and toolbar frame to its fields once the
 * parent binding has run, and clears them again on unbind. The one-argument constructor binds
 * against the window's decor view. Unbinding twice throws IllegalStateException.
 */
package org.zendeto.schoolapp.module.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class BaseTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseTitleActivity target;

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    // The parent binding runs first so the base activity's fields are set before these lookups.
    // Each lookup here is required, so a layout without one of these ids fails at bind time.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'mFlToolbar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mFlToolbar = null;

    super.unbind();
  }
}
