/*
 * Declares the Retrofit endpoints for course homework. These cover submitting, editing, deleting
 * and reading submitted work, and paging through a section's work and the member's own work
 * history. They also cover comments and likes on a submission, plus two calls that each return a
 * single string, an authorization URL and a signature. Each method only describes a request:
 * subscribing to its Observable sends it, and the reply comes wrapped in ResultEntity. A
 * submission is addressed by memberSubmitWorkId in detail reads, likes and comment reads, while
 * section pages are addressed by courseWorkId together with sectionId.
 */
package org.zendeto.schoolapp.network.api;

import android.util.ArrayMap;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.task.vo.CommitWorkVo;
import org.zendeto.schoolapp.module.task.vo.DeleteWorkVo;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.InsertSectionCourseDetailVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Bodies come in two forms. editMemberSubmitWork takes an android.util.ArrayMap of strings whose
 * keys the caller chooses. insertSectionCourseDetail, courseWorkDelete and insertComment take
 * value objects, which the converter set on the Retrofit instance serializes. insertSpot and
 * deleteSpot are POST requests with no body, carrying memberSubmitWorkId and userName as query
 * values, and deleteComment likewise sends commentId in the query. xmWeixinAuthUrl is the only
 * call here without an Authorization header.
 */
public interface TaskApi {

    /**
     * 修改作业
     *
     * @param key
     * @param memberSubmitWorkVO
     * @return
     */
    @POST("yqy-course/phone/work/editMemberSubmitWork")
    Observable<ResultEntity> editMemberSubmitWork(@Header("Authorization") String key,
                                                  @Body ArrayMap<String, String> memberSubmitWorkVO);

    /**
     * 提交课程作业
     * courseWorkId 课程作业id
     * sectionId 课程小节id
     * memberSubmitWorkVO  会员提交作业的对象
     *
     * @return
     */
    @POST("yqy-course/phone/work/insertSectionCourseDetail")
    Observable<ResultEntity> insertSectionCourseDetail(@Header("Authorization") String key,
                                                       @Body CommitWorkVo commitWorkVo);

    /**
     * 获取作业详情
     *
     * @param key
     * @param memberWorkId
     * @return
     */
    @GET("yqy-course/phone/work/getWorkDetailById")
    Observable<ResultEntity<CourseWorkEntity>> getWorkDetailById(@Header("Authorization") String key,
                                                                 @Query("memberSubmitWorkId") String memberWorkId);


    /**
     * 获取多媒体和视频批注列表
     *
     * @param key
     * @param memberWorkId
     * @return
     */
    @GET("yqy-course/phone/work/getSectionCourseDetail")
    Observable<ResultEntity<InsertSectionCourseDetailVo>> getSectionCourseDetail(@Header("Authorization") String key,
                                                                                 @Query("courseWorkId") String courseWorkId,
                                                                                 @Query("sectionId") String sectionId,
                                                                                 @Query("memberSubmitWorkId") String memberWorkId);

    /**
     * ##查询我的作业列表
     *
     * @param key
     * @return
     */
    @GET("yqy-course/phone/work/getSectionCourseWorkHistory")
    Observable<ResultEntity<PageSectionCourseWorkBean>> getSectionCourseWorkHistory(@Header("Authorization") String key);

    /**
     * getMemberWork targets the same path as getSectionCourseWorkHistory and adds only the page.
     * Because currentPage is an int, it is sent on every call, so page 1 yields
     * getSectionCourseWorkHistory?currentPage=1. getSectionCourseWorkHistory itself sends no page
     * at all, leaving that choice to the server.
     */
    @GET("yqy-course/phone/work/getSectionCourseWorkHistory")
    Observable<ResultEntity<PageSectionCourseWorkBean>> getMemberWork(@Header("Authorization") String authorization,
                                                                      @Query("currentPage") int currentPage);

    /**
     * 获取作业主页
     * courseWorkId 课程作业id
     * sectionId 课程小节id
     *
     * @return
     */
    @GET("yqy-course/phone/work/getSectionCourseWork")
    Observable<ResultEntity<PageSectionCourseWorkBean>> getSectionCourseWork(@Header("Authorization") String key,
                                                                                   @Query("courseWorkId") String courseWorkId,
                                                                                   @Query("memberId") String memberId,
                                                                                   @Query("sectionId") String sectionId);


