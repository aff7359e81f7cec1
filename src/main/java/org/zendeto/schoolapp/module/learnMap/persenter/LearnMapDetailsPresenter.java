/*
 * Fetches the stages of one learning map, with their rates, and passes the returned list straight
 * to ILearnMapDetailsView.setLevelList.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.view.ILearnMapDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;

public class LearnMapDetailsPresenter extends BasePresenter<ILearnMapDetailsView> {

    private LearnMapModel mLearnMapModel;

    public LearnMapDetailsPresenter(ILearnMapDetailsView iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 调用接口得到地图的各个阶段信息
     *
     * @param learnGuid
     */
    public void getLevelList(String learnGuid) {
        // learnGuid becomes the learnMapId argument of LearnMapModel.getLevelsAndRates. The model
        // adds the token and the user id.
        request(mLearnMapModel.getLevelsAndRates(learnGuid),
                new BaseObserver<LearnMapLevelEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<LearnMapLevelEntity> resultEntity) {
                        List<LearnMapLevelEntity> entities = resultEntity.getData();

                        // There is no empty check here. Whatever getData returns reaches the view
                        // unchanged, so handling an empty result is left to the view.
                        mIBaseView.setLevelList(entities);
                    }
                });
    }

}
