/*
 * Lists coupons in a vertical RecyclerView and sends the user to MineCouponActivity, either from a
 * tapped coupon or from the bottom button. initView builds the adapter, so setCouponData only
 * works after it has run.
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
import org.zendeto.schoolapp.module.mine.activity.MineCouponActivity;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.util.IntentUtil;

public class CouponDialog extends BaseDialog {
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    private MineCouponListAdapter mMineCouponListAdapter;

    public CouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mMineCouponListAdapter = new MineCouponListAdapter(mContext);
        // The adapter's type is set to 5 before any data arrives. The coupon listener ignores the
        // tapped entity and opens the same activity as the button.
        mMineCouponListAdapter.setType(5);
        mMineCouponListAdapter.setMineCouponListListener(entity -> IntentUtil.showIntent(mContext, MineCouponActivity.class));
        mRvCoupon.setAdapter(mMineCouponListAdapter);
    }

    public void setCouponData(List<CouponEntity> couponEntityList) {
        // Throws NullPointerException if called before initView, because mMineCouponListAdapter is
        // still null then.
        mMineCouponListAdapter.setData(couponEntityList);
    }

    @OnClick(R.id.cl_button)
    public void onClickButton(View view) {
        IntentUtil.showIntent(mContext, MineCouponActivity.class);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_coupon;
    }
}
