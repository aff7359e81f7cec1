/*
 * Loads the course labels for the live course list screen. getAllLabel sends the CourseModel label
 * request through BasePresenter.request and hands the returned list straight to the view's
 * setLabelList.
 */
package org.zendeto.schoolapp.module.live.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.live.view.ILiveCourseListView;
import org.zendeto.schoolapp.network.BaseObserver;

public class LiveCourseListPresenter extends BasePresenter<ILiveCourseListView> {

    private CourseModel mCourseModel = new CourseModel();

    public LiveCourseListPresenter(ILiveCourseListView view) {
        super(view);
    }

    public void getAllLabel() {
        // Only the success path is overridden here. Other outcomes are left to BaseObserver, which
        // is also given the view.
        request(mCourseModel.getAllLabel(), new BaseObserver<LabelEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<LabelEntity> result) {
                List<LabelEntity> labelList = result.getData();
                mIBaseView.setLabelList(labelList);
            }
        });
    }
}
