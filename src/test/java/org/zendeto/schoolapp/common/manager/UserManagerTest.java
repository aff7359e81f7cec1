/*
 * Tests UserManager's stored membership state and VIP card, and HomeSearchHistoryManager's search
 * history, under Robolectric with a plain Application instead of the app's own. Both managers are
 * shared singletons, so setUp reassigns GlobalUtil's context and clears the stored user and card
 * before each test. Users are parsed from JSON with Gson, so the checks read the same fields the
 * app fills from its server data.
 */
package org.zendeto.schoolapp.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.util.GlobalUtil;

/** UserManager: membership state and VIP card; HomeSearchHistoryManager's history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    /**
     * The singleton is shared by every test in the class, which is why setUp clears its stored
     * user and card first.
     */
    private final UserManager manager = UserManager.instance;

    @Before
    public void setUp() {
        // Reassigned each time because Robolectric creates a new application for every test, and
        // the static field would otherwise keep the previous one.
        GlobalUtil.mContext = RuntimeEnvironment.getApplication();
        // The first assertions of each test expect no stored user and no stored card.
        manager.removeUserInfo();
        manager.removeVipCardInfo();
    }

    /** The server's JSON for a member, as getCurrentMember delivers it. */
    private static UserEntity user(String json) {
        return new Gson().fromJson(json, UserEntity.class);
    }

    @Test
    public void membershipFollowsTheStoredStatus() {
        // With no stored user, both checks are false.
        assertFalse(manager.isMember());
        assertFalse(manager.canUserFreeMember());

        // An active status of 正常 makes a member, and the free VIP is refused even though
        // freeMember is Y.
        manager.saveUserInfo(user("{\"customerId\":\"u1\",\"memberStatus\":\"正常\",\"freeMember\":\"Y\"}"));
        assertTrue(manager.isMember());
        assertFalse("an active member cannot claim the free VIP", manager.canUserFreeMember());

        // An expired status with freeMember N gives neither membership nor the free VIP.
        manager.saveUserInfo(user("{\"customerId\":\"u1\",\"memberStatus\":\"过期\",\"freeMember\":\"N\"}"));
        assertFalse(manager.isMember());
        assertFalse(manager.canUserFreeMember());

        // With no memberStatus at all and freeMember Y, the user is not a member but can claim the
        // free VIP.
        manager.saveUserInfo(user("{\"customerId\":\"u2\",\"freeMember\":\"Y\"}"));
        assertFalse(manager.isMember());
        assertTrue(manager.canUserFreeMember());
    }

    @Test
    public void vipCardNameFallsBackUntilACardIsStored() {
        // Without a stored card, the name falls back to the fixed default 会员.
        assertNull(manager.getVipCard());
        assertEquals("会员", manager.getVipCardName());
        VipCardInfoEntity card = new VipCardInfoEntity();
        card.setCardName("学习卡");
        card.setInstruction("http://127.0.0.1/vip.html");
        manager.saveVipCard(card);
        assertEquals("学习卡", manager.getVipCardName());
        assertEquals("http://127.0.0.1/vip.html", manager.getVipCard().getInstruction());
        // Removing the card brings the default name back, so the name follows the stored card on
        // each call.
        manager.removeVipCardInfo();
        assertEquals("会员", manager.getVipCardName());
    }

    @Test
    public void searchHistoryKeepsNewestFirstWithoutDuplicatesOrBlanks() {
        // The history manager is also a singleton that setUp does not clear, so the test clears it
        // first.
        HomeSearchHistoryManager history = HomeSearchHistoryManager.instance;
        history.clearHistory();
        history.addHistory("java");
        // An entry of only whitespace is expected to be dropped.
        history.addHistory("  ");
        history.addHistory("android");
        // Adding java again moves it to the front instead of keeping two copies, which gives
        // [java, android].
        history.addHistory("java");
        assertEquals(Arrays.asList("java", "android"), history.getHistoryList());
        history.clearHistory();
        assertTrue(history.getHistoryList().isEmpty());
    }
}
