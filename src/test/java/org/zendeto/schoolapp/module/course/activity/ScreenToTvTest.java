/*
 * Tests casting a playing section to a TV. A device is added to the casting SDK's list before the
 * screen opens, and a dynamic proxy registered with CastManager records each player callback's
 * name, adding the seek position for onSeekComplete. The test opens the details screen with a
 * section playing, presses the TV button and picks the device in the picker. It then seeks, pauses
 * and leaves the cast, checking the tips text, the local player's state and the ordered events.
 */
package org.zendeto.schoolapp.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;
import static org.zendeto.schoolapp.module.course.activity.AllCourseTest.clickItem;
import static org.zendeto.schoolapp.module.course.activity.CourseDetailsTest.detailsIntent;
import static org.zendeto.schoolapp.module.course.activity.CourseDetailsTest.openPlaying;
import static org.zendeto.schoolapp.module.course.activity.CourseDetailsTest.player;

import android.widget.SeekBar;
import android.widget.TextView;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.fragment.CourseDetailsFragment;
import org.zendeto.schoolapp.module.course.manager.CastManager;
import org.zendeto.schoolapp.network.RetrofitService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Cast to TV: casting from the player's TV button, to a device the test puts on the network.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenToTvTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        // Wi‑Fi lets the section play before casting starts.
        CourseDetailsTest.network(android.net.ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void aChosenDevicePlaysTheSectionAndIsSeekedPausedAndLeft() {
        LelinkServiceInfo tv = new LelinkServiceInfo();
        tv.setName("客厅电视");
        // Makes the device appear in the picker as if it had been found on the network.
        LelinkSourceSDK.getInstance().addDevice(tv);
        // what the TV reports back
        List<String> tvEvents = new ArrayList<>();
        CastManager.getInstance().addPlayerListener((ILelinkPlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILelinkPlayerListener.class}, (p, m, args) -> {
                    // Keeps only the method name, plus the first argument for onSeekComplete; the
                    // handler answers every listener method, so no callback goes unrecorded.
                    tvEvents.add(m.getName() + (args != null && m.getName().equals("onSeekComplete") ? args[0] : ""));
                    return null;
                }));

        CourseDetailsActivity activity = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001")), "fv1001");
        // The fragment is fetched by its container so that its TV handler can be called directly.
        CourseDetailsFragment details = (CourseDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        details.onScreenToTV(); // the player's TV button
        ScreenToTvActivity picker = next(activity, ScreenToTvActivity.class);
        // The picker receives the playing section's video URL under the backend's base URL.
        assertEquals(RetrofitService.BASE_URL + "vod/v1001.mp4", picker.getIntent().getStringExtra("url"));
        clickItem(picker, R.id.rv_list, "客厅电视");

        // Picking the device is expected to close the picker, show the casting tip with the device
        // name, and pause the local player.
        assertTrue(picker.isFinishing());
        assertEquals("正在投屏中\n客厅电视", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player(activity).getPlayState());
        // (screens left open by earlier tests in this JVM may answer the same events: compare them in order, once each)
        assertEquals(List.of("onLoading", "onStart"), new ArrayList<>(new LinkedHashSet<>(tvEvents)));

        // The TV progress bar holds a SeekBar as its first child, and that child is what the test
        // drives.
        SeekBar bar = (SeekBar) ((TCPointSeekBar) activity.findViewById(R.id.tsb_tv_progress)).getChildAt(0);
        // A progress of 25 is expected to reach the TV as a seek to 150.
        bar.setProgress(25);
        // Setting progress from code doesn't end a drag; calling onStopTrackingTouch is what sends
        // the seek.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Pausing and then leaving the cast are expected to add onPause and onStop to the TV's
        // events.
        click(activity, R.id.iv_pause);
        click(activity, R.id.tv_button); // 退出链接
        assertEquals(List.of("onLoading", "onStart", "onSeekComplete150", "onPause", "onStop"), new ArrayList<>(new LinkedHashSet<>(tvEvents)));
        // After the cast is left, the local player plays again.
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, player(activity).getPlayState());
    }
}
