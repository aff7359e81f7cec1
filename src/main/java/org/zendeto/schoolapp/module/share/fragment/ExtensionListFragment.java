/*
 * Shows the customers reached through one shared course as a paged card-style list. The course id
 * travels in the arguments bundle under "courseId", is read back in initArguments and is sent with
 * the current page on every request. Each row shows the customer name, the creation date without
 * seconds, a masked mobile, an avatar, and the pay amount followed by the commission in red as
 * "(+amount)". loadData ends the refresh and replaces the rows; loadMoreData ends the load-more
 * and appends them.
 */
package org.zendeto.schoolapp.module.share.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.share.ExtensionListEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.share.presenter.ExtensionListPresenter;
import org.zendeto.schoolapp.module.share.utils.IncomeUtil;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SpannableStringUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 推广列表
 */
public class ExtensionListFragment extends BaseRvFragment implements ILoadDataView<List<ExtensionListEntity>> {

    private BaseSimpleRecyclerViewAdapter<ExtensionListEntity> mAdapter;
    /**
     * Null until initArguments reads it, and stays null if the fragment has no arguments or no
     * courseId entry.
     */
    private String mCourseId;
    private ExtensionListPresenter mExtensionListPresenter = new ExtensionListPresenter(this);

    /**
     * 创建
     */
    public static ExtensionListFragment newInstance(String courseId) {

        Bundle args = new Bundle();
        // The key must match the one read in initArguments.
        args.putString("courseId", courseId);
        ExtensionListFragment fragment = new ExtensionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setListBg2Card();
    }

    /**
     * 初始化参数
     */
    @Override
    protected void initArguments() {
        Bundle args = getArguments();
        // A null bundle is skipped, leaving mCourseId null for the request.
        if (args != null) {
            mCourseId = args.getString("courseId");
        }
    }

    /**
     * 设置adapter
     */
    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<ExtensionListEntity>(mContext, R.layout.item_extension_list) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, ExtensionListEntity res, int pos) {
                holder.setText(R.id.tv_user_name, res.getCustomerName())
                        .setText(R.id.tv_date, DateUtils.strWithoutSecond(res.getCreateDate()))
                        .setText(R.id.tv_phone, StringUtils.maskPhone(res.getCustomerMobile()))
                        .setText(R.id.tv_amount, IncomeUtil.formatMoney(res.getPayAmount()));
                // displayImage is called on every bind with this row's head URL, so a recycled row
                // is given the current customer's avatar.
                PICImageLoader.displayImage(res.getHeadUrl(), (ImageView) holder.getView(R.id.civ_avatar));
                TextView tv = holder.getView(R.id.tv_amount);
                // tv_amount already holds the pay amount from the chain above; the commission is
                // passed here in red.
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
        // Each request sends the stored course id along with the page.
        mExtensionListPresenter.getExtensionList(mCourseId, getCurrentPage());
    }

    /**
     * 加载数据
     *
     * @param extensionListEntities
     */
    @Override
    public void loadData(List<ExtensionListEntity> extensionListEntities) {
        finishRefresh();
        // Requires mAdapter from setAdapter.
        mAdapter.setData(extensionListEntities);
    }

    /**
     * 加载更多数据
     *
     * @param extensionListEntities
     */
    @Override
    public void loadMoreData(List<ExtensionListEntity> extensionListEntities) {
        finishLoadMore();
        mAdapter.addData(extensionListEntities);
    }

}
