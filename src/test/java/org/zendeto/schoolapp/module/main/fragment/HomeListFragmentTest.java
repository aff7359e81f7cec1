/*
 * Checks the home tab and its sibling tabs for a logged-in member against the seeded backend. Each
 * test launches MainActivity and waits for backend data to appear in a list. It then taps a row
 * and checks the screen or intent that the tap starts. Tabs are switched by clicking the parent of
 * the tab title's text in stl_top. Tab fragments are reached through HomeFragment's fragments list
 * or its child fragment manager. itemOf climbs to the row view because the row, not the title
 * text, carries the click listener.
 */
package org.zendeto.schoolapp.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.main.activity.OfflineCourseDetailsActivity;

/**
 * Home: the home tab's pages against the backend stand-in's banners, courses and offline courses
 * (seed: o4001 in the "线下课" category, o4002 in "企业专区").
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000002");
    }

    @Test
    public void theHomeListShowsTheBackendsBannersAndCoursesAndACourseOpensItsDetails() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // Two is the number of seeded home banners.
        waitUntil("the home banners", () -> banner.getRealCount() == 2);
        waitUntil("the team-management course", () -> findText(main.findViewById(R.id.rv_list), "团队管理实战") != null);

        // the adapter listens on the course's item view, not on its name
        click(itemOf(findText(main.findViewById(R.id.rv_list), "团队管理实战")));
        // getNextStartedActivity consumes the recorded intent, so every later read sees only
        // starts made after this one.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1002", details.getStringExtra("courseId"));
    }

    /** The list item (a direct child of its RecyclerView) that holds the view. */
    private static View itemOf(View v) {
        // Climbs parents until reaching a direct child of a RecyclerView. The view must lie inside
        // a RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theTopicsAndTrainingCampTabsListTheirSortTypeAndACourseOpensItsDetails() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // HomeFragment is taken as the first fragment in MainActivity's manager.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The tab's title text sits in a parent view, and that parent takes the click that
        // switches the page.
        click(((View) findText(main.findViewById(R.id.stl_top), "精选专栏").getParent()));
        // Index 1 of home.fragments is the topics page and index 2 the training camp page.
        RecyclerView topics = ((HomeTopicsFragment) home.fragments.get(1)).mRvList;
        waitUntil("both topics", () -> findText(topics, "高效沟通的艺术") != null && findText(topics, "团队管理实战") != null);
        // the second course sits below the title row inserted at position 1
        click(itemOf(findText(topics, "团队管理实战")));
        assertEquals("c1002", shadowOf(main).getNextStartedActivity().getStringExtra("courseId"));

        click(((View) findText(main.findViewById(R.id.stl_top), "训练营").getParent()));
        RecyclerView camps = ((HomeTrainingCampFragment) home.fragments.get(2)).mRvList;
        waitUntil("the training camp", () -> findText(camps, "21天阅读训练营") != null);
        // The topic course seen in the other tab must not appear in the training camp list.
        assertNull("a topic stays in its own tab", findText(camps, "高效沟通的艺术"));
        click(itemOf(findText(camps, "21天阅读训练营")));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1004", details.getStringExtra("courseId"));
    }

    @Test
    public void theOfflineTabListsItsOwnCategoryAndACourseOpensItsDetails() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(((View) findText(main.findViewById(R.id.stl_top), "线下课").getParent()));
        ViewPager pages = main.findViewById(R.id.vp_content);
        // Clicking the offline tab makes page 3 current.
        assertEquals(3, pages.getCurrentItem());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Here the page is reached through HomeFragment's child fragment manager, where the
        // offline page is also at index 3.
        RecyclerView offline = ((HomeOfflineCourseFragment) home.getChildFragmentManager().getFragments().get(3)).mRvList;
        waitUntil("the offline courses", () -> findText(offline, "沟通线下工作坊") != null);
        // Only courses in the offline tab's own category are listed; the other category's course
        // stays out.
        assertNull("the company zone's course stays in its own tab", findText(offline, "管理者沙龙"));

        click(itemOf(findText(offline, "沟通线下工作坊")));
        OfflineCourseDetailsActivity details = next(main, OfflineCourseDetailsActivity.class);
        // The details screen loads the course's introduction itself, so the test polls for its
        // text.
        waitUntil("the course's details", () -> findText(details.findViewById(R.id.tv_introduction), "两天一夜的沟通实战工作坊") != null);
    }
}
