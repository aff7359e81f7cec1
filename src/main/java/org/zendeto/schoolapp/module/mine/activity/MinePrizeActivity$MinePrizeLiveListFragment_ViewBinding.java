/*
 * Binds the draw-content text view of MinePrizeActivity's list fragment on top of the base list
 * bindings, and clears it on unbind. A second unbind throws because target is already null.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;

public class MinePrizeActivity$MinePrizeLiveListFragment_ViewBinding extends BaseRvFragment_ViewBinding {
    private MinePrizeActivity.MinePrizeLiveListFragment target;

    public MinePrizeActivity$MinePrizeLiveListFragment_ViewBinding(MinePrizeActivity.MinePrizeLiveListFragment target, View source) {
        super(target, source);
        this.target = target;

        // A required lookup, so a layout without tv_draw_content fails here rather than later in
        // initViews.
        target.tv_draw_content = Utils.findRequiredViewAsType(source, R.id.tv_draw_content, "field 'tv_draw_content'", TextView.class);
    }

    @Override
    public void unbind() {
        MinePrizeActivity.MinePrizeLiveListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_draw_content = null;

        super.unbind();
    }
}
