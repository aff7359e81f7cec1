/*
 * Finds the views of CourseSignTimeProgressDialog's layout by id, stores them in its fields and
 * attaches three click handlers; unbind reverses this. The one-argument constructor searches the
 * dialog window's decor view. stv_ok and lr_layout both route to onLr_layout, and stv_close routes
 * to onStv_close. Each click goes through a DebouncingOnClickListener, which ignores repeat taps
 * until the first has been handled. The lookups throw when an id is missing or its view has the
 * wrong type, so the layout must contain every id used here.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.CircleProgressBar;

public class CourseSignTimeProgressDialog_ViewBinding implements Unbinder {
  private CourseSignTimeProgressDialog target;

  private View view2131297302;

  private View view2131297301;

  private View view2131296991;

  public CourseSignTimeProgressDialog_ViewBinding(CourseSignTimeProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSignTimeProgressDialog_ViewBinding(final CourseSignTimeProgressDialog target,
      View source) {
    this.target = target;

    View view;
    // Fetched once as a View and then cast, so the field and the listener target are the same
    // object.
    view = Utils.findRequiredView(source, R.id.stv_ok, "field 'stv_ok' and method 'onLr_layout'");
    target.stv_ok = Utils.castView(view, R.id.stv_ok, "field 'stv_ok'", ShapeTextView.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLr_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_close, "field 'stv_close' and method 'onStv_close'");
    target.stv_close = Utils.castView(view, R.id.stv_close, "field 'stv_close'", ShapeTextView.class);
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStv_close();
      }
    });
    target.cpb_result = Utils.findRequiredViewAsType(source, R.id.cpb_result, "field 'cpb_result'", CircleProgressBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // lr_layout has no field in the dialog; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.lr_layout, "method 'onLr_layout'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLr_layout();
      }
    });
  }

  /**
   * The first call nulls target, so any later call throws. All five fields and the three listeners
   * are then cleared so the binding keeps no view or dialog references.
   */
  @Override
  public void unbind() {
    CourseSignTimeProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stv_ok = null;
    target.stv_close = null;
    target.cpb_result = null;
    target.tv_time = null;
    target.tv_num = null;

    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
  }
}
