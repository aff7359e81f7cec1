/*
 * Shows a list of courses handed over by the caller: start packs a title and a course list into
 * the Intent, initToolbar unpacks both, and getRvFragment passes the list on to a
 * CourseListFragment.
 */
package org.zendeto.schoolapp.module.main.activity;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;

public class HomeCourseListActivity extends BaseRvActivity {

    private ArrayList<CourseEntity> mLocalData;

    public static void start(Context context, String title, ArrayList<CourseEntity> localData) {
        Intent intent = new Intent(context, HomeCourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("localData", localData);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        setTitle(getIntent().getStringExtra("title"));
        // Anything other than an ArrayList, including a missing extra, leaves mLocalData null.
        Serializable serializableExtra = getIntent().getSerializableExtra("localData");
        if(serializableExtra instanceof ArrayList){
            mLocalData = (ArrayList<CourseEntity>) serializableExtra;

        }
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        // Reads mLocalData as set in initToolbar, so if this runs first the fragment is given
        // null.
        return CourseListFragment.newInstance(mLocalData);
    }
}
