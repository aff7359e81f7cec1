/*
 * Shows the outcome of a finished exam: name, time, score on a circular bar, status, a five-column
 * grid of numbered questions coloured by pass or fail, and a button that either starts another
 * attempt or closes. The result comes from the intent extra when the caller passed one; otherwise
 * the presenter loads it and hands it back through setExamResult. The exam paper is always
 * requested through getExam and stored by setExam, because a retry needs its time and type. The
 * retry button therefore works only once both the result and the paper are present, and tapping a
 * question opens DoTaskActivity at that question.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.learnMap.persenter.ExamResultPresenter;
import org.zendeto.schoolapp.module.learnMap.view.IExamResultView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.CircleProgressBar;
import org.zendeto.schoolapp.widget.ConfirmButton;

/**
 * 考试结果页面
 */

public class ExamResultActivity extends BaseActivity implements IExamResultView {

	@BindView(R.id.tv_exam_name)
	TextView mTvExamName;
	@BindView(R.id.tv_time)
	TextView mTvTime;
	@BindView(R.id.cpb_result)
	CircleProgressBar mCpbResult;
	@BindView(R.id.tv_achievement)
	TextView mTvAchievement;
	@BindView(R.id.tv_status)
	TextView mTvStatus;
	@BindView(R.id.tv_question_sum)
	TextView mTvQuestionSum;
	@BindView(R.id.rv_result)
	RecyclerView mRvResult;
	@BindView(R.id.cfn_retry)
	ConfirmButton mCfnRetry;
	/**
	 * Set only by setExam, so it stays null until the presenter answers; until then a retry tap
	 * does nothing.
	 */
	private ExamPaperEntity mExamPaperEntity;
	private String mExamPaperId;
	private String mLearnMapId;
	/**
	 * Carried in the intent rather than recomputed here, so it always matches the id the caller
	 * passed.
	 */
	private boolean mIsFromLearnMap;
	/**
	 * Created at field initialisation with this activity as its view; its answers arrive through
	 * setExamResult and setExam.
	 */
	private ExamResultPresenter mExamResultPresenter = new ExamResultPresenter(this);
	/**
	 * The result currently on screen; the retry handler and the question click listeners read it
	 * at click time, so they always see the latest result.
	 */
	private ExamResultEntity mExamResultEntity;

	/**
	 * Entry point for a caller that already holds the result, so the screen fills at once without
	 * loading it.
	 */
	public static void start(Context context, ExamResultEntity examResultEntity, String examPaperId, String
			learnMapId) {
		Intent intent = initIntent(context, examPaperId, learnMapId);
		intent.putExtra("examResultEntity", examResultEntity);
		context.startActivity(intent);
	}

	/**
	 * Entry point without a result; initViews then asks the presenter for it.
	 */
	public static void start(Context context, String examPaperId, String learnMapId) {
		Intent intent = initIntent(context, examPaperId, learnMapId);
		context.startActivity(intent);
	}

	private static Intent initIntent(Context context, String examPaperId, String learnMapId) {
		Intent intent = new Intent(context, ExamResultActivity.class);
		intent.putExtra("examPaperId", examPaperId);
		intent.putExtra("learnMapId", learnMapId);
		// The flag is whatever StringUtils.isNotEmpty returns for learnMapId, so the receiving
		// side never has to test the id again.
		intent.putExtra("isFromLearnMap", StringUtils.isNotEmpty(learnMapId));
		return intent;
	}

	@Override
	protected void initViews() {
		mExamPaperId = getIntent().getStringExtra("examPaperId");
		mLearnMapId = getIntent().getStringExtra("learnMapId");
		mIsFromLearnMap = getIntent().getBooleanExtra("isFromLearnMap", false);
		// 获取试卷信息
		Serializable examResultEntity = getIntent().getSerializableExtra("examResultEntity");
		// instanceof is also false when the extra is absent, which leaves the field null and sends
		// the screen down the loading path.
		if (examResultEntity instanceof ExamResultEntity) {
			mExamResultEntity = (ExamResultEntity) examResultEntity;
		}
		// Loading the result and loading the paper are independent; the paper request below runs
		// on both paths because onRetryTask needs it either way.
		if (mExamResultEntity == null) {
			mExamResultPresenter.getExamPaperDataInfo(mExamPaperId, mIsFromLearnMap, mLearnMapId);
		} else {
			setDetails(mExamResultEntity);
		}
		// 获取考试路径图的考试信息
		mExamResultPresenter.getExam(mExamPaperId, mIsFromLearnMap, mLearnMapId);

	}

