/*
 * Binds BaseFragment's empty layout when the layout has one and leaves the field null otherwise,
 * then clears it on unbind. Unbinding twice throws IllegalStateException.
 */
package org.zendeto.schoolapp.module.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.EmptyLayout;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // This lookup is optional, which is why BaseFragment null-checks mEmptyLayout before most
    // uses.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
