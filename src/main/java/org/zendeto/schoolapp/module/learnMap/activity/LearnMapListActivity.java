/*
 * A titled screen whose whole content is a LearnMapListFragment placed in the fl_learn_map
 * container.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.learnMap.fragment.LearnMapListFragment;

/**
 * 阶段学习的项目列表
 */

public class LearnMapListActivity extends BaseTitleActivity {

	@Override
	protected int getContentResId() {
		return R.layout.activity_learn_map_list;
	}

	@Override
	protected void initToolbar() {
		// The base toolbar is set up first, so the title applies to it.
		super.initToolbar();
		setTitle("阶段学习项目");
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The fragment is added only when the container does not already hold one.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_learn_map) == null) {
			// After the activity is recreated, the fragment manager restores the earlier fragment,
			// so adding a new one unconditionally would stack two lists.
			getSupportFragmentManager().beginTransaction().add(R.id.fl_learn_map, new LearnMapListFragment()).commit();
		}
	}
}
