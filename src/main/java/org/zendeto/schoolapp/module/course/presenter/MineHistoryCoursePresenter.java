/*
 * Loads one of two course history lists into IMineHistoryCourseView, using the type flag to choose
 * between HomeListModel's study history and visit history calls. An empty result shows the empty
 * state. Otherwise the list is passed as received to setHistoryList.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.activity.MineHistoryCourseActivity;
import org.zendeto.schoolapp.module.course.view.IMineHistoryCourseView;
import org.zendeto.schoolapp.module.main.model.HomeListModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MineHistoryCoursePresenter extends BasePresenter<IMineHistoryCourseView> {

    private HomeListModel mHomeListModel;

    public MineHistoryCoursePresenter(IMineHistoryCourseView iMineHistoryCourseView) {
        super(iMineHistoryCourseView);
        mHomeListModel = new HomeListModel();
    }

    /**
     * 获取学习或浏览过的课程列表
     */

    public void getHistoryList(int type) {
        // TYPE_STUDY_HISTORY selects studied courses; any other value falls back to visited courses. The
        // result is not paged.
        request(type == MineHistoryCourseActivity.TYPE_STUDY_HISTORY ? mHomeListModel.getMemberStudyCourseTop() : mHomeListModel.getMemberVisitCourseTop(), new BaseObserver<Object>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<Object> resultEntity) {
                // A raw List, because the observer is typed Object. The element type depends on
                // which model call ran and is not checked here.
                List data = resultEntity.getData();

                // There is no page check here, unlike the paged presenters, so any empty result
                // shows the empty state.
                if (ValidationUtil.isEmpty(data)) {
                    mIBaseView.showNoData();
                } else {
                    mIBaseView.setHistoryList(data);
                }
            }
        });

    }

}
