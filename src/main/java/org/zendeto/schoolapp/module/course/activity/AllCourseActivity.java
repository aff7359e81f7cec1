/*
 * Shows the all-courses list by placing its fragment into the generic fragment container layout.
 */
package org.zendeto.schoolapp.module.course.activity;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.course.fragment.AllCourseActivityFragment;

public class AllCourseActivity extends BaseActivity {

    @Override
    protected void initViews() {
        // Adds the fragment to fl_content inside common_fragment; the false argument is passed
        // through as is.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, AllCourseActivityFragment.newInstance(false)).commit();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.common_fragment;
    }

}
