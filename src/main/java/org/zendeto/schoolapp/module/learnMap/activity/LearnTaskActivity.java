/*
 * Shows the tasks of one learning-map level passed in through the launching Intent. initViews
 * reads the level, sets the title and introduction, and asks the presenter for that level's tasks,
 * which come back through setTaskList into the adapter. Tapping a course task records a learn date
 * and opens course details, while tapping an exam task opens LearnTaskDetailsActivity. A
 * LearnMapTaskFinish event reloads the whole list.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapTaskEntity;
import org.zendeto.schoolapp.event.mine.LearnMapTaskFinish;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.learnMap.constant.LearnMapConstant;
import org.zendeto.schoolapp.module.learnMap.persenter.LearnTaskPresenter;
import org.zendeto.schoolapp.module.learnMap.view.ILearnTaskView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习地图某一关的任务列表：课程任务打开课程详情，考试任务打开考试详情
 */
public class LearnTaskActivity extends BaseTitleActivity implements ILearnTaskView {

	/**
	 * Created with this activity as its view when the activity object is constructed, before
	 * initViews runs.
	 */
	private LearnTaskPresenter mLearnTaskPresenter = new LearnTaskPresenter(this);
	private BaseSimpleRecyclerViewAdapter<LearnMapTaskEntity> mAdapter;
	private LearnMapLevelEntity mLevelEntity;

	public static void start(Context context, LearnMapLevelEntity levelEntity) {
		Intent intent = new Intent(context, LearnTaskActivity.class);
		intent.putExtra("levelEntity", levelEntity);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_learn_task;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// onFinishTask below relies on event registration being switched on here.
		setRegisterEvent(true);
		Serializable levelEntity = getIntent().getSerializableExtra("levelEntity");
		// A missing extra yields null and fails this test, leaving mLevelEntity null: the list
		// then stays empty, no title or introduction is set and no request is made.
		if (levelEntity instanceof LearnMapLevelEntity) {
			mLevelEntity = (LearnMapLevelEntity) levelEntity;
		}
		RecyclerView rvList = findViewById(R.id.rv_list);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is attached before any request, so mAdapter is already set by the time
		// setTaskList can fill it.
		rvList.setAdapter(mAdapter = getAdapter());
		if (mLevelEntity != null) {
			setTitle(mLevelEntity.getLevelName());
			((TextView) findViewById(R.id.tv_introduction)).setText(mLevelEntity.getLevelIntroduction());
			mLearnTaskPresenter.getTaskList(mLevelEntity.getLevelId());
		}
	}

	private BaseSimpleRecyclerViewAdapter<LearnMapTaskEntity> getAdapter() {
		return new BaseSimpleRecyclerViewAdapter<LearnMapTaskEntity>(this, R.layout.item_learn_task) {
			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, LearnMapTaskEntity entity, int position) {
				// Homework tasks get a label here but no click action below; any other type shows
				// an empty label.
				String type = "";
				if (LearnMapConstant.TASK_TYPE_COURSE.equals(entity.getModuleType())) {
					type = "课程";
				} else if (LearnMapConstant.TASK_TYPE_EXAMINATION.equals(entity.getModuleType())) {
					type = "考试";
				} else if (LearnMapConstant.TASK_TYPE_HOMEWORK.equals(entity.getModuleType())) {
					type = "作业";
				}
				holder.setText(R.id.tv_name, entity.getModuleName())
						.setText(R.id.tv_type, type)
						.setText(R.id.tv_status, entity.getFinishStatus());
				// Rebound on every bind so a recycled row opens the task it currently shows.
				holder.itemView.setOnClickListener(v -> onClickTask(entity));
			}
		};
	}

	/**
	 * Only course and exam tasks react; homework and unknown types do nothing when tapped.
	 */
	private void onClickTask(LearnMapTaskEntity entity) {
		if (LearnMapConstant.TASK_TYPE_COURSE.equals(entity.getModuleType())) {
			// 记录开始学习的时间
			mLearnTaskPresenter.setLearnDate(entity.getModuleGuid());
			CourseDetailsActivity.start(this, entity.getEntityId(), entity.getModuleGuid());
		} else if (LearnMapConstant.TASK_TYPE_EXAMINATION.equals(entity.getModuleType())) {
			// mLevelEntity is read without a check here; tasks are only requested, from initViews
			// and onFinishTask, when it is non-null.
			LearnTaskDetailsActivity.start(this, entity.getEntityId(), entity.getModuleGuid(), mLevelEntity.getLearnMapId());
		}
	}

	/**
	 * 完成任务后刷新任务状态
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFinishTask(LearnMapTaskFinish learnMapTaskFinish) {
		// Refetches the full list for the level rather than updating a single row.
		if (mLevelEntity != null) {
			mLearnTaskPresenter.getTaskList(mLevelEntity.getLevelId());
		}
	}

	@Override
	public void setTaskList(List<LearnMapTaskEntity> data) {
		mAdapter.setData(data);
	}
}
