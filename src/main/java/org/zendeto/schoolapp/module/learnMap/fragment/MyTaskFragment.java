/*
 * Lists the user's pending exams; the presenter's getExamPending result comes back through
 * setExamPending and replaces the adapter's rows. Each row shows the paper name, duration and
 * source map, and its tap target depends on the row. Exams tied to a learn map open either the
 * task list for the row's level or the map details, chosen by the lock flag. Exams without a map
 * open the task details for the exam paper directly. The adapter also hides the divider under the
 * last row.
 */
package org.zendeto.schoolapp.module.learnMap.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.LearnMapEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.entity.learnMap.MyTaskEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.learnMap.activity.LearnMapDetailsActivity;
import org.zendeto.schoolapp.module.learnMap.activity.LearnTaskActivity;
import org.zendeto.schoolapp.module.learnMap.activity.LearnTaskDetailsActivity;
import org.zendeto.schoolapp.module.learnMap.persenter.MyTaskPresenter;
import org.zendeto.schoolapp.module.learnMap.view.IMyTaskView;
import org.zendeto.schoolapp.util.StringUtils;

public class MyTaskFragment extends BaseRvFragment implements IMyTaskView {

    private MyTaskPresenter mMyTaskPresenter = new MyTaskPresenter(this);
    private BaseSimpleRecyclerViewAdapter<MyTaskEntity> mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setListBg2Card();
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<MyTaskEntity>(mContext, R.layout.item_my_task) {
            @Override
            public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
                if (holder.getView(R.id.base_divider_line) != null) {
                    // The last row gets INVISIBLE, which keeps its space, and every other row is
                    // set VISIBLE again, since recycled holders may carry either state.
                    if (position == getData().size() - 1) {
                        holder.getView(R.id.base_divider_line).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getView(R.id.base_divider_line).setVisibility(View.VISIBLE);
                    }
                }
                onBind(holder, data.get(position), position);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, MyTaskEntity data, int position) {
                // The map label text is set for every row, but it is only shown when the row has a
                // map id.
                holder.setText(R.id.tv_exam_name, data.getExamPaperName())
                        .setText(R.id.tv_time, "考试时长：" + data.getExamTime() + "分钟")
                        .setText(R.id.tv_from, "学习地图：" + data.getLearnMapName());
                if (StringUtils.isNotEmpty(data.getLearnMapId())) {
                    holder.setVisibility(R.id.tv_from, View.VISIBLE);
                    // With isLock equal to "Y", a level entity is rebuilt from the row's level
                    // fields and passed to LearnTaskActivity; any other value opens map details
                    // with a map entity carrying only the id and the two templates.
                    if ("Y".equals(data.getIsLock())) {
                        holder.itemView.setOnClickListener(view -> {
                            LearnMapLevelEntity levelEntity = new LearnMapLevelEntity();
                            levelEntity.setLevelId(data.getLevel());
                            levelEntity.setLevelName(data.getLevelName());
                            levelEntity.setLearnMapId(data.getLearnMapId());
                            levelEntity.setLevelIntroduction(data.getLevelIntroduction());
                            LearnTaskActivity.start(mContext, levelEntity);
                        });
                    } else {
                        holder.itemView.setOnClickListener(view -> {
                            LearnMapEntity learnMapEntity = new LearnMapEntity();
                            learnMapEntity.setLearnMapId(data.getLearnMapId());
                            learnMapEntity.setMapRouteTemplate(data.getMapRouteTemplate());
                            learnMapEntity.setMapLevelTemplate(data.getMapLevelTemplate());
                            LearnMapDetailsActivity.start(mContext, learnMapEntity);
                        });
                    }
                } else {
                    holder.setVisibility(R.id.tv_from, View.GONE);
                    // Rows without a map id open task details by exam paper id, with empty strings
                    // for the other two arguments.
                    holder.itemView.setOnClickListener(view -> LearnTaskDetailsActivity.start(mContext, data.getExamPaperId(), "", ""));
                }
            }
        };
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        mMyTaskPresenter.getExamPending();
    }

    @Override
    public void setExamPending(List<MyTaskEntity> list) {
        finishRefresh();
        mAdapter.setData(list);
    }
}
