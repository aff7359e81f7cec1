/*
 * Fetches the courses the promoter is promoting, one page at a time, for a list view. Page 1
 * either shows the empty state or replaces the whole list; later pages are always appended.
 */
package org.zendeto.schoolapp.module.share.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.ExtensionCourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.share.model.PromoteModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class ExtensionCoursePresenter extends BasePresenter<ILoadDataView<List<ExtensionCourseEntity>>> {

    private PromoteModel mPromoteModel;

    public ExtensionCoursePresenter(ILoadDataView<List<ExtensionCourseEntity>> baseView) {
        super(baseView);
        this.mPromoteModel = new PromoteModel();
    }

    /**
     * currentPage is captured by the observer. The branch therefore follows the page that was
     * asked for, whatever order the responses arrive in.
     */
    public void getExtensionCourse(int currentPage) {
        request(mPromoteModel.getPromoterCourseList(currentPage), new BaseObserver<ExtensionCourseEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<ExtensionCourseEntity> resultEntity) {
                List<ExtensionCourseEntity> data = resultEntity.getData();
                // For example, page 1 with no rows calls showNoData, while page 3 with no rows
                // calls loadMoreData with that empty result.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        ExtensionCoursePresenter.this.mIBaseView.showNoData();
                    } else {
                        ExtensionCoursePresenter.this.mIBaseView.loadData(data);
                    }
                } else {
                    ExtensionCoursePresenter.this.mIBaseView.loadMoreData(data);
                }
            }
        });
    }
}
