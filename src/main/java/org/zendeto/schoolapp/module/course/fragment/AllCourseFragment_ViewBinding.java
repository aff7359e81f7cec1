/*
 * Binds AllCourseFragment to its inflated view. It fills mRgSort and sends check changes from both
 * sort radio buttons to onChecked, and unbind() reverses all of this.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;

public class AllCourseFragment_ViewBinding extends BaseRvFragment_ViewBinding {
  private AllCourseFragment target;

  private View rbNewView;

  private View rbHotView;

  public AllCourseFragment_ViewBinding(AllCourseFragment target, View source) {
    // The base binding sets up the list fields inherited from BaseRvFragment first.
    super(target, source);

    this.target = target;

    // A missing rg_sort view makes findRequiredViewAsType throw instead of leaving the field null.
    target.mRgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'mRgSort'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_new, "method 'onChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    // The button is kept so unbind() can detach its listener later.
    rbNewView = view;
    view = Utils.findRequiredView(source, R.id.rb_hot, "method 'onChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    rbHotView = view;
  }

  @Override
  public void unbind() {
    AllCourseFragment target = this.target;
    // A second unbind() throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgSort = null;

    ((CompoundButton) rbNewView).setOnCheckedChangeListener(null);
    rbNewView = null;
    ((CompoundButton) rbHotView).setOnCheckedChangeListener(null);
    rbHotView = null;

    // The base bindings are cleared last, after this class's own bindings.
    super.unbind();
  }
}
