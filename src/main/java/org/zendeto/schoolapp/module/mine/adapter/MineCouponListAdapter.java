/*
 * Binds coupons for several screens that differ mainly in the action label. setType chooses which
 * label getButtonText produces, the value text depends on the coupon type, and row taps go to the
 * listener. The open or closed state of the usage rule is stored on the entity and redrawn with
 * notifyItemChanged, so it survives recycling.
 */
package org.zendeto.schoolapp.module.mine.adapter;

import android.content.Context;
import android.view.View;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.mine.constant.CouponConstants;
import org.zendeto.schoolapp.util.CommonUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 功能描述：优惠券列表
 * type 0 我的优惠券，1 支付选券，2 直播间主持人发券，3 直播间领券，4 聊天消息中的券，5 首页优惠券提醒
 */
public class MineCouponListAdapter extends BaseSimpleRecyclerViewAdapter<CouponEntity> {

    /**
     * Defaults to 0, which falls to the default branch of getButtonText; any unlisted type does
     * the same.
     */
    private int mType = 0;
    private MineCouponListListener mMineCouponListListener;

    public MineCouponListAdapter(Context context) {
        super(context, R.layout.item_mine_coupon);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setMineCouponListListener(MineCouponListListener mineCouponListListener) {
        mMineCouponListListener = mineCouponListListener;
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, CouponEntity entity, int position) {
        holder.setText(R.id.tv_name, entity.getCouponName())
                .setText(R.id.tv_value, getValueText(entity))
                .setText(R.id.tv_condition, entity.getConditionAmount() > 0
                        ? "满" + CommonUtil.formatDoubleNumber(entity.getConditionAmount()) + "可用" : "无门槛")
                .setText(R.id.tv_date, StringUtils.isNotEmpty(entity.getStartDate(), entity.getEndDate())
                        ? entity.getStartDate() + " 至 " + entity.getEndDate() : "")
                .setText(R.id.tv_desc, entity.getCouponDesc())
                .setText(R.id.tv_use, getButtonText(entity));
        // 使用规则展开收起
        holder.setVisibility(R.id.tv_desc, entity.isAppLocalFold() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_rule).setOnClickListener(v -> {
            // Flips the flag and rebinds just this row, which re-runs onBind and applies the new
            // visibility.
            entity.setAppLocalFold(!entity.isAppLocalFold());
            notifyItemChanged(position);
        });
        holder.itemView.setOnClickListener(v -> {
            if (mMineCouponListListener != null) {
                mMineCouponListListener.onClickCoupon(entity);
            }
        });
    }

    private String getValueText(CouponEntity entity) {
        // Free coupons show 免单 whatever their amount. Ratio coupons show the discount amount
        // followed by 折, and every other type shows a ¥ amount.
        if (CouponConstants.COUPON_TYPE_FREE.equals(entity.getCouponType())) {
            return "免单";
        } else if (CouponConstants.COUPON_TYPE_RATIO_OFF.equals(entity.getCouponType())) {
            return CommonUtil.formatDoubleNumber(entity.getDiscountAmount()) + "折";
        }
        return "¥" + CommonUtil.formatDoubleNumber(entity.getDiscountAmount());
    }

    private String getButtonText(CouponEntity entity) {
        switch (mType) {
            case 1:
                return "使用";
            case 2:
                return "发券";
            case 3:
            case 4:
                // The claimed check comes first, so a coupon the user already holds shows 已领取 even
                // when sold out. Only an explicit "N" for getAble shows 已抢光.
                if ("Y".equals(entity.getHasGotten())) {
                    return "已领取";
                }
                return "N".equals(entity.getGetAble()) ? "已抢光" : "领取";
            case 5:
                return "查看";
            default:
                // With no status the button is blank. Only "A" gives 去使用, and every other status
                // gives 不可用.
                if (entity.getStatus() == null) {
                    return "";
                }
                return "A".equals(entity.getStatus()) ? "去使用" : "不可用";
        }
    }

    public interface MineCouponListListener {
        void onClickCoupon(CouponEntity entity);
    }
}
