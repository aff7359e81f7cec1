/*
 * Binds the layout, label and image fields of CourseDrawView to views found by id, and sets them
 * back to null on unbind.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class CourseDrawView_ViewBinding implements Unbinder {
  private CourseDrawView target;

  public CourseDrawView_ViewBinding(CourseDrawView target) {
    // The view is both the target and the root searched for the ids.
    this(target, target);
  }

  public CourseDrawView_ViewBinding(CourseDrawView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type.
    target.rl_sign_layout = Utils.findRequiredViewAsType(source, R.id.rl_sign_layout, "field 'rl_sign_layout'", RelativeLayout.class);
    target.tv_draw_time = Utils.findRequiredViewAsType(source, R.id.tv_draw_time, "field 'tv_draw_time'", TextView.class);
    target.iv_draw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'iv_draw'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDrawView target = this.target;
    // Unbinding twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_sign_layout = null;
    target.tv_draw_time = null;
    target.iv_draw = null;
  }
}