	@OnClick(R.id.iv_back)
	public void onClickBack() {
		finish();
	}

	/**
	 * A null result is ignored and the screen keeps what it shows; otherwise the entity is stored
	 * so later clicks use it. The question list must be non-null, since its size is read directly.
	 */
	private void setDetails(ExamResultEntity examResultEntity) {
		if (examResultEntity == null) {
			return;
		}
		mExamResultEntity = examResultEntity;
		mTvExamName.setText(examResultEntity.getExamPaperName());
		mTvTime.setText("用时：" + examResultEntity.getExamFinishDate());
		mTvAchievement.setText(examResultEntity.getAchievement() + "");
		mTvStatus.setText(examResultEntity.getExamStatus());
		// A result with 20 questions shows "共20题".
		mTvQuestionSum.setText(String.format("共%d题", examResultEntity.getSubjectVOLists().size()));
		// The ring's maximum is the total score truncated to int: a total of 100.0 and an
		// achievement of 85 fill 85 of 100.
		mCpbResult.setMax((int) examResultEntity.getExamTotalScore());
		mCpbResult.setProgress(examResultEntity.getAchievement());
		// A fresh layout manager and adapter are built on every call, so a second result replaces
		// the grid instead of adding to it.
		mRvResult.setLayoutManager(new GridLayoutManager(this, 5));
		BaseSimpleRecyclerViewAdapter adapter = getAdapter();
		mRvResult.setAdapter(adapter);
		adapter.setData(examResultEntity.getSubjectVOLists());
		// 当剩余提交次数为0 时候 不显示再考一次
		if (examResultEntity.getSurplusExamNumber() <= 0) {
			// The same <= 0 test decides what onRetryTask does, so the label and the action always
			// agree.
			mCfnRetry.setText("确定");
		} else {
			mCfnRetry.setText("再考一次");
		}
	}

	private BaseSimpleRecyclerViewAdapter getAdapter() {
		// Any isPass value other than "Y", null included, is drawn as wrong; "Y".equals never
		// throws on null.
		return new BaseSimpleRecyclerViewAdapter<QuestionEntity>(this, R.layout.item_question_result) {
			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, QuestionEntity entity, final int position) {
				ImageView imageView = holder.getView(R.id.iv_bg);
				if ("Y".equals(entity.getIsPass())) {
					imageView.setImageResource(R.drawable.question_result_right_bg);
					holder.setTextColor(R.id.tv_num, GlobalUtil.getResColor(R.color.question_pass_color));
				} else {
					imageView.setImageResource(R.drawable.question_result_wrong_bg);
					holder.setTextColor(R.id.tv_num, GlobalUtil.getResColor(R.color.question_not_pass_color));
				}
				holder.setText(R.id.tv_num, entity.getNumber() + "");
				holder.itemView.setOnClickListener(v -> {
					// The position is the adapter position at bind time, which equals the index in
					// the result's question list handed to setData.
					DoTaskActivity.start(ExamResultActivity.this, mExamResultEntity, position);
				});
			}
		};
	}

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_exam_result;
	}

	@OnClick(R.id.cfn_retry)
	public void onRetryTask() {
		if (mExamResultEntity != null) {
			if (mExamResultEntity.getSurplusExamNumber() <= 0) {
				finish();
			} else {
				if (mExamPaperEntity != null) {
					DoTaskActivity.start(this, mExamPaperId, mExamPaperEntity.getExamTime(), mExamPaperEntity
							.getExamType(), "", mLearnMapId);
					finish();
				}
			}
		}
	}

	@Override
	public void setExamResult(ExamResultEntity examPaper) {
		// Presenter callback for the loaded result; a null value leaves the screen unchanged.
		setDetails(examPaper);
	}

	@Override
	public void setExam(ExamPaperEntity examPaperEntity) {
		mExamPaperEntity = examPaperEntity;
	}
}
