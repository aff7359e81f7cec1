/*
 * Records a visit to a course for a packaged course screen and ignores the server's reply. It
 * extends the raw BasePresenter, so the view is typed only as IBaseView, and there is no method
 * through which it reports anything back.
 */
package org.zendeto.schoolapp.module.course.presenter;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.IBaseView;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.network.BaseObserver;

public class PackagedCourseDetailsPresenter extends BasePresenter {

    private CourseDetailsModel mCourseDetailsModel;

    public PackagedCourseDetailsPresenter(IBaseView iCourseDetailsView) {
        super(iCourseDetailsView);

        mCourseDetailsModel = new CourseDetailsModel();
    }


    /**
     * 添加浏览课程历史记录
     * @param id
     */
    public void addCourseHistory(String id) {
        // Same editMemberVisitCourseTop call as CourseDetailsFragmentPresenter.addCourseHistory.
        // Here the observer is built from the view alone, without the false argument passed there.
        request2(mCourseDetailsModel.editMemberVisitCourseTop(id), new BaseObserver<ResultEntity>(mIBaseView){

            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }
        });
    }
}
