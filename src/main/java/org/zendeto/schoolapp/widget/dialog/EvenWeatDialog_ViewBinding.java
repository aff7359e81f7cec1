/*
 * Connects the dialog's annotated fields and click handlers to its view tree. Each field is looked
 * up by id under a root view and cast to its declared type. Four of those views get debounced
 * click listeners that call the matching handler on the dialog. unbind reverses this by nulling
 * every field and detaching the listeners, and it may run only once per binding.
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

public class EvenWeatDialog_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the bindings as
     * released.
     */
    private EvenWeatDialog target;

    /**
     * These four views are kept only so unbind can remove the click listeners set on them.
     */
    private View ivCloseView;
    private View cfbOverMicView;
    private View llVoiceView;
    private View llVideoView;

    public EvenWeatDialog_ViewBinding(EvenWeatDialog target) {
        // Searches from the window's decor view, so the dialog's layout must already be in the
        // window or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public EvenWeatDialog_ViewBinding(final EvenWeatDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // missing from the layout or the view has another type.
        target.tv_even_wheat = Utils.findRequiredViewAsType(source, R.id.tv_even_wheat, "field 'tv_even_wheat'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // One lookup serves both the field and its click handler; the description names both so a
        // failure points at each.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener ignores a further click until its re-enable step runs on the
        // main thread, so a fast double tap calls onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        target.civ_avatar2 = Utils.findRequiredViewAsType(source, R.id.civ_avatar2, "field 'civ_avatar2'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.cfb_over_mic, "field 'cfb_over_mic' and method 'onClickVoiceWheat'");
        target.cfb_over_mic = Utils.castView(view, R.id.cfb_over_mic, "field 'cfb_over_mic'", ShapeTextView.class);
        cfbOverMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVoiceWheat();
            }
        });

        target.ll_lianmai_layout = Utils.findRequiredViewAsType(source, R.id.ll_lianmai_layout, "field 'll_lianmai_layout'", LinearLayout.class);
        // Mute toggle view: bound as a field and routed to onVoiceClose.
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onVoiceClose'");
        target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
        llVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVoiceClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onVideoClose'");
        target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoClose();
            }
        });

        // These fields have no click handler, so the typed lookup alone is enough.
        target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    }

    @Override
    public void unbind() {
        EvenWeatDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_even_wheat = null;
        target.tv_time = null;
        target.iv_close = null;
        target.civ_avatar2 = null;
        target.cfb_over_mic = null;
        target.ll_lianmai_layout = null;
        target.ll_voice = null;
        target.ll_video = null;
        target.tv_voice = null;
        target.tv_video = null;
        target.iv_voice = null;
        target.iv_video = null;

        // The anonymous listeners hold the dialog, so clearing them releases that reference from
        // the views.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        cfbOverMicView.setOnClickListener(null);
        cfbOverMicView = null;
        llVoiceView.setOnClickListener(null);
        llVoiceView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
    }
}
