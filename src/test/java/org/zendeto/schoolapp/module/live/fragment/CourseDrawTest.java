package org.zendeto.schoolapp.module.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.mine.activity.MinePrizeActivity;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;
import org.zendeto.schoolapp.widget.dialog.CourseLiveLotteryDialog;
import org.zendeto.schoolapp.widget.dialog.ReceivePrizesDialog;

import java.util.List;

/**
 * Live interaction, lottery and prizes: the lecturer launches the draw "lt1" and announces it in the group; the
 * student joins it from the live room, wins (its prizes are in stock and it has no win rate below 1) and is shown
 * where to receive the prize; "my prizes" lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDrawTest {

    private CourseApi api;
    private String lecturerToken;
    private V2TIMManager lecturer;

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        api = RetrofitHelper.create(CourseApi.class); // once the backend stand-in has set its address
        // The lecturer's token is used only for direct API calls; the student stored on the next
        // line is the user the app runs as.
        lecturerToken = AppDriver.loginElsewhere("13800000003").getToken();
        AppDriver.storeLoggedInUser("13800000001");
        LiveRoomTest.onWifi();
        lecturer = CourseSignTest.lecturerInGroup();
    }

    /**
     * Waits until the newest dialog is a showing instance of cls and returns it; an older dialog
     * of another type never satisfies the wait.
     */
    private static Dialog shown(Class<? extends Dialog> cls) {
        waitUntil(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDrawJoinedFromTheRoomIsWonOnlyByWhoJoinedAndItsPrizeIsReceivedOnce() {
        LiveCourseDetailsFragmentV5 room = LiveRoomTest.enter("l2001");
        // the room sets up its lottery entry once the chat knows the course's workers (who may launch, who joins)
        waitUntil("the lottery entry", () -> room.getView().findViewById(R.id.csv_draw).hasOnClickListeners());
        // 2000 is the success code these tests compare against. The draw must exist on the backend
        // before the group command, since the command is what makes the room show it.
        assertEquals(2000, api.lotteryLaunch(lecturerToken, "lt1", 5).blockingFirst().getCode());
        // This group command is what opens the lottery dialog in the student's room.
        CourseSignTest.command(lecturer, "course_lucky");

        Dialog draw = shown(CourseLiveLotteryDialog.class);
        // The first tap on tv_draw joins the draw; the same button later becomes the claim button.
        click(draw.getWindow().getDecorView(), R.id.tv_draw);
        // Gives the draw a second of looper time before polling for its result.
        AppDriver.idleFor(1000);
        waitUntil("the win", () -> draw.isShowing()
                && "立即领取".equals(((TextView) draw.findViewById(R.id.tv_draw)).getText().toString()));
        // The second tap on the same button, now the claim action, opens the receive-prize dialog.
        click(draw.getWindow().getDecorView(), R.id.tv_draw);
        Dialog receive = shown(ReceivePrizesDialog.class);
        assertEquals("school_helper", ((TextView) receive.findViewById(R.id.tv_wechat_num)).getText().toString());

        List<LotteryWinEntity> winners = api.lotteryWinList(lecturerToken, "lt1", 1).blockingFirst().getData();
        assertEquals(1, winners.size());
        assertEquals("张三", winners.get(0).getMemberName());
        // once: a second draw by the same student is refused, and "my prizes" (opened as the Mine tab opens it) lists it once
        assertNotEquals(2000, new CourseModel().participateLottery("lt1").blockingFirst().getCode());
        MinePrizeActivity mine = AppDriver.launch(MinePrizeActivity.class, new Intent(room.getContext(), MinePrizeActivity.class));
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // Exactly one item: the single win must show once, not once per attempt.
        waitUntil("my prizes", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(winners.get(0).getPrizeName(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_prize_name)).getText().toString());
    }
}
