/*
 * Binds MainActivity's tab layout by id when constructed and clears it on unbind, chaining to
 * BaseActivity_ViewBinding for the base class's views.
 */
package org.zendeto.schoolapp.module.main.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root in which the bound views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.ctl_main, "field 'mCommonTabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;

        super.unbind();
    }
}
