/*
 * Butter Knife binding for CourseSignView. The constructor looks up three required views in source
 * and assigns them to the target's fields, and unbind clears those fields and forgets the target.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class CourseSignView_ViewBinding implements Unbinder {
    private CourseSignView target;

    public CourseSignView_ViewBinding(CourseSignView target) {
        // With one argument, the view searches itself for its children.
        this(target, target);
    }

    public CourseSignView_ViewBinding(CourseSignView target, View source) {
        this.target = target;

        target.rl_sign_layout = Utils.findRequiredViewAsType(source, R.id.rl_sign_layout, "field 'rl_sign_layout'", RelativeLayout.class);
        target.tv_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tv_sign_time'", TextView.class);
        target.tv_sign_type = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tv_sign_type'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseSignView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_sign_layout = null;
        target.tv_sign_time = null;
        target.tv_sign_type = null;
    }
}
