/*
 * Drives the learning-map and exam screens end to end under Robolectric, with each test starting
 * from a reset backend and a stored logged-in account. firstLevel walks from the main screen's
 * mine tab to the map list, the map's levels and the first level's tasks. Along the way it checks
 * that the locked second level refuses to open. startExam and answer continue from the exam task
 * into the exam screen, ticking options by list position. The last two tests launch
 * LearnTaskDetailsActivity directly with the extras LearnTaskActivity would send. The history test
 * first commits papers through LearnMapModel so the details screen sees earlier attempts.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.mine.activity.MineTest;

import java.util.List;

/**
 * Learning maps and exams: learning maps from LearnMapListActivity (started by its manifest entry) down to a
 * level's tasks, and exams taken from a task against the backend stand-in's stored keys.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnMapTest {

    /**
     * Application context used only to build the Intents that launch activities directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resetting first means attempts committed by one test, such as the three papers of the
        // history test, never reach another test's remaining-attempt or history counts.
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
    }

    /**
     * The decor view is the whole window tree, so findText searches lists, toolbars and everything
     * else on the screen.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row (item view) of a list that shows the text. */
    private static View row(View root, String text) {
        // List rows may appear only after their data arrives; without this wait findText could
        // return null and the climb below would fail.
        waitUntil("a row with " + text, () -> findText(root, text) != null);
        View v = findText(root, text);
        // Climbs from the matching TextView to the direct child of the RecyclerView, the item view
        // whose click handler a row tap needs. The text must therefore sit inside a RecyclerView
        // item.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tap(RecyclerView list, int position) {
        // A holder exists only for a laid-out position, so the list is scrolled first and the wait
        // lets that layout happen before the holder is read.
        list.scrollToPosition(position);
        waitUntil("list row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // Lets the click's work run on the main looper before the caller asserts on checked state
        // or the answer card.
        AppDriver.idle();
    }

    /** The map list (the mine tab's "我的考试"), the map's levels, and the first level's tasks, as the screens open each other. */
    private LearnTaskActivity firstLevel(LearnMapDetailsActivity[] details) {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // fiv_exam is the mine tab's exam entry, which opens the map list.
        click(MineTest.mineTab(main).getView(), R.id.fiv_exam);
        LearnMapListActivity list = next(main, LearnMapListActivity.class);
        click(row(root(list), "新人成长地图"));
        details[0] = next(list, LearnMapDetailsActivity.class);
        View levels = root(details[0]);
        // Waits on the second level's name, because it shows only once the levels are loaded.
        // "0/3" is the first level's progress, which the passing-exam test later sees turn into
        // "1/3".
        waitUntil("the levels", () -> findText(levels, "进阶") != null);
        assertNotNull(findText(levels, "入门"));
        assertNotNull(findText(levels, "0/3"));
        assertNotNull(findText(levels, "0/1"));

        // the second level stays shut while the first one's required tasks are open
        RecyclerView buttons = details[0].findViewById(R.id.rv_buttons);
        // Position 1 is the second level; its button is tapped while the first level still has
        // open tasks.
        click(buttons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_button));
        AppDriver.idle();
        assertEquals("请先完成上一个任务", ShadowToast.getTextOfLatestToast());
        // Refused means both the toast and no started activity, so a level that silently opened
        // would fail here.
        assertNull(shadowOf(details[0]).getNextStartedActivity());

        // Position 0 opens the first level, whose task screen is what this helper returns.
        click(buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_button));
        return next(details[0], LearnTaskActivity.class);
    }

    @Test
    public void aMapListsItsLevelsAndTheLevelItsTasks() {
        // The one-element array is firstLevel's out parameter; this test does not need the details
        // screen it fills.
        LearnTaskActivity tasks = firstLevel(new LearnMapDetailsActivity[1]);
        assertEquals("沟通入门", text(tasks, R.id.tv_introduction));
        // Each pair is a task name and its type label; the loop also checks that every task is
        // unfinished before anything has been done.
        String[][] expected = {{"学习《高效沟通的艺术》", "课程"}, {"沟通基础测验", "考试"}, {"提交自我介绍", "作业"}};
        for (String[] t : expected) {
            View r = row(root(tasks), t[0]);
            assertEquals(t[1], ((TextView) r.findViewById(R.id.tv_type)).getText().toString());
            assertEquals("未完成", ((TextView) r.findViewById(R.id.tv_status)).getText().toString());
        }
    }

    /** From the level's exam task to the exam screen. */
    private static DoTaskActivity startExam(LearnTaskActivity tasks, String surplus) {
        click(row(root(tasks), "沟通基础测验"));
        LearnTaskDetailsActivity details = next(tasks, LearnTaskDetailsActivity.class);
        // Waiting for the remaining-attempt text confirms the paper info has loaded, so the start
        // button acts on loaded data.
        waitUntil("the paper", () -> text(details, R.id.tv_surplus).equals(surplus));
        click(details, R.id.tv_start);
        DoTaskActivity exam = next(details, DoTaskActivity.class);
        // "1/4" marks the first of the paper's four questions.
        waitUntil("the first question", () -> text(exam, R.id.tv_position).equals("1/4"));
        return exam;
    }

    /** Ticks the options (0 = A) of the current question and presses the next/submit button. */
    private static void answer(DoTaskActivity exam, int... options) {
        RecyclerView rv = exam.findViewById(R.id.rv_option);
        // Options are ticked by adapter position, so 1 means B. Several positions are ticked in
        // turn for a multiple-choice question.
        for (int o : options) {
            tap(rv, o);
        }
        // The same button moves to the next question or, on the last one, submits the paper.
        click(exam, R.id.tv_next_question);
    }

    @Test
    public void anExamAnsweredRightPassesAndTheTaskShowsDone() {
        // Keeps the map details screen that firstLevel opened, so the level's progress can be
        // checked after the exam.
        LearnMapDetailsActivity[] map = new LearnMapDetailsActivity[1];
        LearnTaskActivity tasks = firstLevel(map);
        DoTaskActivity exam = startExam(tasks, "剩余考试次数：3");

        // The answers B, A, A+B+D, B are ep1's keys. All four right gives the "100.0" asserted
        // below.
        answer(exam, 1);
        // a formal exam keeps the key hidden while it runs
        assertEquals(View.GONE, exam.findViewById(R.id.cv_answer).getVisibility());
        answer(exam, 0);
        assertEquals("多选题", text(exam, R.id.tv_question_type));
        answer(exam, 0, 1, 3);
        // On the fourth question the button already reads the submit label before the paper is
        // handed in.
        assertEquals("交卷", text(exam, R.id.tv_next_question));
        answer(exam, 1);

        ExamResultActivity result = next(exam, ExamResultActivity.class);
        // Submitting opens the result screen and finishes the exam screen, so back does not return
        // to a submitted paper.
        assertTrue(exam.isFinishing());
        assertEquals("100.0", text(result, R.id.tv_achievement));
        assertEquals("通过", text(result, R.id.tv_status));
        assertEquals("共4题", text(result, R.id.tv_question_sum));
        // The task list is still alive behind the result screen and updates the exam row's status.
        // The level's count moves from 0/3 to 1/3.
        waitUntil("the task done", () -> "通过".equals(
                ((TextView) row(root(tasks), "沟通基础测验").findViewById(R.id.tv_status)).getText().toString()));
        waitUntil("the level's progress", () -> findText(root(map[0]), "1/3") != null);
    }

    @Test
    public void anExamAnsweredWrongFailsAndOffersARetry() {
        LearnTaskActivity tasks = firstLevel(new LearnMapDetailsActivity[1]);
        DoTaskActivity exam = startExam(tasks, "剩余考试次数：3");
        // A, B, C, A each differs from the keys B, A, A+B+D, B, so all four are wrong and the
        // score is "0.0".
        answer(exam, 0);
        answer(exam, 1);
        answer(exam, 2);
        answer(exam, 0);

        ExamResultActivity result = next(exam, ExamResultActivity.class);
        assertEquals("0.0", text(result, R.id.tv_achievement));
        assertEquals("未通过", text(result, R.id.tv_status));
        assertEquals("再考一次", text(result, R.id.cfn_retry));
        // After idling, the task row still reads unfinished, so a failed paper does not mark the
        // task done.
        AppDriver.idle();
        assertEquals("未完成", ((TextView) row(root(tasks), "沟通基础测验").findViewById(R.id.tv_status)).getText().toString());

        // The retry click is repeated inside the wait until an activity start is recorded, because
        // the result screen acts on it only once its paper is ready. peek leaves the start in
        // place for next() below.
        waitUntil("the paper on the result screen", () -> {
            click(result, R.id.cfn_retry);
            return shadowOf(result).peekNextStartedActivity() != null;
        });
        DoTaskActivity again = next(result, DoTaskActivity.class);
        // Retrying also finishes the result screen, leaving the new exam screen on top.
        assertTrue(result.isFinishing());
        waitUntil("the paper again", () -> text(again, R.id.tv_position).equals("1/4"));
    }

    /** The exam task's details, with the extras LearnTaskActivity starts it with. */
    private LearnTaskDetailsActivity examDetails(String examPaperId, String learnMapTaskId) {
        // learnMapId is always m5001 here; only the paper and task ids vary between the two tests
        // that use this.
        Intent intent = new Intent(app, LearnTaskDetailsActivity.class).putExtra("examPaperId", examPaperId)
                .putExtra("learnMapTaskId", learnMapTaskId).putExtra("learnMapId", "m5001");
        return launch(LearnTaskDetailsActivity.class, intent);
    }

    @Test
    public void aSimulatedExamShowsEachKeyOnceAnswered() {
        // ep2 with task t4 is a simulated paper of two questions, as the "1/2" wait shows.
        LearnTaskDetailsActivity details = examDetails("ep2", "t4");
        waitUntil("the paper", () -> text(details, R.id.tv_exam_type).equals("模拟考试"));
        click(details, R.id.tv_start);
        DoTaskActivity exam = next(details, DoTaskActivity.class);
        waitUntil("the first question", () -> text(exam, R.id.tv_position).equals("1/2"));
        RecyclerView rv = exam.findViewById(R.id.rv_option);

        assertEquals(View.GONE, exam.findViewById(R.id.cv_answer).getVisibility());
        // In a simulated exam the key card appears as soon as a single-choice option is tapped.
        // Its checked-option text shows the pick, B.
        tap(rv, 1);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.cv_answer).getVisibility());
        assertEquals("B", text(exam, R.id.tv_checked_option));
        // The question is locked once answered, so tapping A leaves the checked option at B.
        tap(rv, 0); // an answered question is locked
        assertEquals("B", text(exam, R.id.tv_checked_option));

        click(exam, R.id.tv_next_question);
        // For the multiple-choice second question the button first reads as a confirm action.
        // answer() presses it after ticking A and B, which reveals the key A,B,D.
        assertEquals("确认", text(exam, R.id.tv_next_question));
        answer(exam, 0, 1);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.cv_answer).getVisibility());
        assertEquals("A,B,D", text(exam, R.id.tv_answer_option));
        assertEquals("交卷", text(exam, R.id.tv_next_question));
        click(exam, R.id.tv_next_question);

        ExamResultActivity result = next(exam, ExamResultActivity.class);
        // One of the two questions is right, since the first was B and the second A+B against
        // A+B+D, which gives "50.0".
        assertEquals("50.0", text(result, R.id.tv_achievement));
        assertEquals("未通过", text(result, R.id.tv_status));
        assertEquals("再考一次", text(result, R.id.cfn_retry));
    }

    @Test
    public void historyListsPastAttemptsAndUsedUpAttemptsStopTheExam() {
        // Three attempts are committed through the model before the screen opens. The third puts B
        // on question 1 and C everywhere else; every other answer is C.
        LearnMapModel model = new LearnMapModel();
        for (int i = 0; i < 3; i++) {
            List<QuestionEntity> paper = model.getExamPaperInfo("ep1", true, "m5001").blockingFirst().getData();
            for (QuestionEntity q : paper) {
                q.setExamPaperId("ep1");
                // C matches none of ep1's keys, so attempts 1 and 2 score 0. Attempt 3 gets only
                // question 1 right, one of four, which is the "25.0" found in the history dialog.
                q.setUserAnswer(i == 2 && q.getNumber() == 1 ? "B" : "C");
            }
            // blockingFirst waits for each commit, so all three are stored before the details
            // screen loads its history and remaining count.
            model.commitExamPaper("2026-01-01 10:00:00", paper, true, "m5001").blockingFirst();
        }
        LearnTaskDetailsActivity details = examDetails("ep1", "t2");
        waitUntil("the history", () -> text(details, R.id.tv_history).equals("考试记录（3）"));
        // Three attempts used against the three allowed, as the first exam test's "剩余考试次数：3"
        // shows, leave 0.
        waitUntil("the paper", () -> text(details, R.id.tv_surplus).equals("剩余考试次数：0"));

        click(details, R.id.tv_history);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("the attempts listed", () -> findText(dialog, "25.0") != null);
        RecyclerView attempts = dialog.findViewById(R.id.rv_list);
        // One history row per committed attempt.
        assertEquals(3, attempts.getAdapter().getItemCount());
        assertNotNull(findText(dialog, "未通过"));

        // With no attempts left, start shows the used-up toast and starts nothing.
        click(details, R.id.tv_start);
        assertEquals("考试次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
