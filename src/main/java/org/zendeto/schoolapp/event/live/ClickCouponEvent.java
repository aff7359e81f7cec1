/*
 * Wraps the coupon entity a user clicked, so subscribers receive the whole object rather than just
 * an id.
 */
package org.zendeto.schoolapp.event.live;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;

/**
 * @desc: 点击优惠券
 */

public class ClickCouponEvent {

    private CouponEntity mCouponEntity;

    public ClickCouponEvent(CouponEntity couponEntity) {
        mCouponEntity = couponEntity;
    }

    public CouponEntity getCouponEntity() {
        return mCouponEntity;
    }
}
