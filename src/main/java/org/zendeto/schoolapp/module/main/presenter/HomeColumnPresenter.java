/*
 * Serves the home column fragments. getColumnList fetches one page of courses of a given type, and
 * getBannerList fetches the slides of a given type. Both build their requests with HomeListModel,
 * run them through BasePresenter.request, and report to IHomeColumnView.
 */
package org.zendeto.schoolapp.module.main.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.main.model.HomeListModel;
import org.zendeto.schoolapp.module.main.view.IHomeColumnView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 功能描述：首页相关列表
 */
public class HomeColumnPresenter extends BasePresenter<IHomeColumnView> {

    private HomeListModel mHomeListModel = new HomeListModel();

    public HomeColumnPresenter(IHomeColumnView iBaseView) {
        super(iBaseView);
    }

    public void getColumnList(String type, int currentPage) {
        // Page 1 with no items calls showNoData, and page 1 with items calls loadData. Any later
        // page calls loadMoreData whatever its size.
        request(mHomeListModel.listByTypes(type, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CourseEntity> data = (List<CourseEntity>) result.getData();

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

    public void getBannerList(String slideShowsType) {
        request(mHomeListModel.getHomeBanner(slideShowsType), new BaseObserver<HomeBannerEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<HomeBannerEntity> data = (List<HomeBannerEntity>) result.getData();
                // A null or empty banner list skips setBannerList, so a view's empty-list branch
                // is never triggered through this call.
                if (!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setBannerList(data);
                }
            }
        });
    }
}
