/*
 * Bottom sheet that lists coupons and offers a one-tap receive-all action. initView reads the
 * listener and manager flag once to build the adapter, so setting them later does not reach the
 * adapter. setCouponList stores the list and refreshes the adapter, and show opens the sheet only
 * when that list is non-empty. showData enables receive-all when at least one coupon is still
 * obtainable, and that button hands the whole list to LiveCouponDialogListener.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.util.ValidationUtil;

public class LiveCouponDialog extends BaseBottomDialog {

    private LiveCouponDialogListener mLiveCouponDialogListener;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    private MineCouponListAdapter mAdapter;
    private MineCouponListAdapter.MineCouponListListener mMineCouponListListener;
    @BindView(R.id.tv_receive_all)
    TextView mTvReceiveAll;

    /**
     * Last list given to setCouponList, and null until then. Both show and receive-all read it.
     */
    private List<CouponEntity> mCouponEntityList;
    private boolean mIsManager = false;

    @Override
    protected int getContentResId() {
        return R.layout.dialog_live_coupon;
    }

    public LiveCouponDialog(Context context) {
        super(context);
    }

    public void setMineCouponListListener(MineCouponListAdapter.MineCouponListListener mineCouponListener) {
        this.mMineCouponListListener = mineCouponListener;
    }

    public void setLiveCouponDialogListener(LiveCouponDialogListener liveCouponDialogListener) {
        this.mLiveCouponDialogListener = liveCouponDialogListener;
    }

    public void setManager(boolean isManager) {
        this.mIsManager = isManager;
    }

    @Override
    protected void initView() {
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCouponListAdapter(mContext);
        mAdapter.setMineCouponListListener(mMineCouponListListener);
        // Managers get adapter type 2 and no receive-all button; everyone else gets type 3 with
        // the button visible.
        mAdapter.setType(mIsManager ? 2 : 3);
        mRvCoupon.setAdapter(mAdapter);
        setTitleVisibility(View.GONE);

        mTvReceiveAll.setVisibility(mIsManager ? View.GONE : View.VISIBLE);

    }

    public void setCouponList(List<CouponEntity> couponEntityList) {
        this.mCouponEntityList = couponEntityList;
        // If initView has not built the adapter yet, showData does nothing, and the stored list is
        // applied later by show.
        showData(couponEntityList);
    }

    @Override
    public void show() {
        // When ValidationUtil reports the list empty, the sheet is not shown, and rows left from
        // an earlier list are cleared instead.
        if (ValidationUtil.isEmpty(mCouponEntityList)) {
            if (mAdapter != null && mAdapter.getData() != null) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // The data is applied again after showing so that the adapter and button reflect the
        // stored list.
        super.show();
        showData(mCouponEntityList);
    }

    /**
     * 显示数据
     *
     * @param couponEntityList 数据
     */
    private void showData(List<CouponEntity> couponEntityList) {
        if (mAdapter != null) {
            mAdapter.setData(couponEntityList);
            // An empty list leaves the button's previous text, colours and enabled state as they
            // were.
            if (ValidationUtil.isEmpty(couponEntityList)) {
                return;
            }
            boolean textEnable = false;
            // The loop stops at the first coupon whose getAble is "Y". For flags N, Y, N the
            // button reads 一键领取, is white on the common background and is enabled. If no coupon is
            // "Y", it reads 已抢光, turns gray and is disabled.
            for (CouponEntity couponEntity : couponEntityList) {
                String getAble = couponEntity.getGetAble();
                if ("Y".equals(getAble)) {
                    textEnable = true;
                    break;
                }
            }
            String data = textEnable ? "一键领取" : "已抢光";
            mTvReceiveAll.setText(data);
            mTvReceiveAll.setTextColor(mContext.getColor(textEnable ? R.color.white : R.color.text_color_333));
            mTvReceiveAll.setBackgroundResource(textEnable ? R.drawable.common_btn_bg : R.drawable.gray_track);
            mTvReceiveAll.setEnabled(textEnable);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }

    /**
     * 一键领取
     *
     * @param view view
     */
    @OnClick(R.id.tv_receive_all)
    public void onClickReceiveAll(View view) {
        // The full stored list is passed, including coupons that are not obtainable. The sheet
        // closes whether or not a listener is set.
        if (mLiveCouponDialogListener != null) {
            mLiveCouponDialogListener.receiveAll(mCouponEntityList);
        }
        dismiss();
    }

    public interface LiveCouponDialogListener {
        void receiveAll(List<CouponEntity> mCouponEntityList);
    }
}
