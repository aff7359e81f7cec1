/*
 * Drives the pay screen under Robolectric for a VIP card renewal and for two course purchases,
 * checking the orders through BackendServer and the member's state through the app's own models.
 * WeChat's pay answers are built by fromWeChat and delivered by launching the app's pay entry
 * activity, so each test decides whether and when an order counts as paid. Each test starts from a
 * reset backend, logs a seeded account in, opens screens through AppDriver and polls with
 * waitUntil because results arrive asynchronously. orders, served and courseDetails read backend
 * or model state directly, so assertions don't rest only on what a screen shows.
 */
package org.zendeto.schoolapp.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.common.model.CommonModel;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.mine.activity.MineTest;
import org.zendeto.schoolapp.module.mine.fragment.MineFragment;
import org.zendeto.schoolapp.module.user.activity.MyVipActivity;
import org.zendeto.schoolapp.widget.dialog.AbandonBuyDialog;
import org.zendeto.schoolapp.wxapi.WXPayEntryActivity;

import backend.BackendServer;

/**
 * VIP and pay: buying the VIP card and a course. The WeChat app isn't here (the SDK's PayReq goes nowhere): the test
 * stands in for it, paying the order the backend made and answering through the app's pay callback activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /** An answer as the WeChat app delivers it to an entry activity (its message extras and checksum). */
    public static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        // The response writes its fields into this bundle, and they become the intent extras the
        // entry activity reads back.
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The content, SDK version 1 and package are each put as extras and also passed to the
        // checksum call, so changing one of them here without the others leaves the checksum out
        // of step with the extras.
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, pkg));
    }

    /**
     * A fresh backend for each test keeps orders and coupon records from one test out of another's
     * counts, such as the orders(userId).size() == 1 waits below.
     */
    @Before
    public void setUp() {
        AppDriver.resetBackend();
    }

    /** The member's orders on the backend. */
    private static JsonArray orders(String memberId) {
        // BackendServer answers with JSON text; it is parsed as an array so the tests can index
        // orders and read fields like payStatus and amount.
        return JsonParser.parseString(BackendServer.orders(memberId)).getAsJsonArray();
    }

    private static UserEntity served() {
        // Blocks on the model's first emission and takes the first entity of its data, which
        // throws if that list is empty.
        return new CommonModel().getCurrentMember().blockingFirst().getData().get(0);
    }

    private static MainActivity main() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void aVipCardPaidStaysUnpaidUntilWeChatsPayCallbackThenTheMemberIsVip() {
        AppDriver.storeLoggedInUser("13800000003"); // VIP expired, no free claim
        MainActivity main = main();
        MineFragment mine = MineTest.mineTab(main);
        waitUntil("the expired card", () -> mine.getView().findViewById(R.id.cl_due_vip).getVisibility() == View.VISIBLE
                && findText(mine.getView(), "学习卡已过期") != null);
        // The renew button is clicked only after the price is cached in shared preferences,
        // because the pay screen is then expected to show the same 199.0.
        waitUntil("the backend's price", () -> "199.0".equals(String.valueOf(
                org.zendeto.schoolapp.util.SharePreferenceUtil.get("memberPayAmount", ""))));
        click(mine.getView(), R.id.iv_continue_due_vip);
        PayOrderActivity pay = next(main, PayOrderActivity.class);
        assertEquals("199.0", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("续费学习卡", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());

        // Backing out shows the abandon dialog first; choosing to continue must leave the pay
        // screen open, since the rest of the test pays from it.
        pay.onBackPressed();
        Dialog abandon = ShadowDialog.getLatestDialog();
        assertTrue(abandon instanceof AbandonBuyDialog && abandon.isShowing());
        click(abandon.getWindow().getDecorView(), R.id.tv_continue);
        assertFalse(pay.isFinishing());

        String userId = UserManager.instance.getUserId();
        click(pay, R.id.tv_pay);
        waitUntil("the order", () -> orders(userId).size() == 1);
        JsonObject order = orders(userId).get(0).getAsJsonObject();
        assertEquals("0", order.get("payStatus").getAsString());
        // The amount is stored in hundredths: 199.0 × 100 = 19900.
        assertEquals(19900, order.get("amount").getAsLong());
        // Idling a second shows that creating the order alone neither closes the screen nor
        // changes the member's status, which stays 过期.
        AppDriver.idleFor(1000);
        assertFalse(pay.isFinishing());
        assertEquals("过期", served().getMemberStatus());
        String prepayId = order.get("prepayId").getAsString();

        // a cancelled answer changes nothing
        PayResp cancelled = new PayResp();
        // Only the error code differs from the paid answer below; the shared prepayId ties both
        // answers to this one order.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.prepayId = prepayId;
        launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, cancelled));
        assertFalse(pay.isFinishing());
        assertFalse(UserManager.instance.isMember());

        // The order is marked paid on the backend before the OK answer is delivered, so when the
        // app reacts to the callback the backend already reports the new card.
        BackendServer.markOrderPaid(prepayId);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = prepayId;
        // On the OK answer the entry activity finishes itself and the pay screen closes along with
        // it.
        assertTrue(launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, paid)).isFinishing());
        assertTrue(pay.isFinishing());
        // isMember changes asynchronously after the callback, so it is polled rather than asserted
        // at once.
        waitUntil("the member's new card", UserManager.instance::isMember);
        MyVipActivity vip = launch(MyVipActivity.class, new Intent(main, MyVipActivity.class));
        // The expiry shown on the VIP screen must match the one the model now serves.
        assertEquals("有效期至 " + served().getExpirationTime(), ((TextView) vip.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("续费学习卡", ((TextView) vip.findViewById(R.id.tv_renew)).getText().toString());
    }

    @Test
    public void aCourseBoughtWithATestGivenFullCouponOpensItsPaidSections() {
        String userId = AppDriver.storeLoggedInUser("13800000002").getUserInfo().getCustomerId();
        // The coupon-customer record links coupon cpfree to this customer with status A, so the
        // pay screen lists it among the usable coupons.
        BackendServer.addRecord("couponCustomers", "{\"couponCustomerId\":\"ccfree\",\"couponId\":\"cpfree\",\"customerId\":\""
                + userId + "\",\"status\":\"A\",\"sourceType\":\"页面领取\",\"createDate\":\"2026-11-03 10:00:00\"}");
        CourseEntity course = courseDetails(userId);
        assertEquals("N", course.getBuyStatus());

        // The pay screen is opened directly with the course as the details model returns it, not
        // through the course screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("courseEntity", course).putExtra("concessionalAmount", -1.0);
        PayOrderActivity pay = launch(PayOrderActivity.class, intent);
        pickCoupon(pay, "免单券");
        click(pay, R.id.tv_pay);
        // With the whole price covered no WeChat answer is needed: the screen closes by itself and
        // the order is already paid, payStatus 1.
        waitUntil("the free order", pay::isFinishing);
        assertEquals("1", orders(userId).get(0).getAsJsonObject().get("payStatus").getAsString());
        assertEquals("Y", courseDetails(userId).getBuyStatus());
    }

    @Test
    public void aCouponShortOfTheFullPriceStillGoesToWeChatAndTheCourseStaysUnbought() {
        String userId = AppDriver.storeLoggedInUser("13800000001").getUserInfo().getCustomerId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("courseEntity", courseDetails(userId)).putExtra("concessionalAmount", -1.0);
        PayOrderActivity pay = launch(PayOrderActivity.class, intent);
        waitUntil("the service phone in the tips", () -> findText(pay.findViewById(R.id.tv_tips), "客服电话：400-000-0000") != null);
        pickCoupon(pay, "团队管理8折");
        click(pay, R.id.tv_pay);
        waitUntil("the order", () -> orders(userId).size() == 1);
        JsonObject order = orders(userId).get(0).getAsJsonObject();
        assertEquals("0", order.get("payStatus").getAsString());
        // 7920 hundredths after the 8-tenths coupon means a full price of 9900 hundredths: 9900 ×
        // 0.8 = 7920.
        assertEquals(7920, order.get("amount").getAsLong());
        // With money still owed the screen waits for a WeChat answer that this test never sends,
        // so it stays open and the course stays unbought.
        assertFalse(pay.isFinishing());
        assertEquals("N", courseDetails(userId).getBuyStatus());
    }

    /** The coupon of that name chosen in the pay screen's coupon dialog. */
    private static void pickCoupon(PayOrderActivity pay, String name) {
        // The coupon card must be visible before the dialog is opened, because the usable coupons
        // load asynchronously.
        waitUntil("the usable coupons", () -> pay.findViewById(R.id.cv_coupon).getVisibility() == View.VISIBLE);
        click(pay, R.id.ll_coupon);
        waitUntil("the coupon dialog", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        waitUntil(name, () -> findText(list, name) != null);
        View item = findText(list, name);
        // findText returns the text view itself; climbing to the RecyclerView's direct child makes
        // the click land on the whole row rather than on the inner text.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        click(item);
        AppDriver.idle();
        // The label switching to the after-coupon price text confirms the coupon was applied.
        assertEquals("券后价：¥ ", ((TextView) pay.findViewById(R.id.tv_pay_text)).getText().toString());
    }

    private static CourseEntity courseDetails(String userId) {
        // Fetches course c1002's details for this user and takes the first course of the first
        // data entry; its buyStatus reads N before purchase and Y after.
        return new CourseDetailsModel().getCourseDetailsInfo("c1002", userId, null).blockingFirst()
                .getData().get(0).getCourseVOList().get(0);
    }
}
