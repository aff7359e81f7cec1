/*
 * Binds ApplyForLianmaiDialog's views and its give-up click handler from the layout, and undoes
 * that binding in unbind. ButterKnife.bind(this) in BaseDialog.onCreate finds this class by its
 * name and uses the one-argument constructor, which looks the views up in the window's decor view
 * after setContentView. Each lookup throws if the id is missing or the view has another type, so
 * the layout ids and field types must stay in step.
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

public class ApplyForLianmaiDialog_ViewBinding implements Unbinder {
    private ApplyForLianmaiDialog target;

    /**
     * Kept so that unbind can still detach the click listener after the field itself has been
     * nulled.
     */
    private View viewCfbGiveUp;

    public ApplyForLianmaiDialog_ViewBinding(ApplyForLianmaiDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyForLianmaiDialog_ViewBinding(final ApplyForLianmaiDialog target,
                                             View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, since both use cfb_give_up.
        view = Utils.findRequiredView(source, R.id.cfb_give_up, "field 'cfb_give_up' and method 'onCfbGiveUp'");
        target.cfb_give_up = Utils.castView(view, R.id.cfb_give_up, "field 'cfb_give_up'", ShapeTextView.class);
        viewCfbGiveUp = view;
        // The debouncing listener ignores further clicks until the main loop has run once after
        // the first, so a double tap does not call onCfbGiveUp twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCfbGiveUp();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.civ_avatar1 = Utils.findRequiredViewAsType(source, R.id.civ_avatar1, "field 'civ_avatar1'", CircleImageView.class);
        target.civ_avatar2 = Utils.findRequiredViewAsType(source, R.id.civ_avatar2, "field 'civ_avatar2'", CircleImageView.class);
        target.civ_avatar3 = Utils.findRequiredViewAsType(source, R.id.civ_avatar3, "field 'civ_avatar3'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ApplyForLianmaiDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call fails the check above and throws.
        this.target = null;

        target.cfb_give_up = null;
        target.tv_title = null;
        target.tv_content = null;
        target.civ_avatar1 = null;
        target.civ_avatar2 = null;
        target.civ_avatar3 = null;
        target.linearLayout = null;

        viewCfbGiveUp.setOnClickListener(null);
        viewCfbGiveUp = null;

    }
}
