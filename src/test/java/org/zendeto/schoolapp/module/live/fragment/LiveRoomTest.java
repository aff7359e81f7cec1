/*
 * Robolectric tests for the live room that CourseDetailsActivity shows for a live course: the
 * stream and tabs of a course on air, the rebuild from saved state, and an ended live with no
 * replay. onWifi, enter and child are static and are also used by LiveChatTest. enter launches the
 * details screen, waits for the LiveCourseDetailsFragmentV5 among its fragments and then for that
 * fragment's view, and child finds a fragment of a given class in one fragment list.
 */
package org.zendeto.schoolapp.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;

/**
 * Live room: the live room of a live course inside CourseDetailsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        // The network is set before any screen opens, so the player starts without asking about
        // data usage.
        onWifi();
    }

    /** The device on Wi-Fi (Robolectric's default network is mobile data, where the player first asks). */
    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike CourseDetailsTest.network this sends no connectivity broadcast and does not idle;
        // setUp calls it before any screen is open.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** CourseDetailsActivity as CourseUtil.startCourseDetailsActivity opens it, with its live fragment shown. */
    static LiveCourseDetailsFragmentV5 enter(String courseId) {
        CourseDetailsActivity details = launch(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", courseId));
        // The room fragment is added after the details screen loads the course, so launch alone
        // does not bring it.
        waitUntil("the live room", () -> child(details.getSupportFragmentManager().getFragments(), LiveCourseDetailsFragmentV5.class) != null);
        LiveCourseDetailsFragmentV5 room = child(details.getSupportFragmentManager().getFragments(), LiveCourseDetailsFragmentV5.class);
        waitUntil("the room's view", () -> room.getView() != null);
        return room;
    }

    /**
     * Looks at one fragment list only, without descending into child fragment managers, and
     * returns the first instance of the class or null when there is none.
     */
    static <T> T child(java.util.List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    @Test
    public void aLiveCourseOnAirPlaysItsStreamOnTheInteractionTabAndShowsItsCourseware() {
        LiveCourseDetailsFragmentV5 room = enter("l2001");
        View v = room.getView();
        SuperPlayerView player = v.findViewById(R.id.superVodPlayerView);
        // The stream arrives as a list of URLs in the player model, set only after the live
        // details load.
        waitUntil("the live stream", () -> player.getModel() != null && player.getModel().multiURLs != null);
        // The first stream URL carries the course id.
        assertTrue(player.getModel().multiURLs.get(0).url.contains("l2001"));
        assertEquals(View.VISIBLE, player.getVisibility());
        // While the live is on air the cover is hidden and the player is shown.
        assertEquals(View.GONE, v.findViewById(R.id.cl_cover).getVisibility());

        ViewPager pager = v.findViewById(R.id.vp_content);
        SlidingTabLayout tabs = v.findViewById(R.id.stl_top);
        // The room has four tabs, and it opens on the second one, the interaction tab.
        assertEquals(4, tabs.getTabCount());
        assertEquals("互动", tabs.getTitleView(1).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        CourseWareFragment ware = child(room.getChildFragmentManager().getFragments(), CourseWareFragment.class);
        // The courseware list of the seeded course holds three items.
        waitUntil("the courseware", () -> ware.getView() != null
                && ((RecyclerView) ware.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void aLiveRoomThatTheSystemRebuildsFromItsSavedStateOpensAgain() {
        ActivityController<CourseDetailsActivity> controller = AppDriver.build(CourseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", "l2001")).setup();
        // The nested introduction fragment marks the room as fully built before the recreate.
        waitUntil("the introduction", () -> introduction(controller.get()) != null);
        // as after the process was killed in the background: the fragments come back through their no-argument constructors
        controller.recreate();
        waitUntil("the introduction again", () -> introduction(controller.get()) != null);
    }

    private static LiveIntroductionFragment introduction(CourseDetailsActivity details) {
        LiveCourseDetailsFragmentV5 room = child(details.getSupportFragmentManager().getFragments(), LiveCourseDetailsFragmentV5.class);
        // Returns null until the room fragment exists, so the waits above can keep polling.
        return room == null ? null : child(room.getChildFragmentManager().getFragments(), LiveIntroductionFragment.class);
    }

    @Test
    public void anEndedLiveWhoseReplayIsNotReadyShowsTheEndedStateAndNoStream() {
        // Course l2003 has ended and its replay is not ready.
        LiveCourseDetailsFragmentV5 room = enter("l2003");
        View v = room.getView();
        waitUntil("the cover", () -> v.findViewById(R.id.cl_cover).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_live_state).getVisibility());
        // No stream is handed to the player in this state.
        assertEquals(null, ((SuperPlayerView) v.findViewById(R.id.superVodPlayerView)).getModel());
    }
}
