/*
 * Runs one exam paper screen in two modes. In a live attempt, questions come from DoTaskPresenter,
 * a countdown may run, and answers are collected for submission. In review mode, a finished
 * ExamResultEntity is shown with its stored answers restored. Both modes share mQuestionEntities
 * and mCurrentPosition, and every way of moving between questions (next, previous, the history
 * dialog) ends in setQuestion, which redraws the counter, options, button label and answer cards
 * for the current index. Submission goes through submitTask from the timer, the last-question
 * button or the history dialog, and the presenter answers through setExamResult.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.learnMap.adapter.OptionAdapter;
import org.zendeto.schoolapp.module.learnMap.persenter.DoTaskPresenter;
import org.zendeto.schoolapp.module.learnMap.utils.QuestionUtil;
import org.zendeto.schoolapp.module.learnMap.view.IDoTaskView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.dialog.QuestionHistoryDialog;

/**
 * Implements three callback sets: option events from OptionAdapter, jump and commit from
 * QuestionHistoryDialog, and paper and result delivery from IDoTaskView.
 */
public class DoTaskActivity extends BaseActivity implements IDoTaskView, OptionAdapter.OptionAdapterListener, QuestionHistoryDialog.QuestionHistoryListener {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.rv_option)
    RecyclerView mRvOption;
    @BindView(R.id.tv_next_question)
    TextView mTvNext;
    @BindView(R.id.tv_prev_question)
    TextView mTvPrev;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.cv_answer)
    CardView mCvAnswer;
    @BindView(R.id.cv_analysis)
    CardView mCvAnalysis;
    @BindView(R.id.tv_answer_option)
    TextView mTvAnswerOption;
    @BindView(R.id.tv_answer_analysis)
    TextView mTvAnswerAnalysis;
    @BindView(R.id.tv_checked_option)
    TextView mTvCheckedOption;

    private DoTaskPresenter mDoTaskPresenter = new DoTaskPresenter(this);
    private List<QuestionEntity> mQuestionEntities = new ArrayList<>();
    private OptionAdapter mOptionAdapter;
    /**
     * Index into mQuestionEntities of the question on screen; setQuestion, showNextQuestion,
     * doNextQuestion and onPrevQuestion all move it.
     */
    private int mCurrentPosition = 0;
    private String mExamPaperId;
    private CountDownTimer mCountDownTimer;
    private QuestionHistoryDialog mQuestionHistoryDialog;
    /**
     * Exam length in minutes, read from the launch extras; zero or less means the countdown never
     * starts.
     */
    private int mExamTime;
    private String mTaskId;
    private String examType;
    /**
     * Start of a live attempt as a "yyyy-MM-dd HH:mm:ss" string, sent with every submission.
     */
    private String startTime;
    /**
     * True only in review mode, where the next button steps forward without recording answers and
     * is hidden on the last question.
     */
    private boolean examFinished = false;
    private boolean mIsFromLearnMap;
    private String mLearnMapId;

    /**
     * Launches a live attempt; isFromLearnMap is true only when learnMapId is non-empty, so null
     * or "" sets it false.
     */
    public static void start(Context context, String examPaperId, int examPaperTime, String examType,
                             String learnMapTaskId, String learnMapId) {
        Intent intent = new Intent(context, DoTaskActivity.class);
        intent.putExtra("examPaperId", examPaperId);
        intent.putExtra("examPaperTime", examPaperTime);
        intent.putExtra("examType", examType);
        intent.putExtra("learnMapTaskId", learnMapTaskId);
        intent.putExtra("learnMapId", learnMapId);
        intent.putExtra("isFromLearnMap", StringUtils.isNotEmpty(learnMapId) ? true : false);
        context.startActivity(intent);
    }

    /**
     * Launches a review of a finished result at the given question index; no paper id or time
     * extras are set, so initViews takes the review branch.
     */
    public static void start(Context context, ExamResultEntity examResultEntity, int position) {
        Intent intent = new Intent(context, DoTaskActivity.class);
        intent.putExtra("examResultEntity", examResultEntity);
        intent.putExtra("questionPosition", position);
        context.startActivity(intent);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_do_task;
    }

    @Override
    protected void initViews() {
        mRvOption.setLayoutManager(new LinearLayoutManager(this));
        mOptionAdapter = new OptionAdapter(this);
        mOptionAdapter.setOptionAdapterListener(this);
        mRvOption.setAdapter(mOptionAdapter);
        // The mode depends on whether a serialized ExamResultEntity extra is present; anything
        // else, including null, starts a live attempt.
        Serializable examResultEntity = getIntent().getSerializableExtra("examResultEntity");
        if (examResultEntity instanceof ExamResultEntity) {
            examFinished = true;
            mOptionAdapter.setExamFinished(examFinished);
            int position = getIntent().getIntExtra("questionPosition", 0);
            mQuestionEntities = ((ExamResultEntity) examResultEntity).getSubjectVOLists();
            // Must run before setQuestion so the adapter receives options already flagged with the
            // stored answers.
            restoreUserChecked(mQuestionEntities);
            setQuestion(position);
        } else {
            mExamPaperId = getIntent().getStringExtra("examPaperId");
            mExamTime = getIntent().getIntExtra("examPaperTime", 0);
            mTaskId = getIntent().getStringExtra("learnMapTaskId");
            examType = getIntent().getStringExtra("examType");
            mLearnMapId = getIntent().getStringExtra("learnMapId");
            mIsFromLearnMap = getIntent().getBooleanExtra("isFromLearnMap", false);
            // Questions arrive through setExamPaperInfo; while the list is empty, setQuestion and
            // onNextQuestion return early.
            mDoTaskPresenter.getExamPaperInfo(mExamPaperId, mIsFromLearnMap, mLearnMapId);
            startTime = DateUtils.date2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

            mOptionAdapter.setExamType(examType);
            // Converts minutes to milliseconds and ticks once a second, e.g. 30 minutes gives
            // 1,800,000 ms.
            mCountDownTimer = new CountDownTimer(mExamTime * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds without zero padding, so 65 seconds left shows as "1:5".
                    mTvTime.setText(String.format("%d:%d", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the current answers are submitted automatically,
                    // including unanswered questions.
                    mDoTaskPresenter.submitTask(startTime, mExamPaperId, mQuestionEntities, mIsFromLearnMap, mLearnMapId);
                }
            };
            // A zero or negative time leaves the timer created but not started, so there is no
            // automatic submission.
            if (mExamTime > 0) {
                mCountDownTimer.start();
            }
        }
    }

    /**
     * Marks each option whose text equals an entry of the list StringUtils.String2List builds from
     * the stored user answer; entries that match no option are ignored.
     */
    private void restoreUserChecked(List<QuestionEntity> questionEntities) {
        if (ValidationUtil.isEmpty(questionEntities)) {
            return;
        }
        for (QuestionEntity questionEntity : questionEntities) {
            List<String> checkedList = StringUtils.String2List(questionEntity.getUserAnswer());
            for (String checked : checkedList) {
                for (QuestionEntity.SubjectOptionEntity subjectOptionEntity : questionEntity.getSubjectOptionsModels()) {
                    if (checked.equals(subjectOptionEntity.getSubjectOption())) {
                        subjectOptionEntity.setAppLocal_isUserChecked(true);
                    }
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a pending onFinish from submitting after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setExamPaperInfo(List<QuestionEntity> questionEntities) {
        // A null or empty list is ignored, leaving the previous questions and screen unchanged.
        if (ValidationUtil.isEmpty(questionEntities)) {
            return;
        }
        mQuestionEntities = questionEntities;
        setQuestion(0);
    }

    @Override
    public void setExamResult(ExamResultEntity examResultEntity) {
        // finish() only schedules the close, so the result screen launch and the task-finish
        // report below still run; the report is sent only when a task id was passed in.
        finish();
        ExamResultActivity.start(this, examResultEntity, mExamPaperId, mLearnMapId);
        if (StringUtils.isNotEmpty(mTaskId)) {
            mDoTaskPresenter.createTaskFinish(mTaskId);
        }
    }

    /**
     * position must be a valid index or get throws; e.g. position 2 of 10 questions shows "3/10"
     * and progress 3 of 10.
     */
    private void setQuestion(int position) {
        if (ValidationUtil.isEmpty(mQuestionEntities)) {
            return;
        }
        mCurrentPosition = position;
        mTvPosition.setText(String.format("%d/%d", position + 1, mQuestionEntities.size()));
        mProgress.setMax(mQuestionEntities.size());
        mProgress.setProgress(position + 1);
        QuestionEntity question = mQuestionEntities.get(position);
        mTvQuestionType.setText(question.getQuestionType());
        mTvQuestion.setText(question.getStem());

        // The multiple-choice type string switches the adapter to multi-select.
        boolean isMulti = "多选题".equals(question.getQuestionType());
        mOptionAdapter.setMulti(isMulti);
        mOptionAdapter.setData(question.getSubjectOptionsModels());

        mTvAnswerOption.setText(question.getAnswer());
        mTvAnswerAnalysis.setText(question.getAnalysis());

        if (position <= 0) {
            mTvPrev.setVisibility(View.GONE);
        } else {
            mTvPrev.setVisibility(View.VISIBLE);
        }
        //                1 - 在多选且题目没有做完或者不是模拟考试的情况下，按钮应该是确认
        //                2 - 提示最后一题按钮改为交卷
        //                3 - 考试已完成
        if (multiQuestionNotFinished(mQuestionEntities.get(position)) && "模拟考试".equals(examType)) {
            // Confirm appears only for an unconfirmed multiple-choice question in a mock exam;
            // other cases go straight to the submit or next label.
            mTvNext.setText("确认");
        } else if (position >= mQuestionEntities.size() - 1) {
            // On the last question, review hides the button because showNextQuestion has no upper
            // bound check, while a live attempt relabels it as submit.
            if (examFinished) {
                mTvNext.setVisibility(View.GONE);
            } else {
                mTvNext.setText("交卷");
            }
        } else {
            mTvNext.setText("下一题");
        }

        // Whether the answer cards show is decided by QuestionUtil.needShowAnswer from the
        // options, exam type and review flag.
        if (needShowAnswer()) {
            showAnswer();
        } else {
            hideAnswer();
        }
    }

    private boolean needShowAnswer() {
        return QuestionUtil.needShowAnswer(mQuestionEntities.get(mCurrentPosition).getSubjectOptionsModels(), examType, examFinished);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * True for a multiple-choice question in a live attempt, unless it is a mock exam question
     * that QuestionUtil reports as finished; outside mock exams it stays true, so doNextQuestion
     * re-records the selection on every tap.
     */
    private boolean multiQuestionNotFinished(QuestionEntity question) {
        return "多选题".equals(question.getQuestionType()) &&
                !(QuestionUtil.questionFinished(question.getSubjectOptionsModels()) && "模拟考试".equals(examType)) && !examFinished;
    }

    @OnClick(R.id.tv_next_question)
    public void onNextQuestion() {
        if (ValidationUtil.isEmpty(mQuestionEntities)) {
            return;
        }
        // Review only steps forward; a live attempt records answers and may submit.
        if (examFinished) {
            showNextQuestion();
        } else {
            doNextQuestion();
        }
    }

    /**
     * Has no upper bound check; it relies on setQuestion hiding the button on the last question in
     * review.
     */
    private void showNextQuestion() {
        mCurrentPosition += 1;
        setQuestion(mCurrentPosition);
    }

    private void doNextQuestion() {
        // A multiple-choice question is confirmed first, then the button switches to next/submit
        if (multiQuestionNotFinished(mQuestionEntities.get(mCurrentPosition))) {
            // Clear, then copy: option flags are rebuilt from the adapter's current selection, so
            // deselected options lose their mark.
            for (QuestionEntity.SubjectOptionEntity option : mQuestionEntities.get(mCurrentPosition).getSubjectOptionsModels()) {
                option.setAppLocal_isUserChecked(false);
            }
            for (QuestionEntity.SubjectOptionEntity subjectOptionsModel : mOptionAdapter.getCheckedList()) {
                subjectOptionsModel.setAppLocal_isUserChecked(true);
            }
            mOptionAdapter.notifyDataSetChanged();
            // Checked after the flags are rewritten, so an empty selection leaves every option of
            // this question unmarked when the toast asks for at least one choice.
            if (ValidationUtil.isEmpty(mOptionAdapter.getCheckedList())) {
                GlobalUtil.showToast("请至少选择一项");
                return;
            }
            if ("模拟考试".equals(examType)) {
                showAnswer();
            }
            // If the label is not yet submit or next, this tap only confirms and relabels, and the
            // following tap advances; outside mock exams setQuestion has already set that label,
            // so a single tap confirms and advances.
            if (mCurrentPosition >= mQuestionEntities.size() - 1) {
                if (!"交卷".equals(mTvNext.getText().toString())) {
                    mTvNext.setText("交卷");
                    return;
                }
            } else {
                if (!"下一题".equals(mTvNext.getText().toString())) {
                    mTvNext.setText("下一题");
                    return;
                }
            }
        }
        if (mCurrentPosition >= mQuestionEntities.size() - 1) {
            // The tap is dropped without submitting when AntiShakeUtils.isInvalidClick reports it
            // invalid for a 4000 ms window.
            mTvNext.setTag(R.id.last_click_time);
            if (AntiShakeUtils.isInvalidClick(mTvNext, 4000L)) {
                return;
            }
            // Stopping the timer first keeps its onFinish from submitting a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mDoTaskPresenter.submitTask(startTime, mExamPaperId, mQuestionEntities, mIsFromLearnMap, mLearnMapId);
            return;
        }
        mCurrentPosition += 1;
        setQuestion(mCurrentPosition);
    }

    @OnClick(R.id.tv_prev_question)
    public void onPrevQuestion() {
        if (mCurrentPosition <= 0) {
            return;
        }
        mCurrentPosition -= 1;
        // setQuestion can hide the next button but never shows it again, so going back from the
        // last question in review must restore it here.
        mTvNext.setVisibility(View.VISIBLE);
        if (multiQuestionNotFinished(mQuestionEntities.get(mCurrentPosition)) && "模拟考试".equals(examType)) {
            mTvNext.setText("确认");
        } else {
            mTvNext.setText("下一题");
        }
        // setQuestion redraws the label and answer cards, overriding the text set just above.
        setQuestion(mCurrentPosition);
        if (needShowAnswer()) {
            showAnswer();
        } else {
            hideAnswer();
        }
    }

    @OnClick(R.id.iv_history)
    public void onShowHistory() {
        // Created on first open and reused afterwards, keeping the list, review flag and exam type
        // it was given then.
        if (mQuestionHistoryDialog == null) {
            mQuestionHistoryDialog = new QuestionHistoryDialog(this, mQuestionEntities);
            mQuestionHistoryDialog.setQuestionHistoryListener(this);
            mQuestionHistoryDialog.setExamFinished(examFinished);
            mQuestionHistoryDialog.setExamType(examType);
        }
        mQuestionHistoryDialog.show();
    }

    private void hideAnswer() {
        mCvAnswer.setVisibility(View.GONE);
        mCvAnalysis.setVisibility(View.GONE);
    }

    private void showAnswer() {
        mCvAnswer.setVisibility(View.VISIBLE);
        // The analysis card appears only when the question has analysis text.
        if (StringUtils.isEmpty(mQuestionEntities.get(mCurrentPosition).getAnalysis())) {
            mCvAnalysis.setVisibility(View.GONE);
        } else {
            mCvAnalysis.setVisibility(View.VISIBLE);
        }
        int colorId;
        // The colour of the chosen answer follows QuestionUtil.questionAnswerRight.
        if (QuestionUtil.questionAnswerRight(mQuestionEntities.get(mCurrentPosition))) {
            colorId = R.color.question_pass_color;
        } else {
            colorId = R.color.question_not_pass_color;
        }
        mTvCheckedOption.setTextColor(GlobalUtil.getResColor(colorId));
        // Review shows the stored answer string; a live attempt computes it with
        // QuestionUtil.getUserAnswer.
        if (examFinished) {
            mTvCheckedOption.setText(mQuestionEntities.get(mCurrentPosition).getUserAnswer());
        } else {
            mTvCheckedOption.setText(QuestionUtil.getUserAnswer(mQuestionEntities.get(mCurrentPosition)));
        }
    }

    @Override
    public void onFinishSingleQuestion() {
        // Adapter callback: in a mock exam the answer cards are revealed at once, while other exam
        // types leave them as they are.
        if ("模拟考试".equals(examType)) {
            showAnswer();
        }
    }

    @Override
    public void onCommit() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mDoTaskPresenter.submitTask(startTime, mExamPaperId, mQuestionEntities, mIsFromLearnMap, mLearnMapId);
    }

    @Override
    public void onCheckQuestion(int position) {
        mTvNext.setVisibility(View.VISIBLE);
        setQuestion(position);
    }
}
