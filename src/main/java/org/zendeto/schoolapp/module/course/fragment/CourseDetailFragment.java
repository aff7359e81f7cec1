/*
 * Shows a course's introduction: title, author line, intro text and a description page in a
 * WebView, for either a plain or a packaged course. The entity arrives through newInstance, and
 * initArguments picks the mode from its runtime type. For a plain course, initViews also asks a
 * presenter for statistics, and the play count is filled in later by setStatInfo. A packaged
 * course hides the play count instead.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.course.presenter.CourseDetailFragmentPresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.ICourseDetailFragmentView;
import org.zendeto.schoolapp.util.WebLoadUtil;

/**
 * 简介
 */
public class CourseDetailFragment extends BaseFragment implements ICourseDetailFragmentView {

    @BindView(R.id.wv_details)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_played_count)
    TextView mTvPlayedCount;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;

    private CourseEntity mCourseEntity;
    private PackagedCourseEntity mPackagedCourseEntity;
    private boolean mIsPackagedCourse;
    private CourseDetailFragmentPresenter mCourseDetailFragmentPresenter;

    /**
     * The presenter is created in the constructor, so it already exists when initViews asks it for
     * statistics.
     */
    public CourseDetailFragment() {
        mCourseDetailFragmentPresenter = new CourseDetailFragmentPresenter(this);
    }

    /**
     * Both factories use the "courseEntity" key, and initArguments tells them apart only with
     * instanceof.
     */
    public static CourseDetailFragment newInstance(CourseEntity courseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", courseEntity);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CourseDetailFragment newInstance(PackagedCourseEntity packagedCourseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", packagedCourseEntity);
        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializableEntity = arguments.getSerializable("courseEntity");
            if (serializableEntity instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) serializableEntity;
                mIsPackagedCourse = false;
            } else if (serializableEntity instanceof PackagedCourseEntity) {
                mPackagedCourseEntity = (PackagedCourseEntity) serializableEntity;
                mIsPackagedCourse = true;
            }
        }
    }

    @Override
    protected void initViews() {
        // With no usable argument, the views keep what the layout defines and no request is made.
        if (mCourseEntity == null && mPackagedCourseEntity == null) {
            return;
        }

        if (mIsPackagedCourse) {
            mTvTitle.setText(mPackagedCourseEntity.getSpecialName());
            // The author line is the teacher name, a space, then the teacher intro; name "A" and
            // intro "B" give "A B".
            mTvAuthor.setText(mPackagedCourseEntity.getTeacherName() + " " + mPackagedCourseEntity.getTeacherIntro());
            // The play count is hidden because no statistics are requested for a packaged course.
            mTvPlayedCount.setVisibility(View.GONE);
            mTvIntroduction.setText("简介：" + mPackagedCourseEntity.getSpecialIntro());

            WebLoadUtil.loadUrl4Static(mWebView, mPackagedCourseEntity.getSpecialDescUrl());
        } else {
            // Statistics are requested before the static fields are filled; until setStatInfo
            // runs, the play count shows the layout's own text.
            mCourseDetailFragmentPresenter.getCourseStatDetails(mCourseEntity.getCourseId());
            mTvTitle.setText(mCourseEntity.getCourseName());
            mTvAuthor.setText(CourseUtil.getAuthor(mCourseEntity));
            mTvIntroduction.setText(mCourseEntity.getCourseDesc());

            WebLoadUtil.loadUrl4Static(mWebView, mCourseEntity.getCourseDescUrl());
        }
    }

    @Override
    public void setStatInfo(CourseStatEntity courseStatEntity) {
        // Requires a non-null stat entity; a watch count of 1200 is shown as "1200 播放".
        mTvPlayedCount.setText(courseStatEntity.getCourseWatchCount() + " 播放");
    }

}
