/*
 * Loads the member's collected courses one page at a time from CourseModel into a generic list
 * view. Page 1 either shows the empty state or goes to loadData. Every later page goes to
 * loadMoreData, whether or not it has items.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MineCollectionsCoursePresenter extends BasePresenter<ILoadDataView<List<CourseEntity>>> {

    private CourseModel mCourseModel;

    public MineCollectionsCoursePresenter(ILoadDataView<List<CourseEntity>> iLoadDataView) {
        super(iLoadDataView);
        mCourseModel = new CourseModel();
    }

    /**
     * 获取收藏的课程
     *
     * @param currentPage
     */

    public void getCollectionsCourseList(int currentPage) {
        // Page numbers start at 1, since page 1 is the one that decides between the empty state
        // and a first load.
        request(mCourseModel.getCourseCollect(currentPage), new BaseObserver<CourseEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<CourseEntity> result) {
                List<CourseEntity> resultData = result.getData();
                // Example: page 1 with no items calls showNoData. Page 3 with no items still calls
                // loadMoreData with that empty result, so showNoData is never reached past the
                // first page.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(resultData)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(resultData);
                    }
                } else {
                    mIBaseView.loadMoreData(resultData);
                }
            }
        });
    }
}
