/*
 * Wires LiveChatFragment's chat layout field and coupon-icon click handler to views found under
 * the given root view, and undoes both in unbind. The constructor runs once against the inflated
 * layout; unbind may run only once after it, because it nulls target and throws on a second call.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.LiveChatLayout;

/**
 * Binds the views and click handlers of LiveChatFragment (written in the form ButterKnife generates).
 */
public class LiveChatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LiveChatFragment target;

  /**
   * Kept so that unbind can still remove the coupon icon's click listener after the target
   * reference has been cleared.
   */
  private View view_iv_coupon;

  public LiveChatFragment_ViewBinding(final LiveChatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", LiveChatLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon, "method 'onClickCoupon'");
    view_iv_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoupon(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveChatFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
    view_iv_coupon.setOnClickListener(null);
    view_iv_coupon = null;

    super.unbind();
  }
}
