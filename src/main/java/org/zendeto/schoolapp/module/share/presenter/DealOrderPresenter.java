/*
 * Loads one page of the promoter's order list and hands it to the view. The first page either
 * replaces the list or shows the empty state; any later page is appended.
 */
package org.zendeto.schoolapp.module.share.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.DealOrderEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.share.model.PromoteModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class DealOrderPresenter extends BasePresenter<ILoadDataView<List<DealOrderEntity>>> {

    private PromoteModel mPromoteModel;

    public DealOrderPresenter(ILoadDataView<List<DealOrderEntity>> baseView) {
        super(baseView);
        this.mPromoteModel = new PromoteModel();
    }

    /**
     * Page numbers start at 1; request handles subscribing, and this observer only handles a
     * successful result.
     */
    public void getDealOrder(int currentPage) {
        request(mPromoteModel.getPromoterOrderList(currentPage), new BaseObserver<DealOrderEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<DealOrderEntity> resultEntity) {
                List<DealOrderEntity> data = resultEntity.getData();
                // On page 1, an empty result shows the no-data state instead of an empty list. A
                // later page goes to loadMoreData even when it is empty, so the view has to detect
                // the end of the list itself.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        DealOrderPresenter.this.mIBaseView.showNoData();
                    } else {
                        DealOrderPresenter.this.mIBaseView.loadData(data);
                    }
                } else {
                    DealOrderPresenter.this.mIBaseView.loadMoreData(data);
                }
            }
        });
    }
}
