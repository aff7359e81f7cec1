/*
 * Title activity whose content is a single list fragment, added into fl_content during initViews.
 */
package org.zendeto.schoolapp.module.base.activity;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;

/**
 * @desc: 带有rc的列表的activity基类
 */

public abstract class BaseRvActivity extends BaseTitleActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // super.initViews runs first so the toolbar's back action is set; the fragment from
        // getRvFragment is then added to the container.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, getRvFragment()).commit();
    }

    @Override
    protected int getContentResId() {
        return R.layout.common_fragment;
    }

    protected abstract BaseRvFragment getRvFragment();

}
