/*
 * Checks which start-up dialog MainActivity shows for each seeded member, and that each appears
 * only as often as its rule allows. A test stores a member by phone and may first write today's
 * pop-up log so the banner is skipped. It then launches MainActivity, waits a fixed second, and
 * finds dialogs by class among those Robolectric recorded as shown. Repeat-launch checks finish
 * the first activity and reset ShadowDialog's record before launching again. That way only dialogs
 * from the second launch can match.
 */
package org.zendeto.schoolapp.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.home.HomePopBannerEntity;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.mine.activity.MineCouponActivity;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.user.activity.MyVipActivity;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.widget.dialog.ContinueVipDialog;
import org.zendeto.schoolapp.widget.dialog.CouponDialog;
import org.zendeto.schoolapp.widget.dialog.FreeVipDialog;
import org.zendeto.schoolapp.widget.dialog.HomeBannerDialog;

import backend.BackendServer;

/**
 * Main screen: MainActivity's start-up pop-ups, in the order MainActivity decides them, against the backend
 * stand-in (seed: pop-up pp1 "every day" leading to course c1002; u1 may claim a free VIP and holds two coupons,
 * u2 is a VIP, u3's VIP has lapsed).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // No user is stored here, because which pop-up appears depends on the member each test
        // logs in.
        AppDriver.resetBackend();
    }

    /** MainActivity as the splash screen opens it for a stored user, given a second for its start-up answers. */
    private static MainActivity launchMain() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A fixed wait rather than a condition, because several tests then assert that a dialog
        // did not appear, and no condition can wait for an absence.
        long end = System.currentTimeMillis() + 1000;
        waitUntil("the start-up answers", () -> System.currentTimeMillis() > end);
        return main;
    }

    private static <T extends Dialog> T shown(Class<T> cls) {
        // The dialog is looked up again after the wait, since the condition's result is not kept.
        waitUntil(cls.getSimpleName(), () -> showing(cls) != null);
        return showing(cls);
    }

    private static <T extends Dialog> T showing(Class<T> cls) {
        // getShownDialogs keeps every dialog shown since the last reset, dismissed ones included.
        // The isShowing check therefore skips closed ones, and the first still-open match is
        // returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        return null;
    }

    /** The pop-up was shown today (its log says so), as an earlier start of the app leaves it. */
    private static void popupShownToday(String memberId) {
        // memberId is the member id, such as u1, not the phone number. The date is today plus a
        // fixed 08:00:00 time, so MainActivity finds pp1 already logged for today.
        BackendServer.addRecord("popupLogs", "{\"memberId\":\"" + memberId + "\",\"popupId\":\"pp1\",\"recDate\":\""
                + DateUtils.getCurrentDay() + " 08:00:00\"}");
    }

    @Test
    public void theDailyPopUpBannerShowsOnceADayAndItsTapOpensItsCourse() {
        AppDriver.storeLoggedInUser("13800000002");
        MainActivity main = launchMain();
        HomeBannerDialog banner = shown(HomeBannerDialog.class);
        // The banner's image view carries the click that opens the seeded course c1002.
        click(banner.getWindow().getDecorView(), R.id.iv_banner);
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1002", course.getStringExtra("courseId"));
        // the showing is logged for today
        waitUntil("the pop-up log", () -> new UserModel().getPopupInfoByMemberId().blockingFirst().getData().get(0).getRecDate() != null);
        HomePopBannerEntity logged = new UserModel().getPopupInfoByMemberId().blockingFirst().getData().get(0);
        assertTrue(logged.getRecDate().startsWith(DateUtils.getCurrentDay()));

        banner.dismiss();
        main.finish();
        // Forgetting the first launch's dialogs means a null result below can only come from the
        // second launch.
        ShadowDialog.reset();
        launchMain();
        assertNull("shown once a day", showing(HomeBannerDialog.class));
    }

    @Test
    public void afterTodaysBannerAFreeMemberIsOfferedTheFreeVipAndClaimingMakesHimAVip() {
        AppDriver.storeLoggedInUser("13800000001");
        // With today's banner already logged, MainActivity moves on to the next pop-up for a
        // member who is not yet a VIP.
        popupShownToday("u1");
        assertFalse(UserManager.instance.isMember());
        MainActivity main = launchMain();
        FreeVipDialog offer = shown(FreeVipDialog.class);
        assertNull(showing(HomeBannerDialog.class));

        click(offer.getWindow().getDecorView(), R.id.iv);
        // The claim opens MyVipActivity only after a round trip, so the test waits for a started
        // intent before consuming it.
        waitUntil("the claim", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MyVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(offer.isShowing());
        // The VIP flag refreshes asynchronously after the claim, hence the poll rather than a
        // direct assertion.
        waitUntil("the member's refreshed VIP state", () -> UserManager.instance.isMember());
    }

    @Test
    public void theCouponReminderListsTheMembersNewCouponsOnlyOnce() {
        AppDriver.storeLoggedInUser("13800000001");
        MainActivity main = launchMain();
        CouponDialog reminder = shown(CouponDialog.class);
        // The reminder names both usable seeded coupons of u1 and leaves out the expired one.
        assertNotNull(findText(reminder.getWindow().getDecorView(), "满99减20"));
        assertNotNull(findText(reminder.getWindow().getDecorView(), "团队管理8折"));
        assertNull("expired coupons are not reminded", findText(reminder.getWindow().getDecorView(), "过期券"));
        // cl_button leads to the member's coupon list.
        click(reminder.getWindow().getDecorView(), R.id.cl_button);
        assertEquals(MineCouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        reminder.dismiss();
        main.finish();
        ShadowDialog.reset();
        launchMain();
        // The second launch shows no reminder, since the coupons were already reminded once.
        assertNull(showing(CouponDialog.class));
    }

    @Test
    public void aLapsedVipIsOfferedRenewalOncePerExpiry() {
        AppDriver.storeLoggedInUser("13800000003");
        // The banner is marked as shown so the lapsed member's renewal offer comes next.
        popupShownToday("u3");
        MainActivity main = launchMain();
        ContinueVipDialog renew = shown(ContinueVipDialog.class);
        // A lapsed VIP gets the renewal offer, never the free VIP offer.
        assertNull(showing(FreeVipDialog.class));
        // Tapping the offer closes it and starts payment straight away, with no wait.
        click(renew.getWindow().getDecorView(), R.id.iv);
        assertFalse(renew.isShowing());
        assertEquals(PayOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.finish();
        ShadowDialog.reset();
        launchMain();
        // A second launch for the same expiry shows no renewal offer.
        assertNull(showing(ContinueVipDialog.class));
    }
}
