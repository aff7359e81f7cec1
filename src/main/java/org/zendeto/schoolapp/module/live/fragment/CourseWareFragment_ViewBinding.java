/*
 * Binds rv_list to mRvList on top of the base fragment's bindings; unbind clears the field first,
 * then lets the base class clear its own.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;

public class CourseWareFragment_ViewBinding extends BaseRvFragment_ViewBinding {
    private CourseWareFragment target;

    public CourseWareFragment_ViewBinding(CourseWareFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseWareFragment target = this.target;
        // A repeated unbind throws before super.unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;

        super.unbind();
    }
}
