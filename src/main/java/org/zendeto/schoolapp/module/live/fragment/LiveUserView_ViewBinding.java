/*
 * Sets tx_video_view on a LiveUserView from the given source view and clears it on unbind. The
 * one-argument constructor uses the view itself as its source.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.zendeto.schoolapp.R;

public class LiveUserView_ViewBinding implements Unbinder {
  private LiveUserView target;

  @UiThread
  public LiveUserView_ViewBinding(LiveUserView target) {
    this(target, target);
  }

  @UiThread
  public LiveUserView_ViewBinding(LiveUserView target, View source) {
    this.target = target;

    // Throws if the layout has no tx_video_view of that type.
    target.tx_video_view = Utils.findRequiredViewAsType(source, R.id.tx_video_view, "field 'tx_video_view'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    LiveUserView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_video_view = null;
  }
}
