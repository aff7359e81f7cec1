/*
 * Connects fifteen view fields of WhileTaskActivity to their layout ids and clears them again on
 * unbind. No listeners are attached, so the binding keeps no view references of its own, and
 * unbind only nulls the activity's fields before releasing the base binding.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

/**
 * Binds the views and click handlers of WhileTaskActivity (written in the form ButterKnife generates).
 */
public class WhileTaskActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Cleared in unbind, and its null value is how a repeated unbind is detected.
   */
  private WhileTaskActivity target;

  public WhileTaskActivity_ViewBinding(WhileTaskActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WhileTaskActivity_ViewBinding(final WhileTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the source or its view is not of the given
    // class, naming the field in the message. rv_recourse and rl_choice_question are both
    // RecyclerViews, while rl_img, rl_ppt and rl_video are typed only as View.
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    target.tv_btn_ok = Utils.findRequiredViewAsType(source, R.id.tv_btn_ok, "field 'tv_btn_ok'", ConfirmButton.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.rv_recourse = Utils.findRequiredViewAsType(source, R.id.rv_recourse, "field 'rv_recourse'", RecyclerView.class);
    target.rl_choice_question = Utils.findRequiredViewAsType(source, R.id.rl_choice_question, "field 'rl_choice_question'", RecyclerView.class);
    target.cl_image_text = Utils.findRequiredViewAsType(source, R.id.cl_image_text, "field 'cl_image_text'", ConstraintLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_work_title = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tv_work_title'", TextView.class);
    target.tv_all_people = Utils.findRequiredViewAsType(source, R.id.tv_all_people, "field 'tv_all_people'", TextView.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.tv_retract = Utils.findRequiredViewAsType(source, R.id.tv_retract, "field 'tv_retract'", TextView.class);
    target.appCompatEditText = Utils.findRequiredViewAsType(source, R.id.appCompatEditText, "field 'appCompatEditText'", EditText.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", View.class);
    target.rl_ppt = Utils.findRequiredViewAsType(source, R.id.rl_ppt, "field 'rl_ppt'", View.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", View.class);
  }

  @Override
  public void unbind() {
    WhileTaskActivity target = this.target;
    // Throws if called again after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the
    // views. This list must stay in step with the constructor's.
    target.ll_bottom_layout = null;
    target.tv_btn_ok = null;
    target.tv_close = null;
    target.rv_recourse = null;
    target.rl_choice_question = null;
    target.cl_image_text = null;
    target.webView = null;
    target.tv_work_title = null;
    target.tv_all_people = null;
    target.tv_manager = null;
    target.tv_retract = null;
    target.appCompatEditText = null;
    target.rl_img = null;
    target.rl_ppt = null;
    target.rl_video = null;

    // The base binding is released after this class's fields.
    super.unbind();
  }
}
