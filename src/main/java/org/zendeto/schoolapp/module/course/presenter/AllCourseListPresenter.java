/*
 * Loads lists of CourseEntity through CourseModel and feeds them to an ILoadDataView. Each method
 * sends one request via BasePresenter.request, with a BaseObserver bound to the same view. On
 * success, the list in ResultEntity.getData() goes to showNoData, loadData or loadMoreData,
 * depending on the page number and on whether ValidationUtil.isEmpty finds the list empty.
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

public class AllCourseListPresenter extends BasePresenter<ILoadDataView<List<CourseEntity>>> {

    /**
     * This presenter owns its own CourseModel, which every request method here uses.
     */
    private CourseModel mCourseModel = new CourseModel();

    public AllCourseListPresenter(ILoadDataView<List<CourseEntity>> iBaseView) {
        super(iBaseView);
    }

    /**
     * 查询课程列表
     *
     * @param courseType
     * @param label
     * @param orderBy
     * @param currentPage
     */
    public void getAllCourseList(String courseType, String label, String orderBy, int currentPage) {
        request(mCourseModel.getAllCourse(courseType, label, orderBy, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseEntity> courseList = resultEntity.getData();
                // Only page 1 can reach showNoData or loadData. Every later page goes to
                // loadMoreData even when it is empty. For example, if page 3 returns no courses,
                // an empty list is still appended, so the view must treat that as the end of the
                // data.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(courseList)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(courseList);
                    }
                } else {
                    mIBaseView.loadMoreData(courseList);
                }
            }
        });
    }

    /**
     * 推荐的课程列表
     */
    public void getRecommendList() {
        // The recommended list has no page parameter, so it always takes the first-page path. An
        // empty result gives showNoData, otherwise loadData, and loadMoreData is never called.
        request(mCourseModel.recommendCourse(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseEntity> courseList = resultEntity.getData();
                if (ValidationUtil.isEmpty(courseList)) {
                    mIBaseView.showNoData();
                } else {
                    mIBaseView.loadData(courseList);
                }
            }
        });
    }

    /**
     * 查询某人的课程
     *
     * @param memberId
     * @param currentPage
     */
    public void getMemberCourse(String memberId, int currentPage) {
        request(mCourseModel.getMemberCourse(memberId, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseEntity> courseList = resultEntity.getData();
                // Follows the same page rule as getAllCourseList: a member with no courses shows
                // the no-data state only when page 1 comes back empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(courseList)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(courseList);
                    }
                } else {
                    mIBaseView.loadMoreData(courseList);
                }
            }
        });
    }
}
