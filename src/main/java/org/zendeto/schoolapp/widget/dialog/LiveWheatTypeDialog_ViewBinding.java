/*
 * Binds LiveWheatTypeDialog's close icon and two option labels by id, and attaches debouncing
 * click listeners that call its video, voice and close handlers. Each of the three views is both a
 * field and a click target. So each is looked up once, cast to the field's type and kept for
 * unbind, which clears everything and refuses a second call.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class LiveWheatTypeDialog_ViewBinding implements Unbinder {
  private LiveWheatTypeDialog target;

  private View viewVideoWheat;

  private View viewVoiceWheat;

  private View viewClose;

  public LiveWheatTypeDialog_ViewBinding(LiveWheatTypeDialog target) {
    // Uses the dialog window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveWheatTypeDialog_ViewBinding(final LiveWheatTypeDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and this text naming the field and handler goes
    // into the error.
    view = Utils.findRequiredView(source, R.id.tv_video_wheat, "field 'tv_video_wheat' and method 'onClickVideoWheat'");
    target.tv_video_wheat = Utils.castView(view, R.id.tv_video_wheat, "field 'tv_video_wheat'", TextView.class);
    viewVideoWheat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoWheat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_wheat, "field 'tv_voice_wheat' and method 'onClickVoiceWheat'");
    target.tv_voice_wheat = Utils.castView(view, R.id.tv_voice_wheat, "field 'tv_voice_wheat'", TextView.class);
    viewVoiceWheat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceWheat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    LiveWheatTypeDialog target = this.target;
    // target doubles as the bound flag; nulling it first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_wheat = null;
    target.tv_voice_wheat = null;
    target.iv_close = null;

    // Removing the listeners drops the views' references back to the dialog.
    viewVideoWheat.setOnClickListener(null);
    viewVideoWheat = null;
    viewVoiceWheat.setOnClickListener(null);
    viewVoiceWheat = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
