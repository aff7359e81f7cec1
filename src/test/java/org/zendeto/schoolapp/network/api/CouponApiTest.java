package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.coupon.ReceiveCouponResultEntity;
import org.zendeto.schoolapp.module.mine.model.CouponModel;

/**
 * CouponApi through CouponModel against the backend stand-in (seed member 13800000001 holds cc1-cc3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponApiTest {

    @Before
    public void setUp() {
        BackendSession.start();
        BackendSession.signIn("13800000001");
    }

    @Test
    public void couponsListByStatusAndAClaimIsKeptOnce() {
        CouponModel model = new CouponModel();
        assertEquals(2, model.getCouponList("A", 1).blockingFirst().getData().size());
        List<CouponEntity> unusable = model.getCouponList("U", 1).blockingFirst().getData();
        assertEquals(1, unusable.size());
        assertEquals("过期券", unusable.get(0).getCouponName());

        ReceiveCouponResultEntity got = model.couponGet("cp4", "直播间领取", "x").blockingFirst().getData().get(0);
        assertEquals("Y", got.getIsSuccess());
        assertEquals("N", model.couponGet("cp4", "直播间领取", "x").blockingFirst().getData().get(0).getIsSuccess());
        assertEquals(3, model.getCouponList("A", 1).blockingFirst().getData().size());
    }

    @Test
    public void courseCouponsCarryThePriceAfterTheCoupon() {
        List<CouponEntity> coupons = new CouponModel().courseCouponList("c1002").blockingFirst().getData();
        assertEquals(2, coupons.size());
        for (CouponEntity c : coupons) {
            // c1002 costs 99 yuan: 满99减20 gives 79, 8折 (at most 50 off) gives 79.2
            assertEquals("满减".equals(c.getCouponType()) ? 79.0 : 79.2, c.getDiscountPrice(), 0.001);
        }
    }
}
