/*
 * Drives the exam-taking screen: it loads a paper's questions, sends the user's answers and
 * reports when a task is finished. submitTask writes the user id, the paper id and the computed
 * answer into each question object. It then passes that same list to
 * LearnMapModel.commitExamPaper, so the caller's list is modified in place. Paper data and scores
 * go back through IDoTaskView. A finished task is posted on the default EventBus as
 * LearnMapTaskFinish rather than sent to the view.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.event.mine.LearnMapTaskFinish;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.utils.QuestionUtil;
import org.zendeto.schoolapp.module.learnMap.view.IDoTaskView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.greenrobot.eventbus.EventBus;

public class DoTaskPresenter extends BasePresenter<IDoTaskView> {

    private LearnMapModel mLearnMapModel;

    public DoTaskPresenter(IDoTaskView iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 调用接口得到试卷详细信息setExamPaperInfo数据
     *
     * @param moduleGuid
     * @param labelGuid
     */
    public void getExamPaperInfo(String moduleGuid, boolean isLearn, String labelGuid) {
        request(mLearnMapModel.getExamPaperInfo(moduleGuid, isLearn, labelGuid),
                new BaseObserver<QuestionEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<QuestionEntity> resultEntity) {
                        List<QuestionEntity> entities = resultEntity.getData();

                        // The whole list from the response goes to the view as it is, with no
                        // empty check.
                        mIBaseView.setExamPaperInfo(entities);
                    }
                });
    }

    /**
     * 调用接口提交试卷
     *
     * @param moduleGuid
     * @param examPaperId
     * @param questionEntities
     * @param isLearn
     * @param labelGuid
     */
    public void submitTask(String moduleGuid, String examPaperId, List<QuestionEntity> questionEntities, boolean isLearn, String labelGuid) {
        for (QuestionEntity questionEntity : questionEntities) {
            questionEntity.setUserId(getUserId());
            questionEntity.setExamPaperId(examPaperId);
            // QuestionUtil derives the answer from the question's current state, so this must run
            // after the user has finished answering. The result replaces whatever was set as
            // userAnswer before.
            questionEntity.setUserAnswer(QuestionUtil.getUserAnswer(questionEntity));
        }

        request(mLearnMapModel.commitExamPaper(moduleGuid, questionEntities, isLearn, labelGuid),
                new BaseObserver<ExamResultEntity>(mIBaseView) {
                    @Override
                    public void onSuccess(ResultEntity<ExamResultEntity> resultEntity) {
                        List<ExamResultEntity> entities = resultEntity.getData();

                        // Only the first result in the returned list is shown on the view.
                        mIBaseView.setExamResult(entities.get(0));
                    }
                });
    }

    public void createTaskFinish(String moduleGuid) {
        // Uses request2 with a BaseObserver built with false, as LearnTaskPresenter.setLearnDate
        // does. The response body is not read.
        request2(mLearnMapModel.createTaskFinish(moduleGuid), new BaseObserver<List>(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity<List> resultEntity) {
                // Subscribers to LearnMapTaskFinish on the default bus are notified only after the
                // server call reports success.
                EventBus.getDefault().post(new LearnMapTaskFinish());
            }
        });
    }
}
