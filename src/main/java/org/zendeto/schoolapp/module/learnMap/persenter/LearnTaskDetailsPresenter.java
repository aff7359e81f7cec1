/*
 * Fills the task-detail screen from two independent requests: the exam's details and the user's
 * own answer history for that task. Both take the same module, isLearn and label arguments, and
 * neither uses the other's result, so they can be issued in either order. getExam forwards only
 * the first paper and skips the view when the list is empty. getTaskHistory forwards the whole
 * list.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.TaskHistorySimpleEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.view.ILearnTaskDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * Description:  获取任务的考试信息和个人答卷记录
 */
public class LearnTaskDetailsPresenter extends BasePresenter<ILearnTaskDetailsView> {

    private LearnMapModel mLearnMapModel;

    public LearnTaskDetailsPresenter(ILearnTaskDetailsView iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 调用接口得到考试的详细信息
     *
     * @param moduleGuid
     * @param isLearn
     * @param labelGuid
     */
    public void getExam(String moduleGuid, boolean isLearn, String labelGuid) {
        request(mLearnMapModel.getExam(moduleGuid, isLearn, labelGuid),
                new BaseObserver<ExamPaperEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<ExamPaperEntity> resultEntity) {
                        List<ExamPaperEntity> entities = resultEntity.getData();

                        // The guard keeps get(0) from running on an empty list. If several papers
                        // come back, only the first reaches setExam.
                        if (!ValidationUtil.isEmpty(entities)) {
                            mIBaseView.setExam(entities.get(0));
                        }
                    }
                });
    }

    /**
     * 获取个人的答卷记录
     *
     * @param moduleGuid
     * @param isLearn
     * @param labelGuid
     */
    public void getTaskHistory(String moduleGuid, boolean isLearn, String labelGuid) {
        request(mLearnMapModel.getMyHistoryData(moduleGuid, isLearn, labelGuid),
                new BaseObserver<TaskHistorySimpleEntity>(mIBaseView, true) {
                    @Override
                    public void onSuccess(ResultEntity<TaskHistorySimpleEntity> resultEntity) {
                        List<TaskHistorySimpleEntity> entities = resultEntity.getData();

                        // The history list goes to the view without an empty check, so an empty
                        // result reaches setTaskHistory as it is.
                        mIBaseView.setTaskHistory(entities);
                    }
                });
    }
}
