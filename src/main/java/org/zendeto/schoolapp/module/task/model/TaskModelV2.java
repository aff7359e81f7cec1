/*
 * Wraps the TaskApi calls behind the course-work screens: paged and unpaged work lists, likes,
 * comments, submitting and reading one's own entry, a signature string, an authorization URL,
 * challenge details and deleting work. Each method is a single pass-through that returns the API's
 * Observable and prepends getToken(), except xmWeixinAuthUrl, which sends no token. The only state
 * is the TaskApi built in the constructor, so the methods can be called in any order.
 */
package org.zendeto.schoolapp.module.task.model;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.module.task.vo.CommitWorkVo;
import org.zendeto.schoolapp.module.task.vo.DeleteWorkVo;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.InsertSectionCourseDetailVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.TaskApi;

public class TaskModelV2 extends BaseModel {

    private TaskApi mTaskApi;

    public TaskModelV2() {
        mTaskApi = RetrofitHelper.create(TaskApi.class);
    }

    /**
     * 获取课程作业
     *
     * @param courseId
     * @param courseToLessonId
     * @param memberSubmitWorkId
     * @return
     */
    public Observable<ResultEntity<PageSectionCourseWorkBean>> getSectionCourseWork(String courseId,
                                                                                    String courseToLessonId, String memberSubmitWorkId) {
        // Unpaged counterpart of getPageSectionCourseWork, with the same arguments except page and
        // the same result type.
        return mTaskApi.getSectionCourseWork(getToken(), courseId, courseToLessonId, memberSubmitWorkId);
    }

    public Observable<ResultEntity<PageSectionCourseWorkBean>> getPageSectionCourseWork(String courseId, int page, String courseToLessonId, String memberSubmitWorkId) {
        // page is forwarded as given; no range check happens here, so numbering follows whatever
        // the API expects.
        return mTaskApi.getPageSectionCourseWork(getToken(), courseId, page, courseToLessonId, memberSubmitWorkId);
    }

    public Observable<ResultEntity<PageSectionCourseWorkBean>> getSectionCourseWorkHistory() {
        return mTaskApi.getSectionCourseWorkHistory(getToken());
    }

    /**
     * 点赞
     *
     * @param memberSubmitWorkId 点赞作业ID
     * @param userName           用户名
     * @return
     */
    public Observable<ResultEntity> insertSpot(String memberSubmitWorkId, String userName) {
        // insertSpot and deleteSpot take identical arguments, so presenters pick between them with
        // one boolean and reuse a single observer.
        return mTaskApi.insertSpot(getToken(), memberSubmitWorkId, userName);
    }

    /**
     * 取消点赞
     *
     * @param memberSubmitWorkId 点赞作业ID
     * @param userName           用户名
     * @return
     */
    public Observable<ResultEntity> deleteSpot(String memberSubmitWorkId, String userName) {
        return mTaskApi.deleteSpot(getToken(), memberSubmitWorkId, userName);
    }

    /**
     * 课程评论
     *
     * @param insertCommentVo
     * @return
     */
    public Observable<ResultEntity> insertComment(InsertCommentVo insertCommentVo) {
        // The whole InsertCommentVo goes to the API as one object, and none of its fields is
        // checked here.
        return mTaskApi.insertComment(getToken(), insertCommentVo);
    }

    /**
     * 课程评论删除
     *
     * @param memberToCommentId
     * @return
     */
    public Observable<ResultEntity> deleteComment(String memberToCommentId) {
        return mTaskApi.deleteComment(getToken(), memberToCommentId);
    }

    /**
     * 学习圈提交
     *
     * @param commitWorkVo
     * @return
     */
    public Observable<ResultEntity> insertSectionCourseDetail(CommitWorkVo commitWorkVo) {
        // Sends the CommitWorkVo whole, a different type from the InsertSectionCourseDetailVo that
        // getSectionCourseDetail returns.
        return mTaskApi.insertSectionCourseDetail(getToken(), commitWorkVo);
    }

    /**
     * 学习圈获取自己的提交
     *
     * @param courseId
     * @param courseWorkId
     * @param courseToLessonId
     * @return
     */
    public Observable<ResultEntity<InsertSectionCourseDetailVo>> getSectionCourseDetail(String courseId, String courseToLessonId, String courseWorkId) {
        // Arguments are forwarded in the order courseId, courseToLessonId, courseWorkId.
        return mTaskApi.getSectionCourseDetail(getToken(), courseId, courseToLessonId, courseWorkId);
    }

    /**
     * 获取腾讯云签名
     *
     * @return
     */
    public Observable<ResultEntity<String>> getTencentSignature() {
        return mTaskApi.getTencentSignature(getToken());
    }

    /**
     * 获取微信url
     *
     * @return
     */
    public Observable<ResultEntity<String>> xmWeixinAuthUrl(String fromId) {
        // Unlike the other calls, no token is sent; fromId and a fixed second argument are the
        // only inputs.
        return mTaskApi.xmWeixinAuthUrl(fromId, "yyywx");
    }

    /**
     * 获取限时挑战详情
     *
     * @param workId
     * @return
     */
    public Observable<ResultEntity<PageSectionCourseWorkBean>> getPageSectionCourseWorkDetail(String workId) {
        // Looks up one challenge by workId, but the result is typed as the same paged bean used
        // for the lists.
        return mTaskApi.getPageSectionCourseWorkDetail(getToken(), workId);
    }

    /**
     * 删除作业
     *
     * @return
     */
    public Observable<ResultEntity> deleteWork(String workId) {
        // Wraps workId in a DeleteWorkVo whose first argument is the constant "Y", so callers
        // never supply that flag.
        return mTaskApi.courseWorkDelete(getToken(), new DeleteWorkVo("Y", workId));
    }
}
