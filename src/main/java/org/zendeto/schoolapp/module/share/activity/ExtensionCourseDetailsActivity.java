/*
 * Shows the detail list for one promoted course. start copies the course id and name from an
 * ExtensionCourseEntity into the intent, and initIntent reads them back. The name becomes the
 * toolbar title, and the id is passed to ExtensionListFragment.
 */
package org.zendeto.schoolapp.module.share.activity;

import android.content.Context;
import android.content.Intent;

import org.zendeto.schoolapp.entity.share.ExtensionCourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.share.fragment.ExtensionListFragment;

/**
 * 推广课程的推广明细
 */
public class ExtensionCourseDetailsActivity extends BaseRvActivity {

    private String mCourseId;
    private String mCourseName;

    public static void start(Context context, ExtensionCourseEntity entity) {
        Intent intent = new Intent(context, ExtensionCourseDetailsActivity.class);
        intent.putExtra("courseId", entity.getCourseId());
        intent.putExtra("courseName", entity.getCourseName());
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // initToolbar and getRvFragment read these fields, so the base class must call initIntent
        // before either of them. A value is null when its extra was not supplied.
        mCourseId = getIntent().getStringExtra("courseId");
        mCourseName = getIntent().getStringExtra("courseName");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(mCourseName);
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return ExtensionListFragment.newInstance(mCourseId);
    }
}
