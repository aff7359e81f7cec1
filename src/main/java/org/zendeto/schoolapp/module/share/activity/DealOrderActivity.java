/*
 * Screen built on the shared list-activity base. It sets the toolbar title after the base toolbar
 * setup and hands the list area to a new DealOrderFragment.
 */
package org.zendeto.schoolapp.module.share.activity;

import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.share.fragment.DealOrderFragment;

/**
 * 成交订单
 */
public class DealOrderActivity extends BaseRvActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("成交订单");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return DealOrderFragment.newInstance();
    }
}
