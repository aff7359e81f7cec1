/*
 * Loads the user's appointed live courses page by page from CourseModel and feeds them to an
 * ILoadDataView.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MineAppointmentLivePresenter extends BasePresenter<ILoadDataView<List<CourseEntity>>> {

    private CourseModel mCourseModel;

    public MineAppointmentLivePresenter(ILoadDataView<List<CourseEntity>> iBaseView) {
        super(iBaseView);
        mCourseModel = new CourseModel();
    }

    /**
     * currentPage is final so the anonymous observer can still read it when the response arrives.
     */
    public void getAppointmentLiveList(final int currentPage) {
        request(mCourseModel.getMyAppointment(currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseEntity> courseEntityList = resultEntity.getData();

                // Page 1 decides between the empty state and a fresh load, while every later page
                // goes straight to loadMoreData with no check. For example, an empty page 1 calls
                // showNoData, but an empty page 3 calls loadMoreData with the empty list.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(courseEntityList)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(courseEntityList);
                    }
                } else {
                    mIBaseView.loadMoreData(courseEntityList);
                }
            }
        });
    }
}
