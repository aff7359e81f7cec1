/*
 * Lets a user write a comment on one course and submit it. The course id arrives as an intent
 * extra and the text is checked locally before the presenter submits it. On success a refresh
 * event is posted so comment lists reload, and the screen closes.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.event.course.RefreshCommentListEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.course.presenter.CommentCoursePresenter;
import org.zendeto.schoolapp.module.course.view.ICommentCourseView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.greenrobot.eventbus.EventBus;

public class CommentCourseActivity extends BaseTitleActivity implements ICommentCourseView {

    /**
     * The courseId extra key must match the one read in initIntent.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CommentCourseActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_confirm)
    ConfirmButton mTvConfirm;

    private String mCourseId;
    private CommentCoursePresenter mCommentCoursePresenter;

    @Override
    protected void initIntent() {
        super.initIntent();
        mCourseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("课程评价");
        mCommentCoursePresenter = new CommentCoursePresenter(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_comment_course;
    }

    @OnClick(R.id.tv_confirm)
    public void onCommit() {
        // The trimmed text must have at least 10 characters. For example, "  great  " trims to 5
        // characters and only shows the toast.
        if(!StringUtils.isEmpty(mEtContent.getText().toString().trim()) && (mEtContent.getText().toString().trim().length() >= 10)) {
            // A second tap on the confirm button within 4000 ms returns early, so one comment is
            // not sent twice.
            if(AntiShakeUtils.isInvalidClick(mTvConfirm, 4000L)) {
                return;
            }
            mCommentCoursePresenter.commitComment(mCourseId, mEtContent.getText().toString().trim());
        } else {
            GlobalUtil.showToast("评价内容至少10个字");
        }
    }

    @Override
    public void commitSuccess() {
        // 在评论成功后刷新评论列表
        EventBus.getDefault().post(new RefreshCommentListEvent());
        // Posting before finish lets any subscribed comment list reload while this screen closes.
        finish();
    }
}
