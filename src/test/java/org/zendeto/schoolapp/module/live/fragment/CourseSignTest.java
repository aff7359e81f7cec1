package org.zendeto.schoolapp.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Dialog;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;
import org.zendeto.schoolapp.widget.dialog.CourseSignTimeDialog;

/**
 * Live interaction, sign-in: the lecturer (王五, a worker of l2001, on a second IM client, logged in on their own)
 * starts a sign-in and announces it in the course's group; the student signs in from the live room.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSignTest {

    private CourseApi api;
    private String lecturerToken;
    private V2TIMManager lecturer;

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        api = RetrofitHelper.create(CourseApi.class); // once the backend stand-in has set its address
        lecturerToken = AppDriver.loginElsewhere("13800000003").getToken();
        AppDriver.storeLoggedInUser("13800000001");
        LiveRoomTest.onWifi();
        lecturer = lecturerInGroup();
    }

    /** The lecturer (teacher_u3) on a second IM client, in the course's group l2001. */
    static V2TIMManager lecturerInGroup() {
        // A separate client instance, so the lecturer's messages reach the app's client as coming
        // from another user.
        V2TIMManager lecturer = new V2TIMManager();
        lecturer.login("teacher_u3", "sig", null);
        lecturer.createGroup("AVChatRoom", "l2001", "l2001", null);
        lecturer.joinGroup("l2001", null, null); // when an earlier test of this JVM created it
        return lecturer;
    }

    /** The lecturer's command to the group, in the form the room sends its own (sendIneractionGroupMessage). */
    static void command(V2TIMManager from, String command) {
        // Built by concatenation, so command must not contain quotes or backslashes or the JSON
        // breaks.
        String json = "{\"type\":\"command\",\"model\":{\"command\":\"" + command + "\",\"fromUserId\":\"u3\",\"fromUserName\":\"王五\"}}";
        from.sendGroupCustomMessage(json.getBytes(), "l2001", 1, null);
    }

    @Test
    public void aSignInStartedByTheLecturerIsSignedOnceByTheStudentAndCounted() {
        LiveCourseDetailsFragmentV5 room = LiveRoomTest.enter("l2001");
        View sign = room.getView().findViewById(R.id.csv_);
        // Waits until the chat has its view, so the group command is not sent before the room
        // listens for it.
        waitUntil("the chat joined", () -> LiveRoomTest.child(room.getChildFragmentManager().getFragments(), LiveChatFragment.class).getView() != null);
        AppDriver.idle();
        // Before any sign-in exists, the sign-in view stays hidden.
        assertEquals(View.GONE, sign.getVisibility());

        // The sign-in must exist on the backend before the command, since the room reacts to the
        // command by showing it.
        assertEquals(2000, api.insertSignSetModel(lecturerToken, "l2001", "ss1", 60, 0).blockingFirst().getCode());
        command(lecturer, "course_sign");
        waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof CourseSignTimeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sign.getVisibility());
        // Confirming in the dialog is the student's sign-in.
        click(dialog.getWindow().getDecorView(), R.id.stv_ok);
        waitUntil("the sign-in view gone", () -> sign.getVisibility() == View.GONE);
        // The count is recorded asynchronously, so it is polled rather than asserted once.
        waitUntil("the sign-in counted", () -> api.getSignInfo(lecturerToken, "l2001", 1).blockingFirst().getData().get(0).getNum() == 1);

        // the same student again: the room no longer offers it, and the backend refuses it
        command(lecturer, "course_sign");
        // Gives the room time to handle the repeated command before checking that nothing
        // appeared.
        AppDriver.idleFor(500);
        assertEquals(View.GONE, sign.getVisibility());
        // A direct request for the same student and course bypasses the room's check and tests the
        // backend's refusal.
        assertNotEquals(2000, new CourseModel().insertSignInfo("l2001", "u1").blockingFirst().getCode());
        assertEquals(1, api.getSignInfo(lecturerToken, "l2001", 1).blockingFirst().getData().get(0).getNum());
    }
}
