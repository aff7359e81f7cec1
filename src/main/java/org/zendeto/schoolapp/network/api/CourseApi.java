/*
 * Retrofit declarations for the course side of the app, spread over the services named by the path
 * prefixes yqy-course, yqy-tencent and yqy-learnmap. They cover course lists and pages, live
 * course status and courseware, collections, comments and visit history, watch position and study
 * time, section completion and evaluations, team chat records, live broadcast records, sign-in
 * attendance, offline courses and a lottery. Each method takes the token as the Authorization
 * header and returns an RxJava Observable of ResultEntity. List requests page with an int
 * currentPage, which is always sent because it is a primitive.
 */
package org.zendeto.schoolapp.network.api;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.LiveChatManagerEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.entity.comment.CommentEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.ConnectedUserBean;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionCompleteEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.course.SaveCourseFreedomEvaluate;
import org.zendeto.schoolapp.entity.course.SignEntity;
import org.zendeto.schoolapp.entity.course.SignNoteEntity;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.entity.course.VideoInfoEntity;
import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.entity.live.BSMessageEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseStatusEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseWareEntity;
import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.entity.order.OrderEntity;
import org.zendeto.schoolapp.entity.user.LabelEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseApi {

    /** 获取全部课程 */
    @GET("yqy-course/phone/courseAPI/getAllCourse")
    Observable<ResultEntity<CourseEntity>> getAllCourse(
        @Header("Authorization") String satoken, @Query("courseType1") String courseType1,
        @Query("courseType2") String courseType2, @Query("state") String state,
        @Query("currentPage") int currentPage);

    /** 获取会员课程 */
    @GET("yqy-course/phone/courseAPI/getMemberCourse")
    Observable<ResultEntity<CourseEntity>> getMemberCourse(
        @Header("Authorization") String satoken, @Query("state") String state,
        @Query("currentPage") int currentPage);

    /** 首页课程列表 */
    @GET("yqy-course/phone/agency/courseSort/homeCourseList")
    Observable<ResultEntity<Map<String, List<CourseEntity>>>> homeCourseList(
        @Header("Authorization") String satoken);

    /** 获取课程标签 */
    @GET("yqy-course/phone/courseAPI/getAllLabel")
    Observable<ResultEntity<LabelEntity>> getAllLabel(
        @Header("Authorization") String satoken);

    /** 获取课程首页 */
    @GET("yqy-course/phone/courseAPI/getCourseHomePage")
    Observable<ResultEntity<CourseEntity>> getCourseHomePage(
        @Header("Authorization") String satoken, @Query("strWhere") String strWhere,
        @Query("currentPage") int currentPage);

    /** 获取课程视频 */
    @GET("yqy-course/phone/courseAPI/getVideoById")
    Observable<ResultEntity<VideoInfoEntity>> getVideoById(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("videoId") String videoId);

    /** 新版直播课程状态 */
    @GET("yqy-course/phone/courseAPI/getLiveCourseStatus")
    Observable<ResultEntity<LiveCourseStatusEntity>> getLiveCourseStatus(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /** 新版直播课件 */
    @GET("yqy-course/phone/courseAPI/getCourseware")
    Observable<ResultEntity<LiveCourseWareEntity>> getCourseware(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("entityType") String entityType, @Query("currentPage") int currentPage);

    /** 获取课程配置信息 */
    @GET("yqy-course/phone/courseLine/line/getCourseDetailsInfo")
    Observable<ResultEntity<PackagedCourseEntity>> getCourseDetailsInfo(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("memberId") String memberId, @Query("sectionId") String sectionId);

    /** 商品列表 */
    @GET("yqy-course/phone/commerce/list")
    Observable<ResultEntity<CommerceEntity>> getCommerceCourse(
        @Header("Authorization") String satoken, @Query("liveCourseId") String liveCourseId,
        @Query("strWhere") String strWhere);

    /** 必修选修列表 */
    @GET("yqy-course/phone/courseSort/listByTypes")
    Observable<ResultEntity<CourseEntity>> listByTypes(
        @Header("Authorization") String satoken, @Query("sortType") String sortType,
        @Query("currentPage") int currentPage);

    /** 添加预约记录 */
    @POST("yqy-course/phone/agency/appointment/addAppointment")
    Observable<ResultEntity> addAppointment(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /** 编辑会员收藏课程 */
    @POST("yqy-course/phone/visitCourseAgency/editCourseCollect")
    Observable<ResultEntity> editCourseCollect(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("type") String type);

    /** 获取我收藏的课程 */
    @GET("yqy-course/phone/visitCourseAgency/getCourseCollect")
    Observable<ResultEntity<CourseEntity>> getCourseCollect(
        @Header("Authorization") String satoken, @Query("currentPage") int currentPage);

    /** 记录课程分享 */
    @POST("yqy-course/phone/visitCourse/editCourseShare")
    Observable<ResultEntity> editCourseShare(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /** 获取最近开课 */
    @GET("yqy-course/phone/courseLine/line/getLiveList")
    Observable<ResultEntity<CourseEntity>> getLiveList(
        @Header("Authorization") String satoken, @Query("liveEnd") String liveEnd,
        @Query("label") String label, @Query("orderName") String orderName,
        @Query("orderType") String orderType, @Query("currentPage") int currentPage);

    /** 课程公开评论列表 */
    @GET("yqy-course/phone/visitCourseAgency/getCourseComment")
    Observable<ResultEntity<CommentEntity>> getCourseComment(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("currentPage") int currentPage);

    /** 添加课程评论 */
    @POST("yqy-course/phone/visitCourseAgency/addCourseComment")
    Observable<ResultEntity> addCourseComment(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("commentStr") String commentStr);

    /** 课程统计详情 */
    @GET("yqy-course/phone/agency/stat/getCourseStatDetails")
    Observable<ResultEntity<CourseStatEntity>> getCourseStatDetails(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /** 记录会员最近访问课程 */
    @POST("yqy-course/phone/visitCourseAgency/editMemberVisitCourseTop")
    Observable<ResultEntity> editMemberVisitCourseTop(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /** 获取会员最近学习 */
    @POST("yqy-course/phone/user/visitCourse/getUserStudyCourseTop")
    Observable<ResultEntity<CourseHistoryEntity>> getMemberStudyCourseTop(
        @Header("Authorization") String satoken);

    /** 获取会员最近访问 */
    @POST("yqy-course/phone/visitCourseAgency/getMemberVisitCourseTop")
    Observable<ResultEntity<CourseHistoryEntity>> getMemberVisitCourseTop(
        @Header("Authorization") String satoken);

    /**
     * Reads a watch position for a whole course. Its write counterpart, editTimenodeByCourse,
     * lives on the same VisitCourseTimeNodeAPI path and adds sectionId and timenode. This read
     * takes only courseId, so any section detail must come back inside WatchPositionEntity.
     */
    @GET("yqy-course/phone/VisitCourseTimeNodeAPI/getTimecodeByCourse")
    Observable<ResultEntity<WatchPositionEntity>> getTimecodeByCourse(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /**
     * Writes a watch position as a POST whose data travels entirely in the query string, with no
     * request body. timenode is a String, so the caller decides how it is formatted, and Retrofit
     * URL-encodes it. A null sectionId or timenode is dropped from the query rather than sent. The
     * response is a raw ResultEntity, so only the result fields matter to callers, not a typed
     * payload.
     */
    @POST("yqy-course/phone/VisitCourseTimeNodeAPI/editTimenodeByCourse")
    Observable<ResultEntity> editTimenodeByCourse(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("sectionId") String sectionId, @Query("timenode") String timenode);

    /**
     * Adds study time for a course section, even though the request is a GET. addTime is a
     * primitive long, so it is always present and is written in decimal, as in addTime=90000. The
     * unit of that number is set by the server, not here. Because the change happens per request,
     * re-subscribing to the Observable, for instance through a retry operator, can send the
     * increment again and add the time twice.
     */
    @GET("yqy-course/phone/visitCourseTotalTimeAPI/editTotaltimeByCourse")
    Observable<ResultEntity> editTotaltimeByCourse(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("sectionId") String sectionId, @Query("addTime") long addTime);

    /**
     * Marks a section finished. customerId is passed explicitly in the query next to the
     * Authorization token, so callers must supply both. A null customerId would be dropped from
     * the URL rather than sent empty.
     */
    @GET("yqy-course/phone/sectionFinish/addSectionFinish")
    Observable<ResultEntity> addSectionFinish(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("sectionId") String sectionId, @Query("customerId") String customerId);

    /** 邀听 分享链接 */
    @GET("yqy-course/phone/inviteCourseRecipients/shareUrl")
    Observable<ResultEntity<String>> inviteShareUrl(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("customerId") String customerId);

    /** 我预约的课程 */
    @GET("yqy-course/phone/appointment/getMyAppointment")
    Observable<ResultEntity<CourseEntity>> getMyAppointment(
        @Header("Authorization") String satoken, @Query("currentPage") int currentPage);

    /** 我的订单 */
    @GET("yqy-course/phone/courseAPI/getMyCourseOrder")
    Observable<ResultEntity<OrderEntity>> getMyCourseOrder(
        @Header("Authorization") String satoken, @Query("hasTiktok") String hasTiktok,
        @Query("currentPage") int currentPage);

    /** 获取课程案例 */
    @GET("yqy-course/phone/courseAPI/getCourseSpecialByCourseId")
    Observable<ResultEntity<CourseEntity>> getCourseSpecialByCourseId(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    /** 获取直播工作人员列表 */
    @POST("yqy-course/phone/live/worker/getLiveWorkerList") Observable<ResultEntity<LiveChatManagerEntity>> getLiveWorkerList(
        @Header("Authorization") String satoken, @Query("courseId") String courseId);

    @POST("yqy-course/phone/courseLine/line/saveCourseSectionComplete")
    Observable<ResultEntity> saveCourseSectionComplete(
        @Header("Authorization") String satoken,
        @Body CourseSectionCompleteEntity sectionCompleteEntity);

    /**
     * Takes only the token and returns the payload as a plain String. Any structure inside that
     * string is left for the caller to parse.
     */
    @GET("yqy-course/phone/agency/courseSort/listByMain")
    Observable<ResultEntity<String>> listByMain(@Header("Authorization") String satoken);

    /**
     * Posts a SaveCourseFreedomEvaluate as the JSON body, and the same body rule applies: a null
     * argument fails before any request is sent. The same entity type is also the typed payload
     * returned by the two evaluation lookups that follow. That lets an object read from them be
     * edited and posted back through this method without conversion.
     */
    @POST("yqy-course/phone/courseLine/line/saveCourseFreedomEvaluate")
    Observable<ResultEntity> saveCourseFreedomEvaluate(
        @Header("Authorization") String satoken, @Body SaveCourseFreedomEvaluate object);

    /* 导学 */
    @GET("yqy-course/phone/courseLine/line/getCourseFreedomEvaluateBySectionId")
    Observable<ResultEntity<SaveCourseFreedomEvaluate>> getCourseFreedomEvaluateBySectionId(
        @Header("Authorization") String satoken, @Query("chapterId") String chapterId,
        @Query("courseId") String courseId, @Query("sectionId") String sectionId);

    /**
     * Looks up an evaluation by a single entityId. getCourseFreedomEvaluateBySectionId above
     * instead needs chapterId, courseId and sectionId together. Both return the same
     * SaveCourseFreedomEvaluate payload type.
     */
    @GET("yqy-course/phone/courseLine/line/getFreedomEvaluateByEntityId")
    Observable<ResultEntity<SaveCourseFreedomEvaluate>> getFreedomEvaluateByEntityId(
        @Header("Authorization") String satoken, @Query("entityId") String entityId);

    /* 获取团队聊天记录 */
    @GET("yqy-tencent/phone/agency/tencent/getTeamChatRecordByCourseId")
    Observable<ResultEntity<BSMessageEntity>> getTeamChatRecordByCourseId(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("currentPage") int currentPage);

    /* 保存团队聊天记录 */
    @POST("yqy-tencent/phone/agency/tencent/saveTeamChatRecord")
    Observable<ResultEntity> saveTeamChatRecord(
        @Header("Authorization") String satoken, @Body List<BSMessageEntity> bodys);

    /* 创建连麦记录 */
    @POST("yqy-course/liveBroadcastRecord/createLiveBroadcastRecord")
    Observable<ResultEntity<String>> createLiveBroadcastRecord(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("customerId") String customerId, @Query("initiator") int initiator);

    /* 更新连麦状态 */
    @POST("yqy-course/liveBroadcastRecord/updateBroadcastStatus")
    Observable<ResultEntity<String>> updateBroadcastStatus(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("customerId") String customerId, @Query("broadcastStatus") int broadcastStatus);

    /* 检查连麦记录 */
    @POST("yqy-course/liveBroadcastRecord/checkLiveBroadcastRecord")
    Observable<ResultEntity<String>> checkLiveBroadcastRecord(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("initiator") int initiator, @Query("customerId") String customerId);


    /* 获取连麦状态 */
    @GET("yqy-course/liveBroadcastRecord/getLiveBroadcastRecordByLiveInfoId")
    Observable<ResultEntity<ConnectedUserBean>> getLiveBroadcastRecordByLiveInfoId(
        @Header("Authorization") String satoken, @Query("courseId") String courseId,
        @Query("position") String position);

//    各种推荐课程
    @GET("yqy-course/phone/courseAPI/recommendCourse")
    Observable<ResultEntity<CourseEntity>> recommendCourse(@Header("Authorization") String token);

//    保存签到基础模型
    @POST("yqy-learnmap/signSet/insertSignSetModel")
    Observable<ResultEntity> insertSignSetModel(@Header("Authorization") String token,
                                      @Query("courseId")String courseId,
                                      @Query("signSetId")String signSetId,
                                      @Query("time")int time,
                                      @Query("type")int type);

//    获取签到基础模型
    @GET("yqy-learnmap/signSet/getSignSetModel")
    Observable<ResultEntity<SignSetModelEntity>> getSignSetModel(@Header("Authorization") String token,
                                                                 @Query("courseId")String courseId);

//    根据courseId查询签到基础
    @GET("yqy-learnmap/signSet/getSignSetModelByCourseId")
    Observable<ResultEntity<SignEntity>> getSignSetModelByCourseId(@Header("Authorization") String token,
                                                                   @Query("courseId")String courseId,
                                                                   @Query("customerId")String customerId);
//    删除签到基础
    @POST("yqy-learnmap/signSet/deleteSignSetModel")
    Observable<ResultEntity> deleteSignSetModel(@Header("Authorization") String token,
                                                @Query("courseId")String courseId);

//    插入签到参与信息
    @POST("yqy-learnmap/signInfo/insertSignInfo")
    Observable<ResultEntity> insertSignInfo(@Header("Authorization") String token,
                                            @Query("courseId")String courseId,
                                            @Query("customerId")String customerId);

//    获取签到信息
    @GET("yqy-learnmap/signInfo/getSignInfo")
    Observable<ResultEntity<SignPeopleEntity>> getSignInfo(@Header("Authorization") String token,
                                                           @Query("courseId")String courseId,
                                                           @Query("source")int source);

//    获取签到权限
    @GET("yqy-learnmap/courseSign/getSignAuthority")
    Observable<ResultEntity<Boolean>> getSignAuthority(@Header("Authorization") String token,
                                                          @Query("courseId")String courseId,
                                                          @Query("customerId")String customerId);
//签到考勤列表
    @GET("yqy-learnmap/signSet/selectSignSetModelList")
    Observable<ResultEntity<SignNoteEntity>> selectSignSetModelList(@Header("Authorization") String token, @Query("courseId") String courseId);

//    离线下载详情
    @GET("yqy-course/phone/offline_course/get")
    Observable<ResultEntity<OfflineCourseEntity>> getOffLineCourse(@Header("Authorization") String satoken,@Query("offlineCourseId")String offlineCourseId);
//离线下载列表
    @GET("yqy-course/phone/offline_course/getList")
    Observable<ResultEntity<OfflineCourseEntity>> getOffLineCourseList(@Header("Authorization") String satoken,@Query("currentPage")int currentPage,@Query("type")String type);

//    点赞和分享增加次数
    @GET("yqy-course/phone/offline_course/increaseCount")
    Observable<ResultEntity> increaseCount(@Header("Authorization") String satoken,@Query("offlineCourseId")String offlineCourseId,@Query("type")String type);

//    发起抽奖
    @POST("yqy-course/phone/lottery/launch")
    Observable<ResultEntity> lotteryLaunch(@Header("Authorization") String satoken,
                                           @Query("lotteryTimeId") String lotteryTimeId,
                                           @Query("minutes") int minutes);

//    查询抽奖时间
    @GET("yqy-course/phone/lottery/time/detail")
    Observable<ResultEntity<LotteryTimeEntity>> lotteryTimeDetail(@Header("Authorization") String satoken,
                                           @Query("courseId") String courseId);

//    查询课程可参与的抽奖
    @GET("yqy-course/phone/lottery/time/list")
    Observable<ResultEntity<LotteryTimeEntity>> lotteryTimeList(@Header("Authorization") String satoken,
                                                                  @Query("courseId") String courseId);

//   参与抽奖
    @POST("yqy-course/phone/lottery/participate/lottery")
    Observable<ResultEntity<LotteryPrizeEntity>> participateLottery(@Header("Authorization") String satoken,
                                                                    @Query("lotteryTimeId") String lotteryTimeId);

//是否已参与
    @GET("yqy-course/phone/lottery/has/participate")
    Observable<ResultEntity<LotteryPrizeEntity>> hasParticipate(@Header("Authorization") String satoken,
                                                                @Query("lotteryTimeId") String lotteryTimeId);

//获取抽奖中奖记录
    @GET("yqy-course/phone/lottery/win/list")
    Observable<ResultEntity<LotteryWinEntity>> lotteryWinList(@Header("Authorization") String satoken,
                                                              @Query("lotteryTimeId") String lotteryTimeId,
                                                              @Query("currentPage") int currentPage);

//用户中奖列表
    @GET("yqy-course/phone/lottery/my/prize/list")
    Observable<ResultEntity<LotteryPrizeEntity>> myPrizeList(@Header("Authorization") String satoken,
                                                              @Query("currentPage") int currentPage);

// 获取我的所有的可抽奖列表
    @GET("yqy-course/phone/lottery/my/participate/list")
    Observable<ResultEntity<MyParticipateEntity>> myParticipateList(@Header("Authorization") String satoken,
                                                             @Query("courseId") String courseId);

//    抽奖奖品列表
    @GET("yqy-course/phone/lottery/prize/list")
    Observable<ResultEntity<LotteryPrizeEntity>> lotteryPrizeList(@Header("Authorization") String satoken,
                                                                    @Query("lotteryTimeId") String lotteryTimeId);

    /**
     * The Java name says gen while the path says getUserSig. The signature is produced by the
     * server for the given userId and handed back as a String payload, so nothing is computed on
     * the client. A null userId is omitted from the query.
     */
    @GET("yqy-tencent/trtc/getUserSig")
    Observable<ResultEntity<String>> genUserSig(@Header("Authorization") String satoken,@Query("userId")String userId);

}
