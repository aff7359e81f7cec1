/*
 * Binds HomeSearchHistoryFragment's flow layout field and attaches a debounced click on the clear
 * text to onClearHistory. unbind reverses both steps before calling the base fragment's unbind.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.LimitLinesFlowLayout;

public class HomeSearchHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private HomeSearchHistoryFragment target;

  /**
   * Holds the clear view only so that unbind can detach its listener.
   */
  private View view2131297550;

  public HomeSearchHistoryFragment_ViewBinding(final HomeSearchHistoryFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mLflHistory = Utils.findRequiredViewAsType(source, R.id.lfl_history, "field 'mLflHistory'", LimitLinesFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClearHistory'");
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistory();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchHistoryFragment target = this.target;
    // A second unbind throws here instead of running on a fragment that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLflHistory = null;

    // Detaching the listener stops the clear view from calling back into the released fragment.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;

    super.unbind();
  }
}
