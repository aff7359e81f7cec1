/*
 * Sets mLiveCourseListFragment's host field mLabelFilterView from the lfv_content view when built,
 * after the base binding runs, and clears it on unbind.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.LabelFilterView;

public class LiveCourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveCourseFragment target;

  @UiThread
  public LiveCourseFragment_ViewBinding(LiveCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mLabelFilterView = Utils.findRequiredViewAsType(source, R.id.lfv_content, "field 'mLabelFilterView'", LabelFilterView.class);
  }

  @Override
  public void unbind() {
    LiveCourseFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's field is cleared before the base unbind, the reverse of the order in which they
    // were bound.
    target.mLabelFilterView = null;

    super.unbind();
  }
}
