/*
 * Loads the current user's past exam papers and hands the list to IMyTaskHistoryView.setMyExam as
 * it is returned.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.MyTaskHistoryEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.view.IMyTaskHistoryView;
import org.zendeto.schoolapp.network.BaseObserver;

/**
 * Description:  得到历史考试数据
 */
public class MyTaskHistoryPresenter extends BasePresenter<IMyTaskHistoryView> {

    private LearnMapModel mLearnMapModel;

    public MyTaskHistoryPresenter(IMyTaskHistoryView iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 调用接口得到历史考试数据列表
     */
    public void getMyExam() {
        // No ids are passed. LearnMapModel.getMyExamPaperData fills in the token and the user id,
        // so the list is for getUserId() at the time of the call.
        request(mLearnMapModel.getMyExamPaperData(),
                new BaseObserver<MyTaskHistoryEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<MyTaskHistoryEntity> resultEntity) {
                        List<MyTaskHistoryEntity> entities = resultEntity.getData();

                        // The list is not checked for emptiness, so an empty result reaches the
                        // view unchanged.
                        mIBaseView.setMyExam(entities);
                    }
                });
    }
}
