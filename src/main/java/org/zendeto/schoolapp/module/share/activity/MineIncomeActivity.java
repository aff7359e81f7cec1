/*
 * Screen built on the shared list-activity base. It sets the income title and supplies a
 * MineIncomeFragment through its constructor, not through a factory method.
 */
package org.zendeto.schoolapp.module.share.activity;

import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.share.fragment.MineIncomeFragment;

/**
 * 我的收益
 */
public class MineIncomeActivity extends BaseRvActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("我的收益");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return new MineIncomeFragment();
    }
}
