/*
 * A bottom dialog that shows a question list as a grid of numbered cells, five to a row. Each
 * cell's colour shows whether the question is answered and, when answers may be revealed, whether
 * the answer is right. initView reads examFinished to decide whether the commit button shows, and
 * every cell bind reads it again along with examType, so set both before the dialog is built. The
 * list reaches the adapter only in show(), so the grid is refilled each time the dialog opens.
 * Tapping a cell reports its position and closes the dialog. The commit button reports a commit
 * and has a click throttle.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.learnMap.utils.QuestionUtil;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 题库Dialog
 */
public class QuestionHistoryDialog extends BaseBottomDialog {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R.id.cfb_commit)
    View mVCommit;

    /**
     * This is the list the constructor receives. onBind reads entries from it by position as well
     * as from the adapter's bound item, so both must keep the same order.
     */
    private List<QuestionEntity> mQuestionEntities;

    private BaseSimpleRecyclerViewAdapter adapter;

    private QuestionHistoryListener mQuestionHistoryListener;

    /**
     * While this is false, the commit button stays visible and needShowAnswer is asked with the
     * exam still open.
     */
    private boolean examFinished = false;

    private String examType;

    public void setQuestionHistoryListener(QuestionHistoryListener listener) {
        mQuestionHistoryListener = listener;
    }

    public void setExamFinished(boolean finished) {
        this.examFinished = finished;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public QuestionHistoryDialog(Context context, List<QuestionEntity> questionEntities) {
        super(context);
        mQuestionEntities = questionEntities;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_question_history;
    }

    @Override
    protected void initView() {
        mTvTitle.setVisibility(View.GONE);
        mRvContent.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The adapter is created here, and show() later depends on it existing when it hands over
        // the data.
        adapter = getAtapter();
        mRvContent.setAdapter(adapter);
        if (examFinished) {
            mVCommit.setVisibility(View.GONE);
        } else {
            mVCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() and reloads the list on every showing, so entries that have
        // changed since the last opening are bound again.
        adapter.setData(mQuestionEntities);
    }

    private BaseSimpleRecyclerViewAdapter getAtapter() {
        return new BaseSimpleRecyclerViewAdapter<QuestionEntity>(mContext, R.layout.item_question_history) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, QuestionEntity entity, int position) {
                ImageView ivBg = (ImageView) holder.getView(R.id.iv_bg);
                // Example: an unanswered question gets the unfinished image and the default dark
                // text. An answered one gets the finished image, which is replaced by the right or
                // wrong image and colour only if needShowAnswer allows it for this examType and
                // examFinished.
                boolean finished = QuestionUtil.questionFinished(entity.getSubjectOptionsModels());
                int textColor = R.color.text_color_333;
                int imgId = 0;
                if (finished) {
                    imgId = R.drawable.question_history_finish;
                    // This reads the entry from mQuestionEntities at this position rather than the
                    // bound entity, so it is correct only while the adapter holds that same list.
                    if (QuestionUtil.needShowAnswer(mQuestionEntities.get(position).getSubjectOptionsModels(),
                            examType, examFinished)) {
                        if (QuestionUtil.questionAnswerRight(mQuestionEntities.get(position))) {
                            imgId = R.drawable.question_result_right_bg;
                            textColor = R.color.question_pass_color;
                        } else {
                            imgId = R.drawable.question_result_wrong_bg;
                            textColor = R.color.question_not_pass_color;
                        }
                    }
                } else {
                    imgId = R.drawable.question_history_unfinish;
                }
                ivBg.setImageResource(imgId);
                holder.setTextColor(R.id.tv_num, GlobalUtil.getResColor(textColor));
                // Concatenating with an empty string passes the number as text, not as an int.
                holder.setText(R.id.tv_num, "" + entity.getNumber());
                // The listener captures this bind's position. The dialog closes after the callback
                // whether or not a listener is set.
                holder.itemView.setOnClickListener(v -> {
                    if (mQuestionHistoryListener != null) {
                        mQuestionHistoryListener.onCheckQuestion(position);
                    }
                    dismiss();
                });
            }

        };
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.cfb_commit)
    public void onCommit() {
        mVCommit.setTag(R.id.last_click_time);
        // Returns early when AntiShakeUtils judges the click invalid within a 4000 ms window, so
        // quick repeated taps don't commit twice.
        if (AntiShakeUtils.isInvalidClick(mVCommit, 4000L)) {
            return;
        }
        // Unlike a cell tap, commit leaves the dialog open, and the listener decides what happens
        // next.
        if (mQuestionHistoryListener != null) {
            mQuestionHistoryListener.onCommit();
        }
    }

    /**
     * Callbacks to the dialog's owner: either the adapter position of a tapped cell or a commit
     * request.
     */
    public interface QuestionHistoryListener {
        void onCheckQuestion(int position);

        void onCommit();
    }

}
