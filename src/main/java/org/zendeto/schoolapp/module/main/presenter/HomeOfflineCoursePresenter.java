/*
 * Loads paged offline course lists for a list view, passing a key through to CourseModel. Page 1
 * with no items calls showNoData, and page 1 with items calls loadData. Any later page calls
 * loadMoreData, even when it is empty.
 */
package org.zendeto.schoolapp.module.main.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 功能描述：首页线下课程列表
 */
public class HomeOfflineCoursePresenter extends BasePresenter<ILoadDataView<List<OfflineCourseEntity>>> {

    private CourseModel mCourseModel = new CourseModel();

    public HomeOfflineCoursePresenter(ILoadDataView<List<OfflineCourseEntity>> iBaseView) {
        super(iBaseView);
    }

    /**
     * Arguments come in the order page then key, and are passed to CourseModel in that order.
     */
    public void getOfflineCourseList(int currentPage, String key) {
        request(mCourseModel.getOfflineCourseList(currentPage, key), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // Unchecked cast: the data is treated as a list of OfflineCourseEntity.
                List<OfflineCourseEntity> data = (List<OfflineCourseEntity>) result.getData();

                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(data);
                    }
                } else {
                    mIBaseView.loadMoreData(data);
                }
            }
        });
    }
}
