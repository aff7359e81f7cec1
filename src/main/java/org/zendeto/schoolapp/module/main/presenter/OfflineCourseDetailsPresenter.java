/*
 * Loads one offline course by id through CourseModel and passes its details to the view. The first
 * element of the returned list is used.
 */
package org.zendeto.schoolapp.module.main.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.main.view.IOfflineCourseDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class OfflineCourseDetailsPresenter extends BasePresenter<IOfflineCourseDetailsView> {

    private CourseModel mCourseModel;
    public OfflineCourseDetailsPresenter(IOfflineCourseDetailsView iBaseView) {
        super(iBaseView);
        mCourseModel = new CourseModel();
    }

    public void getOfflineCourseDetails(String offlineCourseId) {
        request(mCourseModel.getOffLineCourse(offlineCourseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<OfflineCourseEntity> result = data.getData();
                // With an empty result setDetatils is never called, so the view keeps what it
                // showed before.
                if (!ValidationUtil.isEmpty(result)) {
                    mIBaseView.setDetatils(result.get(0));
                }
            }
        });
    }

}
