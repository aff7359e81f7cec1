/*
 * Lists the courses a coupon can be used on. The coupon arrives as a serializable extra, and
 * getRvFragment passes its id to CourseListFragment.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.content.Context;
import android.content.Intent;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;

/**
 * 功能描述：优惠券可用的课程
 */
public class CouponCourseListActivity extends BaseRvActivity {

    private CouponEntity mCouponEntity;

    public static void start(Context context, CouponEntity couponEntity) {
        Intent intent = new Intent(context, CouponCourseListActivity.class);
        intent.putExtra("couponEntity", couponEntity);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // A missing extra leaves mCouponEntity null; this cast fails only if the extra holds some
        // other type.
        mCouponEntity = (CouponEntity) getIntent().getSerializableExtra("couponEntity");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("可用课程");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        // A missing coupon gives an empty id rather than null; this relies on the base calling
        // initIntent before getRvFragment.
        return CourseListFragment.newInstance(mCouponEntity == null ? "" : mCouponEntity.getCouponId());
    }
}
