/*
 * Binds the two buttons and two wheels of the industry picker. Both buttons send their debounced
 * clicks to the same handler, onViewClicked. unbind nulls the fields, detaches the listeners and
 * may run only once.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

import org.zendeto.schoolapp.R;

public class IndustryDialog_ViewBinding implements Unbinder {

    private IndustryDialog target;

    private View resetView;
    private View sureView;

    public IndustryDialog_ViewBinding(IndustryDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public IndustryDialog_ViewBinding(final IndustryDialog target, View source) {
        this.target = target;
        // Both buttons forward the clicked view p0, because the shared onViewClicked switches on
        // its id.
        View view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
        target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = view;
        // Separate listener instance, with its own debounce, but the same handler as reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The wheels get no click handler here; the dialog registers its item-selected listener on
        // them in initView.
        target.mWpFirst = Utils.findRequiredViewAsType(source, R.id.wp_first, "field 'mWpFirst'", WheelPicker.class);
        target.mWpSecond = Utils.findRequiredViewAsType(source, R.id.wp_second, "field 'mWpSecond'", WheelPicker.class);
    }

    @Override
    public void unbind() {
        IndustryDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvReset = null;
        target.mTvSure = null;

        target.mWpFirst = null;
        target.mWpSecond = null;

        // Clearing the listeners removes the views' references to the dialog held by the anonymous
        // classes.
        resetView.setOnClickListener(null);
        resetView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
