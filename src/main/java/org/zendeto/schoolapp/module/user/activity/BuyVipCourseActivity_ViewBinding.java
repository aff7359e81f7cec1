/*
 * Binds BuyVipCourseActivity's two text views and its buy-area click to the layout, and clears
 * them in unbind before the base binding is released. Each view is fetched as required, so
 * construction fails if any of them is absent from the layout.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class BuyVipCourseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private BuyVipCourseActivity target;
    private View buyVipView;

    public BuyVipCourseActivity_ViewBinding(BuyVipCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyVipCourseActivity_ViewBinding(final BuyVipCourseActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cl_buy_vip, "method 'onBuy'");
        // Keeping this view lets unbind detach the click listener and drop the reference.
        buyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuy();
            }
        });
    }

    @Override
    public void unbind() {
        BuyVipCourseActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
        target.mTvMoney = null;

        buyVipView.setOnClickListener(null);
        buyVipView = null;

        super.unbind();
    }
}
