/*
 * Loads one page of live-room courseware for a course through CourseModel and hands it to the
 * view. Page 1 either fills the list or shows the empty state, and every later page is appended.
 */
package org.zendeto.schoolapp.module.live.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.live.LiveCourseWareEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 直播间课件 Presenter
 *
 */
public class CourseWarePresenter extends BasePresenter<ILoadDataView<List<LiveCourseWareEntity>>> {

    private CourseModel mCourseModel;

    public CourseWarePresenter(ILoadDataView<List<LiveCourseWareEntity>> iBaseView) {
        super(iBaseView);
        mCourseModel = new CourseModel();
    }

    /**
     * 直播间课件
     * @param courseId 课程ID
     */
    public void getCourseware(String courseId, int currentPage) {

        request(mCourseModel.getCourseware(courseId, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

                List<LiveCourseWareEntity> list = resultEntity.getData();
                // Page 1 counts as a fresh load, and only there does an empty result call
                // showNoData. A later page's list, empty or not, goes straight to loadMoreData, so
                // the view must cope with an empty page when paging ends.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(list)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(list);
                    }
                } else {
                    mIBaseView.loadMoreData(list);
                }

            }
        });
    }
}
