/*
 * Wraps the course and member REST interfaces so callers can fetch course details, viewing
 * progress, live-broadcast records, evaluations and user signatures without handling
 * authentication themselves. Each method calls getToken() from BaseModel, and some also call
 * getUserId(). It then forwards its own arguments unchanged to the matching CourseApi or MemberApi
 * method and returns the resulting Observable. Nothing here subscribes, chooses threads or maps
 * errors, so the caller owns all of that.
 */
package org.zendeto.schoolapp.module.course.model;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.ConnectedUserBean;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionCompleteEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.course.SaveCourseFreedomEvaluate;
import org.zendeto.schoolapp.entity.course.VideoInfoEntity;
import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;
import org.zendeto.schoolapp.network.api.MemberApi;

/**
 *
 * desc   : 课程详情模型类
 */

public class CourseDetailsModel extends BaseModel {

    /**
     * Built once per model instance through RetrofitHelper. Every method except genUserSig goes
     * through it.
     */
    private CourseApi mCourseApi = RetrofitHelper.create(CourseApi.class);
    /**
     * Used only by genUserSig at the end of the class.
     */
    private MemberApi mMemberApi = RetrofitHelper.create(MemberApi.class);

    /**
     * 获取课程详情信息
     * @param id
     * @return
     */
    public Observable<ResultEntity<PackagedCourseEntity>> getCourseDetailsInfo(String id, String from, String currentCourseSectionId) {
        // getToken() is called anew for each request, so the model keeps no token of its own.
        return mCourseApi.getCourseDetailsInfo(getToken(), id, from, currentCourseSectionId);
    }

    /**
     * 增加回到顶部的记录
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity> editMemberVisitCourseTop(String courseId) {
        return mCourseApi.editMemberVisitCourseTop(getToken(), courseId);
    }

    /**
     * 获取课程统计信息
     * @param id
     * @return
     */
    public Observable<ResultEntity<CourseStatEntity>> getCourseStatDetails(String id) {
        return mCourseApi.getCourseStatDetails(getToken(), id);
    }

    /**
     * 课程收藏与取消
     *
     * @param courseId
     * @param type
     * @return
     */
    public Observable<ResultEntity> editCourseCollect(String courseId, String type) {
        // type is sent exactly as given. This model does not check which values are allowed.
        return mCourseApi.editCourseCollect(getToken(), courseId, type);
    }

    /**
     * 通过courseId获取售卖专栏
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<CourseEntity>> getCourseSpecialByCourseId(String courseId) {
        return mCourseApi.getCourseSpecialByCourseId(getToken(), courseId);
    }

    /**
     * 通过视频id或者视频路径获取视频内容
     *
     * @param id
     * @param path
     * @return
     */
    public Observable<ResultEntity<VideoInfoEntity>> getVideoById(String id, String path) {
        // The video can be identified by id, by path, or by both. Both are sent as given, and
        // neither is checked for null or empty here.
        return mCourseApi.getVideoById(getToken(), id, path);
    }

    /**
     * 记录课程观看时间节点
     *
     * @param courseId
     * @param videoId
     * @param timenode
     * @return
     */
    public Observable<ResultEntity> editTimenodeByCourse(String courseId, String videoId, long timenode) {
        // The position is turned into its decimal string before sending, so 90500 becomes "90500".
        // editTotaltimeByCourse, by contrast, passes its long as is.
        return mCourseApi.editTimenodeByCourse(getToken(), courseId, videoId, timenode + "");
    }

    /**
     * 获取课程观看时间节点
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<WatchPositionEntity>> getTimecodeByCourse(String courseId) {
        return mCourseApi.getTimecodeByCourse(getToken(), courseId);
    }

    /**
     * 记录课程观看总时长
     *
     * @param courseId
     * @param videoId
     * @param totaltime
     * @return
     */
    public Observable<ResultEntity> editTotaltimeByCourse(String courseId, String videoId, long totaltime) {
        return mCourseApi.editTotaltimeByCourse(getToken(), courseId, videoId, totaltime);
    }

