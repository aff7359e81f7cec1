/*
 * Drives the income screen with two independent requests: one for the summary figures and one for
 * the paged income history. The summary passes only the first returned record to setDetails. The
 * history follows the same rule as the other list presenters: page 1 replaces the list or shows
 * the empty state, and later pages are appended. Either method can be called on its own.
 */
package org.zendeto.schoolapp.module.share.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.IncomeHistoryEntity;
import org.zendeto.schoolapp.entity.share.IncomeInfoEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.share.model.PromoteModel;
import org.zendeto.schoolapp.module.share.view.IMineIncomeView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * Extends the raw BasePresenter, so the typed view is also kept in mIMineIncomeView and used for
 * every callback.
 */
public class MineIncomePresenter extends BasePresenter {

    private IMineIncomeView mIMineIncomeView;
    private PromoteModel mPromoteModel;

    public MineIncomePresenter(IMineIncomeView baseView) {
        super(baseView);
        this.mIMineIncomeView = baseView;
        this.mPromoteModel = new PromoteModel();
    }

    /**
     * The summary request takes no page number. If it returns nothing, no view method is called
     * and the view keeps whatever it showed before.
     */
    public void getPromoterForApp() {
        request(mPromoteModel.getPromoterForApp(), new BaseObserver<IncomeInfoEntity>(mIMineIncomeView) {
            @Override
            public void onSuccess(ResultEntity<IncomeInfoEntity> resultEntity) {
                List<IncomeInfoEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    // Only index 0 is used; any further records in the result are ignored.
                    MineIncomePresenter.this.mIMineIncomeView.setDetails(data.get(0));
                }
            }
        });
    }

    public void getPromoterDetailedListForApp(int currentPage) {
        request(mPromoteModel.getPromoterDetailedListForApp(currentPage), new BaseObserver<IncomeHistoryEntity>(mIMineIncomeView) {
            @Override
            public void onSuccess(ResultEntity<IncomeHistoryEntity> resultEntity) {
                List<IncomeHistoryEntity> data = resultEntity.getData();
                // For example, page 1 with rows calls loadData, and page 2 calls loadMoreData even
                // when it returns no rows.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        MineIncomePresenter.this.mIMineIncomeView.showNoData();
                    } else {
                        MineIncomePresenter.this.mIMineIncomeView.loadData(data);
                    }
                } else {
                    MineIncomePresenter.this.mIMineIncomeView.loadMoreData(data);
                }
            }
        });
    }
}
