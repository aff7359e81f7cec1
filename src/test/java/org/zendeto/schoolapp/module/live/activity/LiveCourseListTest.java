/*
 * Robolectric tests of the live course list and the appointment flow, each starting from a reset
 * backend and a stored login. page() takes the fragment behind each ViewPager tab from the
 * adapter, so both tabs can be searched without swiping. Tests wait for lecturer names to appear
 * because lists fill once data arrives. The appointment test goes from a list item to course
 * details and then checks the mine appointment screen.
 */
package org.zendeto.schoolapp.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.mine.activity.MineAppointmentLiveActivity;
import org.zendeto.schoolapp.widget.dialog.AppointmentLiveDialog;

/**
 * Live lists: the live lists by status, and an appointment made from a not-started live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseListTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
    }

    private static LiveCourseListActivity openList() {
        return launch(LiveCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveCourseListActivity.class));
    }

    private static View page(LiveCourseListActivity list, int index) {
        ViewPager pager = list.findViewById(R.id.vp_content);
        // instantiateItem hands back the adapter's fragment for that index. Index 0 is the live
        // tab and 1 the replay tab.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return f.getView();
    }

    @Test
    public void theLiveTabListsCoursesToComeAndTheReplayTabTheEndedOnes() {
        LiveCourseListActivity list = openList();
        View live = page(list, 0), replay = page(list, 1);
        // Both tabs load their own data, so the wait covers each before any absence is asserted.
        // Otherwise a null could mean "not yet loaded".
        waitUntil("the live list", () -> findText(live, "李老师") != null && findText(replay, "陈老师") != null);
        assertTrue(findText(live, "王老师") != null);
        // 陈老师 is an ended course, so it shows only on the replay tab. 李老师 and 王老师 show only on the
        // live tab.
        assertNull(findText(live, "陈老师"));
        assertNull(findText(replay, "李老师"));
        // The pager opens on the live tab.
        assertEquals(0, ((ViewPager) list.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void aLabelOfTheBackendsStripShowsOnlyItsLives() {
        LiveCourseListActivity list = openList();
        View live = page(list, 0);
        View strip = live.findViewById(R.id.rv_top);
        // The label strip and the list fill separately, so all three texts are awaited before the
        // label is tapped.
        waitUntil("the labels and the lives", () -> findText(strip, "全部") != null && findText(strip, "管理") != null
                && findText(live, "王老师") != null);
        click(findText(strip, "管理"));
        // Selecting the "管理" label drops 王老师's course while 李老师's stays.
        waitUntil("the lives of the label", () -> findText(live, "王老师") == null);
        assertTrue(findText(live, "李老师") != null);
    }

    @Test
    public void anAppointmentFromANotStartedLiveShowsInMyAppointments() {
        LiveCourseListActivity list = openList();
        View live = page(list, 0);
        waitUntil("the live list", () -> findText(live, "李老师") != null);
        View item = findText(live, "李老师");
        // Climbs from the name text to the nearest ancestor with a click listener, which is the
        // list item that opens the course.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        CourseDetailsActivity details = next(list, CourseDetailsActivity.class);
        // The appointment button text appears only once the details screen has loaded the
        // not-started live.
        waitUntil("the appointment button", () -> findText(details.getWindow().getDecorView(), "立即预约") != null);
        TextView button = details.findViewById(R.id.tv_button);
        click(button);
        waitUntil("the appointment dialog", () -> ShadowDialog.getLatestDialog() instanceof AppointmentLiveDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After booking, the button reads "已预约" and is disabled, so the same live cannot be booked
        // twice from this screen.
        assertEquals("已预约", button.getText().toString());
        assertFalse(button.isEnabled());

        MineAppointmentLiveActivity mine = launch(MineAppointmentLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineAppointmentLiveActivity.class));
        waitUntil("my appointment", () -> findText(mine.getWindow().getDecorView(), "李老师") != null);
        // Only the booked live is listed; 王老师's, which was not booked, stays out.
        assertNull(findText(mine.getWindow().getDecorView(), "王老师"));
    }
}
