/*
 * Bottom dialog listing lottery rounds, one row per LotteryTimeEntity showing its name,
 * participation type and status. The adapter is built in initView with an empty list and filled
 * later by setData. A row tap hands the entity to SelectDrawCallBack, choosing between starting a
 * draw and viewing the winner list by the status text, then closes the dialog. Tapping rl_layout
 * closes it with no callback.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;

/**
 * 课程抽奖列表
 */
public class CourseDrawPrizeDialog extends BaseBottomDialog {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.cl_layout)
    ConstraintLayout cl_layout;

    /**
     * The constructor's context is stored here and used for the layout manager, while the adapter
     * is given the base class's mContext.
     */
    private Context context;
    private BaseRecyclerViewAdapter<LotteryTimeEntity, BaseRecyclerViewViewHolder> baseRecyclerViewAdapter;
    private SelectDrawCallBack mSelectDrawCallBack;

    public CourseDrawPrizeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initView() {
        // Hides the base bottom dialog's title and tints the content area before the list is
        // attached.
        setTitleVisibility(View.GONE);
        cl_layout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(getAdapter());
    }

    @OnClick(R.id.rl_layout)
    public void onIv_close() {
        dismiss();
    }

    /**
     * Creates the adapter, keeps it in baseRecyclerViewAdapter for setData, and returns it for the
     * RecyclerView. Each call replaces the stored adapter.
     */
    private BaseRecyclerViewAdapter getAdapter() {
        baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<LotteryTimeEntity,
                BaseRecyclerViewViewHolder>(mContext, new ArrayList<LotteryTimeEntity>(), R.layout.item_course_prize) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, LotteryTimeEntity entity, final int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(entity.getTimeName());
                ((TextView) holder.getView(R.id.tv_have)).setText(entity.getParticipateType());
                ((TextView) holder.getView(R.id.tv_draw_status)).setText(entity.getStatus());
                ((ConstraintLayout) holder.getView(R.id.cl_layout)).setOnClickListener(v -> {
                    // With no callback set, the row tap does nothing and the dialog stays open.
                    // Example: a status of exactly 未开始 calls onSelectDrawCallBack, while any other
                    // status, including null, calls goToDrawNameList.
                    if (mSelectDrawCallBack != null) {
                        // 未开始点击后进行抽奖，其他状态查看抽奖名单
                        if ("未开始".equals(entity.getStatus())) {
                            mSelectDrawCallBack.onSelectDrawCallBack(entity);
                            dismiss();
                        } else {
                            mSelectDrawCallBack.goToDrawNameList(entity);
                            dismiss();
                        }
                    }
                });
            }
        };
        return baseRecyclerViewAdapter;
    }

    /**
     * Precondition: initView has run, otherwise baseRecyclerViewAdapter is null.
     */
    public void setData(List<LotteryTimeEntity> data) {
        baseRecyclerViewAdapter.setData(data);
    }

    public void setmSelectDrawCallBack(SelectDrawCallBack mSelectDrawCallBack) {
        this.mSelectDrawCallBack = mSelectDrawCallBack;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_course_draw_prize;
    }

    public interface SelectDrawCallBack {
        void onSelectDrawCallBack(LotteryTimeEntity lotteryTimeEntity);

        void goToDrawNameList(LotteryTimeEntity lotteryTimeEntity);
    }
}
