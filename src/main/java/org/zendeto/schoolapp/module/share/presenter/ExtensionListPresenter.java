/*
 * Fetches one page of the detail rows for a single promoted course, chosen by promoterCourseId.
 * Page 1 either shows the empty state or replaces the list; later pages are appended.
 */
package org.zendeto.schoolapp.module.share.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.ExtensionListEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.share.model.PromoteModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class ExtensionListPresenter extends BasePresenter<ILoadDataView<List<ExtensionListEntity>>> {

    private PromoteModel mPromoteModel;

    public ExtensionListPresenter(ILoadDataView<List<ExtensionListEntity>> baseView) {
        super(baseView);
        this.mPromoteModel = new PromoteModel();
    }

    /**
     * The course id is passed to the API as given; the same id must be used for every page of one
     * list, or rows from different courses would be appended together.
     */
    public void getExtensionList(String promoterCourseId, int currentPage) {
        request(mPromoteModel.getPromoterCourseDetailList(promoterCourseId, currentPage), new BaseObserver<ExtensionListEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<ExtensionListEntity> resultEntity) {
                List<ExtensionListEntity> data = resultEntity.getData();
                // Only the first page can show the empty state. An empty later page is still
                // passed to loadMoreData.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        ExtensionListPresenter.this.mIBaseView.showNoData();
                    } else {
                        ExtensionListPresenter.this.mIBaseView.loadData(data);
                    }
                } else {
                    ExtensionListPresenter.this.mIBaseView.loadMoreData(data);
                }
            }
        });
    }
}
