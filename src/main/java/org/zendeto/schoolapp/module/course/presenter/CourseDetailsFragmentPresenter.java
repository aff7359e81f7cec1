/*
 * Runs the network calls behind a course detail fragment: each public method passes a
 * CourseDetailsModel call to the inherited request or request2 together with a BaseObserver bound
 * to the view. Lookups forward only the first element of the returned data list to the view. Some
 * save calls also send the view a plain success signal, while others have empty success handlers,
 * so the view hears nothing back from them. The only state beyond the model is a set of section
 * ids already reported as finished. That set stops addSectionFinish from sending the same section
 * twice for as long as this presenter exists.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionCompleteEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.course.VideoInfoEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.ICourseDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

// 课程章节详情接口
public class CourseDetailsFragmentPresenter extends BasePresenter<ICourseDetailsView> {

    /**
     * Holds section ids given to addSectionFinish. An id is added before its request goes out and
     * removed only when onErrorCode runs, so only that path lets the same section be sent again.
     */
    private Set<String> mFinishedSections = new HashSet<>();

    /**
     * Created once in the constructor and shared by every method of this presenter.
     */
    private CourseDetailsModel mCourseDetailsModel;

    public CourseDetailsFragmentPresenter(ICourseDetailsView iCourseDetailsView) {
        super(iCourseDetailsView);
        mCourseDetailsModel = new CourseDetailsModel();
    }

    /**
     * 添加浏览课程历史记录
     * @param id
     */
    public void addCourseHistory(String id) {
        // The reply is ignored because the success handler is empty, so the view gets no signal
        // that the visit was recorded.
        request2(mCourseDetailsModel.editMemberVisitCourseTop(id), new BaseObserver<ResultEntity>(mIBaseView, false){

            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }
        });
    }

    /**
     * 获取视频地址
     * @param courseId
     * @param viedoId
     */
    public void getVideoInfo(String courseId, String viedoId) {
        // Only the first entry of the returned list is used. An empty list leaves the view
        // unchanged and calls nothing on it.
        request(mCourseDetailsModel.getVideoById(courseId, viedoId), new BaseObserver<VideoInfoEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<VideoInfoEntity> resultEntity) {
                List<VideoInfoEntity> data = resultEntity.getData();
                if(!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setVideoInfo(data.get(0));
                }
            }
        });
    }

    /**
     * 保存视频观看位置
     */
    public void saveWatchPosition(String sectionId, String videoId, long mills) {
        // Fire-and-forget save: success does nothing, so the view is not told whether the position
        // was stored.
        request2(mCourseDetailsModel.editTimenodeByCourse(sectionId, videoId, mills), new BaseObserver<ResultEntity>(mIBaseView, false){

            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }
        });
    }
    /**
     * Sends the same editTimenodeByCourse request as saveWatchPosition. The only difference is
     * that getCourseVideoSuccess is called on the view once the save succeeds.
     */
    public void saveWatchPositionVideoSuccess(String sectionId, String videoId, long mills) {
        request2(mCourseDetailsModel.editTimenodeByCourse(sectionId, videoId, mills), new BaseObserver<ResultEntity>(mIBaseView, false){

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.getCourseVideoSuccess();
            }
        });
    }

    /**
     * 保存视频观看时长
     * @param courseId
     * @param specialId
     * @param time
     */
    public void saveWatchTimeCount(String courseId, String specialId, long time) {
        // The view hears back through saveWatchTimeCountSuccess only after the server accepts the
        // time, passed as the given long.
        request2(mCourseDetailsModel.editTotaltimeByCourse(courseId, specialId, time), new BaseObserver<ResultEntity>(mIBaseView, false){

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.saveWatchTimeCountSuccess();
            }
        });
    }

    /**
     * 记录完成该章节
     * @param courseId
     * @param specialId
     */
    public void addSectionFinish(String courseId, String specialId) {
        // Example: calling twice with section "s1" sends one request. The first call adds "s1" and
        // sends; the second returns here, even if the first reply has not arrived yet.
        if (mFinishedSections.contains(specialId)) {
            return;
        }
        // Added before the request, not in onSuccess, so a repeat call made while the first is
        // still pending is also skipped.
        mFinishedSections.add(specialId);
        request2(mCourseDetailsModel.addSectionFinish(courseId, specialId), new BaseObserver<ResultEntity>(mIBaseView, false){

            // Only delegates to the base handler. The id stays in the set, so after this kind of
            // error the section is not sent again by this presenter.
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onErrorCode(ResultEntity resultEntity) {
                super.onErrorCode(resultEntity);
                // Dropping the id after an error code lets a later addSectionFinish call for the
                // same section send its request again.
                mFinishedSections.remove(specialId);
            }

            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }
        });
    }

    /**
     * 保存章节完成情况
     */
    public void saveCourseSectionComplete(CourseSectionCompleteEntity courseSectionCompleteEntity) {
        // The whole entity goes to the model unchanged. The view gets
        // saveCourseSectionCompleteSuccess once the server accepts it.
        request2(mCourseDetailsModel.saveCourseSectionComplete(courseSectionCompleteEntity), new BaseObserver<ResultEntity>(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.saveCourseSectionCompleteSuccess();
            }
        });
    }

    /**
     * Reads the member id from UserManager and passes null as the third argument, where
     * CourseDetailsPresenter passes a course group id. Only the first returned entry reaches
     * setDetails.
     */
    public void getCourseDetails(String courseId) {
        String memberId = UserManager.instance.getUserId();
        request(mCourseDetailsModel.getCourseDetailsInfo(courseId, memberId, null), new BaseObserver<PackagedCourseEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<PackagedCourseEntity> resultEntity) {
                List<PackagedCourseEntity> data = resultEntity.getData();
                if(!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setDetails(data.get(0));
                }
            }
        });
    }
}
