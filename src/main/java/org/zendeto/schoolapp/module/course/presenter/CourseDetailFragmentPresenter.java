/*
 * Requests a course's statistics through CourseDetailsModel.getCourseStatDetails and gives the
 * first CourseStatEntity of the returned list to the view's setStatInfo.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.ICourseDetailFragmentView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class CourseDetailFragmentPresenter extends BasePresenter<ICourseDetailFragmentView> {
    /**
     * Each CourseDetailFragmentPresenter creates its own CourseDetailsModel for its requests.
     */
    private CourseDetailsModel mCourseDetailsModel = new  CourseDetailsModel();

    public CourseDetailFragmentPresenter(ICourseDetailFragmentView iBaseView) {
        super(iBaseView);
    }


    /**
     * 获取课程统计信息
     *
     * @param courseId
     */
    public void getCourseStatDetails(String courseId) {
        request(mCourseDetailsModel.getCourseStatDetails(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseStatEntity> courseStatList = (List<CourseStatEntity>) resultEntity.getData();
                // When the list is empty, setStatInfo is not called at all; any later entries in a
                // longer list are ignored as well.
                if (ValidationUtil.isEmpty(courseStatList)) {
                    return;
                }
                mIBaseView.setStatInfo(courseStatList.get(0));
            }
        });
    }

}
