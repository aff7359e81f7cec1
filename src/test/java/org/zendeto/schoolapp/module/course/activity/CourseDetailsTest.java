/*
 * Robolectric tests for the course details screen that CourseDetailsActivity opens from a
 * "courseId" extra: playback of free and paid courses, resuming at a saved position, the pause on
 * mobile data, collecting, commenting, a camp's weekly evaluation and a column's course list. Each
 * test starts from a reset backend with a logged-in user on Wi-Fi, builds the screen with
 * detailsIntent and usually waits in openPlaying until the player reports the expected fileId as
 * playing. Helpers such as network, openPlaying and textOnce are static so other tests in the
 * package can reuse them.
 */
package org.zendeto.schoolapp.module.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.texts;
import static org.zendeto.schoolapp.AppDriver.waitUntil;
import static org.zendeto.schoolapp.module.course.activity.AllCourseTest.clickItem;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.fragment.CourseDetailsFragment;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Course details and playback: course details as CourseDetailsActivity.start opens them, with the player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    @Before
    public void setUp() {
        // Every test starts from the same seeded backend data and the same logged-in user, so
        // collections and comments from one test cannot leak into another.
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
        // Wi-Fi is set before any screen opens, so the player starts without asking about data
        // usage.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** The device's active network from now on, as the connectivity broadcast announces it. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
        // The screens learn about the network change only through this broadcast; setting the
        // active network alone would not reach an already open player.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the receivers now, so callers can assert on the player's reaction directly
        // after network returns.
        AppDriver.idle();
    }

    static Intent detailsIntent(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        // The same "courseId" extra the column test later reads back from the intent of the
        // details screen it opens.
        intent.putExtra("courseId", courseId);
        return intent;
    }

    /** The details screen of the course once its player plays {@code fileId}. */
    static CourseDetailsActivity openPlaying(ActivityController<CourseDetailsActivity> controller, String fileId) {
        // setup drives the activity through create, start and resume, so its fragments load the
        // course.
        CourseDetailsActivity activity = controller.setup().get();
        waitUntil("the player to play " + fileId, () -> {
            SuperPlayerView player = activity.findViewById(R.id.superVodPlayerView);
            // Both the fileId and the playing state are checked, because the model can be set for
            // one section before playback starts, or the player can play a different section.
            return player != null && player.getModel() != null && fileId.equals(player.getModel().videoId.fileId)
                    && player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING;
        });
        return activity;
    }

    static SuperPlayerView player(CourseDetailsActivity activity) {
        return activity.findViewById(R.id.superVodPlayerView);
    }

    @Test
    public void aFreeCoursePlaysItsFirstSectionAndResumesWhereItWasLeft() {
        ActivityController<CourseDetailsActivity> first = AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001"));
        CourseDetailsActivity activity = openPlaying(first, "fv1001");
        // A first visit starts the section from position 0.
        assertEquals(0, player(activity).getCurrentPosition());
        // Reports playback at 200 of 600, which the screen is expected to store as the section's
        // position.
        player(activity).onPlayProgress(200, 600);
        // Leaving the screen through pause, stop and destroy gives it the lifecycle path on which
        // the position must survive.
        first.pause().stop().destroy();

        ActivityController<CourseDetailsActivity> again = AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001"));
        CourseDetailsActivity reopened = openPlaying(again, "fv1001");
        // The restored position may be applied after playback starts, so the test waits for 200
        // rather than asserting it at once.
        waitUntil("the saved position", () -> player(reopened).getCurrentPosition() == 200);
    }

    @Test
    public void aDetailsScreenThatTheSystemRebuildsFromItsSavedStateShowsTheCourseAgain() {
        ActivityController<CourseDetailsActivity> controller = AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001"));
        openPlaying(controller, "fv1001");
        // as after the process was killed in the background: the fragments come back through their no-argument constructors
        controller.recreate();
        // Only a loaded model is required after recreation, since the rebuilt fragments must fetch
        // the course again.
        waitUntil("the course again", () -> player(controller.get()) != null && player(controller.get()).getModel() != null);
    }

    @Test
    public void onMobileDataPlaybackWaitsUntilTheUserAgreesToUseIt() {
        CourseDetailsActivity activity = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001")), "fv1001");
        // The switch to mobile data is announced while the course is already playing, so playback
        // must pause.
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(SuperPlayerView.PLAYSTATE_PAUSE, player(activity).getPlayState());
        assertEquals("继续播放将消耗流量", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        click(activity, R.id.tv_button); // 继续播放
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, player(activity).getPlayState());
    }

    @Test
    public void aPaidCoursePlaysItsTrialAndALockedSectionAsksToBuy() {
        // Course c1002 is paid, yet its trial section fv1011 still plays.
        CourseDetailsActivity activity = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1002")), "fv1011");
        // A catalog item that is not part of the trial, so choosing it must be refused.
        clickItem(activity, R.id.rv_catalog, "目标与分工");
        assertEquals(activity.getString(R.string.has_not_buy_course), ShadowToast.getTextOfLatestToast());
        View buy = activity.findViewById(R.id.tv_buy_course);
        assertEquals(View.VISIBLE, buy.getVisibility());
        click(buy);
        // Tapping the buy button must open the payment screen.
        next(activity, PayOrderActivity.class);
    }
    /** The text of the view once it starts with the prefix. */
    static String textOnce(CourseDetailsActivity activity, int id, String prefix) {
        TextView v = activity.findViewById(id);
        // Waits for the prefix rather than the whole text because the counter is filled in after
        // the details load.
        waitUntil(prefix + "...", () -> v.getText().toString().startsWith(prefix));
        return v.getText().toString();
    }

    @Test
    public void collectingShowsTheCourseInMyCollectionsAndUncollectingRemovesIt() {
        CourseDetailsActivity activity = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001")), "fv1001");
        // The count after the "·" separator starts at 0 for this course.
        assertEquals("收藏·0", textOnce(activity, R.id.tv_collect, "收藏·"));
        click(activity, R.id.tv_collect);
        textOnce(activity, R.id.tv_collect, "收藏·1");
        // The collection list is opened as a separate screen, so it reads the collection from the
        // backend rather than from the details screen.
        MineCollectionsCourseActivity mine = launch(MineCollectionsCourseActivity.class,
                new Intent(activity, MineCollectionsCourseActivity.class));
        waitUntil("my collection", () -> findText(mine.getWindow().getDecorView(), "高效沟通的艺术") != null);

        click(activity, R.id.tv_collect);
        textOnce(activity, R.id.tv_collect, "收藏·0");
        // A fresh details screen shows whether the uncollect reached the backend rather than only
        // the counter on screen.
        CourseDetailsActivity reopened = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001")), "fv1001");
        assertEquals("收藏·0", textOnce(reopened, R.id.tv_collect, "收藏·"));
        MineCollectionsCourseActivity mineAgain = launch(MineCollectionsCourseActivity.class,
                new Intent(activity, MineCollectionsCourseActivity.class));
        // Absence cannot be waited for, so a fixed idle of 1000 ms gives the list time to load
        // before checking that the course is missing.
        AppDriver.idleFor(1000);
        assertEquals(null, findText(mineAgain.getWindow().getDecorView(), "高效沟通的艺术"));
    }

    @Test
    public void aCommentOfTenCharactersOrMoreShowsInTheCommentList() {
        CourseDetailsActivity activity = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1001")), "fv1001");
        // The comment button sits on the evaluation tab, so that tab is opened first.
        click(activity, R.id.tv_evaluate);
        click(activity, R.id.tv_comment);
        CommentCourseActivity comment = next(activity, CommentCourseActivity.class);
        EditText content = comment.findViewById(R.id.et_content);
        // Two characters, under the ten the rule needs, so the screen must refuse with a toast and
        // stay open.
        content.setText("太短");
        click(comment, R.id.tv_confirm);
        assertEquals("评价内容至少10个字", ShadowToast.getTextOfLatestToast());
        // Fourteen characters, enough to pass the ten-character rule.
        content.setText("这门课的倾听部分讲得非常实用");
        click(comment, R.id.tv_confirm);
        waitUntil("the comment screen to close", comment::isFinishing);
        // After the comment screen closes, the details screen needs time to fetch its comment list
        // again before the new text can appear.
        AppDriver.idleFor(600);
        waitUntil("the new comment in the list",
                () -> findText(activity.getWindow().getDecorView(), "这门课的倾听部分讲得非常实用") != null);
    }
    @Test
    public void aCampsEvaluationIsAnsweredOnceAndThenShownReadOnly() {
        // Camp course c1004 is launched without openPlaying because the test needs its catalog,
        // not a playing section.
        CourseDetailsActivity activity = launch(CourseDetailsActivity.class, detailsIntent("c1004"));
        clickItem(activity, R.id.rv_catalog, "本周评价");
        CourseEvaluationActivity evaluation = next(activity, CourseEvaluationActivity.class);
        waitUntil("the questions", () -> findText(evaluation.getWindow().getDecorView(), "本周内容对你有帮助吗") != null);
        clickItem(evaluation, R.id.rl_choice_question, "很有帮助"); // the first option of the first question
        assertTrue(((CheckBox) evaluation.findViewById(R.id.cb_choice)).isChecked());
        click(evaluation, R.id.tv_btn_ok);
        // Only the first question is answered, so submitting must be refused with this toast.
        waitUntil("the rule", () -> "请完成评价".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the evaluation screen open.
        assertTrue(!evaluation.isFinishing());
        RecyclerView questions = evaluation.findViewById(R.id.rl_choice_question);
        // The nested choice list of the second question row.
        RecyclerView second = questions.getChildAt(1).findViewById(R.id.rl_choice);
        // Choosing its second option completes the answers.
        click(second.getChildAt(1).findViewById(R.id.ll_layout));
        AppDriver.idle();
        // The observer is registered only after the answers are in, so any onChanged it records
        // comes from the rebuild after saving.
        AtomicBoolean rebuilt = new AtomicBoolean();
        ((RecyclerView) activity.findViewById(R.id.rv_catalog)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        rebuilt.set(true);
                    }
                });
        click(evaluation, R.id.tv_btn_ok);
        waitUntil("the evaluation to be saved", evaluation::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The catalog must refresh after saving so that the evaluation item opens in its answered
        // state.
        waitUntil("the catalog rebuilt after the evaluation (RefreshDetailsEvent)", rebuilt::get);

        clickItem(activity, R.id.rv_catalog, "本周评价");
        CourseEvaluationActivity again = next(activity, CourseEvaluationActivity.class);
        waitUntil("the saved answers", () -> findText(again.getWindow().getDecorView(), "本周内容对你有帮助吗") != null);
        // A saved evaluation shows no submit button, so it cannot be answered twice.
        assertEquals(View.GONE, again.findViewById(R.id.tv_btn_ok).getVisibility());
        // The previously chosen option comes back checked.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_choice)).isChecked());
    }
    @Test
    public void aCourseInAColumnListsTheColumnsCoursesWhichOpenTheirDetails() {
        // Course c1002 belongs to a column, whose button leads to the column's course list.
        CourseDetailsActivity activity = openPlaying(AppDriver.build(CourseDetailsActivity.class, detailsIntent("c1002")), "fv1011");
        click(activity, R.id.tv_buy_series);
        PackagedCourseListActivity column = next(activity, PackagedCourseListActivity.class);
        waitUntil("the column's courses", () -> findText(column.getWindow().getDecorView(), "团队管理实战") != null);
        clickItem(column, R.id.rv_list, "高效沟通的艺术");
        // Picking a course in the column opens that course's details screen with its own id.
        assertEquals("c1001", next(column, CourseDetailsActivity.class).getIntent().getStringExtra("courseId"));
    }
}
