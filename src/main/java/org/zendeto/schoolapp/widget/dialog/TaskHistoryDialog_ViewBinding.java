/*
 * Finds the dialog's list view by id and assigns it to the dialog's mRecyclerView, and clears that
 * field again on unbind.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class TaskHistoryDialog_ViewBinding implements Unbinder {
  private TaskHistoryDialog target;

  public TaskHistoryDialog_ViewBinding(TaskHistoryDialog target) {
    // With no root view given, the lookup searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaskHistoryDialog_ViewBinding(TaskHistoryDialog target, View source) {
    this.target = target;

    // Throws if the layout has no rv_list view or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskHistoryDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
