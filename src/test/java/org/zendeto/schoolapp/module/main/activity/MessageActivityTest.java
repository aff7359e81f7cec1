/*
 * Opens the message screen for u1, finds its list fragment and checks paging. The first load fills
 * 10 rows, and a load-more request through the fragment's own handler brings the total to 14,
 * which is 10 plus the remaining 4.
 */
package org.zendeto.schoolapp.module.main.activity;

import static org.junit.Assert.assertNotNull;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;

/**
 * Messages: the notification list, paged by the backend stand-in (u1 sees the 10 broadcast and its own 4).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
    }

    @Test
    public void messagesComeNewestFirstAPageAtATime() {
        MessageActivity activity = launch(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        // Scans the activity's fragments for the list. If several match, the last one wins; null
        // means none and fails the assertion below.
        BaseRvFragment list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseRvFragment) {
                list = (BaseRvFragment) f;
            }
        }
        assertNotNull(list);
        RecyclerView rv = list.mRvList;
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 10);
        // The item with the highest number among the 14 is on the first page, which is what a
        // newest-first order gives.
        assertNotNull(findText(rv, "消息14"));

        // Calls the fragment's load-more handler directly with its own refresh container instead
        // of scrolling the list.
        list.onLoadMore(list.mSrlContainer);
        waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 14);
    }
}
