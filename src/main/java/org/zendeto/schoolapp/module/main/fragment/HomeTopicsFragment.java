/*
 * Shows one column of home-page courses, chosen by a type string, as a two-column staggered grid
 * with pull-to-refresh and paging. newInstance stores the type in the arguments bundle,
 * initArguments reads it back, and getDataList passes it with the current page to
 * HomeColumnPresenter. The presenter then calls loadData for a non-empty first page, showNoData
 * for an empty first page, and loadMoreData for every later page. Banner results are ignored here.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.main.adapter.HomeTopicsAdapter;
import org.zendeto.schoolapp.module.main.presenter.HomeColumnPresenter;
import org.zendeto.schoolapp.module.main.view.IHomeColumnView;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 功能描述：专栏信息列表
 */
public class HomeTopicsFragment extends BaseRvFragment implements IHomeColumnView {

    /**
     * Built when the field is initialised, with this fragment as its view, so every presenter
     * callback lands in this fragment.
     */
    private HomeColumnPresenter mHomeColumnPresenter = new HomeColumnPresenter(this);
    private String mType; // 类型
    private HomeTopicsAdapter mHomeTopicsAdapter; // 专栏信息列表适配器

    /**
     * 功能描述：初始化实例
     */
    public static HomeTopicsFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        // The key "type" must match the one read back in initArguments.
        bundle.putString("type", type);
        HomeTopicsFragment homeTopicsFragment = new HomeTopicsFragment();
        homeTopicsFragment.setArguments(bundle);
        return homeTopicsFragment;
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mType stays null, and that null is passed unchanged to the
            // presenter.
            mType = bundle.getString("type");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setListBg(R.color.bg_page);

        // 处理下拉刷新样式
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSrlContainer.getLayoutParams();
        // Insets the refresh container by 5 dp on each side.
        layoutParams.setMarginStart(GlobalUtil.dp2px(5));
        layoutParams.setMarginEnd(GlobalUtil.dp2px(5));
        mSrlContainer.setLayoutParams(layoutParams);

        // 初始化垂直网格布局
        mRvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // 初始化 适配器
        mHomeTopicsAdapter = new HomeTopicsAdapter(mContext);
        return mHomeTopicsAdapter;
    }

    @Override
    protected void getDataList() {
        // Page 1 takes the presenter's refresh path and any higher page takes its append path.
        mHomeColumnPresenter.getColumnList(mType, getCurrentPage());
    }

    @Override
    public void setBannerList(List<HomeBannerEntity> bannerList) {

    }

    @Override
    public void loadData(List<CourseEntity> data) {
        // The refresh indicator is stopped before the adapter's contents are replaced with the
        // first page.
        finishRefresh();

        mHomeTopicsAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<CourseEntity> data) {
        // The load-more indicator is stopped and the new page's items are added to the adapter.
        finishLoadMore();
        mHomeTopicsAdapter.addData(data);
    }


}
