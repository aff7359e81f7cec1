/*
 * Loads the learning maps returned for the current user id and feeds them to a generic
 * ILoadDataView. It also switches the view to its no-data state when the list is empty.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class LearnMapListPresenter extends BasePresenter<ILoadDataView<List<LearnMapEntity>>> {

    private LearnMapModel mLearnMapModel;

    public LearnMapListPresenter(ILoadDataView<List<LearnMapEntity>> iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 返回学习地图列表
     */
    public void getLearnMapForUser() {
        request(mLearnMapModel.getLearnMapForUser(),
                new BaseObserver<LearnMapEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<LearnMapEntity> resultEntity) {
                        List<LearnMapEntity> entities = resultEntity.getData();

                        // loadData runs before the empty check. On an empty result the view
                        // receives loadData with that list first and then showNoData, in that
                        // order.
                        mIBaseView.loadData(entities);

                        if (ValidationUtil.isEmpty(entities)) {
                            mIBaseView.showNoData();
                        }
                    }
                });
    }
}