    /**
     * 获取下一个作业
     *
     * @param key
     * @param memberSubmitWorkId
     * @return
     */
    @GET("yqy-course/phone/work/getSectionCourseWorkDetail")
    Observable<ResultEntity<PageSectionCourseWorkBean>> getPageSectionCourseWorkDetail(@Header("Authorization") String key,
                                                                                       @Query("memberSubmitWorkId") String memberSubmitWorkId);

    /**
     * 获取课件作业
     * courseWorkId 课程作业id
     * currentPage 当前页
     * sectionId 课程小节id
     *
     * @return
     */
    @GET("yqy-course/phone/work/getPageSectionCourseWork")
    Observable<ResultEntity<PageSectionCourseWorkBean>> getPageSectionCourseWork(@Header("Authorization") String key,
                                                                                 @Query("courseWorkId") String courseWorkId,
                                                                                 @Query("currentPage") int currentPage,
                                                                                 @Query("choice") String choice,
                                                                                 @Query("sectionId") String sectionId);

    /**
     * 删除作业
     *
     * @param key
     * @param memberSubmitWorkVo
     * @return
     */
    @POST("yqy-course/phone/work/delWork")
    Observable<ResultEntity> courseWorkDelete(@Header("Authorization") String key,
                                              @Body DeleteWorkVo memberSubmitWorkVo);

    /**
     * getSectionWorkDetail returns the same CourseWorkEntity type as getWorkDetailById but looks
     * it up by courseToWorkId rather than memberSubmitWorkId. The two calls thus take different
     * identifiers for one response shape. A null courseToWorkId is dropped from the URL by
     * Retrofit.
     */
    @GET("yqy-course/phone/work/getSectionWorkDetail")
    Observable<ResultEntity<CourseWorkEntity>> getSectionWorkDetail(@Header("Authorization") String key,
                                                                    @Query("courseToWorkId") String courseToWorkId);

    /**
     * 新增评论
     *
     * @param key
     * @param body
     * @return
     */
    @POST("yqy-course/work/Comment/insertComment")
    Observable<ResultEntity> insertComment(@Header("Authorization") String key,
                                           @Body InsertCommentVo body);

    /**
     * 获取评论
     *
     * @param key
     * @param memberSubmitWorkId
     * @return
     */
    @GET("yqy-course/work/Comment/getComment")
    Observable<ResultEntity> getComment(@Header("Authorization") String key,
                                        @Query("memberSubmitWorkId") String memberSubmitWorkId);

    /**
     * 删除评论
     *
     * @param key
     * @param commentId
     * @return
     */
    @POST("yqy-course//work/Comment/deleteComment")
    Observable<ResultEntity> deleteComment(@Header("Authorization") String key, @Query("commentId") String commentId);

    /**
     * 点赞
     * @param key
     * @param memberSubmitWorkId
     * @param userName
     * @return
     */
    @POST("yqy-course/work/Comment/insertSpot")
    Observable<ResultEntity> insertSpot(@Header("Authorization") String key,
                                        @Query("memberSubmitWorkId") String memberSubmitWorkId,
                                        @Query("userName") String userName);

    /**
     * 取消点赞
     * @param key
     * @param memberSubmitWorkId
     * @param userName
     * @return
     */
    @POST("yqy-course/work/Comment/deleteSpot")
    Observable<ResultEntity> deleteSpot(@Header("Authorization") String key,
                                        @Query("memberSubmitWorkId") String memberSubmitWorkId,
                                        @Query("userName") String userName);

    /**
     * @param frontUrl
     * @return
     */
    @GET("yqy-wechat/wechat/xmWeixinAuthUrl")
    Observable<ResultEntity<String>> xmWeixinAuthUrl(
        @Query("frontUrl") String frontUrl, @Query("loginType") String loginType);

    /**
     * 获取腾讯云签名
     * @param authorization
     * @return
     */
    @GET("yqy-learnmap/phone/dynamic/getTencentSignature")
    Observable<ResultEntity<String>> getTencentSignature(@Header("Authorization") String authorization);
}
