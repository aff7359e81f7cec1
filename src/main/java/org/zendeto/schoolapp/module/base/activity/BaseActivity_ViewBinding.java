/*
 * Binds BaseActivity's optional empty layout from a source view and clears it on unbind.
 */
package org.zendeto.schoolapp.module.base.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.EmptyLayout;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookup, so a layout without empty_layout yields null instead of an error.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
