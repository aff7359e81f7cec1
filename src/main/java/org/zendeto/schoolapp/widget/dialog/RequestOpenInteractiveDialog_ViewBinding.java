/*
 * Binds RequestOpenInteractiveDialog's two ShapeTextView buttons and its title. cfb_over and
 * cfb_open are looked up, cast, stored on the dialog and given debounced listeners that call
 * onClickVoiceWheat and onVideoClose. tv_title is only stored. The one-argument constructor
 * searches the dialog window's decor view. unbind clears the three fields and both listeners, and
 * throws if it is called twice.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;

public class RequestOpenInteractiveDialog_ViewBinding implements Unbinder {
  private RequestOpenInteractiveDialog target;

  /**
   * Holds the cfb_open view so that unbind can remove its listener.
   */
  private View view2131296447;

  /**
   * Holds the cfb_over view so that unbind can remove its listener.
   */
  private View view2131296448;

  public RequestOpenInteractiveDialog_ViewBinding(RequestOpenInteractiveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestOpenInteractiveDialog_ViewBinding(final RequestOpenInteractiveDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cfb_over, "field 'cfb_over' and method 'onClickVoiceWheat'");
    // findRequiredView fails if the id is absent. castView then fails with the quoted description
    // unless the view really is a ShapeTextView.
    target.cfb_over = Utils.castView(view, R.id.cfb_over, "field 'cfb_over'", ShapeTextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceWheat();
      }
    });
    view = Utils.findRequiredView(source, R.id.cfb_open, "field 'cfb_open' and method 'onVideoClose'");
    target.cfb_open = Utils.castView(view, R.id.cfb_open, "field 'cfb_open'", ShapeTextView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClose();
      }
    });
    // tv_title gets no listener, so unbind only has to null its field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestOpenInteractiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfb_over = null;
    target.cfb_open = null;
    target.tv_title = null;

    // Detaching the listeners releases the dialog that each of them captured.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
