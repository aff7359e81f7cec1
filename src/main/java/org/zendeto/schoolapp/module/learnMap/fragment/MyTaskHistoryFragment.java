/*
 * Lists the user's finished exams; getMyExam on the presenter delivers results through setMyExam,
 * which replaces the adapter's rows. Each row shows the paper name, score, source map and status
 * text. The status is styled as pass or not-pass by comparing it with TASK_STATUS_PASS. Tapping a
 * row opens ExamResultActivity with that row's paper id and map id.
 */
package org.zendeto.schoolapp.module.learnMap.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.MyTaskHistoryEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.learnMap.activity.ExamResultActivity;
import org.zendeto.schoolapp.module.learnMap.persenter.MyTaskHistoryPresenter;
import org.zendeto.schoolapp.module.learnMap.view.IMyTaskHistoryView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;

import static org.zendeto.schoolapp.module.learnMap.constant.LearnMapConstant.TASK_STATUS_PASS;

public class MyTaskHistoryFragment extends BaseRvFragment implements IMyTaskHistoryView {

    private MyTaskHistoryPresenter mMyTaskHistoryPresenter = new MyTaskHistoryPresenter(this);
    private BaseSimpleRecyclerViewAdapter<MyTaskHistoryEntity> mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setListBg2Card();
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<MyTaskHistoryEntity>(mContext, R.layout.item_my_task_history) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, MyTaskHistoryEntity data, int position) {
                // The status label shows the entity's status text as-is; only its colour and
                // background depend on the pass comparison below.
                holder.setText(R.id.tv_exam_name, data.getExamPaperName())
                        .setText(R.id.tv_achievement, "考试成绩 " + data.getAchievement() + " 分")
                        .setText(R.id.tv_from, "学习地图：" + data.getLearnMapName())
                        .setText(R.id.tv_pass_status, data.getExamStatus());
                // Here visibility depends on the map name, whereas MyTaskFragment decides it by
                // the map id.
                if (StringUtils.isNotEmpty(data.getLearnMapName())) {
                    holder.setVisibility(R.id.tv_from, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_from, View.GONE);
                }
                // Exact string match: any status other than TASK_STATUS_PASS, including null, gets
                // the grey not-pass style.
                if (TASK_STATUS_PASS.equals(data.getExamStatus())) {
                    holder.setTextColor(R.id.tv_pass_status, GlobalUtil.getResColor(R.color.question_pass_color))
                            .setBgDrawable(R.id.tv_pass_status, R.drawable.my_task_history_pass);
                } else {
                    holder.setTextColor(R.id.tv_pass_status, GlobalUtil.getResColor(R.color.text_color_999))
                            .setBgDrawable(R.id.tv_pass_status, R.drawable.my_task_history_not_pass);
                }
                // The map id is passed even for rows with no map name, so the result screen
                // receives whatever that field holds.
                holder.itemView.setOnClickListener(view -> ExamResultActivity.start(mContext, data.getExamPaperId(), data.getLearnMapId()));
            }
        };
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        mMyTaskHistoryPresenter.getMyExam();
    }

    @Override
    public void setMyExam(List<MyTaskHistoryEntity> list) {
        // Ends the refresh indicator, then replaces all rows with the returned list.
        finishRefresh();
        mAdapter.setData(list);
    }
}
