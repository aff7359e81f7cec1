/*
 * Assigns CourseDrawPrizeDialog's list and container fields from the dialog's layout and makes
 * taps on rl_layout call onIv_close. Lookup throws if a required id is absent or has the wrong
 * type. unbind nulls both fields, removes the listener, and throws IllegalStateException on a
 * second call.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class CourseDrawPrizeDialog_ViewBinding implements Unbinder {
  private CourseDrawPrizeDialog target;

  private View rlLayoutView;

  public CourseDrawPrizeDialog_ViewBinding(CourseDrawPrizeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDrawPrizeDialog_ViewBinding(final CourseDrawPrizeDialog target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    // rl_layout is wired only as a click target, so it is held in rlLayoutView instead of a dialog
    // field.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onIv_close'");
    rlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIv_close();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDrawPrizeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.cl_layout = null;

    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
  }
}
