/*
 * Connects ListPopWindow's two view fields to views in the inflated layout when ButterKnife.bind
 * runs, and clears them again on unbind.
 */
package org.zendeto.schoolapp.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class ListPopWindow_ViewBinding implements Unbinder {
  private ListPopWindow target;

  public ListPopWindow_ViewBinding(ListPopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so both
    // fields are non-null after construction.
    target.mTriTop = Utils.findRequiredViewAsType(source, R.id.tri_top, "field 'mTriTop'", TriangleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ListPopWindow target = this.target;
    // A second unbind fails instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTriTop = null;
    target.listView = null;
  }
}
