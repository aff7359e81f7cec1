/*
 * Screen built on the shared list-activity base. It titles the toolbar after the base setup and
 * supplies an ExtensionCourseFragment as the list content.
 */
package org.zendeto.schoolapp.module.share.activity;

import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.share.fragment.ExtensionCourseFragment;

/**
 * 推广的课程
 */
public class ExtensionCourseActivity extends BaseRvActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("推广的课程");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return ExtensionCourseFragment.newInstance();
    }
}
