package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.comment.CommentEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.model.CourseModel;

/**
 * CourseApi through CourseModel and CourseDetailsModel against the backend stand-in (seed: c1001 free,
 * c1002 paid and open to VIPs, c1003 for assigned students only, p3001 a column of c1001 and c1002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CourseApiTest {

    @Before
    public void setUp() {
        BackendSession.start();
        BackendSession.signIn("13800000001");
    }

    private static List<String> ids(List<CourseEntity> courses) {
        List<String> out = new ArrayList<>();
        for (CourseEntity c : courses) {
            out.add(c.getCourseId());
        }
        return out;
    }

    @Test
    public void theHomePageSearchMatchesNameTeacherOrLabelNewestFirstAndPages() {
        CourseModel model = new CourseModel();
        assertEquals(List.of("l2002", "l2003", "c1002", "c1003"), ids(model.getCourseHomePage("管理", 1).blockingFirst().getData()));
        assertEquals(7, model.getCourseHomePage("", 1).blockingFirst().getData().size());
        assertEquals(0, model.getCourseHomePage("", 2).blockingFirst().getData().size());
    }

    @Test
    public void lockedVideosFollowTheStoredPurchaseAndVipRules() {
        CourseDetailsModel model = new CourseDetailsModel();
        assertEquals(2000, model.getVideoById("c1002", "v1011").blockingFirst().getCode());
        assertEquals("请先购买本课程", model.getVideoById("c1002", "v1012").blockingFirst().getError());

        BackendSession.signIn("13800000002");
        assertEquals(2000, model.getVideoById("c1002", "v1012").blockingFirst().getCode());
        assertEquals("请先购买本课程", model.getVideoById("c1003", "v1021").blockingFirst().getError());
        assertNotEquals(2000, model.getVideoById("c1001", "v1099").blockingFirst().getCode());
    }

    @Test
    public void aCollectedColumnIsListedAndCountedOnceUntilUncollected() {
        CourseDetailsModel details = new CourseDetailsModel();
        CourseModel model = new CourseModel();
        assertEquals(2000, details.editCourseCollect("p3001", "Y").blockingFirst().getCode());
        assertEquals(2000, details.editCourseCollect("p3001", "Y").blockingFirst().getCode());
        List<CourseEntity> collected = model.getCourseCollect(1).blockingFirst().getData();
        assertEquals(List.of("p3001"), ids(collected));
        assertEquals("专栏课", collected.get(0).getCourseContinueType());
        assertEquals(1, details.getCourseStatDetails("p3001").blockingFirst().getData().get(0).getCourseCollectCount());

        assertNotEquals(2000, details.editCourseCollect("nope", "Y").blockingFirst().getCode());
        assertEquals(2000, details.editCourseCollect("p3001", "N").blockingFirst().getCode());
        assertEquals(0, model.getCourseCollect(1).blockingFirst().getData().size());
        UserManager.instance.saveUserToken("");
        assertEquals(5005, model.getCourseCollect(1).blockingFirst().getCode());
    }

    @Test
    public void aCommentIsReadBackFirstWithItsAuthorAndAnEmptyOneIsRefused() {
        CourseModel model = new CourseModel();
        assertEquals(2000, model.addCourseComment("c1001", "  结构清晰，例子很实用  ").blockingFirst().getCode());
        List<CommentEntity> comments = model.getCourseComment("c1001", 1).blockingFirst().getData();
        assertEquals(2, comments.size());
        assertEquals("结构清晰，例子很实用", comments.get(0).getComment());
        assertEquals("张三", comments.get(0).getCustomerName());
        assertEquals("N", comments.get(0).getIsMemberStatus());
        assertEquals(2, new CourseDetailsModel().getCourseStatDetails("c1001").blockingFirst().getData().get(0).getCourseCommentCount());

        assertEquals("评论内容不能为空", model.addCourseComment("c1001", " ").blockingFirst().getError());
        assertNotEquals(2000, model.addCourseComment("nope", "还不错还不错还不错").blockingFirst().getCode());
    }

    @Test
    public void theWatchPositionIsKeptPerCourseForItsOwnSectionsOnly() {
        CourseDetailsModel model = new CourseDetailsModel();
        assertEquals(0, model.getTimecodeByCourse("c1001").blockingFirst().getData().size());
        assertEquals(2000, model.editTimenodeByCourse("c1001", "s10013", 125).blockingFirst().getCode());
        WatchPositionEntity node = model.getTimecodeByCourse("c1001").blockingFirst().getData().get(0);
        assertEquals("s10013", node.getSectionId());
        assertEquals(125, node.getTimenode());
        assertEquals(0, model.getTimecodeByCourse("c1002").blockingFirst().getData().size());

        assertNotEquals(2000, model.editTimenodeByCourse("c1001", "s10021", 30).blockingFirst().getCode());
        assertEquals("s10013", model.getTimecodeByCourse("c1001").blockingFirst().getData().get(0).getSectionId());
    }
}
