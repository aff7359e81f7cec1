/*
 * Looks up each view of CourseSignSelectTimeDialog's layout, stores it in the dialog's fields and
 * wires two click handlers; unbind reverses all of it. The one-argument constructor searches the
 * dialog window's decor view; the two-argument one searches any given source. The Utils lookups
 * throw when a required id is missing or the view has the wrong type. Clicks on stv_ok go to
 * onStv_ok and clicks on rl_layout to onIv_close, both through a DebouncingOnClickListener, which
 * ignores repeat taps until the first has been handled. The two clicked views are kept in fields
 * so unbind can detach their listeners.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;

public class CourseSignSelectTimeDialog_ViewBinding implements Unbinder {
  private CourseSignSelectTimeDialog target;

  private View view2131297302;

  private View view2131297148;

  public CourseSignSelectTimeDialog_ViewBinding(CourseSignSelectTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSignSelectTimeDialog_ViewBinding(final CourseSignSelectTimeDialog target,
      View source) {
    this.target = target;

    View view;
    target.ry_course_time = Utils.findRequiredViewAsType(source, R.id.ry_course_time, "field 'ry_course_time'", RecyclerView.class);
    // stv_ok is looked up once as a plain View and then cast, so the same view serves as the field
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.stv_ok, "field 'stv_ok' and method 'onStv_ok'");
    target.stv_ok = Utils.castView(view, R.id.stv_ok, "field 'stv_ok'", ShapeTextView.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStv_ok();
      }
    });
    target.tv_title_ = Utils.findRequiredViewAsType(source, R.id.tv_title_, "field 'tv_title_'", TextView.class);
    target.tv_sign_time_title = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_title, "field 'tv_sign_time_title'", TextView.class);
    target.tv_sign_point = Utils.findRequiredViewAsType(source, R.id.tv_sign_point, "field 'tv_sign_point'", TextView.class);
    target.ry_course_sign_point = Utils.findRequiredViewAsType(source, R.id.ry_course_sign_point, "field 'ry_course_sign_point'", RecyclerView.class);
    // rl_layout has no field in the dialog; it is held here only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onIv_close'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIv_close();
      }
    });
  }

  /**
   * A second call throws, because target is nulled at the start of the first call. The fields and
   * listeners are then cleared so neither side keeps references to the other.
   */
  @Override
  public void unbind() {
    CourseSignSelectTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_course_time = null;
    target.stv_ok = null;
    target.tv_title_ = null;
    target.tv_sign_time_title = null;
    target.tv_sign_point = null;
    target.ry_course_sign_point = null;

    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
