/*
 * Shows a course's description page in a WebView. newInstance stores the CourseEntity in the
 * arguments bundle under "courseEntity", and initArguments reads it back. onCreateRootView looks
 * up the WebView, and initViews loads the entity's description URL into it. initViews therefore
 * relies on mWebView having been set in onCreateRootView first.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.io.Serializable;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.util.WebLoadUtil;

/**
 * 直播课程的详情介绍（网页）
 */
public class LiveCourseDescriptionFragment extends BaseFragment {

    private CourseEntity mCourseEntity;
    private WebView mWebView;

    public static LiveCourseDescriptionFragment newInstance(CourseEntity courseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", courseEntity);
        LiveCourseDescriptionFragment fragment = new LiveCourseDescriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_live_course_description;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable courseEntity = arguments.getSerializable("courseEntity");
            // instanceof is also false for null, so a missing or wrongly typed argument leaves
            // mCourseEntity null, and initViews then loads nothing.
            if (courseEntity instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) courseEntity;
            }
        }
    }

    @Override
    protected void onCreateRootView(View rootView) {
        mWebView = rootView.findViewById(R.id.wv_details);
    }

    @Override
    protected void initViews() {
        if (mCourseEntity != null) {
            // How the page is loaded, and what happens to a null or empty URL, is left to
            // WebLoadUtil.
            WebLoadUtil.loadUrl4Static(mWebView, mCourseEntity.getCourseDescUrl());
        }
    }
}
