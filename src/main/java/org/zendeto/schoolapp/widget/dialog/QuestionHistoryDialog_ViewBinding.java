/*
 * Connects QuestionHistoryDialog's layout to its fields and click handlers. The constructor finds
 * the list view and the commit view and stores them on the dialog. It then wires the commit view
 * and the close view to onCommit and onClickClose through debounced listeners. The one-argument
 * constructor searches the dialog window's decor view. unbind undoes all of this once, and a
 * second call throws.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class QuestionHistoryDialog_ViewBinding implements Unbinder {
  private QuestionHistoryDialog target;

  /**
   * This holds the commit view so that unbind can detach its listener.
   */
  private View view2131296442;

  /**
   * This holds the close view, which has no field on the dialog, so this reference is the only way
   * unbind can reach its listener.
   */
  private View view2131296834;

  public QuestionHistoryDialog_ViewBinding(QuestionHistoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionHistoryDialog_ViewBinding(final QuestionHistoryDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or of the wrong
    // type, so the layout must contain every view bound here.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cfb_commit, "field 'mVCommit' and method 'onCommit'");
    target.mVCommit = view;
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind stops at the check above.
    this.target = null;

    target.mRvContent = null;
    target.mVCommit = null;

    // Removing the listeners drops their captured references to the dialog.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
