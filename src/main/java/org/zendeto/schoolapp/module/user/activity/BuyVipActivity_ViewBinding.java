/*
 * Connects BuyVipActivity's three view fields and its buy-area click to the inflated layout, and
 * undoes all of it in unbind. The base class binding runs first in the constructor and last in
 * unbind. As a result, the subclass fields are set after the base ones and cleared before them.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.AutoPollRecyclerView;

public class BuyVipActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private BuyVipActivity target;
    private View buyVipView;

    public BuyVipActivity_ViewBinding(BuyVipActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mAutoPollRecyclerView'", AutoPollRecyclerView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mWvInstruction = Utils.findRequiredViewAsType(source, R.id.wv_instruction, "field 'mWvInstruction'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cl_buy_vip, "method 'onBuy'");
        // The clicked view is kept so that unbind can remove its listener later.
        buyVipView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
        // onBuy twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuy();
            }
        });
    }

    @Override
    public void unbind() {
        BuyVipActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAutoPollRecyclerView = null;
        target.mTvMoney = null;
        target.mWvInstruction = null;

        buyVipView.setOnClickListener(null);
        buyVipView = null;

        super.unbind();
    }
}
