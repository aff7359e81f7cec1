package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.task.model.TaskModel;
import org.zendeto.schoolapp.module.task.model.TaskModelV2;
import org.zendeto.schoolapp.module.task.vo.CommitWorkVo;
import org.zendeto.schoolapp.module.task.vo.InsertSectionCourseDetailVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;

/**
 * TaskApi through TaskModelV2 and TaskModel against the backend stand-in (seed: question-bank homework w2 in
 * section s10042 of the free c1004, text homework w1 as ctw1 in c1001, w2 as ctw2 in the paid c1002, and
 * 13800000002's shared work ms1 on w1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskApiTest {

    @Before
    public void setUp() {
        BackendSession.start();
        BackendSession.signIn("13800000001");
    }

    /** The answers to w2 as WhileTaskActivity sends them: subjectId and the ticked options. */
    private static CommitWorkVo answers(String... subjectAndAnswer) {
        CommitWorkVo vo = new CommitWorkVo();
        vo.setEntityId("w2");
        vo.setCourseId("c1004");
        vo.setSectionId("s10042");
        vo.setVisible("A");
        CommitWorkVo.CourseWorkModelBean model = new CommitWorkVo.CourseWorkModelBean();
        model.setCourseWorkId("w2");
        List<CommitWorkVo.CourseWorkModelBean.SubjectModelListBean> list = new ArrayList<>();
        for (int i = 0; i < subjectAndAnswer.length; i += 2) {
            CommitWorkVo.CourseWorkModelBean.SubjectModelListBean s = new CommitWorkVo.CourseWorkModelBean.SubjectModelListBean();
            s.setSubjectId(subjectAndAnswer[i]);
            s.setUserAnswer(subjectAndAnswer[i + 1]);
            list.add(s);
        }
        model.setSubjectModelList(list);
        vo.setCourseWorkModel(model);
        return vo;
    }

    @Test
    public void aQuestionBankHomeworkIsScoredOnceAndShowsItsKeysOnlyAfterwards() {
        TaskModelV2 model = new TaskModelV2();
        InsertSectionCourseDetailVo before = model.getSectionCourseDetail("w2", "s10042", null).blockingFirst().getData().get(0);
        assertNull(before.getCourseWorkModel().getSubjectModelList().get(0).getAnswer());

        assertEquals("请做完全部题目", model.insertSectionCourseDetail(answers("ws1", "A")).blockingFirst().getError());
        assertEquals(2000, model.insertSectionCourseDetail(answers("ws1", "A", "ws2", "B,A")).blockingFirst().getCode());
        PageSectionCourseWorkBean work = model.getSectionCourseWorkHistory().blockingFirst().getData().get(0);
        assertEquals("Y", work.getCourseWorkDetails().get(0).getIsPass());
        assertEquals("N", work.getCourseWorkDetails().get(1).getIsPass());

        InsertSectionCourseDetailVo.SubjectMode second = model.getSectionCourseDetail("w2", "s10042", work.getMemberSubmitWorkId())
                .blockingFirst().getData().get(0).getCourseWorkModel().getSubjectModelList().get(1);
        assertEquals("A,B,C", second.getAnswer());
        assertEquals("B,A", second.getUserAnswer());
        assertEquals("已提交过该作业", model.insertSectionCourseDetail(answers("ws1", "A", "ws2", "A,B,C")).blockingFirst().getError());
    }

    @Test
    public void anAnswerFromTheOlderHomeworkScreenIsSavedEditedAndReadBackButNotForAnUnboughtCourse() {
        TaskModel model = new TaskModel();
        assertEquals("0", model.getSectionWorkDetail("ctw1", false).blockingFirst().getData().get(0).getWorkStatus());
        assertEquals("请填写作业内容", model.editMemberSubmitWork("ctw1", "", "", "c1001", "w1").blockingFirst().getError());
        assertEquals(2000, model.editMemberSubmitWork("ctw1", "我是张三", "", "c1001", "w1").blockingFirst().getCode());
        String id = model.getSectionWorkDetail("ctw1", false).blockingFirst().getData().get(0).getMemberSubmitWorkId();

        String pic = "http://127.0.0.1:18089/img/answer.png";
        assertEquals(2000, model.editMemberSubmitWork(id, "我是张三，做运营", pic, "c1001", "w1").blockingFirst().getCode());
        CourseWorkEntity saved = model.getSectionWorkDetail(id, true).blockingFirst().getData().get(0);
        assertEquals("我是张三，做运营", saved.getWorkContent());
        assertEquals(List.of(pic), saved.getWorkPicList());

        assertEquals("请先购买本课程", model.editMemberSubmitWork("ctw2", "管理就是沟通", "", "c1002", "w2").blockingFirst().getError());
    }

    @Test
    public void aLikeCountsOncePerMemberAndOnlyTheOwnerDeletesAWork() {
        TaskModelV2 model = new TaskModelV2();
        assertEquals(2000, model.insertSpot("ms1", "张三").blockingFirst().getCode());
        assertEquals("已点赞", model.insertSpot("ms1", "张三").blockingFirst().getError());
        assertEquals(List.of("张三"), model.getPageSectionCourseWorkDetail("ms1").blockingFirst().getData().get(0).getSpots());
        assertEquals(2000, model.deleteSpot("ms1", "张三").blockingFirst().getCode());
        assertEquals("未点赞", model.deleteSpot("ms1", "张三").blockingFirst().getError());
        assertTrue(model.getPageSectionCourseWorkDetail("ms1").blockingFirst().getData().get(0).getSpots().isEmpty());

        assertEquals("不是你的作业", model.deleteWork("ms1").blockingFirst().getError());
        BackendSession.signIn("13800000002");
        assertEquals(2000, model.deleteWork("ms1").blockingFirst().getCode());
        assertEquals("我的作业已删除", model.deleteWork("ms1").blockingFirst().getError());
        BackendSession.signIn("13800000001");
        assertEquals("无权查看该作业", model.getPageSectionCourseWorkDetail("ms1").blockingFirst().getError());
    }

    @Test
    public void withoutALoginHomeworkCallsAreRefusedButTheShareLinkIsNot() {
        UserManager.instance.saveUserToken("");
        TaskModelV2 model = new TaskModelV2();
        assertEquals(5005, new TaskModel().getMemberWork(1).blockingFirst().getCode());
        assertEquals(5005, model.insertSpot("ms1", "张三").blockingFirst().getCode());
        String url = model.xmWeixinAuthUrl("http://127.0.0.1:18089/share/work").blockingFirst().getData().get(0);
        assertTrue(url, url.contains("loginType=yyywx"));
    }
}
