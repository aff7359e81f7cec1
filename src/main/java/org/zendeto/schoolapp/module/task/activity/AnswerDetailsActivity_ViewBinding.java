/*
 * Binds the views and back button of AnswerDetailsActivity in the ButterKnife style. The
 * constructor looks up each required view by id and stores it in the activity's fields, and unbind
 * releases them. The parent binding covers the toolbar layer, so it is constructed first and
 * unbound last.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class AnswerDetailsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private AnswerDetailsActivity target;
    private View backView;

    public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target) {
        // Without an explicit root, the lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target, View contentView) {
        super(target, contentView);
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, so a layout
        // mismatch surfaces at bind time rather than later.
        target.mTvTaskTitle = Utils.findRequiredViewAsType(contentView, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
        target.mTvAnswer = Utils.findRequiredViewAsType(contentView, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
        target.mTvTeacherComment = Utils.findRequiredViewAsType(contentView, R.id.tv_teacher_comment, "field 'mTvTeacherComment'", TextView.class);
        target.mRvAnswerImg = Utils.findRequiredViewAsType(contentView, R.id.rv_answer_img, "field 'mRvAnswerImg'", RecyclerView.class);
        target.mRvCommentImg = Utils.findRequiredViewAsType(contentView, R.id.rv_comment_img, "field 'mRvCommentImg'", RecyclerView.class);
        View view = Utils.findRequiredView(contentView, R.id.tv_back, "method 'onBack'");
        backView = view;
        // The debouncing listener ignores taps that follow too closely, so one press finishes the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        AnswerDetailsActivity target = this.target;
        // A second unbind throws rather than silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTaskTitle = null;
        target.mTvAnswer = null;
        target.mTvTeacherComment = null;
        target.mRvAnswerImg = null;
        target.mRvCommentImg = null;
        // backView is kept only so its listener can be detached here.
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
