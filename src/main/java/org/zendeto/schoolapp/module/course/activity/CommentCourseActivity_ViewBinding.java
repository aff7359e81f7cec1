/*
 * Connects CommentCourseActivity's annotated fields and click handler to views in the given layout
 * and undoes that on unbind. The base binding handles the inherited fields.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class CommentCourseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CommentCourseActivity target;

  private View tvConfirmView;

  public CommentCourseActivity_ViewBinding(CommentCourseActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CommentCourseActivity_ViewBinding(final CommentCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view;
    // This is a required view, so the lookup fails if tv_confirm is missing. The same view becomes
    // both mTvConfirm and the click source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onCommit'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", ConfirmButton.class);
    tvConfirmView = view;
    // The debouncing listener drops rapid repeat taps before onCommit runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    CommentCourseActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    super.unbind();
  }
}
