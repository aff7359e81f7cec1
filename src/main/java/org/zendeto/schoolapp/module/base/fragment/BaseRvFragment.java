/*
 * List fragment built on BaseFragment. It sets up a RecyclerView inside a SmartRefreshLayout,
 * tracks the current page and whether the pending request is a load-more, and asks the subclass to
 * fetch through getDataList. Pull-to-refresh and retry reset to page 1; load-more increments the
 * page before fetching. The subclass reads getCurrentPage and isLoadMore to build its request and
 * merge the results. The first fetch runs from initActivityData after the view exists, and error
 * codes end whichever refresh or load-more animation is active.
 */
package org.zendeto.schoolapp.module.base.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.widget.EmptyLayout;

/**
 * @desc 基础列表Fragment
 */

public abstract class BaseRvFragment extends BaseFragment implements
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.srl_list)
    public SmartRefreshLayout mSrlContainer;
    @BindView(R.id.ll_root)
    View roodView;
    @BindView(R.id.banner)
    protected Banner mBanner;
    @BindView(R.id.nsv_content)
    public NestedScrollView mNsvContent;
    @BindView(R.id.fl_header)
    FrameLayout mFlHeader;
    // 当前页
    private int currentPage = 1;
    // 是否加载更多
    private boolean isLoadMore;
    private View mHeaderView;

    /**
     * Runs before view binding, so the header container is found directly on rootView. Returning 0
     * from setHeaderResLayoutId skips the header.
     */
    @Override
    protected void onCreateRootView(View rootView) {
        if (0 != setHeaderResLayoutId()) {
            mFlHeader = (FrameLayout) GlobalUtil.$(rootView, R.id.fl_header);
            mHeaderView = GlobalUtil.inflate(setHeaderResLayoutId(), mFlHeader);
            mFlHeader.addView(mHeaderView);
        }
    }
    @Override
    protected void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.hasFixedSize();
        // setAdapter is called once here. The adapter's type decides whether showNoData can clear
        // its rows.
        mRvList.setAdapter(setAdapter());
        initListener();
    }

    /**
     * One color resource tints the root, the optional scroll container, the refresh layout and the
     * refresh header. Each call also replaces the refresh header with a new one in that color.
     */
    protected void setListBg(int bgColorId) {
        if (null != roodView) {
            roodView.setBackgroundResource(bgColorId);
        }
        // mNsvContent is optional and may be null here.
        if (null != mNsvContent) {
            mNsvContent.setBackgroundResource(bgColorId);
        }
        // 设置背景色
        mSrlContainer.setBackgroundResource(bgColorId);
        // 刷新头部色
        mSrlContainer.setRefreshHeader(new ClassicsHeader(mContext).setTextSizeTitle(12).
                setPrimaryColorId(bgColorId));
    }

    protected void setListBg2Card() {
        setListBg(R.color.bg_page);
        // RecylerView重置背景色和边界
        mRvList.setBackgroundResource(R.drawable.common_round_white_6);
        // The cast requires the list to carry LinearLayout params. Margins of 10dp on all four
        // sides inset the white rounded card from the page background.
        LinearLayout.LayoutParams engineParams = (LinearLayout.LayoutParams) mRvList.getLayoutParams();
        int marginLR = GlobalUtil.dp2px(10);
        engineParams.setMargins(marginLR, marginLR, marginLR, marginLR);
        mRvList.setLayoutParams(engineParams);
    }

    /**
     * 关闭item变化动画
     */
    protected void closeChangeAnimation() {
        // The default animator is a SimpleItemAnimator. Turning off change animations stops rows
        // fading when a single item changes.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRvList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * Description: 分割线
     */
    public void setDivide(RecyclerView.ItemDecoration divide) {
        mRvList.addItemDecoration(divide);
    }

    private void initListener() {
        mSrlContainer.setOnLoadMoreListener(this);
        mSrlContainer.setOnRefreshListener(this);
    }

    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    /**
     * 获取数据列表
     */
    protected abstract void getDataList();

    @Override
    protected void initActivityData() {
        // 获取数据列表
        getDataList();
    }

    @Override
    public void onRetry(int type) {
        // No network and no data reload from page 1 before the base class handles the empty layout.
        if (type == EmptyLayout.STATUS_NO_NET || type == EmptyLayout.STATUS_NO_DATA) {
            refresh();
        }
        super.onRetry(type);
    }

    /**
     * 刷新
     * 默认就是刷新数据，如果有其他刷新，可重写此方法
     */
    protected void refresh() {
        // Resetting the flag matters because complete() uses it to choose which animation to
        // finish.
        currentPage = 1;
        isLoadMore = false;
        // 获取数据列表
        getDataList();
    }

    @Override
    public void showLoading(boolean refreshing) {
        // Turns back on the gestures that showNoData disabled, so a reload after an empty result
        // can be pulled again.
        if (null != mSrlContainer) {
            mSrlContainer.setEnableLoadMore(true);
            mSrlContainer.setEnableRefresh(true);
        }
        super.showLoading(refreshing);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        if (null != mSrlContainer) {
            mSrlContainer.setEnableLoadMore(false);
            mSrlContainer.setEnableRefresh(false);
        }
        // A BaseRecyclerViewAdapter is cleared with an empty list because setData ignores null.
        // Other adapter types keep their rows.
        if (mRvList.getAdapter() instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter)mRvList.getAdapter()).setData(new ArrayList<>());
        }
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        super.onErrorCode(resultEntity);
        complete();
    }

    /**
     * 刷新加载失败
     */
    private void complete() {
        if (null != mSrlContainer) {
            // isLoadMore picks the animation started by the last request. For example, after
            // onLoadMore set it true, a failed page 3 finishes the footer, not the header.
            if (isLoadMore) {
                mSrlContainer.finishLoadMore();
            } else {
                mSrlContainer.finishRefresh();
            }
        }
    }

    /**
     * 该方法只是提供便捷设置Recyclerview的适配器的方法
     */
    protected abstract RecyclerView.Adapter setAdapter();

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so page 2 is requested after the first load. On an
        // error code it stays advanced unless the subclass calls setCurrentPage.
        currentPage++;
        isLoadMore = true;
        // 获取数据列表
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * 结束刷新效果
     */
    protected void finishRefresh() {
        if (null != mSrlContainer) {
            mSrlContainer.finishRefresh();
        }
    }

    /**
     * 结束加载更多效果
     */
    protected void finishLoadMore() {
        if (null != mSrlContainer) {
            mSrlContainer.finishLoadMore();
        }
    }

    @Override
    protected int setResLayoutId() {
        // Subclasses that return another layout still need rv_list and srl_list, which the binding
        // requires.
        return R.layout.fragment_base_recycleview;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * @desc fragment顶部布局 如果传0就是没有顶部布局
     */
    protected int setHeaderResLayoutId() {
        return 0;
    }
}
