/*
 * Shows the promoter's deal orders as a paged card-style list. Each row carries the course name,
 * the customer name followed by a masked mobile number, the creation date, and the pay amount with
 * the commission given in red as "(+amount)". getDataList asks the presenter for the page the base
 * fragment currently tracks; loadData ends the refresh and replaces the rows, while loadMoreData
 * ends the load-more and appends them.
 */
package org.zendeto.schoolapp.module.share.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.share.DealOrderEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.share.presenter.DealOrderPresenter;
import org.zendeto.schoolapp.module.share.utils.IncomeUtil;
import org.zendeto.schoolapp.util.SpannableStringUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 成交订单
 */
public class DealOrderFragment extends BaseRvFragment implements ILoadDataView<List<DealOrderEntity>> {

    private BaseSimpleRecyclerViewAdapter<DealOrderEntity> mAdapter;
    /**
     * Created at field initialisation with this fragment as its view, so it exists before any data
     * request.
     */
    private DealOrderPresenter mDealOrderPresenter = new DealOrderPresenter(this);

    /**
     * 创建
     */
    public static DealOrderFragment newInstance() {

        Bundle args = new Bundle();
        DealOrderFragment fragment = new DealOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setListBg2Card();
    }

    /**
     * 设置adpter
     */
    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<DealOrderEntity>(mContext, R.layout.item_deal_order) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, DealOrderEntity res, int pos) {
                // tv_amount must get the pay amount here before the span call below, which is
                // handed the red commission part for that same text view.
                holder.setText(R.id.tv_course, res.getCourseName())
                        .setText(R.id.tv_name, res.getCustomerName() + " " + StringUtils.maskPhone(res.getCustomerMobile()))
                        .setText(R.id.tv_date, res.getCreateDate())
                        .setText(R.id.tv_amount, IncomeUtil.formatMoney(res.getPayAmount()));
                TextView tv = holder.getView(R.id.tv_amount);
                SpannableStringUtil.addColorStyleSpan(tv, "(+" + IncomeUtil.formatMoney(res.getAmount()) + ")",
                        mContext.getResources().getColor(R.color.text_color_red));
            }
        };

        return mAdapter;
    }

    /**
     * 请求数据
     */
    @Override
    protected void getDataList() {
        mDealOrderPresenter.getDealOrder(getCurrentPage());
    }

    /**
     * 加载数据
     *
     * @param dealOrderEntity
     */
    @Override
    public void loadData(List<DealOrderEntity> dealOrderEntity) {
        finishRefresh();
        // mAdapter is assigned in setAdapter, so results must not arrive before the adapter is set
        // up.
        mAdapter.setData(dealOrderEntity);
    }

    /**
     * 加载更多数据
     *
     * @param dealOrderEntity
     */
    @Override
    public void loadMoreData(List<DealOrderEntity> dealOrderEntity) {
        finishLoadMore();
        // Appends to the rows already shown instead of replacing them.
        mAdapter.addData(dealOrderEntity);
    }
}
