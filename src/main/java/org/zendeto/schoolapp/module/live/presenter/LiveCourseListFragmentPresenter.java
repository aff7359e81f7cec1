/*
 * Loads pages of live courses for a list screen and hands them to an ILoadDataView. The first page
 * either triggers the no-data state or loads fresh data, and later pages are appended.
 */
package org.zendeto.schoolapp.module.live.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 描述:(直播课程列表)
 */
public class LiveCourseListFragmentPresenter extends BasePresenter<ILoadDataView<List<CourseEntity>>> {

    private CourseModel mCourseModel = new CourseModel();

    public LiveCourseListFragmentPresenter(ILoadDataView<List<CourseEntity>> view) {
        super(view);
    }

    // 获取直播课程列表
    public void getLiveList(boolean isPersonalCenter, String sortName, final int currentPage) {
        // One flag chooses both query values: true gives descending order with publish flag "Y",
        // false gives ascending order with "N".
        String sortUpDown = isPersonalCenter ? "desc" : "asc";
        String publishFlag = isPersonalCenter ? "Y" : "N";
        // STATUS_NORMAL is passed straight into the BaseObserver constructor.
        request(mCourseModel.getLiveList(publishFlag, sortName, sortUpDown, currentPage), new BaseObserver(mIBaseView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity response) {
                List<CourseEntity> courseList = response.getData();

                // Only the first page can show the no-data state; later pages go to loadMoreData
                // even when empty, so the view decides how to end paging.
                if (currentPage == 1) {
                    // 无数据处理
                    if (ValidationUtil.isEmpty(courseList)) {
                        ((ILoadDataView)mIBaseView).showNoData();
                        return;
                    }

                    ((ILoadDataView)mIBaseView).loadData(courseList);
                } else {
                    ((ILoadDataView)mIBaseView).loadMoreData(courseList);
                }
            }
        });
    }
}
