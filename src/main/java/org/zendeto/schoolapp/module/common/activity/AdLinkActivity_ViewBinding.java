/*
 * Butterknife binding for AdLinkActivity. The constructor runs the base binding, then finds
 * wv_detail under the given root (by default the window's decor view) and fails if it is missing
 * or not a WebView. unbind clears the field and then the base bindings; a second unbind throws
 * IllegalStateException.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class AdLinkActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AdLinkActivity target;

  public AdLinkActivity_ViewBinding(AdLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdLinkActivity_ViewBinding(AdLinkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    AdLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvDetail = null;

    super.unbind();
  }
}
