/*
 * Wraps the CommerceEntity of a clicked course, stored as passed; getCouponEntity returns that
 * same reference.
 */
package org.zendeto.schoolapp.event.live;

import org.zendeto.schoolapp.entity.live.CommerceEntity;

/**
 * @desc: 点击课程
 */

public class ClickCourseEvent {

    private CommerceEntity mCouponEntity;

    public ClickCourseEvent(CommerceEntity couponEntity) {
        mCouponEntity = couponEntity;
    }

    public CommerceEntity getCouponEntity() {
        return mCouponEntity;
    }
}
