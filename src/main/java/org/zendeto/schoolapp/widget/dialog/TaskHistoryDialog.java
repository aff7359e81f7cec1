/*
 * Shows a scrolling list of past task attempts, each row giving the achievement, the exam status
 * and the finish date, with the achievement and status tinted by whether the status is a pass. The
 * caller stores the list with setHistorySimpleEntities, initView attaches a vertical list to an
 * inline adapter, and show() hands the stored list to that adapter once the dialog is up. A list
 * set after show() therefore only appears on the next show().
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.TaskHistorySimpleEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.GlobalUtil;

public class TaskHistoryDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Created in initView and null until then.
     */
    private BaseSimpleRecyclerViewAdapter<TaskHistorySimpleEntity> mAdapter;
    /**
     * Held here until show() passes it to the adapter. A later call to the setter does not refresh
     * rows already shown.
     */
    private List<TaskHistorySimpleEntity> mHistorySimpleEntities;

    public TaskHistoryDialog(Context context) {
        super(context);
    }

    // 设置数据
    public void setHistorySimpleEntities(List<TaskHistorySimpleEntity> historySimpleEntities) {
        mHistorySimpleEntities = historySimpleEntities;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Each row inflates item_dialog_task_history, and onBind fills the row from its entity.
     */
    private BaseSimpleRecyclerViewAdapter<TaskHistorySimpleEntity> getAdapter() {
        BaseSimpleRecyclerViewAdapter<TaskHistorySimpleEntity> adapter = new BaseSimpleRecyclerViewAdapter<TaskHistorySimpleEntity>
                (mContext, R.layout.item_dialog_task_history) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, TaskHistorySimpleEntity taskHistorySimpleEntity, int position) {
                // String concatenation turns the achievement value into text for setText.
                holder.setText(R.id.tv_achievement, taskHistorySimpleEntity.getAchievement() + "")
                        .setText(R.id.tv_status, taskHistorySimpleEntity.getExamStatus())
                        .setText(R.id.tv_date, taskHistorySimpleEntity.getFinishDate());
                // Only a status exactly equal to the literal 通过 gets the pass color. Any other
                // text, or null, gets the not-pass color, because equals is called on the literal.
                int color = "通过".equals(taskHistorySimpleEntity.getExamStatus()) ? R.color.question_pass_color : R.color.question_not_pass_color;
                holder.setTextColor(R.id.tv_achievement, GlobalUtil.getResColor(color))
                        .setTextColor(R.id.tv_status, GlobalUtil.getResColor(color));
            }
        };
        return adapter;
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() because mAdapter only exists once initView has run.
        mAdapter.setData(mHistorySimpleEntities);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_task_history;
    }

}
