/*
 * Tests that watching a course shows up in the watch history opened from the courses screen. It
 * reuses CourseDetailsTest's helpers to build the details screen, play a section on Wi‑Fi and
 * report progress. It then destroys that screen before opening the courses screen and pressing its
 * history button.
 */
package org.zendeto.schoolapp.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;
import static org.zendeto.schoolapp.module.course.activity.CourseDetailsTest.detailsIntent;
import static org.zendeto.schoolapp.module.course.activity.CourseDetailsTest.openPlaying;
import static org.zendeto.schoolapp.module.course.activity.CourseDetailsTest.player;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;

/**
 * My course lists: my watch history, opened from the courses screen, after watching.
 */
@RunWith(RobolectricTestRunner.class)
public class MineHistoryCourseTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        // Wi‑Fi lets playback start without the mobile-data pause.
        CourseDetailsTest.network(android.net.ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void historyListsTheWatchedCourseWithItsSectionAndProgress() {
        ActivityController<CourseDetailsActivity> watched = AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001"));
        // Reports a progress of 300 out of 600 for the playing section, which are the values the
        // history's progress bar must show.
        player(openPlaying(watched, "fv1001")).onPlayProgress(300, 600);
        // The watched screen goes through pause, stop and destroy, as it would when the user
        // leaves it.
        watched.pause().stop().destroy();

        AllCourseActivity courses = launch(AllCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCourseActivity.class));
        click(courses, R.id.iv_history);
        MineHistoryCourseActivity history = next(courses, MineHistoryCourseActivity.class);
        View root = history.getWindow().getDecorView();
        waitUntil("the watched course", () -> findText(root, "高效沟通的艺术") != null);
        // The watched section's name is listed with the course.
        assertNotNull(findText(root, "学会倾听"));
        // A course that wasn't watched must not appear.
        assertEquals(null, findText(root, "21天阅读训练营"));
        ProgressBar progress = root.findViewById(R.id.pb_progress);
        // The bar's max and progress match the reported duration and position.
        assertEquals(600, progress.getMax());
        assertEquals(300, progress.getProgress());
    }
}
