/*
 * Loads the user's coupons for a given status, one page at a time, from CouponModel into an
 * ILoadDataView.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.mine.model.CouponModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MineCouponListPresenter extends BasePresenter<ILoadDataView<List<CouponEntity>>> {

    private CouponModel   mCouponModel;

    public MineCouponListPresenter(ILoadDataView<List<CouponEntity>> iBaseView) {
        super(iBaseView);
        mCouponModel = new CouponModel();
    }

    /**
     * status reaches the server unchanged. currentPage must be final so the anonymous observer can
     * read it.
     */
    public void getCouponList(String status, final int currentPage) {
        request(mCouponModel.getCouponList(status, currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CouponEntity> data = resultEntity.getData();
                // Only page 1 can show the empty state: an empty page 1 calls showNoData, while an
                // empty page 2 still goes to loadMoreData.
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
