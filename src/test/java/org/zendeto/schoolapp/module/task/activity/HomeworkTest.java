/*
 * Tests course homework under Robolectric: answering with text and an image, answering
 * multiple-choice questions, commenting on another member's work, and deleting or reviewing one's
 * own work from the homework list. homework() opens the task screen for w1 with the extras the
 * catalog uses and waits for the others' works, and answerScreen moves on to the answer screen;
 * most tests build on these two. A picked image is fed back to the answer screen as a picker
 * result, uploaded, and finally fetched over HTTP from the URL the submitted work carries. setUp
 * resets the backend, and each test logs in a seeded account.
 */
package org.zendeto.schoolapp.module.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;
import static org.zendeto.schoolapp.module.course.activity.AllCourseTest.clickItem;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.task.adapter.WorkAdapter;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/**
 * Homework: course homework from the catalog's task screen (TaskDetailsActivityV2) and the member's
 * homework list, against the backend stand-in (uploads go through OSSUtil to its store).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * The application under Robolectric, used for intents, for granting permissions and for
     * reading the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppDriver.resetBackend();
    }

    /**
     * The decor view covers the whole window, so findText searches every view of the screen.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The homework w1 of section s10012, with the extras the course catalog opens it with. */
    private TaskDetailsActivityV2 homework() {
        Intent intent = new Intent(app, TaskDetailsActivityV2.class).putExtra("courseWorkId", "w1")
                .putExtra("courseId", "c1001").putExtra("sectionId", "s10012").putExtra("entityId", "w1");
        TaskDetailsActivityV2 details = launch(TaskDetailsActivityV2.class, intent);
        // Waits until another member's work is listed, so the screen has finished loading before a
        // test acts on it.
        waitUntil("others' works", () -> findText(details.findViewById(R.id.rv_list), "我是李四") != null);
        return details;
    }

    private static WhileTaskActivity answerScreen(TaskDetailsActivityV2 details) {
        // The answer button must be visible here; after a submit it is gone, as the first test
        // checks.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_do_task).getVisibility());
        click(details, R.id.tv_do_task);
        WhileTaskActivity task = next(details, WhileTaskActivity.class);
        waitUntil("the homework", () -> ((TextView) task.findViewById(R.id.tv_work_title)).getText().toString().contains("写一段自我介绍"));
        return task;
    }

    @Test
    public void aTextAndImageAnswerIsSubmittedAndShowsInTheDetailsWithTheUploadedImage() throws Exception {
        AppDriver.storeLoggedInUser("13800000001");
        TaskDetailsActivityV2 details = homework();
        WhileTaskActivity task = answerScreen(details);
        ((EditText) task.findViewById(R.id.appCompatEditText)).setText("我是张三，做运营");

        // External storage and these permissions are set up first so that clicking the image area
        // goes on to start the picker.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(task, R.id.rl_img);
        Intent picker = shadowOf(task).getNextStartedActivity();
        assertNotNull("the picture picker", picker);
        // A small fixed PNG is written to a temp file so the upload has real bytes to send.
        File png = File.createTempFile("answer", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // Both the path and the compressed path point at the same file, so whichever one the
        // screen uploads exists.
        media.setCompressPath(png.getPath());
        // The picker's result is delivered as an OK return holding this single image.
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        RecyclerView grid = task.findViewById(R.id.rv_recourse);
        // One item in the grid means the picked image has been taken in and uploaded.
        waitUntil("the uploaded image in the grid", () -> grid.getAdapter().getItemCount() == 1);

        click(task, R.id.tv_btn_ok);
        waitUntil("the submit", task::isFinishing);
        RecyclerView mine = details.findViewById(R.id.rv_mine);
        waitUntil("my work in the details", () -> findText(mine, "我是张三，做运营") != null);
        // After the submit the answer button is gone from the details.
        assertEquals(View.GONE, details.findViewById(R.id.tv_do_task).getVisibility());
        PageSectionCourseWorkBean work = ((WorkAdapter) mine.getAdapter()).getData().get(0);
        // Fetching the work's image URL shows the uploaded bytes were stored and are served back
        // with status 200.
        HttpURLConnection c = (HttpURLConnection) new URL(work.getWorkPic()).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            assertTrue("the stored image is served back", in.readAllBytes().length > 0);
        }
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        AppDriver.storeLoggedInUser("13800000001");
        WhileTaskActivity task = answerScreen(homework());
        click(task, R.id.tv_btn_ok);
        // Submitting with no text is refused with a toast and the screen stays open.
        assertEquals("请填写作业内容", ShadowToast.getTextOfLatestToast());
        assertFalse(task.isFinishing());
    }

    @Test
    public void aQuestionHomeworkIsAnsweredByTappingAnOptionsRowAndSubmitted() {
        AppDriver.storeLoggedInUser("13800000001");
        TaskDetailsActivityV2 details = launch(TaskDetailsActivityV2.class, new Intent(app, TaskDetailsActivityV2.class)
                .putExtra("courseWorkId", "w2").putExtra("courseId", "c1004").putExtra("sectionId", "s10042").putExtra("entityId", "w2"));
        waitUntil("the answer button", () -> details.findViewById(R.id.tv_do_task).isShown());
        click(details, R.id.tv_do_task);
        WhileTaskActivity task = next(details, WhileTaskActivity.class);
        RecyclerView questions = task.findViewById(R.id.rl_choice_question);
        // Homework w2 of course c1004 has two questions; the loop picks the first option of each
        // by clicking that option's row layout.
        waitUntil("the two questions", () -> questions.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            click(((RecyclerView) questions.getChildAt(i).findViewById(R.id.rl_choice)).getChildAt(0).findViewById(R.id.ll_layout));
        }
        click(task, R.id.tv_btn_ok);
        waitUntil("the submit", task::isFinishing);
        assertEquals("提交作业成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentOnAWorkIsPostedAndDeleted() {
        AppDriver.storeLoggedInUser("13800000001");
        TaskDetailsActivityV2 details = homework();
        RecyclerView all = details.findViewById(R.id.rv_list);
        // The comment button of the first work opens the input dialog.
        click(all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_pinglun));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("学到了");
        click(input.findViewById(R.id.tv_send));
        waitUntil("the comment under the work", () -> findText(all, "学到了") != null);

        View comment = findText(all, "学到了");
        // findViewById also searches descendants, so the loop stops at the first ancestor that
        // holds a delete button, the comment's own item.
        while (comment.findViewById(R.id.tv_delete) == null) {
            comment = (View) comment.getParent();
        }
        assertEquals(View.VISIBLE, comment.findViewById(R.id.tv_delete).getVisibility());
        click(comment.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's delete removes only this comment; the other comment 写得真好 must
        // remain.
        click(confirm.findViewById(R.id.tv_delete));
        waitUntil("the comment gone", () -> findText(all, "学到了") == null);
        assertNotNull(findText(all, "写得真好"));
    }

    @Test
    public void myWorkOpenedFromMyHomeworkListIsDeleted() {
        AppDriver.storeLoggedInUser("13800000002");
        HomePracticeTaskActivity list = launch(HomePracticeTaskActivity.class, new Intent(app, HomePracticeTaskActivity.class));
        waitUntil("my homework", () -> findText(root(list), "写一段自我介绍") != null);
        click(list, R.id.tv_check);
        WhileTaskDetailsActivity work = next(list, WhileTaskDetailsActivity.class);
        waitUntil("my work", () -> findText(root(work), "我是李四") != null);

        click(work, R.id.tv_change);
        // The change button opens a popup menu; item 1 is the delete entry, which asks for
        // confirmation in a dialog.
        ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list);
        menu.performItemClick(null, 1, 1);
        // Idling lets the confirm dialog show before its sure button is clicked.
        AppDriver.idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_sure);
        waitUntil("the work deleted", work::isFinishing);

        // A new list screen reloads from the backend, which must now give the empty message.
        HomePracticeTaskActivity again = launch(HomePracticeTaskActivity.class, new Intent(app, HomePracticeTaskActivity.class));
        waitUntil("the empty list", () -> findText(root(again), "暂无作业提交") != null);
        assertNull(findText(root(again), "写一段自我介绍"));
    }

    @Test
    public void aReviewedWorkOpensItsCourseFromMyHomeworkListAndItsReviewFromTheCatalog() {
        AppDriver.storeLoggedInUser("13800000002");
        HomePracticeTaskActivity list = launch(HomePracticeTaskActivity.class, new Intent(app, HomePracticeTaskActivity.class));
        // The reviewed row shows its badge, and clicking it opens the work's course.
        clickItem(list, R.id.rv_list, "写一段自我介绍");
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_commented).getVisibility());
        CourseDetailsActivity course = next(list, CourseDetailsActivity.class);
        assertEquals("c1001", course.getIntent().getStringExtra("courseId"));

        // From the catalog the reviewed section opens the task screen, where the work is viewed
        // and the teacher's review read.
        clickItem(course, R.id.rv_catalog, "老师已点评");
        TaskDetailsActivity task = next(course, TaskDetailsActivity.class);
        waitUntil("the reviewed work", () -> findText(root(task), "查看作业") != null);
        click(task, R.id.tv_deal_task);
        AnswerDetailsActivity answer = next(task, AnswerDetailsActivity.class);
        assertNotNull(findText(root(answer), "介绍清楚，很好"));
    }
}
