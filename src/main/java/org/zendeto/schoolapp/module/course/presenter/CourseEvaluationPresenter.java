/*
 * Loads and submits a member's course evaluation through CourseDetailsModel and reports the
 * results to an ICourseEvaluation view. There are two lookups: one by course id, and one by
 * course, section and member. The section lookup always calls back, passing null when nothing is
 * found. The course lookup stays silent on an empty result. Submitting passes the entity through
 * unchanged and signals commitSuccess.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.SaveCourseFreedomEvaluate;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.ICourseEvaluation;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class CourseEvaluationPresenter extends BasePresenter<ICourseEvaluation> {
    private CourseDetailsModel mCourseDetailsModel;

    public CourseEvaluationPresenter(ICourseEvaluation iCourseEvaluationPreenster) {
        super(iCourseEvaluationPreenster);
        mCourseDetailsModel = new CourseDetailsModel();
    }

    /**
     * 获取课程评价结果
     *
     * @param courseId
     */
    public void getFreedomEvaluateByEntityId(String courseId) {
        // Only the first evaluation in the list is forwarded. An empty result produces no callback
        // at all.
        request(mCourseDetailsModel.getFreedomEvaluateByEntityId(courseId), new BaseObserver<SaveCourseFreedomEvaluate>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<SaveCourseFreedomEvaluate> resultEntity) {

                List<SaveCourseFreedomEvaluate> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIBaseView.FreedomEvaluateSuccess(data.get(0));
                }
            }
        });

    }

    /**
     * 提交课程评价数据
     *
     * @param saveCourseFreedomEvaluate
     */
    public void saveCourseFreedomEvaluate(SaveCourseFreedomEvaluate saveCourseFreedomEvaluate){
        // Uses request with an observer built from the view alone. commitSuccess is called without
        // any data from the reply.
        request(mCourseDetailsModel.saveCourseFreedomEvaluate(saveCourseFreedomEvaluate), new BaseObserver<ResultEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.commitSuccess();
            }
        });

    }

    /**
     * 根据章节ID查询评论
     * @param courseId
     * @param specialId
     * @param memberId
     */
    public void getCourseFreedomEvaluateBySectionId(String courseId,String specialId,String memberId){
        request(mCourseDetailsModel.getCourseFreedomEvaluateBySectionId(courseId, specialId, memberId), new BaseObserver<SaveCourseFreedomEvaluate>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<SaveCourseFreedomEvaluate> resultEntity) {
                // The view is always called back: with the first evaluation, or with null when the
                // list is empty.
                List<SaveCourseFreedomEvaluate> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIBaseView.getCourseFreedomEvaluateBySectionIdSuccess(data.get(0));
                } else {
                    // Passing null instead of skipping the callback tells the view that this
                    // section has no evaluation yet.
                    mIBaseView.getCourseFreedomEvaluateBySectionIdSuccess(null);
                }
            }
        });

    }
}
