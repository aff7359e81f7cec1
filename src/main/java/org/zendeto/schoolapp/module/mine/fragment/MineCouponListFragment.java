/*
 * Shows one pageable list of the user's coupons, either the usable set or the unusable set, chosen
 * by a type string passed in through the newInstance arguments. getDataList turns that type into a
 * status code for the presenter. The presenter answers through loadData for a fresh list and
 * through loadMoreData for later pages. Tapping a coupon opens its course list only when the
 * coupon's status is A.
 */
package org.zendeto.schoolapp.module.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.mine.activity.CouponCourseListActivity;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.module.mine.presenter.MineCouponListPresenter;

/**
 * @desc 优惠券，待使用、失效的优惠券列表
 */
public class MineCouponListFragment extends BaseRvFragment implements ILoadDataView<List<CouponEntity>>, MineCouponListAdapter.MineCouponListListener {

    // 可用优惠券
    public static final String COUPON_LIST_TYPE_USABLE = "usable";
    // 不可用优惠券
    public static final String COUPON_LIST_TYPE_DISABLE = "disable";

    private MineCouponListAdapter mAdapter;
    /**
     * Built with this fragment as its view, so results come back through loadData and
     * loadMoreData.
     */
    private MineCouponListPresenter mMineCouponListPresenter = new MineCouponListPresenter(this);
    private String mType = "";

    public static MineCouponListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("couponListType", type);
        MineCouponListFragment fragment = new MineCouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setListBg(R.color.bg_page);

        // Fills the list with six blank entries before any request is made, and the first loadData
        // call replaces them through setData. This relies on setAdapter having already set
        // mAdapter.
        mAdapter.setData(Arrays.asList(new CouponEntity(), new CouponEntity(), new CouponEntity(),
            new CouponEntity(), new CouponEntity(), new CouponEntity()));

        Bundle bundle = getArguments();
        if (null != bundle) {
            // If no arguments were given, mType stays empty and getDataList sends an empty status.
            mType = bundle.getString("couponListType");
        }

    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new MineCouponListAdapter(mContext);
        mAdapter.setMineCouponListListener(this);
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        // Example: type usable sends status A and disable sends U. Any other type, including the
        // empty default, sends an empty string.
        String status = "";
        if (COUPON_LIST_TYPE_USABLE.equals(mType)) {
            status = "A";
        } else if (COUPON_LIST_TYPE_DISABLE.equals(mType)) {
            status = "U";
        }
        mMineCouponListPresenter.getCouponList(status, getCurrentPage());
    }

    @Override
    public void loadData(List<CouponEntity> list) {
        finishRefresh();
        mAdapter.setData(list);
    }

    @Override
    public void loadMoreData(List<CouponEntity> list) {
        finishLoadMore();
        mAdapter.addData(list);
    }

    @Override
    public void onClickCoupon(CouponEntity entity) {
        if ("A".equals(entity.getStatus())) {
            CouponCourseListActivity.start(mContext, entity);
        }
    }
}
