/*
 * Fetches the member's practice work one page at a time and routes the result to an ILoadDataView.
 * On the first page it either fills the list or shows the empty state; on later pages it either
 * appends or reports that nothing more came back.
 */
package org.zendeto.schoolapp.module.task.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.task.model.TaskModel;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class HomePracticeTaskPresenter extends BasePresenter<ILoadDataView<List<PageSectionCourseWorkBean>>> {

    private TaskModel mTaskModel;

    public HomePracticeTaskPresenter(ILoadDataView<List<PageSectionCourseWorkBean>> iloadDataView) {
        super(iloadDataView);
        mTaskModel = new TaskModel();
    }

    public void getPracticeTaskList(int currentPage) {
        request(mTaskModel.getMemberWork(currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans = resultEntity.getData();
                // A page counts as empty when the list is null or empty, when its first entry is
                // null, or when that entry's memberSubmitWorkId is null; only index 0 is examined.
                // Example: page 3 returning one bean with a null id calls loadMoreData(null).
                if (ValidationUtil.isEmpty(pageSectionCourseWorkBeans) || (!ValidationUtil.isEmpty(pageSectionCourseWorkBeans) && pageSectionCourseWorkBeans.get(0) == null) || (!ValidationUtil.isEmpty(pageSectionCourseWorkBeans) && pageSectionCourseWorkBeans.get(0) != null && pageSectionCourseWorkBeans.get(0).getMemberSubmitWorkId() == null)) {
                    if (currentPage == 1) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadMoreData(null);
                    }
                } else {
                    // Page 1 replaces the shown list, and any other page number appends to it.
                    if (currentPage == 1) {
                        mIBaseView.loadData(pageSectionCourseWorkBeans);
                    } else {
                        mIBaseView.loadMoreData(pageSectionCourseWorkBeans);
                    }
                }
            }
        });
    }
}
