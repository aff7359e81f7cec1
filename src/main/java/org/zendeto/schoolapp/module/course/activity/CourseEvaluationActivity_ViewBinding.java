/*
 * Finds the question RecyclerView and the submit view in a root view and assigns them to the
 * activity's fields. unbind clears both fields and then calls the parent unbind.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class CourseEvaluationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CourseEvaluationActivity target;

  public CourseEvaluationActivity_ViewBinding(CourseEvaluationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseEvaluationActivity_ViewBinding(CourseEvaluationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_choice_question = Utils.findRequiredViewAsType(source, R.id.rl_choice_question, "field 'rl_choice_question'", RecyclerView.class);
    target.tv_btn_ok = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tv_btn_ok'");
  }

  @Override
  public void unbind() {
    CourseEvaluationActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_choice_question = null;
    target.tv_btn_ok = null;

    super.unbind();
  }
}
