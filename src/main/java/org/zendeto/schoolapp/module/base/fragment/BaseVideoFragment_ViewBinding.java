/*
 * Butter Knife binding for BaseVideoFragment: the constructor lets the BaseFragment binding run
 * first, then finds the required player view by id and stores it in the fragment. unbind clears
 * that field and the stored target, and throws if it is called a second time, before delegating to
 * the parent.
 */
package org.zendeto.schoolapp.module.base.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;

import org.zendeto.schoolapp.R;

public class BaseVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseVideoFragment target;

  public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    BaseVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperPlayerView = null;

    super.unbind();
  }
}
