package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.entity.share.IncomeHistoryEntity;
import org.zendeto.schoolapp.module.share.model.PromoteModel;

/**
 * PromoterApi through PromoteModel against the backend stand-in (seed promoter 13800000001: 60 yuan withdrawable).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoterApiTest {

    @Before
    public void setUp() {
        BackendSession.start();
        BackendSession.signIn("13800000001");
    }

    private BigDecimal surplus(PromoteModel model) {
        return model.getPromoterForApp().blockingFirst().getData().get(0).getMap().getSurplusAmount();
    }

    @Test
    public void withdrawalWithinTheBalanceLowersItAndOneAboveIsRefused() {
        PromoteModel model = new PromoteModel();
        assertEquals(new BigDecimal("6000"), surplus(model));
        assertNotEquals(2000, model.withdrawal(6001).blockingFirst().getCode());
        assertEquals(2000, model.withdrawal(1250).blockingFirst().getCode());
        assertEquals(new BigDecimal("4750"), surplus(model));
        IncomeHistoryEntity newest = model.getPromoterDetailedListForApp(1).blockingFirst().getData().get(0);
        assertEquals("T", newest.getType());
        assertEquals(1250, newest.getAmount(), 0.001);
    }

    @Test
    public void dealOrdersPage() {
        PromoteModel model = new PromoteModel();
        assertEquals(10, model.getPromoterOrderList(1).blockingFirst().getData().size());
        assertEquals(2, model.getPromoterOrderList(2).blockingFirst().getData().size());
    }
}
