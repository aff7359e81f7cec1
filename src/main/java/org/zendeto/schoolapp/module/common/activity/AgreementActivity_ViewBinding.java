/*
 * Butterknife binding for AgreementActivity. The constructor runs the base binding, then finds
 * tv_agreement under the given root (by default the window's decor view) and fails if it is
 * missing or not a TextView. unbind clears the field before the base bindings; calling it twice
 * throws IllegalStateException.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgreement = null;

    super.unbind();
  }
}
