/*
 * Connects JoinWheatDialog's annotated fields and click handlers to views in its layout. The
 * one-argument constructor searches the dialog window's decor view. The two-argument one looks up
 * each id in the given source and casts it to the field's type, and for clickable ids it installs
 * a debouncing listener that calls the dialog's handler. unbind reverses this by nulling fields
 * and listeners, and it can run only once.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.CircleImageView;

public class JoinWheatDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private JoinWheatDialog target;

  /**
   * Kept only so unbind can detach the listener from the give-up button.
   */
  private View viewCfbGiveUp;

  private View viewCfbJoin;

  private View viewCfbJoinVoice;

  public JoinWheatDialog_ViewBinding(JoinWheatDialog target) {
    // Binding through the decor view needs the dialog's content to be set first, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public JoinWheatDialog_ViewBinding(final JoinWheatDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from the layout, and this
    // text naming the field and method goes into the message.
    view = Utils.findRequiredView(source, R.id.cfb_give_up, "field 'cfb_give_up' and method 'onCfbGiveUp'");
    target.cfb_give_up = Utils.castView(view, R.id.cfb_give_up, "field 'cfb_give_up'", ShapeTextView.class);
    viewCfbGiveUp = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap triggers a single handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCfbGiveUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.cfb_join, "field 'cfb_join' and method 'onCfbJoint'");
    target.cfb_join = Utils.castView(view, R.id.cfb_join, "field 'cfb_join'", ShapeTextView.class);
    viewCfbJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCfbJoint();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.civ_avatar1 = Utils.findRequiredViewAsType(source, R.id.civ_avatar1, "field 'civ_avatar1'", CircleImageView.class);
    target.civ_avatar2 = Utils.findRequiredViewAsType(source, R.id.civ_avatar2, "field 'civ_avatar2'", CircleImageView.class);
    target.civ_avatar3 = Utils.findRequiredViewAsType(source, R.id.civ_avatar3, "field 'civ_avatar3'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // This id has no field in the dialog, so only its view is kept, for removing the click
    // listener later.
    view = Utils.findRequiredView(source, R.id.cfb_join_voice, "method 'cfb_join_voice'");
    viewCfbJoinVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cfb_join_voice();
      }
    });
  }

  @Override
  public void unbind() {
    JoinWheatDialog target = this.target;
    // A second unbind call fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfb_give_up = null;
    target.cfb_join = null;
    target.tv_title = null;
    target.tv_content = null;
    target.civ_avatar1 = null;
    target.civ_avatar2 = null;
    target.civ_avatar3 = null;
    target.linearLayout = null;

    // Detaching the listeners drops the views' references back to the dialog.
    viewCfbGiveUp.setOnClickListener(null);
    viewCfbGiveUp = null;
    viewCfbJoin.setOnClickListener(null);
    viewCfbJoin = null;
    viewCfbJoinVoice.setOnClickListener(null);
    viewCfbJoinVoice = null;
  }
}
