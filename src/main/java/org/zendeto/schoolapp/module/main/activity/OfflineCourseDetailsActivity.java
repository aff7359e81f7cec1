/*
 * Shows one offline course. Callers start it with a course id, or with an entity whose id is used,
 * and initIntent reads that id back from the "offlineCourseId" extra. initViews creates the
 * presenter and asks it to load the course. When the presenter answers through setDetatils, the
 * title, name, introduction and icon are filled from the returned entity. initViews uses the id
 * stored by initIntent, so the base activity has to call initIntent first.
 */
package org.zendeto.schoolapp.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.main.presenter.OfflineCourseDetailsPresenter;
import org.zendeto.schoolapp.module.main.view.IOfflineCourseDetailsView;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 功能描述：线下课详情
 */
public class OfflineCourseDetailsActivity extends BaseTitleActivity implements IOfflineCourseDetailsView {

    private OfflineCourseDetailsPresenter mOfflineCourseDetailsPresenter;
    private String mOfflineCourseId;

    /**
     * Exposed separately from start so a caller can add flags to the intent or launch it some
     * other way.
     */
    public static Intent getIntent(Context context, String offlineCourseId) {
        Intent intent = new Intent(context, OfflineCourseDetailsActivity.class);
        intent.putExtra("offlineCourseId", offlineCourseId);
        return intent;
    }

    public static void start(Context context, String offlineCourseId) {
        context.startActivity(getIntent(context, offlineCourseId));
    }

    public static void start(Context context, OfflineCourseEntity offlineCourseEntity) {
        // Only the id is passed on, and the details are requested again in initViews; a null
        // entity throws NullPointerException here.
        start(context, offlineCourseEntity.getId());
    }

    @Override
    protected void initIntent() {
        mOfflineCourseId = getIntent().getStringExtra("offlineCourseId");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Placeholder title shown until setDetatils replaces it with the course name.
        setTitle("课程详情");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mOfflineCourseDetailsPresenter = new OfflineCourseDetailsPresenter(this);
        mOfflineCourseDetailsPresenter.getOfflineCourseDetails(mOfflineCourseId);
    }

    @Override
    public void setDetatils(OfflineCourseEntity offlineCourseEntity) {
        // The course name is used for both the toolbar title and the name text view.
        setTitle(offlineCourseEntity.getName());
        ((TextView) findViewById(R.id.tv_course_name)).setText(offlineCourseEntity.getName());
        ((TextView) findViewById(R.id.tv_introduction)).setText(offlineCourseEntity.getIntro());
        PICImageLoader.displayImage(offlineCourseEntity.getIcon(), (ImageView) findViewById(R.id.iv_icon));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_offline_course_details;
    }
}
