/*
 * Binds EventTheWheatView's layout. Each child view is found by id in the source view,
 * type-checked and stored on the target's fields. Four clickable views get debounced listeners
 * that call same-named methods on the target. It stands alone as an Unbinder, with no base binding
 * to chain to. unbind reverses the work once: it drops the target, nulls every bound field,
 * detaches the four listeners and releases the stored views, and it throws if called again.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import org.zendeto.schoolapp.R;

/**
 * Binds the views and click handlers of EventTheWheatView (written in the form ButterKnife generates).
 */
public class EventTheWheatView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private EventTheWheatView target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners; two of them
   * (superplayer_iv_more and superplayer_iv_fullscreen) are not stored on the target at all.
   */
  private View view_superplayer_iv_back;

  private View view_superplayer_iv_more;

  private View view_ll_live_lianmai_layotu;

  private View view_superplayer_iv_fullscreen;

  /**
   * Uses the target itself as the search root, so every bound id must lie inside
   * EventTheWheatView's own view hierarchy.
   */
  public EventTheWheatView_ViewBinding(EventTheWheatView target) {
    this(target, target);
  }

  /**
   * A missing id or a wrong view class throws IllegalStateException partway through, leaving
   * earlier fields set and later views without listeners.
   */
  public EventTheWheatView_ViewBinding(final EventTheWheatView target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also gets a field.
    View view;
    // Sixteen RelativeLayout containers, numbered 1 to 16, are bound one per id. Fields are
    // assigned directly, so they must not be private on the target, and field and id names must
    // match these exactly.
    target.rl_teahcer_txcloudvideoview1 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview1, "field 'rl_teahcer_txcloudvideoview1'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview2 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview2, "field 'rl_teahcer_txcloudvideoview2'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview3 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview3, "field 'rl_teahcer_txcloudvideoview3'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview4 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview4, "field 'rl_teahcer_txcloudvideoview4'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview5 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview5, "field 'rl_teahcer_txcloudvideoview5'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview6 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview6, "field 'rl_teahcer_txcloudvideoview6'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview7 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview7, "field 'rl_teahcer_txcloudvideoview7'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview8 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview8, "field 'rl_teahcer_txcloudvideoview8'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview9 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview9, "field 'rl_teahcer_txcloudvideoview9'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview10 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview10, "field 'rl_teahcer_txcloudvideoview10'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview11 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview11, "field 'rl_teahcer_txcloudvideoview11'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview12 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview12, "field 'rl_teahcer_txcloudvideoview12'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview13 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview13, "field 'rl_teahcer_txcloudvideoview13'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview14 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview14, "field 'rl_teahcer_txcloudvideoview14'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview15 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview15, "field 'rl_teahcer_txcloudvideoview15'", RelativeLayout.class);
    target.rl_teahcer_txcloudvideoview16 = Utils.findRequiredViewAsType(source, R.id.rl_teahcer_txcloudvideoview16, "field 'rl_teahcer_txcloudvideoview16'", RelativeLayout.class);
    // rl_lianmai_layout is a separate RelativeLayout from the sixteen numbered containers.
    target.rl_lianmai_layout = Utils.findRequiredViewAsType(source, R.id.rl_lianmai_layout, "field 'rl_lianmai_layout'", RelativeLayout.class);
    // Seventeen TXCloudVideoView surfaces follow: teahcer_txcloudvideoview1,
    // student_txcloudvideoview2 through 16, then teahcer_txcloudvideoview17, so the numbers run 1
    // to 17 across the three groups. Each layout view must be a TXCloudVideoView.
    target.teahcer_txcloudvideoview1 = Utils.findRequiredViewAsType(source, R.id.teahcer_txcloudvideoview1, "field 'teahcer_txcloudvideoview1'", TXCloudVideoView.class);
    target.student_txcloudvideoview2 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview2, "field 'student_txcloudvideoview2'", TXCloudVideoView.class);
    target.student_txcloudvideoview3 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview3, "field 'student_txcloudvideoview3'", TXCloudVideoView.class);
    target.student_txcloudvideoview4 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview4, "field 'student_txcloudvideoview4'", TXCloudVideoView.class);
    target.student_txcloudvideoview5 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview5, "field 'student_txcloudvideoview5'", TXCloudVideoView.class);
    target.student_txcloudvideoview6 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview6, "field 'student_txcloudvideoview6'", TXCloudVideoView.class);
    target.student_txcloudvideoview7 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview7, "field 'student_txcloudvideoview7'", TXCloudVideoView.class);
    target.student_txcloudvideoview8 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview8, "field 'student_txcloudvideoview8'", TXCloudVideoView.class);
    target.student_txcloudvideoview9 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview9, "field 'student_txcloudvideoview9'", TXCloudVideoView.class);
    target.student_txcloudvideoview10 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview10, "field 'student_txcloudvideoview10'", TXCloudVideoView.class);
    target.student_txcloudvideoview11 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview11, "field 'student_txcloudvideoview11'", TXCloudVideoView.class);
    target.student_txcloudvideoview12 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview12, "field 'student_txcloudvideoview12'", TXCloudVideoView.class);
    target.student_txcloudvideoview13 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview13, "field 'student_txcloudvideoview13'", TXCloudVideoView.class);
    target.student_txcloudvideoview14 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview14, "field 'student_txcloudvideoview14'", TXCloudVideoView.class);
    target.student_txcloudvideoview15 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview15, "field 'student_txcloudvideoview15'", TXCloudVideoView.class);
    target.student_txcloudvideoview16 = Utils.findRequiredViewAsType(source, R.id.student_txcloudvideoview16, "field 'student_txcloudvideoview16'", TXCloudVideoView.class);
    target.teahcer_txcloudvideoview17 = Utils.findRequiredViewAsType(source, R.id.teahcer_txcloudvideoview17, "field 'teahcer_txcloudvideoview17'", TXCloudVideoView.class);
    // ll_live_lianmai_layout and ll_live_lianmai_layotu are separate ids and separate fields; only
    // the second gets a click listener.
    target.ll_live_lianmai_layout = Utils.findRequiredViewAsType(source, R.id.ll_live_lianmai_layout, "field 'll_live_lianmai_layout'", LinearLayout.class);
    // Found and cast in two steps so the untyped view is also kept in view_ll_live_lianmai_layotu
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_live_lianmai_layotu, "field 'll_live_lianmai_layotu'");
    target.ll_live_lianmai_layotu = Utils.castView(view, R.id.ll_live_lianmai_layotu, "field 'll_live_lianmai_layotu'", LinearLayout.class);
    view_ll_live_lianmai_layotu = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself by posting to
    // the main thread, so a quick double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_live_lianmai_layotu();
      }
    });
    // superplayer_iv_back is typed as a plain View, so the layout may use any view class for it.
    view = Utils.findRequiredView(source, R.id.superplayer_iv_back, "field 'superplayer_iv_back'");
    target.superplayer_iv_back = Utils.castView(view, R.id.superplayer_iv_back, "field 'superplayer_iv_back'", View.class);
    view_superplayer_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superplayer_iv_back();
      }
    });
    // superplayer_rl_top must be a LinearLayout in the layout despite its rl prefix; the type
    // check goes by the class given here.
    target.superplayer_rl_top = Utils.findRequiredViewAsType(source, R.id.superplayer_rl_top, "field 'superplayer_rl_top'", LinearLayout.class);
    target.superplayer_ll_bottom = Utils.findRequiredViewAsType(source, R.id.superplayer_ll_bottom, "field 'superplayer_ll_bottom'", LinearLayout.class);
    // nc_scrollivew keeps this spelling; it must match the layout id and be a NestedScrollView.
    target.nc_scrollivew = Utils.findRequiredViewAsType(source, R.id.nc_scrollivew, "field 'nc_scrollivew'", NestedScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // Three LinearLayout rows, ll_student_layout1 to 3, each bound to its own id.
    target.ll_student_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_student_layout1, "field 'll_student_layout1'", LinearLayout.class);
    target.ll_student_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_student_layout2, "field 'll_student_layout2'", LinearLayout.class);
    target.ll_student_layout3 = Utils.findRequiredViewAsType(source, R.id.ll_student_layout3, "field 'll_student_layout3'", LinearLayout.class);
    // Method-only binding: the view is looked up for its click listener and kept here, but no
    // target field receives it.
    view = Utils.findRequiredView(source, R.id.superplayer_iv_more, "method 'superplayer_iv_more'");
    view_superplayer_iv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superplayer_iv_more();
      }
    });
    // Same pattern as superplayer_iv_more: listener only, no field on the target.
    view = Utils.findRequiredView(source, R.id.superplayer_iv_fullscreen, "method 'superplayer_iv_fullscreen'");
    view_superplayer_iv_fullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superplayer_iv_fullscreen();
      }
    });
  }

  /**
   * With no parent binding there is no super.unbind to call; everything bound above is released
   * here.
   */
  @Override
  public void unbind() {
    EventTheWheatView target = this.target;
    // A second call finds target null and throws before touching the stored views, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the view before its fields are nulled.
    this.target = null;

    // Every field set in the constructor is nulled, the click-bound ones included, so the target
    // no longer holds its children through these fields.
    target.rl_teahcer_txcloudvideoview1 = null;
    target.rl_teahcer_txcloudvideoview2 = null;
    target.rl_teahcer_txcloudvideoview3 = null;
    target.rl_teahcer_txcloudvideoview4 = null;
    target.rl_teahcer_txcloudvideoview5 = null;
    target.rl_teahcer_txcloudvideoview6 = null;
    target.rl_teahcer_txcloudvideoview7 = null;
    target.rl_teahcer_txcloudvideoview8 = null;
    target.rl_teahcer_txcloudvideoview9 = null;
    target.rl_teahcer_txcloudvideoview10 = null;
    target.rl_teahcer_txcloudvideoview11 = null;
    target.rl_teahcer_txcloudvideoview12 = null;
    target.rl_teahcer_txcloudvideoview13 = null;
    target.rl_teahcer_txcloudvideoview14 = null;
    target.rl_teahcer_txcloudvideoview15 = null;
    target.rl_teahcer_txcloudvideoview16 = null;
    target.rl_lianmai_layout = null;
    target.teahcer_txcloudvideoview1 = null;
    target.student_txcloudvideoview2 = null;
    target.student_txcloudvideoview3 = null;
    target.student_txcloudvideoview4 = null;
    target.student_txcloudvideoview5 = null;
    target.student_txcloudvideoview6 = null;
    target.student_txcloudvideoview7 = null;
    target.student_txcloudvideoview8 = null;
    target.student_txcloudvideoview9 = null;
    target.student_txcloudvideoview10 = null;
    target.student_txcloudvideoview11 = null;
    target.student_txcloudvideoview12 = null;
    target.student_txcloudvideoview13 = null;
    target.student_txcloudvideoview14 = null;
    target.student_txcloudvideoview15 = null;
    target.student_txcloudvideoview16 = null;
    target.teahcer_txcloudvideoview17 = null;
    target.ll_live_lianmai_layout = null;
    target.ll_live_lianmai_layotu = null;
    target.superplayer_iv_back = null;
    target.superplayer_rl_top = null;
    target.superplayer_ll_bottom = null;
    target.nc_scrollivew = null;
    target.ll_content = null;
    target.ll_student_layout1 = null;
    target.ll_student_layout2 = null;
    target.ll_student_layout3 = null;
    // Each listener is an anonymous class capturing target; removing it drops that reference from
    // the child view before the stored view is released.
    view_superplayer_iv_back.setOnClickListener(null);
    view_superplayer_iv_back = null;
    view_superplayer_iv_more.setOnClickListener(null);
    view_superplayer_iv_more = null;
    view_ll_live_lianmai_layotu.setOnClickListener(null);
    view_ll_live_lianmai_layotu = null;
    view_superplayer_iv_fullscreen.setOnClickListener(null);
    // After this the binding holds no references and cannot be used again.
    view_superplayer_iv_fullscreen = null;
  }
}
