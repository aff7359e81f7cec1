/*
 * Butterknife wiring for BaseSimpleSearchActivity. It binds mEtSearch and mIvClear, forwards each
 * text change in et_search to onTextChange, and routes clicks on iv_clear, tv_search and iv_back
 * to onClear, onSearch and onBack. The views and the watcher are kept in fields so unbind can
 * detach exactly those listeners, then null every reference and run the base unbind.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;

public class BaseSimpleSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSimpleSearchActivity target;

  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View clearView;
  private View searchView;
  private View backView;

  public BaseSimpleSearchActivity_ViewBinding(BaseSimpleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSimpleSearchActivity_ViewBinding(final BaseSimpleSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both. It is
    // the text reported when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onTextChange'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards anything; the other two callbacks are empty. The watcher is kept
    // in a field so that unbind removes this same instance.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClear'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // work, so a quick double tap normally calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSimpleSearchActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
