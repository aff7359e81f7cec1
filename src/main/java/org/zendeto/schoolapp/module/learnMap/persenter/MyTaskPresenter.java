/*
 * Loads the exam papers still pending for the current user and hands the list unchanged to
 * IMyTaskView.setExamPending.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.MyTaskEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.view.IMyTaskView;
import org.zendeto.schoolapp.network.BaseObserver;

/**
 * Description:  得到待考试卷数据
 */
public class MyTaskPresenter extends BasePresenter<IMyTaskView> {

    private LearnMapModel mLearnMapModel;

    public MyTaskPresenter(IMyTaskView iBaseView) {
        super(iBaseView);
        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 调用接口得到待考数据列表
     */
    public void getExamPending() {
        // Only the session values from LearnMapModel identify this request, so calling it again
        // refetches the same user's pending list.
        request(mLearnMapModel.getExamPending(),
                new BaseObserver<MyTaskEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<MyTaskEntity> resultEntity) {
                        List<MyTaskEntity> entities = resultEntity.getData();

                        // There is no empty check, so an empty response reaches setExamPending and
                        // the view decides what to show.
                        mIBaseView.setExamPending(entities);
                    }
                });
    }
}
