/*
 * Connects the version dialog's eight view fields to views in its window by id, and hooks the
 * update and cancel buttons to onUpdate and onCancel. A missing or wrongly typed view makes the
 * constructor throw. unbind nulls every field, detaches both click listeners and throws if the
 * bindings were already cleared.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  private View tvUpdateView;
  private View tvCancelView;

  public VersionDialog_ViewBinding(VersionDialog target) {
    // Without an explicit root, lookups start at the window's decor view, so the dialog's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mVCurrentProgress = Utils.findRequiredView(source, R.id.v_current, "field 'mVCurrentProgress'");
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    // Found as a View first, so the same reference serves both the ConfirmButton field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onUpdate'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", ConfirmButton.class);
    tvUpdateView = view;
    // Debounced so a quick double tap does not call onUpdate twice. onUpdate also disables the
    // button itself once a download starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdate();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // Tapping cancel goes to onCancel, which either quits the app or records the skipped version,
    // and then dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    VersionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTvContent = null;
    target.mProgressBar = null;
    target.mVCurrentProgress = null;
    target.mTvProgress = null;
    target.mTvUpdate = null;
    target.mLlProgress = null;
    target.mTvCancel = null;

    // Detaching the listeners removes their hold on the dialog after unbind.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
