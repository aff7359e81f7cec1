/*
 * Shows one exam paper and the user's attempts at it, either as a learning-map task or as a
 * personal exam when no learn map id is given. Launch extras are read in initIntent. initViews
 * wires the two buttons and issues two presenter requests, whose answers arrive in setExam and
 * setTaskHistory, each filling its own part of the screen. Starting is allowed only once the exam
 * has loaded and attempts remain, and a LearnMapTaskFinish event repeats both requests.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.TaskHistorySimpleEntity;
import org.zendeto.schoolapp.event.mine.LearnMapTaskFinish;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.learnMap.persenter.LearnTaskDetailsPresenter;
import org.zendeto.schoolapp.module.learnMap.view.ILearnTaskDetailsView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.dialog.TaskHistoryDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试任务详情：试卷信息、我的考试记录、开始考试
 */
public class LearnTaskDetailsActivity extends BaseTitleActivity implements ILearnTaskDetailsView {

	private LearnTaskDetailsPresenter mLearnTaskDetailsPresenter = new LearnTaskDetailsPresenter(this);
	private String mExamPaperId;
	private String mLearnMapTaskId;
	private String mLearnMapId;
	/**
	 * True when learnMapId is non-empty; sent along with it in both presenter requests.
	 */
	private boolean mIsFromLearnMap;
	private ExamPaperEntity mExamPaperEntity;
	private List<TaskHistorySimpleEntity> mHistoryList;
	private TaskHistoryDialog mTaskHistoryDialog;

	/**
	 * learnMapId 为空时是个人考试（不属于学习地图）
	 */
	public static void start(Context context, String examPaperId, String learnMapTaskId, String learnMapId) {
		Intent intent = new Intent(context, LearnTaskDetailsActivity.class);
		intent.putExtra("examPaperId", examPaperId);
		intent.putExtra("learnMapTaskId", learnMapTaskId);
		intent.putExtra("learnMapId", learnMapId);
		context.startActivity(intent);
	}

	@Override
	protected void initIntent() {
		// loadData reads these fields, so they must be set before initViews runs.
		mExamPaperId = getIntent().getStringExtra("examPaperId");
		mLearnMapTaskId = getIntent().getStringExtra("learnMapTaskId");
		mLearnMapId = getIntent().getStringExtra("learnMapId");
		// Both null and an empty string count as a personal exam.
		mIsFromLearnMap = StringUtils.isNotEmpty(mLearnMapId);
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_learn_task_details;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("考试详情");
		setRegisterEvent(true);
		findViewById(R.id.tv_history).setOnClickListener(v -> showHistory());
		findViewById(R.id.tv_start).setOnClickListener(v -> startExam());
		loadData();
	}

	private void loadData() {
		// Both requests go out together; each result is handled on its own by setExam or
		// setTaskHistory.
		mLearnTaskDetailsPresenter.getExam(mExamPaperId, mIsFromLearnMap, mLearnMapId);
		mLearnTaskDetailsPresenter.getTaskHistory(mExamPaperId, mIsFromLearnMap, mLearnMapId);
	}

	/**
	 * 交卷后刷新剩余次数和记录
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFinishTask(LearnMapTaskFinish learnMapTaskFinish) {
		loadData();
	}

	private void startExam() {
		// A tap before setExam has delivered the paper is ignored without feedback.
		if (mExamPaperEntity == null) {
			return;
		}
		// 剩余考试次数为0时不能再考
		if (mExamPaperEntity.getSurplusExamNumber() <= 0) {
			// Because the test is <=, a negative remaining count is refused as well.
			GlobalUtil.showToast("考试次数已用完");
			return;
		}
		// learnMapTaskId and learnMapId are passed as read from the Intent, so they may be null
		// for a personal exam.
		DoTaskActivity.start(this, mExamPaperId, mExamPaperEntity.getExamTime(), mExamPaperEntity.getExamType(),
				mLearnMapTaskId, mLearnMapId);
	}

	private void showHistory() {
		// Both a null and an empty history show the toast instead of the dialog.
		if (ValidationUtil.isEmpty(mHistoryList)) {
			GlobalUtil.showToast("暂无考试记录");
			return;
		}
		// The dialog is created once and reused; its list is reset on every show so a refreshed
		// history is displayed.
		if (mTaskHistoryDialog == null) {
			mTaskHistoryDialog = new TaskHistoryDialog(this);
		}
		mTaskHistoryDialog.setHistorySimpleEntities(mHistoryList);
		mTaskHistoryDialog.show();
	}

	@Override
	public void setTaskHistory(List<TaskHistorySimpleEntity> data) {
		// Stored as given, including null; the label counts null as 0, so for example three
		// records give 考试记录（3）.
		mHistoryList = data;
		((TextView) findViewById(R.id.tv_history)).setText(String.format("考试记录（%d）", data == null ? 0 : data.size()));
	}

	@Override
	public void setExam(ExamPaperEntity examPaperEntity) {
		// Expects a non-null entity; the %d formats need the time, score, count and surplus
		// getters to return integer types, or String.format throws.
		mExamPaperEntity = examPaperEntity;
		((TextView) findViewById(R.id.tv_exam_name)).setText(examPaperEntity.getExamPaperName());
		((TextView) findViewById(R.id.tv_exam_type)).setText(examPaperEntity.getExamType());
		((TextView) findViewById(R.id.tv_exam_time)).setText(String.format("考试时长：%d分钟", examPaperEntity.getExamTime()));
		((TextView) findViewById(R.id.tv_score)).setText(String.format("及格分/总分：%d/%d", examPaperEntity.getExamPassScore(),
				examPaperEntity.getExamTotalScore()));
		((TextView) findViewById(R.id.tv_subject_num)).setText(String.format("题目数量：%d", examPaperEntity.getSubjectNumber()));
		((TextView) findViewById(R.id.tv_surplus)).setText(String.format("剩余考试次数：%d", examPaperEntity.getSurplusExamNumber()));
	}
}
