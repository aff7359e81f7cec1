/*
 * Loads the user's lottery prizes page by page from CourseModel into an ILoadDataView.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MyPrizeLivePresenter extends BasePresenter<ILoadDataView<List<LotteryPrizeEntity>>> {

    private CourseModel mCourseModel;

    public MyPrizeLivePresenter(ILoadDataView<List<LotteryPrizeEntity>> iBaseView) {
        super(iBaseView);
        mCourseModel = new CourseModel();
    }

    /**
     * currentPage is final so the observer can compare it when the response arrives; page
     * numbering starts at 1.
     */
    public void myPrizeList(final int currentPage) {
        request(mCourseModel.myPrizeList(currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<LotteryPrizeEntity> courseEntityList = resultEntity.getData();
                // Page 1 chooses between showNoData for an empty list and loadData. Pages 2 and up
                // always append through loadMoreData, even when the list is empty.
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
