package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.PayEntity;
import org.zendeto.schoolapp.module.common.model.CommonModel;
import org.zendeto.schoolapp.network.RetrofitHelper;

import backend.BackendServer;

/**
 * OrderApi as PayOrderPresenter calls it (RetrofitHelper, the stored token) against the backend stand-in:
 * orders stay unpaid until a test's own pay callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderApiTest {

    private OrderApi mOrderApi;
    private String mToken;

    @Before
    public void setUp() {
        BackendSession.start();
        mToken = BackendSession.signIn("13911114444");
        mOrderApi = RetrofitHelper.create(OrderApi.class);
    }

    private boolean isVip() {
        UserManager.instance.saveUserInfo(new CommonModel().getCurrentMember().blockingFirst().getData().get(0));
        return UserManager.instance.isMember();
    }

    @Test
    public void vipOrderStaysUnpaidUntilTheTestPaysIt() {
        PayEntity pay = mOrderApi.memberPayApp(mToken, "WX", null).blockingFirst().getData().get(0);
        assertFalse(pay.getPrepayid().isEmpty());
        assertFalse(isVip());
        BackendServer.markOrderPaid(pay.getPrepayid());
        assertTrue(isVip());
    }

    @Test
    public void onlyAHeldCouponCoveringThePriceSkipsPayment() {
        assertNotEquals(2000, mOrderApi.useFreeCoupon(mToken, "c1002", "WX", null, null, "nosuch", "course").blockingFirst().getCode());
        String me = UserManager.instance.getUserId();
        BackendServer.addRecord("couponCustomers", "{\"couponCustomerId\":\"t1\",\"couponId\":\"cpfree\",\"customerId\":\"" + me + "\",\"status\":\"A\"}");
        assertEquals(2000, mOrderApi.useFreeCoupon(mToken, "c1002", "WX", null, null, "t1", "course").blockingFirst().getCode());
        assertNotEquals(2000, mOrderApi.coursePayApp(mToken, "c1002", "WX", null, null, null).blockingFirst().getCode());
        assertNotEquals(2000, mOrderApi.useFreeCoupon(mToken, "c1003", "WX", null, null, "t1", "course").blockingFirst().getCode());
    }
}
