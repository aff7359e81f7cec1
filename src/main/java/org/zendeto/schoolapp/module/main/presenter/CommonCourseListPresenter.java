/*
 * Loads course lists for a generic list view from three sources: keyword search, recommendations
 * and the courses for a coupon. The two paged sources share setData, which uses the page number to
 * choose between showNoData, loadData and loadMoreData. Recommendations arrive as one list with no
 * paging. Each request goes through BasePresenter.request with a BaseObserver bound to the view,
 * and only the success path is handled here.
 */
package org.zendeto.schoolapp.module.main.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.mine.model.CouponModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 功能描述：通用的课程列表展示
 */
public class CommonCourseListPresenter extends BasePresenter<ILoadDataView<List<CourseEntity>>> {

    private CourseModel mCourseModel = new CourseModel();
    private CouponModel mCouponModel = new CouponModel();

    public CommonCourseListPresenter(ILoadDataView<List<CourseEntity>> iBaseView) {
        super(iBaseView);
    }

    // 搜索课程列表
    public void searchCourseList(String keyword, int currentPage) {
        request(mCourseModel.getCourseHomePage(keyword, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // Unchecked cast: the data is treated as a list of CourseEntity.
                List<CourseEntity> data = (List<CourseEntity>) result.getData();

                setData(data, currentPage);

            }
        });
    }

    /**
     * Page 1 is a refresh: an empty or null list calls showNoData, and anything else calls
     * loadData. Any other page calls loadMoreData even when empty, so page 3 returning [] still
     * reaches loadMoreData with an empty list.
     */
    private void setData(List<CourseEntity> data, int currentPage) {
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

    // 获取推荐课程列表
    public void getRecommendCourseList() {
        // Takes no page, so the result is always handled like a first page.
        request(mCourseModel.recommendCourse(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CourseEntity> data = (List<CourseEntity>) result.getData();
                if (ValidationUtil.isEmpty(data)) {
                    mIBaseView.showNoData();
                } else {
                    mIBaseView.loadData(data);
                }
            }
        });
    }

    /**
     * Paged like searchCourseList, with results routed through setData.
     */
    public void getCouponCourse(String couponId, int currentPage) {
        request(mCouponModel.getCouponCourse(couponId, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                setData((List<CourseEntity>) result.getData(), currentPage);
            }
        });
    }
}
