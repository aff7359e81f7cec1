/*
 * Loads what the exam-result screen shows: the scored result of a paper and the exam's details.
 * Both calls go through LearnMapModel with the same module, isLearn and label arguments. Each
 * forwards only the first entry of the returned list to IExamResultView. When
 * ValidationUtil.isEmpty reports the list empty, the view is not called at all and keeps whatever
 * it showed before.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.view.IExamResultView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class ExamResultPresenter extends BasePresenter<IExamResultView> {

    private LearnMapModel mLearnMapModel;

    public ExamResultPresenter(IExamResultView iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 得到考试结果详细信息
     *
     * @param moduleGuid
     * @param isLearn
     * @param labelGuid
     */
    public void getExamPaperDataInfo(String moduleGuid, boolean isLearn, String labelGuid) {
        request(mLearnMapModel.getExamPaperDataInfo(moduleGuid, isLearn, labelGuid)
                , new BaseObserver<ExamResultEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<ExamResultEntity> resultEntity) {
                        List<ExamResultEntity> entities = resultEntity.getData();

                        // The guard keeps get(0) from throwing on an empty list. A response with
                        // entries [r1, r2] shows r1 and drops r2.
                        if (!ValidationUtil.isEmpty(entities)) {
                            mIBaseView.setExamResult(entities.get(0));
                        }
                    }
                });
    }

    /**
     * 获取考试的详细信息
     *
     * @param taskGuid
     * @param isLearn
     * @param labelGuid
     */
    public void getExam(String taskGuid, boolean isLearn, String labelGuid) {
        // taskGuid is passed in the model's moduleGuid position.
        request(mLearnMapModel.getExam(taskGuid, isLearn, labelGuid),
                new BaseObserver<ExamPaperEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<ExamPaperEntity> resultEntity) {
                        List<ExamPaperEntity> entities = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(entities)) {
                            mIBaseView.setExam(entities.get(0));
                        }
                    }
                });
    }
}
