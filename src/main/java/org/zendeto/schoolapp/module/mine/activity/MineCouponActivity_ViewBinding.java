/*
 * Binds MineCouponActivity's tab bar and pager by id, failing at bind time if either view is
 * missing or of the wrong type. unbind clears both fields before releasing the base title
 * bindings.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class MineCouponActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MineCouponActivity target;

    public MineCouponActivity_ViewBinding(MineCouponActivity target) {
        // Looks up views across the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MineCouponActivity_ViewBinding(MineCouponActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSlidingTabLayout = Utils
                .findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw.
        MineCouponActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}