    /**
     * 新增小节完成记录
     *
     * @param courseId
     * @param sectionId
     * @return
     */
    public Observable<ResultEntity> addSectionFinish(String courseId, String sectionId) {
        // The user id comes from getUserId() rather than from a parameter, so the completion is
        // recorded for the current user.
        return mCourseApi.addSectionFinish(getToken(), courseId, sectionId, getUserId());
    }

    /**
     * 获取分享课程的链接
     *
     * @param courseId
     * @return
     */
    public Observable<ResultEntity<String>> inviteShareUrl(String courseId) {
        return mCourseApi.inviteShareUrl(getToken(), courseId, getUserId());
    }

    /**
     * 获取用户签名
     * @return
     */
    public Observable<ResultEntity<String>> getUserSign() {
        // Calls CourseApi.genUserSig. genUserSig at the end of the class makes the same-named call
        // through MemberApi instead, with the same token and user id.
        return mCourseApi.genUserSig(getToken(), getUserId());
    }

    /**
     * 校验当前直播课程的签到情况
     * @param liveInfoId
     * @param studyProgress
     * @return
     */
    public Observable<ResultEntity<String>> checkLiveBroadcastRecord(String liveInfoId, int studyProgress, String sign) {
        // studyProgress is sent unchanged. No range check happens here.
        return mCourseApi.checkLiveBroadcastRecord(getToken(), liveInfoId, studyProgress, sign);
    }

    /**
     * 修改视频观看进度
     * @param liveInfoId
     * @param recordId
     * @param studyProgress
     * @return
     */
    public Observable<ResultEntity<String>> updateBroadcastStatus(String liveInfoId, String recordId, int studyProgress) {
        return mCourseApi.updateBroadcastStatus(getToken(), liveInfoId, recordId, studyProgress);
    }

    /**
     * 开始观看
     * @param liveInfoId
     * @param sign
     * @param studyProgress
     * @return
     */
    public Observable<ResultEntity<String>> createLiveBroadcastRecord(String liveInfoId, String sign, int studyProgress) {
        return mCourseApi.createLiveBroadcastRecord(getToken(), liveInfoId, sign, studyProgress);
    }

    /**
     * 查询是否触发连麦
     *
     * @param liveInfoId
     * @param sign
     * @return
     */
    public Observable<ResultEntity<ConnectedUserBean>> getLiveBroadcastRecordByLiveInfoId(String liveInfoId, String sign) {
        return mCourseApi.getLiveBroadcastRecordByLiveInfoId(getToken(), liveInfoId, sign);
    }

    /**
     * 记录播放进度信息
     * params CourseSectionCompleteEntity  liveInfoEntity  直播标识、小节完成情况
     */
    public Observable<ResultEntity> saveCourseSectionComplete(CourseSectionCompleteEntity liveInfoEntity) {
        // The entity is sent as a single object. This model neither fills in nor checks its
        // fields.
        return mCourseApi.saveCourseSectionComplete(getToken(), liveInfoEntity);
    }

    /**
     * 根据实体查询自由评课信息
     *
     * @param entityId
     * @return
     */
    public Observable<ResultEntity<SaveCourseFreedomEvaluate>> getFreedomEvaluateByEntityId(String entityId) {
        return mCourseApi.getFreedomEvaluateByEntityId(getToken(), entityId);
    }

    /**
     * 保存自由评课
     *
     * @param freedomEvaluate
     * @return
     */
    public Observable<ResultEntity> saveCourseFreedomEvaluate(SaveCourseFreedomEvaluate freedomEvaluate) {
        return mCourseApi.saveCourseFreedomEvaluate(getToken(), freedomEvaluate);
    }

    /**
     * 根据小节查询评课信息
     *
     * @param courseId
     * @param sectionId
     * @param userId
     */
    public Observable<ResultEntity<SaveCourseFreedomEvaluate>> getCourseFreedomEvaluateBySectionId(String courseId, String sectionId, String userId) {
        // Unlike addSectionFinish and inviteShareUrl, this method takes the user id from the
        // caller, so it may differ from the one getUserId() returns.
        return mCourseApi.getCourseFreedomEvaluateBySectionId(getToken(), courseId, sectionId, userId);
    }


    /**
     * 生成用户签名
     * @return
     */
    public Observable<ResultEntity<String>> genUserSig(){
        return mMemberApi.genUserSig(getToken(), getUserId());
    }
}
