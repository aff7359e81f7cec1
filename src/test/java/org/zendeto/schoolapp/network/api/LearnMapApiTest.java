package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.learnMap.LearnMapEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.entity.learnMap.MyTaskEntity;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;

/**
 * LearnMapApi through LearnMapModel against the backend stand-in (seed map m5001: level lv1 with the course
 * task t1 on c1001, the exam t2 on ep1 and the optional homework t3; level lv2 with the simulated exam t4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LearnMapApiTest {

    private LearnMapModel model;

    @Before
    public void setUp() {
        BackendSession.start();
        BackendSession.signIn("13800000001");
        model = new LearnMapModel();
    }

    /** Finishes the first n sections of c1001 the way the player reports them. */
    private static void finishSections(int n) {
        String[] sections = {"s10011", "s10012", "s10013", "s10014"};
        for (int i = 0; i < n; i++) {
            assertEquals(2000, new CourseDetailsModel().addSectionFinish("c1001", sections[i]).blockingFirst().getCode());
        }
    }

    @Test
    public void aCourseTaskIsDoneOnceEightyPercentOfItsSectionsAreFinishedAndTheRatesCountIt() {
        finishSections(3);
        assertEquals("课程未学完", model.createTaskFinish("t1").blockingFirst().getError());
        finishSections(4);
        assertEquals(2000, model.createTaskFinish("t1").blockingFirst().getCode());

        assertEquals("通过", model.getTasksForLevelId("lv1").blockingFirst().getData().get(0).getFinishStatus());
        LearnMapLevelEntity first = model.getLevelsAndRates("m5001").blockingFirst().getData().get(0);
        assertEquals(3, first.getAllTasks());
        assertEquals(1, first.getPastTasks());
        assertEquals(1, first.getMustDoPastTasks());
        LearnMapEntity map = model.getLearnMapForUser().blockingFirst().getData().get(0);
        assertEquals(0.25, map.getRate(), 0.001);

        UserManager.instance.saveUserToken("");
        assertEquals(5005, model.getLearnMapForUser().blockingFirst().getCode());
    }

    @Test
    public void startingATaskStartsTheMapsCycleAndTheNextLevelOpensOnlyAfterTheRequiredTasks() {
        assertEquals("", model.getLearnMapForUser().blockingFirst().getData().get(0).getRemainingDays());
        assertEquals(2000, model.setLearnDate("t1").blockingFirst().getCode());
        assertEquals("30", model.getLearnMapForUser().blockingFirst().getData().get(0).getRemainingDays());

        String shut = "请先完成上一阶段的必修任务";
        assertEquals(shut, model.getTasksForLevelId("lv2").blockingFirst().getError());
        assertEquals(shut, model.setLearnDate("t4").blockingFirst().getError());
        List<MyTaskEntity> pending = model.getExamPending().blockingFirst().getData();
        assertEquals(2, pending.size());
        assertEquals("N", pending.get(1).getIsLock());

        finishSections(4);
        assertEquals(shut, model.getTasksForLevelId("lv2").blockingFirst().getError());
        List<QuestionEntity> paper = model.getExamPaperInfo("ep1", true, "m5001").blockingFirst().getData();
        String[] keys = {"B", "A", "A,B,D", "B"};
        for (QuestionEntity q : paper) {
            q.setExamPaperId("ep1");
            q.setUserAnswer(keys[q.getNumber() - 1]);
        }
        assertEquals("通过", model.commitExamPaper("2026-01-01 10:00:00", paper, true, "m5001").blockingFirst().getData().get(0).getExamStatus());

        assertEquals("管理模拟考试", model.getTasksForLevelId("lv2").blockingFirst().getData().get(0).getModuleName());
        pending = model.getExamPending().blockingFirst().getData();
        assertEquals(1, pending.size());
        assertEquals("ep2", pending.get(0).getExamPaperId());
        assertEquals("Y", pending.get(0).getIsLock());
        assertEquals("新人成长地图", model.getMyExamPaperData().blockingFirst().getData().get(0).getLearnMapName());
    }
}
