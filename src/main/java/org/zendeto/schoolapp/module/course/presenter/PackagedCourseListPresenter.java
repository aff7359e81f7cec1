/*
 * Fetches the sections of a packaged course series by course id and hands them to
 * IPackagedCourseListView. Every successful reply ends in a loadData call, with an empty list when
 * nothing came back.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.IPackagedCourseListView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class PackagedCourseListPresenter extends BasePresenter<IPackagedCourseListView> {

    private CourseDetailsModel mCourseDetailsModel;

    public PackagedCourseListPresenter(IPackagedCourseListView iPackagedCourseListView) {
        super(iPackagedCourseListView);

        mCourseDetailsModel = new CourseDetailsModel();
    }

    /**
     * 获取系列课程列表
     * @param courseId
     */
    public void getPackagedCourseList(String courseId) {
        // The model call is getCourseSpecialByCourseId. The observer is typed Object, so the list
        // is passed on raw.
        request(mCourseDetailsModel.getCourseSpecialByCourseId(courseId), new BaseObserver<Object>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<Object> resultEntity) {
                List data = resultEntity.getData();
                if(ValidationUtil.isEmpty(data)) {
                    // An empty result calls showNoData and then loadData with a new empty list.
                    // The view is therefore given a list even on the empty path.
                    mIBaseView.showNoData();
                    mIBaseView.loadData(new ArrayList<>());
                } else {
                    // A non-empty result is passed exactly as received, with no paging or
                    // filtering.
                    mIBaseView.loadData(data);
                }
            }
        });
    }
}
