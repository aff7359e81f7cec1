/*
 * Tests that a course details screen's video player reacts to connectivity broadcasts. The network
 * helper sets the shadow ConnectivityManager's active network, sends CONNECTIVITY_ACTION and
 * idles, so the receiver and the event it posts are handled before any assertion. The test starts
 * on Wi‑Fi and waits for the first section to play. It then drops the network, switches to mobile
 * data and returns to Wi‑Fi, checking the player's state and its cover at each step.
 */
package org.zendeto.schoolapp.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.lang.reflect.Field;

import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseVideoFragment;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;

/**
 * Network state: connectivity changes reach the NetWorkStateReceiver that a course's details screen registers,
 * and the NetWorkStateChangeEvent it posts drives that screen's player.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    /**
     * The application through which broadcasts are sent and the connectivity service is reached.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // the consent to play on mobile data lasts for the process: a fresh one has not given it
        Field useMobile = BaseVideoFragment.class.getDeclaredField("useMobile");
        // Reflection is needed because the field is private, and passing null as the target works
        // because the field is static.
        useMobile.setAccessible(true);
        useMobile.set(null, false);
        // Backend data is reset and a user is stored as logged in before any screen opens.
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
    }

    /** The active network becomes the given type (or none), announced as the system announces it. */
    private void network(Integer type) {
        // Null gives no active network; otherwise the active network is a connected NetworkInfo of
        // the given type, with subtype 0 and marked available.
        NetworkInfo info = type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        // Setting the info alone notifies no one; the broadcast is what reaches the receiver that
        // the details screen registered.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the posted work so that the receiver's event has reached the player before the
        // caller asserts.
        AppDriver.idle();
    }

    @Test
    public void theCoursePlayerKeepsPlayingWithoutANetworkPausesOnMobileDataAndResumesOnWifi() {
        // The test is on Wi‑Fi before launch, so the first section can start playing.
        network(ConnectivityManager.TYPE_WIFI);
        CourseDetailsActivity details = launch(CourseDetailsActivity.class,
                new Intent(app, CourseDetailsActivity.class).putExtra("courseId", "c1001"));
        View screen = details.getWindow().getDecorView();
        // The player view appears only after launch, so the test waits for it instead of looking
        // it up at once.
        waitUntil("the course's player", () -> screen.findViewById(R.id.superVodPlayerView) != null);
        SuperPlayerView player = screen.findViewById(R.id.superVodPlayerView);
        waitUntil("the first section playing", () -> player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        View cover = screen.findViewById(R.id.cl_cover);

        // Losing the network is expected to leave playback as it is.
        network(null);
        assertEquals("no network: the player waits as it is", SuperPlayerView.PLAYSTATE_PLAYING, player.getPlayState());

        // Mobile data without earlier consent pauses the player and shows the cover with its
        // data-use prompt.
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player.getPlayState());
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertNotNull(findText(screen, "继续播放将消耗流量"));

        // Back on Wi‑Fi, playback resumes and the cover is hidden again.
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, player.getPlayState());
        assertEquals(View.GONE, cover.getVisibility());
    }
}
