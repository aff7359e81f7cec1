/*
 * Wires ScreenToTvActivity's views and clicks. The constructors look up the three view fields and
 * the close and refresh buttons in the given root view. They attach click listeners that call
 * onClickClose and onClickRefresh. unbind reverses this by clearing the fields and listeners, and
 * it may be called only once.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;

public class ScreenToTvActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScreenToTvActivity target;
    private View ivCloseView;
    private View ivRefreshView;

    public ScreenToTvActivity_ViewBinding(ScreenToTvActivity target) {
        // The single-argument form uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenToTvActivity_ViewBinding(ScreenToTvActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong view type, and the
        // quoted text names the field in that error.
        target.mTvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'mTvWifi'",
                TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'",
                RecyclerView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        ivCloseView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not close or
        // refresh twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClickRefresh'");
        ivRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        ScreenToTvActivity target = this.target;
        // A second unbind throws, since the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvWifi = null;
        target.mRvList = null;
        target.mTvTip = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
