package org.zendeto.schoolapp.module.live.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.Manifest;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.dialog.EvenWeatDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 17 (issue 10), mic link: the student applies from the live room's chat, the lecturer (teacher_u3 on a second
 * IM client and a second A/V client in the course's room) accepts, the student joins the room and then leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MicLinkTest {

    private V2TIMManager lecturer;
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<String> inRoom = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        LiveRoomTest.onWifi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        lecturer = new V2TIMManager();
        lecturer.login("teacher_u3", "sig", null);
        lecturer.createGroup("AVChatRoom", "l2001", "l2001", null);
        lecturer.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                heard.add(sender.getUserID() + ":" + new String(customData));
            }
        });
        TRTCCloud av = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        av.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                inRoom.add(userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                inRoom.remove(userId);
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.strRoomId = "l2001";
        params.userId = "teacher_u3";
        av.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    @Test
    public void anAcceptedRequestPutsTheStudentInTheRoomAndHangingUpTakesThemOut() {
        LiveCourseDetailsFragmentV5 room = LiveRoomTest.enter("l2001");
        waitUntil("the chat", () -> LiveRoomTest.child(room.getChildFragmentManager().getFragments(), LiveChatFragment.class).getView() != null);
        View chat = LiveRoomTest.child(room.getChildFragmentManager().getFragments(), LiveChatFragment.class).getView();
        AppDriver.idle();

        click(chat, R.id.apply_wheat_imag_btm);
        waitUntil("the lecturer hearing the request", () -> heard.stream().anyMatch(h -> h.startsWith("u1:") && h.contains("\"apply\"")));
        assertFalse(inRoom.contains("u1"));

        String agree = "{\"type\":\"command\",\"model\":{\"command\":\"agree\",\"fromUserId\":\"teacher_u3\",\"fromUserName\":\"王五\"}}";
        lecturer.sendC2CCustomMessage(agree.getBytes(), "u1", null);
        waitUntil("the student in the room", () -> inRoom.contains("u1"));

        AppDriver.idleFor(4100);
        click(chat, R.id.apply_wheat_imag_btm);
        waitUntil("the mic dialog", () -> ShadowDialog.getLatestDialog() instanceof EvenWeatDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cfb_over_mic);
        waitUntil("the student out of the room", () -> !inRoom.contains("u1"));
    }
}
