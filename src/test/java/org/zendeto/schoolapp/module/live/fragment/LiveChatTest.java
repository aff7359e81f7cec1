/*
 * Robolectric tests for the live room's chat and its coupon and on-sale course dialogs, using
 * course l2001. Before each test a second IM client logs in as the lecturer, creates or joins the
 * l2001 group and records every group text it receives in heard. chatOf finds the chat fragment
 * inside the room that LiveRoomTest.enter opens; tapUntilShown taps a button until its dialog
 * appears, and listed and mine look up the results in the chat's message list and in the user's
 * coupons.
 */
package org.zendeto.schoolapp.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.mine.model.CouponModel;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.widget.LiveChatLayout;
import org.zendeto.schoolapp.widget.dialog.CommerceCourseDialog;
import org.zendeto.schoolapp.widget.dialog.LiveCouponDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/**
 * Live chat: the live room's chat over the IM stand-in, and its live coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /** The lecturer (王五, u3) on a second IM client; the live course's group is created by them. */
    private V2TIMManager lecturer;
    /**
     * The lecturer's listener adds to this list while waitUntil reads it, and a copy-on-write list
     * can be read during those adds.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        LiveRoomTest.onWifi();
        // A separate manager instance acts as the second IM client, so messages between the
        // student's app and the lecturer travel through the group.
        lecturer = new V2TIMManager();
        lecturer.login("u3", "sig-u3", null);
        // The group id is the live course's id, which is the group the room's chat joins.
        lecturer.createGroup("AVChatRoom", "l2001", "l2001", null);
        lecturer.joinGroup("l2001", null, null); // when an earlier test of this JVM created it
        lecturer.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // Entries are stored as "userId:text", the form the first test checks for.
                heard.add(sender.getUserID() + ":" + text);
            }
        });
    }

    private static LiveChatFragment chatOf(LiveCourseDetailsFragmentV5 room) {
        // The chat fragment is a child of the room fragment, not of the activity.
        LiveChatFragment chat = LiveRoomTest.child(room.getChildFragmentManager().getFragments(), LiveChatFragment.class);
        assertNotNull(chat);
        // The fragment may be added before its view exists, so callers wait for the view before
        // looking inside it.
        waitUntil("the chat", () -> chat.getView() != null);
        return chat;
    }

    @Test
    public void aMessageSentInTheChatReachesTheLecturerAndTheLecturersShowsInTheList() {
        LiveChatFragment chat = chatOf(LiveRoomTest.enter("l2001"));
        LiveChatLayout layout = chat.getView().findViewById(R.id.chat_layout);
        InputLayout input = layout.getInputLayout();
        input.getInputText().setText("老师好");
        click(input.getSendButton());
        // The student's message must reach the lecturer's client and also appear in the sender's
        // own list.
        waitUntil("the lecturer hearing the student", () -> heard.contains("u1:老师好"));
        assertTrue(listed(layout, "老师好"));

        V2TIMMessage reply = V2TIMManager.getMessageManager().createTextMessage("同学们好");
        // Setting the group id turns the reply into a group message for the live room.
        reply.getMessage().setGroupID("l2001");
        lecturer.send(reply.getMessage(), null);
        waitUntil("the lecturer's message in the list", () -> listed(layout, "同学们好"));
    }

    @Test
    public void aLiveCouponIsReceivedIntoMyCoupons() {
        // A coupon worth 3 that needs no minimum amount, with 5 left to claim, offered in live
        // course l2001.
        BackendServer.addRecord("coupons", "{\"couponId\":\"cpl1\",\"couponName\":\"直播间立减券\",\"couponType\":\"满减\","
                + "\"conditionAmount\":0,\"discountAmount\":3,\"discountLimit\":0,\"startDate\":\"2020-01-01\","
                + "\"endDate\":\"2099-12-31\",\"isUniversal\":\"Y\",\"memberCanUse\":\"Y\",\"getAble\":\"Y\","
                + "\"remainCount\":5,\"liveCourseIds\":[\"l2001\"]}");
        LiveChatFragment chat = chatOf(LiveRoomTest.enter("l2001"));
        Dialog dialog = tapUntilShown(chat.getView().findViewById(R.id.iv_coupon), LiveCouponDialog.class);
        View content = dialog.getWindow().getDecorView();
        waitUntil("the live coupon", () -> findText(content, "直播间立减券") != null);
        View item = findText(content, "直播间立减券");
        // The coupon's name label itself may have no click handler, so the loop climbs to the
        // nearest ancestor that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        waitUntil("the coupon received", () -> mine("直播间立减券"));
        // Receiving the coupon also closes the dialog.
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void aCourseOnSaleInTheLiveIsOrderedAtItsConcessionalAmount() {
        LiveCourseDetailsFragmentV5 room = LiveRoomTest.enter("l2001");
        LiveChatFragment chat = chatOf(room);
        Dialog dialog = tapUntilShown(findText(chat.getView(), "更多"), CommerceCourseDialog.class);
        View content = dialog.getWindow().getDecorView();
        waitUntil("the course on sale", () -> findText(content, "团队管理实战") != null);
        // The dialog shows the course's concessional price rather than its list price.
        assertEquals("79.2", ((TextView) content.findViewById(R.id.tv_price)).getText().toString());
        click(content, R.id.tv_buy);

        PayOrderActivity pay = next(room.getActivity(), PayOrderActivity.class);
        assertEquals("79.2", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        click(pay, R.id.tv_pay);
        String userId = UserManager.instance.getUserId();
        waitUntil("the order", () -> JsonParser.parseString(BackendServer.orders(userId)).getAsJsonArray().size() == 1);
        JsonObject order = JsonParser.parseString(BackendServer.orders(userId)).getAsJsonArray().get(0).getAsJsonObject();
        // The order amount is stored in hundredths: 79.2 becomes 7920.
        assertEquals(7920, order.get("amount").getAsLong());
    }

    /**
     * Taps the button until its dialog shows. The room's coupon and course dialogs open only once their list
     * has arrived (LiveCouponDialog.show, CommerceCourseDialog.show); a tap before that asks for the list
     * again, and the user taps once more a moment later.
     */
    private static Dialog tapUntilShown(View button, Class<? extends Dialog> cls) {
        // A one-element array so the lambda can update the time of the last tap.
        long[] tapped = {0};
        waitUntil("the " + cls.getSimpleName(), () -> {
            // Taps again at most once every 1000 ms, which gives each request for the list time to
            // return before the next tap.
            if (System.currentTimeMillis() - tapped[0] > 1000) {
                click(button);
                tapped[0] = System.currentTimeMillis();
            }
            // Both the dialog type and its showing state are checked, since the latest dialog may
            // be another one or already dismissed.
            return cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    private static boolean listed(LiveChatLayout layout, String text) {
        for (MessageInfo m : layout.getChatManager().getCurrentProvider().getDataSource()) {
            // Only text messages are compared, so other message types in the list are skipped.
            if (m.getMsgType() == MessageInfo.MSG_TYPE_TEXT && text.equals(m.getTimMessage().getTextElem().getText())) {
                return true;
            }
        }
        return false;
    }

    private static boolean mine(String name) {
        // Asks the model for the user's coupons and waits on the first result with blockingFirst,
        // so the check reads the backend instead of any screen.
        for (CouponEntity c : new CouponModel().getCouponList(null, 1).blockingFirst().getData()) {
            if (name.equals(c.getCouponName())) {
                return true;
            }
        }
        return false;
    }
}
