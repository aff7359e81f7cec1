/*
 * Tests the mic-link flow between the student's live room and a lecturer played by the test
 * itself. That lecturer is a second IM client logged in as teacher_u3 and a TRTC sub-cloud entered
 * into room li2001. Listeners fill two shared lists: heard gets the one-to-one custom messages the
 * lecturer receives, and inRoom gets the remote users present in the A/V room. Tests poll both
 * with waitUntil. apply() must run before answer(), so the reply follows a request the lecturer
 * has heard. tearDown closes the room and leaves the A/V room.
 */
package org.zendeto.schoolapp.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.ConnectedUserBean;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.widget.dialog.ApplyForLianmaiDialog;
import org.zendeto.schoolapp.widget.dialog.EvenWeatDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live interaction, mic link: the student applies from the live room's chat, the lecturer (teacher_u3 on a second
 * IM client and a second A/V client in the course's room) accepts or refuses; accepted, the student joins the room
 * and then leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MicLinkTest {

    private V2TIMManager lecturer;
    /**
     * Entries read "userId:payload" for each one-to-one custom message the lecturer receives.
     * CopyOnWriteArrayList lets listener callbacks add while waitUntil streams over the list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Remote user ids currently in the A/V room as the lecturer's client sees them. Entries are
     * added on enter and removed on leave.
     */
    private final List<String> inRoom = new CopyOnWriteArrayList<>();
    private TRTCCloud av;
    /**
     * Held in a field so tearDown can remove it; it stays null if a test fails before entering the
     * room.
     */
    private LiveCourseDetailsFragmentV5 room;

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        LiveRoomTest.onWifi();
        ShadowEnvironment.addExternalDir("sdcard"); // a device has shared storage; Robolectric has none by default
        // Storage, camera and microphone are granted up front, so any permission check made by the
        // room or the mic link sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        lecturer = CourseSignTest.lecturerInGroup();
        lecturer.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                // Joins the sender id and the payload bytes decoded with the default charset;
                // apply() matches on the "u1:" prefix and the "\"apply\"" text.
                heard.add(sender.getUserID() + ":" + new String(customData));
            }
        });
        // createSubCloud gives the lecturer its own instance, separate from the one sharedInstance
        // returns.
        av = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        av.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                inRoom.add(userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                // Removing on leave lets the hang-up waits see the student gone.
                inRoom.remove(userId);
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.strRoomId = "li2001"; // the room is the course's liveInfoId
        params.userId = "teacher_u3";
        // The lecturer enters before any test runs, so the student's later arrival shows up as an
        // onRemoteUserEnterRoom call.
        av.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /** The room closed and the lecturer out, so that nothing of this test answers the next one's messages. */
    @After
    public void tearDown() {
        if (room != null) {
            // commitNow removes the fragment synchronously, before the next test's setUp runs.
            room.getParentFragmentManager().beginTransaction().remove(room).commitNow();
        }
        av.exitRoom();
    }

    /** The lecturer's answer to the student, in the form the room sends its own (sendIneractionMessage). */
    private void answer(String command) {
        // Sent one-to-one to u1, the student's id; it is the same id the student has in the A/V
        // room and in the backend's connected list.
        String json = "{\"type\":\"command\",\"model\":{\"command\":\"" + command + "\",\"fromUserId\":\"teacher_u3\",\"fromUserName\":\"王五\"}}";
        lecturer.sendC2CCustomMessage(json.getBytes(), "u1", null);
        // The idle lets the room handle the reply before the caller asserts. The refusal test
        // checks the dialog right after this returns.
        AppDriver.idle();
    }

    /** The student taps "连麦" in the room's chat: the apply dialog shows and the lecturer hears the request. */
    private Dialog apply() {
        // The chat fragment's view exists only once the chat has been set up, and the apply button
        // lives in that view.
        waitUntil("the chat", () -> LiveRoomTest.child(room.getChildFragmentManager().getFragments(), LiveChatFragment.class).getView() != null);
        AppDriver.idle();
        click(LiveRoomTest.child(room.getChildFragmentManager().getFragments(), LiveChatFragment.class).getView(), R.id.apply_wheat_imag_btm);
        waitUntil("the apply dialog", () -> ShadowDialog.getLatestDialog() instanceof ApplyForLianmaiDialog && ShadowDialog.getLatestDialog().isShowing());
        // Waits for both the dialog and the lecturer's receipt, so the lecturer's answer never
        // arrives before the request.
        waitUntil("the lecturer hearing the request", () -> heard.stream().anyMatch(h -> h.startsWith("u1:") && h.contains("\"apply\"")));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anAcceptedRequestPutsTheStudentInTheRoomAndHangingUpTakesThemOut() {
        room = LiveRoomTest.enter("l2001");
        Dialog applying = apply();
        assertFalse(inRoom.contains("u1"));

        // "agree" makes the student enter the A/V room and closes the apply dialog.
        answer("agree");
        waitUntil("the student in the room", () -> inRoom.contains("u1"));
        assertFalse(applying.isShowing());
        // the room's mic-link view replaces the player and shows the lecturer; the backend counts the student connected
        View etw = room.getView().findViewById(R.id.etw_view);
        // The lecturer's video view shows teacher_u3 once the mic-link view is wired up.
        waitUntil("the lecturer on the mic-link view", () -> "teacher_u3".equals(((TXCloudVideoView) etw.findViewById(R.id.teahcer_txcloudvideoview1)).getUserId()));
        assertEquals(View.VISIBLE, etw.getVisibility());
        assertEquals(View.GONE, room.getView().findViewById(R.id.superVodPlayerView).getVisibility());
        // connected() reads the backend's record list, so this checks the server side, not only
        // the UI.
        waitUntil("the student connected", () -> connected().contains("u1"));

        // the student's own picture floats over the room; tapping it opens the mic dialog, whose hang-up leaves the room
        View floating = floatingWindow(room);
        assertNotNull("the floating window", floating);
        assertEquals(View.VISIBLE, floating.findViewById(R.id.rl_video_layout).getVisibility());
        // The click goes to the parent of rl_video_layout, which opens the mic dialog.
        click((View) floating.findViewById(R.id.rl_video_layout).getParent());
        waitUntil("the mic dialog", () -> ShadowDialog.getLatestDialog() instanceof EvenWeatDialog && ShadowDialog.getLatestDialog().isShowing());
        // cfb_over_mic hangs up. The student then leaves the A/V room, the player returns, and the
        // floating window is removed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cfb_over_mic);
        waitUntil("the student out of the room", () -> !inRoom.contains("u1"));
        assertEquals(View.GONE, etw.getVisibility());
        assertEquals(View.VISIBLE, room.getView().findViewById(R.id.superVodPlayerView).getVisibility());
        waitUntil("the student no longer connected", () -> !connected().contains("u1"));
        assertNull(floatingWindow(room));
    }

    @Test
    public void aRefusedRequestClosesTheApplyDialogAndLeavesTheStudentOut() {
        room = LiveRoomTest.enter("l2001");
        Dialog applying = apply();
        // "disagree" closes the apply dialog, and nothing joins the room, floats or is recorded as
        // connected.
        answer("disagree");
        assertFalse(applying.isShowing());
        assertFalse(inRoom.contains("u1"));
        assertNull(floatingWindow(room));
        assertFalse(connected().contains("u1"));
    }

    private static View floatingWindow(LiveCourseDetailsFragmentV5 room) {
        // The window manager's shadow lists every view added to it, including the floating window
        // that lies outside the activity layout. The first one holding rl_video_layout is
        // returned, or null if there is none.
        ShadowWindowManagerImpl wm = Shadow.extract(room.requireActivity().getWindowManager());
        for (View v : wm.getViews()) {
            if (v.findViewById(R.id.rl_video_layout) != null) {
                return v;
            }
        }
        return null;
    }

    private static List<String> connected() {
        List<String> ids = new java.util.ArrayList<>();
        // Collects the customer ids from the live's connection records fetched for "l2001" with
        // "1".
        for (ConnectedUserBean u : new CourseDetailsModel().getLiveBroadcastRecordByLiveInfoId("l2001", "1").blockingFirst().getData()) {
            ids.add(u.getCustomerId());
        }
        return ids;
    }
}
