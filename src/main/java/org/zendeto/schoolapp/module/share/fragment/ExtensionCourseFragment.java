/*
 * Shows the courses a promoter has shared as a paged card-style list and opens a course's detail
 * screen on tap. Each row gets plain labels for visits, orders and commission, then the visit and
 * order counts are passed in bold and the formatted commission in bold red to the same text views.
 * getDataList requests the base fragment's current page from the presenter; loadData ends the
 * refresh and replaces the rows, loadMoreData ends the load-more and appends them.
 */
package org.zendeto.schoolapp.module.share.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.share.ExtensionCourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.share.activity.ExtensionCourseDetailsActivity;
import org.zendeto.schoolapp.module.share.presenter.ExtensionCoursePresenter;
import org.zendeto.schoolapp.module.share.utils.IncomeUtil;
import org.zendeto.schoolapp.util.SpannableStringUtil;

/**
 * 推广的课程列表
 */
public class ExtensionCourseFragment extends BaseRvFragment implements ILoadDataView<List<ExtensionCourseEntity>> {

    private BaseSimpleRecyclerViewAdapter<ExtensionCourseEntity> mAdapter;
    /**
     * Built with this fragment as its view when the fragment object is created.
     */
    private ExtensionCoursePresenter mExtensionCoursePresenter = new ExtensionCoursePresenter(this);

    /**
     * 创建
     */
    public static ExtensionCourseFragment newInstance() {

        Bundle args = new Bundle();
        ExtensionCourseFragment fragment = new ExtensionCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setListBg2Card();
    }

    /**
     * 设置adapter
     */
    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<ExtensionCourseEntity>(mContext, R.layout.item_extension_course) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, ExtensionCourseEntity res, int pos) {
                // The labels are reset by setText on every bind, so a recycled row starts from its
                // bare label before the spans below are applied.
                holder.setText(R.id.tv_course, res.getCourseName())
                        .setText(R.id.tv_visit, "访问次数：")
                        .setText(R.id.tv_order, "成交订单：")
                        .setText(R.id.tv_amount, "佣金收益：");
                TextView tvVisit = holder.getView(R.id.tv_visit);
                TextView tvOrder = holder.getView(R.id.tv_order);
                TextView tvAmount = holder.getView(R.id.tv_amount);
                // Counts go in as the entity returns them; only the commission is formatted
                // through IncomeUtil.
                SpannableStringUtil.addBoldStyleSpan(tvVisit, res.getVisitCount());
                SpannableStringUtil.addBoldStyleSpan(tvOrder, res.getOrderCount());
                SpannableStringUtil.addColorBoldStyleSpan(tvAmount, IncomeUtil.formatMoney(res.getAmount()),
                        mContext.getResources().getColor(R.color.text_color_red));
                // The listener is replaced on each bind and opens the detail screen for this
                // bind's entity.
                holder.itemView.setOnClickListener(v -> ExtensionCourseDetailsActivity.start(mContext, res));
            }
        };

        return mAdapter;
    }

    /**
     * 请求数据
     */
    @Override
    protected void getDataList() {
        mExtensionCoursePresenter.getExtensionCourse(getCurrentPage());
    }

    /**
     * 加载数据
     *
     * @param extensionCourseEntities
     */
    @Override
    public void loadData(List<ExtensionCourseEntity> extensionCourseEntities) {
        finishRefresh();
        // Relies on setAdapter having assigned mAdapter first.
        mAdapter.setData(extensionCourseEntities);
    }

    /**
     * 加载更多数据
     *
     * @param extensionCourseEntities
     */
    @Override
    public void loadMoreData(List<ExtensionCourseEntity> extensionCourseEntities) {
        finishLoadMore();
        // Adds the next page after the existing rows.
        mAdapter.addData(extensionCourseEntities);
    }
}
