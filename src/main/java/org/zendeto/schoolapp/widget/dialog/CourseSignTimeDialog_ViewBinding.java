/*
 * Finds the views of CourseSignTimeDialog's layout by id, stores them in the dialog's fields and
 * attaches two click handlers; unbind reverses this. The one-argument constructor uses the dialog
 * window's decor view as the root to search. Clicks on stv_ok call onsSv_ok and clicks on iv_close
 * call onIv_close, each wrapped in a DebouncingOnClickListener, which ignores repeat taps until
 * the first has been handled. The lookups throw when an id is missing or its view has an
 * unexpected type.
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

public class CourseSignTimeDialog_ViewBinding implements Unbinder {
  private CourseSignTimeDialog target;

  private View view2131297302;

  private View view2131296834;

  public CourseSignTimeDialog_ViewBinding(CourseSignTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSignTimeDialog_ViewBinding(final CourseSignTimeDialog target, View source) {
    this.target = target;

    View view;
    // stv_ok is fetched once and cast, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.stv_ok, "field 'stv_ok' and method 'onsSv_ok'");
    target.stv_ok = Utils.castView(view, R.id.stv_ok, "field 'stv_ok'", ShapeTextView.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsSv_ok();
      }
    });
    target.tv_sign_status = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tv_sign_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.cpb_result = Utils.findRequiredViewAsType(source, R.id.cpb_result, "field 'cpb_result'", CircleProgressBar.class);
    // iv_close has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIv_close'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIv_close();
      }
    });
  }

  /**
   * Nulling target first makes a second call throw "Bindings already cleared." Fields and
   * listeners are then released so neither side holds the other.
   */
  @Override
  public void unbind() {
    CourseSignTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stv_ok = null;
    target.tv_sign_status = null;
    target.tv_time = null;
    target.cpb_result = null;

    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
