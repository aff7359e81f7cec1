/*
 * Connects SelectCountryRegionActivity's fields and search handler to its layout views, and undoes
 * those links in unbind. The constructor looks up the list and the side bar into the activity's
 * fields. It also attaches a TextWatcher to et_search that forwards each onTextChanged text to
 * et_search, while before- and after-change events are ignored. unbind clears the target first, so
 * a second call throws, then removes the watcher and releases the view before the base binding
 * unbinds.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.WaveSideBar;

public class SelectCountryRegionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SelectCountryRegionActivity target;

  private View view;

  private TextWatcher viewTextWatcher;

  public SelectCountryRegionActivity_ViewBinding(SelectCountryRegionActivity target) {
    // When no root view is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryRegionActivity_ViewBinding(SelectCountryRegionActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required ones, and the quoted description names the field or method in the
    // error raised if the id is missing.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSbList = Utils.findRequiredViewAsType(source, R.id.sb_list, "field 'mSbList'", WaveSideBar.class);
    // Kept so that unbind can remove the same watcher it added.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'et_search'");
    viewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        target.et_search(p0);
      }

      @Override
      public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTextWatcher);
  }

  @Override
  public void unbind() {
    SelectCountryRegionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSbList = null;

    ((TextView) view).removeTextChangedListener(viewTextWatcher);
    viewTextWatcher = null;
    view = null;

    super.unbind();
  }
}
