/*
 * Bottom sheet listing coupons, with a close icon and its title hidden. initView builds a
 * MineCouponListAdapter and gives it the listener stored at that moment, so
 * setMineCouponListListener must be called first. setCouponList works both before and after the
 * adapter exists. show() will not open the dialog for an empty list, and it clears any rows left
 * from an earlier list.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.util.ValidationUtil;

public class UseCouponDialog extends BaseBottomDialog {
    private List<CouponEntity> mCouponEntityList;
    private MineCouponListAdapter.MineCouponListListener mMineCouponListListener;
    private MineCouponListAdapter mAdapter;

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;

    public UseCouponDialog(Context context) {
        super(context);
    }

    public void setMineCouponListListener(MineCouponListAdapter.MineCouponListListener mineCouponListListener) {
        mMineCouponListListener = mineCouponListListener;
    }

    @Override
    protected void initView() {
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCouponListAdapter(mContext);
        // Later calls to setMineCouponListListener do not reach this adapter.
        mAdapter.setMineCouponListListener(mMineCouponListListener);
        mAdapter.setType(1);
        mRvCoupon.setAdapter(mAdapter);
        // 不显示标题
        setTitleVisibility(View.GONE);
    }

    public void setCouponList(List<CouponEntity> couponEntityList) {
        mCouponEntityList = couponEntityList;
        // Before initView the list is only stored, and show() passes it on later.
        if(mAdapter != null) {
            mAdapter.setData(mCouponEntityList);
        }
    }

    @Override
    public void show() {
        // An empty list keeps the dialog hidden. The adapter check covers the case where initView
        // has not run yet.
        if(ValidationUtil.isEmpty(mCouponEntityList)) {
            if(mAdapter != null && mAdapter.getData() != null) {
                mAdapter.getData().clear();
                // 刷新
                mAdapter.notifyDataSetChanged();
            }
            // Returns before super.show(), so the dialog is never opened.
            return;
        }
        super.show();
        mAdapter.setData(mCouponEntityList);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_use_coupon;
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }
}
