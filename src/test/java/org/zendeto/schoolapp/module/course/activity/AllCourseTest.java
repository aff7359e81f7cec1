/*
 * Tests the all-courses screen; setUp resets the backend, stores a logged-in user and launches a
 * fresh screen for each test. clickItem waits until a list shows a text, climbs from that text
 * view to the nearest ancestor with a click listener and clicks it; other course tests reuse it.
 * assertCourses waits until the titles of the list's bound rows equal the expected order, so each
 * check also covers data loaded after a click. The tests go through level, label and sort choices
 * and open a course's details.
 */
package org.zendeto.schoolapp.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.texts;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * Courses tab: the courses screen as the home page opens it, filtered by level and label.
 */
@RunWith(RobolectricTestRunner.class)
public class AllCourseTest {

    private AllCourseActivity activity;

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        activity = launch(AllCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllCourseActivity.class));
    }

    /** Clicks the row of the list {@code listId} that shows the text (its nearest clickable holder). */
    public static void clickItem(Activity a, int listId, String text) {
        // The list and its text may both appear only after data loads, so the wait covers both.
        waitUntil("an item " + text, () -> a.findViewById(listId) != null && findText(a.findViewById(listId), text) != null);
        View v = findText(a.findViewById(listId), text);
        // The text view itself usually has no listener, so the loop climbs to the row's clickable
        // holder. It relies on some ancestor having one, since the climb has no other stop.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The course titles the list shows, once they are {@code expected}. */
    private void assertCourses(String... expected) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        List<String> want = Arrays.asList(expected);
        // The comparison is in order, so the right titles in the wrong order keep the wait going.
        waitUntil("courses " + want, () -> titles(rv).equals(want));
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new java.util.ArrayList<>();
        // A RecyclerView's children are only the rows currently laid out, so the titles read are
        // the rows on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void levelThenLabelListsTheMatchingCoursesAndACourseOpensItsDetails() {
        // 热门 is chosen first: the recommended courses
        assertCourses("高效沟通的艺术", "团队管理实战");
        // Choosing the 通用能力 level fills the label list with 全部 first, then its labels, and lists
        // all three of its courses.
        clickItem(activity, R.id.rv_left, "通用能力");
        assertEquals(Arrays.asList("全部", "沟通", "阅读", "时间管理"), texts(activity.findViewById(R.id.rv_top)));
        assertCourses("21天阅读训练营", "高效沟通的艺术", "高效时间管理");
        // The 阅读 label narrows the list to the one matching course.
        clickItem(activity, R.id.rv_top, "阅读");
        assertCourses("21天阅读训练营");

        clickItem(activity, R.id.rv_list, "21天阅读训练营");
        // Opening a course starts its details screen with the course's id as courseId.
        CourseDetailsActivity details = next(activity, CourseDetailsActivity.class);
        assertEquals("c1004", details.getIntent().getStringExtra("courseId"));
    }

    @Test
    public void hotOrdersByWatchCountAndVipListsMemberCourses() {
        clickItem(activity, R.id.rv_left, "通用能力");
        assertCourses("21天阅读训练营", "高效沟通的艺术", "高效时间管理");
        // The hot sort reorders the same three courses.
        click(activity.findViewById(R.id.rb_hot));
        assertCourses("高效沟通的艺术", "高效时间管理", "21天阅读训练营");
        // The 会员专享 level lists only the member course.
        clickItem(activity, R.id.rv_left, "会员专享");
        assertCourses("团队管理实战");
    }
}
