/*
 * Binds AppointmentLiveDialog's message view and share click from its layout, and undoes the
 * binding in unbind. BaseDialog.onCreate reaches this class through ButterKnife.bind after
 * setContentView.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class AppointmentLiveDialog_ViewBinding implements Unbinder {
    private AppointmentLiveDialog target;

    private View viewCfbShare;

    public AppointmentLiveDialog_ViewBinding(AppointmentLiveDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentLiveDialog_ViewBinding(final AppointmentLiveDialog target,
                                             View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The share button has no field, so only its view reference is kept, for unbind to detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.cfb_share, "method 'onShare'");
        viewCfbShare = view;
        // Debounced, so a second tap before the next main-loop pass does not call onShare again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare();
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentLiveDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of touching fields that are
        // already null.
        this.target = null;

        target.mTvContent = null;

        viewCfbShare.setOnClickListener(null);
        viewCfbShare = null;

    }
}
