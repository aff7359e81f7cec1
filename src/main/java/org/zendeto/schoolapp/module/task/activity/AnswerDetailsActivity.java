/*
 * Shows one submitted homework answer: its title, the answer text, the teacher's correction text,
 * and two horizontal image strips, one for the answer and one for the correction. Data arrives
 * either as a full CourseWorkEntity in the launching intent or as an id. AnswerDetailsPresenter
 * uses that id to fetch the entity, which comes back through setDetails. Both paths end in
 * initDetails, which does nothing until an entity is set, so it can run at view setup and again
 * after the fetch.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.task.presenter.AnswerDetailsPresenter;
import org.zendeto.schoolapp.module.task.view.IAnswerDetailsView;
import org.zendeto.schoolapp.util.PICImageLoader;

public class AnswerDetailsActivity extends BaseTitleActivity implements IAnswerDetailsView {
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_teacher_comment)
    TextView mTvTeacherComment;
    @BindView(R.id.rv_answer_img)
    RecyclerView mRvAnswerImg;
    @BindView(R.id.rv_comment_img)
    RecyclerView mRvCommentImg;
    /**
     * Null until supplied by the intent or by setDetails; initDetails checks it before touching
     * any view.
     */
    private CourseWorkEntity mCourseWorkEntity;
    private AnswerDetailsPresenter mAnswerDetailsPresenter = new AnswerDetailsPresenter(this);
    /**
     * Set only on the id path, where initIntent also starts the fetch.
     */
    private String memberSubmitWorkId;

    public static void start(Context context, CourseWorkEntity entity) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        intent.putExtra("taskEntity", entity);
        context.startActivity(intent);
    }
    /**
     * The string passed here is stored as memberSubmitWorkId, so the screen fetches the entity
     * instead of showing it directly.
     */
    public static void start(Context context, String entity) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        intent.putExtra("memberSubmitWorkId", entity);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_answer_details;
    }

    @Override
    protected void initIntent() {
        Serializable serializable = getIntent().getSerializableExtra("taskEntity");
        // A missing extra, or one that is not a CourseWorkEntity, sends control to the id path,
        // even if that id is also absent.
        if (serializable instanceof CourseWorkEntity) {
            mCourseWorkEntity = (CourseWorkEntity) serializable;
        } else {
            memberSubmitWorkId = getIntent().getStringExtra("memberSubmitWorkId");
            mAnswerDetailsPresenter.getDetails(memberSubmitWorkId);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("我的作业");
    }

    @Override
    protected void initViews() {
        super.initViews();
        initDetails();
    }

    private void initDetails() {
        if (mCourseWorkEntity != null) {
            mTvTaskTitle.setText("作业名：" + mCourseWorkEntity.getWorkTitle());
            mTvAnswer.setText(mCourseWorkEntity.getWorkContent());
            mTvTeacherComment.setText(mCourseWorkEntity.getCorrectingContent());
            // Each call builds fresh layout managers and adapters, so a second render replaces the
            // first instead of adding to it.
            mRvAnswerImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            BaseRecyclerViewAdapter adapter = newAdapter();
            mRvAnswerImg.setAdapter(adapter);
            adapter.setData(mCourseWorkEntity.getWorkPicList());
            mRvCommentImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            BaseRecyclerViewAdapter newAdapter = newAdapter();
            mRvCommentImg.setAdapter(newAdapter);
            newAdapter.setData(mCourseWorkEntity.getCorrectingPicList());
        }
    }

    private BaseRecyclerViewAdapter newAdapter() {
        // Both strips share this row layout; each item is an image address, shown with a
        // placeholder until it loads.
        return new BaseSimpleRecyclerViewAdapter<String>(this, R.layout.item_answer_detailsimg_list) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, String imgUrl, int key) {
                PICImageLoader.displayImage(imgUrl, (ImageView) holder.getView(R.id.iv_img), R.drawable.common_img_pre);
            }
        };
    }

    @Override
    public void setDetails(CourseWorkEntity courseWorkEntity) {
        // Called by the presenter once the fetched entity arrives; it replaces any entity taken
        // from the intent and redraws.
        mCourseWorkEntity = courseWorkEntity;
        initDetails();
    }

    @OnClick(R.id.tv_back)
    public void onBack() {
        finish();
    }
}
