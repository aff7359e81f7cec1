/*
 * Exercises the search screen from start to finish. Each test resets the backend, stores a
 * logged-in member and launches the main activity. It then opens the search screen from that
 * activity's search box, types queries and taps the search button. Finally it polls the result
 * list and the history view until they settle. The history is checked both on screen and through
 * HomeSearchHistoryManager.instance, which persists across visits. That is why the second visit in
 * the first test sees the query the first visit stored. setUp must run before openSearch, because
 * openSearch clicks on the activity setUp launched.
 */
package org.zendeto.schoolapp.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.idle;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.HomeSearchHistoryManager;

import java.util.Arrays;
import java.util.Collections;

/**
 * Search: the home tab's search against the backend stand-in's courses (seed: "时间管理" is in the names
 * of c1003 and l2003 only; 7 courses on sale), and the search history it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    /**
     * Launched fresh in setUp for each test. openSearch reads the search intent this activity
     * starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Resetting before storing the user gives every test the same seed courses, whatever
        // earlier tests changed.
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000002");
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The search screen as the home tab's search box opens it, its result list loaded once. */
    private ActivityController<HomeSearchActivity> openSearch() {
        click(main, R.id.tv_search);
        // Under Robolectric the click only records the intent. The search activity is not created,
        // so it is built from that intent and driven through setup().
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeSearchActivity> search = AppDriver.build(HomeSearchActivity.class, intent).setup();
        // The first load fills the list with more than zero items. Waiting for it first means the
        // later counts of 2 or 7 come from the typed query and not from this initial load.
        waitUntil("the result list's first load", () -> results(search).getAdapter().getItemCount() > 0);
        return search;
    }

    /**
     * Looked up on every call, so each call reads the list of the screen currently held by the
     * controller.
     */
    private static RecyclerView results(ActivityController<HomeSearchActivity> search) {
        return search.get().findViewById(R.id.rv_list);
    }

    /**
     * The query goes into the screen's own search box and its own tv_search, an id that also
     * exists in the main activity's layout.
     */
    private static void search(ActivityController<HomeSearchActivity> search, String query) {
        ((EditText) search.get().findViewById(R.id.et_search)).setText(query);
        click(search.get(), R.id.tv_search);
    }

    /** Closes the screen (it leaves the EventBus, where history taps arrive). */
    private static void close(ActivityController<HomeSearchActivity> search) {
        search.pause().stop().destroy();
    }

    @Test
    public void aSearchFindsTheMatchingCoursesAndIsKeptInHistory() {
        ActivityController<HomeSearchActivity> search = openSearch();
        // The history must not hold the query yet, so its appearance on the next visit proves the
        // search itself stored it.
        assertNull(findText(search.get().findViewById(R.id.lfl_history), "时间管理"));
        search(search, "时间管理");
        RecyclerView rv = results(search);
        // Two is the number of seeded course names containing the query. The absence check
        // confirms that a non-matching course was filtered out rather than merely listed later.
        waitUntil("the matching courses", () -> rv.getAdapter().getItemCount() == 2);
        assertNotNull(findText(rv, "高效时间管理"));
        assertNotNull(findText(rv, "直播：时间管理"));
        assertNull(findText(rv, "团队管理实战"));
        close(search);

        // the next visit offers the query; tapping it searches again
        search = openSearch();
        // Tapping the stored query on the second screen starts a new search. idle then runs the
        // posted work so the list can be polled.
        click(findText(search.get().findViewById(R.id.lfl_history), "时间管理"));
        idle();
        RecyclerView again = results(search);
        waitUntil("the history search", () -> again.getAdapter().getItemCount() == 2);
        // The tap also writes the query back into the search box, not just into the results.
        assertEquals("时间管理", ((EditText) search.get().findViewById(R.id.et_search)).getText().toString());

        search(search, "沟通");
        // After a newer query, the manager's list holds it at index 0, ahead of the older one.
        assertEquals("the newest first", Arrays.asList("沟通", "时间管理"), HomeSearchHistoryManager.instance.getHistoryList());
    }

    @Test
    public void anEmptyQueryListsEveryCourseAndIsNotKept() {
        ActivityController<HomeSearchActivity> search = openSearch();
        search(search, "时间管理");
        RecyclerView rv = results(search);
        waitUntil("the matching courses", () -> rv.getAdapter().getItemCount() == 2);

        search(search, "");
        // An empty query lists all 7 seeded courses on sale. The history still holds only the
        // earlier query, so an empty query is never added.
        waitUntil("every course", () -> rv.getAdapter().getItemCount() == 7);
        assertEquals(Collections.singletonList("时间管理"), HomeSearchHistoryManager.instance.getHistoryList());
    }

    @Test
    public void clearingTheHistoryAfterConfirmingEmptiesIt() {
        // Seeded through the manager before the screen opens, so the screen's first load already
        // shows it.
        HomeSearchHistoryManager.instance.addHistory("沟通");
        ActivityController<HomeSearchActivity> search = openSearch();
        assertNotNull(findText(search.get().findViewById(R.id.lfl_history), "沟通"));

        click(search.get(), R.id.tv_clear);
        // The clear button only opens a confirmation. Nothing is cleared until its positive button
        // is pressed, and idle lets the view refresh afterwards.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertNull(findText(search.get().findViewById(R.id.lfl_history), "沟通"));
        // Both the on-screen history and the manager's list end up empty.
        assertEquals(Collections.emptyList(), HomeSearchHistoryManager.instance.getHistoryList());
    }
}
