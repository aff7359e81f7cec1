/*
 * ButterKnife binding for BaseVideoFragment: the constructor looks up the superVodPlayerView view
 * and assigns it to the fragment's player field, and unbind clears that field.
 */
package org.zendeto.schoolapp.module.base.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;

public class BaseVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseVideoFragment target;

  public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a SuperPlayerView.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    BaseVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;

    super.unbind();
  }
}
