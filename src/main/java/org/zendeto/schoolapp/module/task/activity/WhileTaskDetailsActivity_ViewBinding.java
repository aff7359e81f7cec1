/*
 * Looks up the required child views of a WhileTaskDetailsActivity window by resource id, stores
 * each one in the activity's matching field, and clears them all again on unbind. The base title
 * binding runs first in the constructor and last in unbind, so its views are bound before these
 * and released after them. Each binding can be unbound only once; a second unbind throws.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.RatingBar;
import org.zendeto.schoolapp.widget.ninegridimageview.SixGridImageView;

/**
 * Binds the views and click handlers of WhileTaskDetailsActivity (written in the form ButterKnife generates).
 */
public class WhileTaskDetailsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; unbind sets it to null, and a null
   * value here is how a repeated unbind is detected.
   */
  private WhileTaskDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's inflated layout.
   */
  public WhileTaskDetailsActivity_ViewBinding(WhileTaskDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhileTaskDetailsActivity_ViewBinding(final WhileTaskDetailsActivity target, View source) {
    // Lets the base title binding find its own views before these fields are filled.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
    // missing or the view is not of the given class, so a layout change that drops or retypes a
    // view fails at bind time and not later, when the field is used.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_work_count = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tv_work_count'", TextView.class);
    target.rl_pinglun = Utils.findRequiredViewAsType(source, R.id.rl_pinglun, "field 'rl_pinglun'", RelativeLayout.class);
    target.rl_zan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rl_zan'", RelativeLayout.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tv_correctingContent = Utils.findRequiredViewAsType(source, R.id.tv_correctingContent, "field 'tv_correctingContent'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_user_zan = Utils.findRequiredViewAsType(source, R.id.tv_user_zan, "field 'tv_user_zan'", TextView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    // These two ids are bound as SixGridImageView and the list views below as RecyclerView; if a
    // layout changes its view class, the class argument here must change with it.
    target.rv_resource = Utils.findRequiredViewAsType(source, R.id.rv_resource, "field 'rv_resource'", SixGridImageView.class);
    target.rv_theacer_pinglun = Utils.findRequiredViewAsType(source, R.id.rv_theacer_pinglun, "field 'rv_theacer_pinglun'", SixGridImageView.class);
    target.rv_user_pinglun = Utils.findRequiredViewAsType(source, R.id.rv_user_pinglun, "field 'rv_user_pinglun'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The field has an rl_ prefix but is bound as a RecyclerView; the class argument decides the
    // expected type, not the name.
    target.rl_choice_question = Utils.findRequiredViewAsType(source, R.id.rl_choice_question, "field 'rl_choice_question'", RecyclerView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_concentration = Utils.findRequiredViewAsType(source, R.id.tv_concentration, "field 'tv_concentration'", TextView.class);
    target.ll_pinglun_layout = Utils.findRequiredViewAsType(source, R.id.ll_pinglun_layout, "field 'll_pinglun_layout'", LinearLayout.class);
    // The same applies here: rl_right is expected to be a LinearLayout.
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", LinearLayout.class);
    target.tv_dover_head = Utils.findRequiredViewAsType(source, R.id.tv_dover_head, "field 'tv_dover_head'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the field can be cleared before the views are released.
    WhileTaskDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references, so these fields no longer keep
    // the old view tree reachable.
    target.circleImageView = null;
    target.tv_name = null;
    target.tv_change = null;
    target.tv_content = null;
    target.tv_work_count = null;
    target.rl_pinglun = null;
    target.rl_zan = null;
    target.rb_star = null;
    target.relativeLayout = null;
    target.tv_correctingContent = null;
    target.tv_zan = null;
    target.tv_user_zan = null;
    target.tv_pinglun = null;
    target.rv_resource = null;
    target.rv_theacer_pinglun = null;
    target.rv_user_pinglun = null;
    target.tv_date = null;
    target.rl_choice_question = null;
    target.iv_zan = null;
    target.iv_share = null;
    target.tv_concentration = null;
    target.ll_pinglun_layout = null;
    target.rl_right = null;
    target.tv_dover_head = null;

    // The base binding is released last, in the reverse of the constructor's order.
    super.unbind();
  }
}
