/*
 * Tests push handling through broadcasts shaped like the push service's, addressed to the app's
 * package. The open helper sends NOTIFICATION_OPENED with a JSON payload of pushType and pushId
 * and returns the activity Intent the receiver started. The shows helper then launches that Intent
 * and waits for backend text on the screen. The tests cover each known type, the tab switch on the
 * single-task main screen, payloads that must open nothing, and storing the registration id.
 */
package org.zendeto.schoolapp.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.Manifest;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.main.activity.OfflineCourseDetailsActivity;
import org.zendeto.schoolapp.module.mine.activity.MineCouponActivity;
import org.zendeto.schoolapp.module.share.activity.MineIncomeActivity;
import org.zendeto.schoolapp.module.task.activity.TaskDetailsActivity;
import org.zendeto.schoolapp.network.RetrofitService;
import org.zendeto.schoolapp.util.SharePreferenceUtil;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Push: the push service's broadcasts, sent as it sends them (guarded by the app's JPUSH_MESSAGE
 * permission), reach SchoolJpushReceiver through the manifest, and an opened notification opens the screen its
 * extras name.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application whose shadow records the activities the receiver starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from reset backend data with a user stored as logged in, which the
        // screens opened by shows load against.
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
    }

    private void push(String action, String extras) {
        // Package and category are both the app's package name, so only this app's receivers can
        // get the broadcast.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // Every push carries the same registration id, which registrationStoresTheIdGiven reads
        // back.
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", "rid-1");
        // A null extras argument is stored as a null extra, which is how the no-payload cases are
        // sent.
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        // The second argument restricts delivery to receivers that hold the app's push permission.
        app.sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
        // Idling runs the receiver, so any activity it starts is recorded before the caller reads
        // it.
        AppDriver.idle();
    }

    private Intent open(String pushType, String pushId) {
        // Builds the payload {"pushType":…,"pushId":…} that the receiver reads.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"pushType\":\"" + pushType + "\",\"pushId\":\"" + pushId + "\"}");
        // Each read takes the oldest recorded start and removes it, so consecutive open calls each
        // see their own Intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(pushType + " opens a screen", started);
        // Masking checks that NEW_TASK is set, whatever other flags are also set; Android requires
        // that flag when an activity is started from a non-activity context such as a receiver's.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return started;
    }

    private static void shows(Intent started, Class<? extends Activity> cls, String text) {
        // The target class is checked first, and then the same Intent is launched, so the screen
        // reads exactly the extras the receiver put.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        Activity screen = launch(cls, started);
        // Waiting for backend text shows that the screen used the pushed id to load its data.
        waitUntil(cls.getSimpleName() + " showing " + text, () -> findText(screen.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void anOpenedPushOpensTheScreenOfItsType() {
        // All four course kinds are expected to open the course details screen, with the id passed
        // as courseId.
        for (String courseKind : new String[]{"系列课", "单节课", "专栏课", "课程"}) {
            Intent course = open(courseKind, "c1002");
            assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
            assertEquals("c1002", course.getStringExtra("courseId"));
        }
        // Each type that carries an id is launched, to check that its screen loads the item the id
        // names.
        shows(open("课程", "c1001"), CourseDetailsActivity.class, "高效沟通的艺术");
        shows(open("线下课", "o4001"), OfflineCourseDetailsActivity.class, "沟通线下工作坊");
        shows(open("作业", "ctw1"), TaskDetailsActivity.class, "写一段自我介绍");
        // Coupon and promotion pushes carry no id and are checked only for their target class.
        assertEquals(MineCouponActivity.class.getName(), open("优惠券", "").getComponent().getClassName());
        assertEquals(MineIncomeActivity.class.getName(), open("推广", "").getComponent().getClassName());

        // A link under the backend's base URL opens as an ACTION_VIEW Intent whose data is the
        // link itself.
        String page = RetrofitService.BASE_URL + "news/1.html";
        Intent link = open("外链", page);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(page, link.getDataString());
    }

    @Test
    public void aMemberPushTakesTheRunningMainScreenToTheMineTab() throws PackageManager.NameNotFoundException {
        // setup() brings the main screen to the resumed state before the push arrives.
        ActivityController<MainActivity> controller = AppDriver.build(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        AppDriver.idle();
        CommonTabLayout tabs = controller.get().findViewById(R.id.ctl_main);
        // The main screen starts on the first tab.
        assertEquals(0, tabs.getCurrentTab());

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"pushType\":\"会员\",\"pushId\":\"\"}");
        // The receiver starts MainActivity again; it does not change the tab itself.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the running main screen gets the request, rather than a second one stacking up
        ActivityInfo info = app.getPackageManager().getActivityInfo(main.getComponent(), 0);
        // With single-task mode, Android hands the Intent to the running instance through
        // onNewIntent, but Robolectric does not do this on its own, so the test checks the mode
        // and then delivers the Intent by hand.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        controller.newIntent(main);
        AppDriver.idle();
        // Index 2 is the mine tab, the same one LaunchTest reaches by clicking.
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void aPushWithoutAKnownTypeOrAValidLinkOpensNothing() {
        // Five cases are sent: an unknown type, a link that isn't a URL, no payload, a payload
        // without pushType, and a notification that was received but not opened. None of them may
        // start an activity.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"pushType\":\"直播间\",\"pushId\":\"l2001\"}");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"pushType\":\"外链\",\"pushId\":\"not a link\"}");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", null);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"pushId\":\"c1001\"}");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"pushType\":\"课程\",\"pushId\":\"c1001\"}");
        // One null check is enough, since any start would be waiting as the next started activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registrationStoresTheIdGiven() {
        // A registration broadcast stores the id from REGISTRATION_ID in shared preferences under
        // registration_id.
        push("cn.jpush.android.intent.REGISTRATION", null);
        assertEquals("rid-1", SharePreferenceUtil.get("registration_id", ""));
    }
}
