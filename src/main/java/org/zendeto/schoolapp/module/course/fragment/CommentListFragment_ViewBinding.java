/*
 * Binds CommentListFragment to its view by routing clicks on tv_comment to onComment(), and
 * unbind() removes that link.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;

public class CommentListFragment_ViewBinding extends BaseRvFragment_ViewBinding {
  private CommentListFragment target;

  private View tvCommentView;

  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onComment'");
    tvCommentView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the pending one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind() a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the click listener stops the view from calling into the unbound fragment.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;

    super.unbind();
  }
}
