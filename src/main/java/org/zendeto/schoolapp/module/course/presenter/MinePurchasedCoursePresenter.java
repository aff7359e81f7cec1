/*
 * Loads a member's purchased courses one page at a time from CourseModel.getMyCourseOrder into
 * IMinePurchasedCourseView. It splits results the same way as the collections list: an empty page
 * 1 shows the empty state, a filled page 1 goes to loadData, and later pages go to loadMoreData
 * unchecked.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.course.view.IMinePurchasedCourseView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MinePurchasedCoursePresenter extends BasePresenter<IMinePurchasedCourseView> {

    private CourseModel mCourseModel;

    public MinePurchasedCoursePresenter(IMinePurchasedCourseView iCoursePurchasedView) {
        super(iCoursePurchasedView);
        mCourseModel = new CourseModel();
    }

    /**
     * 我的已购课程
     *
     * @param memberId
     */

    public void getMinePurchasedCourse(String memberId, int currentPage) {
        // The member id comes from the caller, unlike the presenters that read it from
        // UserManager.
        request(mCourseModel.getMyCourseOrder(memberId, currentPage), new BaseObserver<Object>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<Object> resultEntity) {
                // A raw List, because the observer is typed Object. Its elements reach the view
                // with no conversion.
                List resultData = resultEntity.getData();
                // Example: page 1 with items calls loadData. Page 2 with no items calls
                // loadMoreData with that empty result, not showNoData.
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
