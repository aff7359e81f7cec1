/*
 * Serves the task list of one map stage and records when a task is started. getTaskList passes the
 * stage's tasks to ILearnTaskView unchanged. setLearnDate and getFinishTaskRadio go through
 * request2 with an observer built with false and pass nothing to the view.
 */
package org.zendeto.schoolapp.module.learnMap.persenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapTaskEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.learnMap.model.LearnMapModel;
import org.zendeto.schoolapp.module.learnMap.view.ILearnTaskView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class LearnTaskPresenter extends BasePresenter<ILearnTaskView> {

    private LearnMapModel mLearnMapModel;

    public LearnTaskPresenter(ILearnTaskView iBaseView) {
        super(iBaseView);

        mLearnMapModel = new LearnMapModel();
    }

    /**
     * 调用接口得到任务列表
     *
     * @param levelGuid
     */
    public void getTaskList(String levelGuid) {
        // levelGuid is sent as the level id. The model adds the token and the user id.
        request(mLearnMapModel.getTasksForLevelId(levelGuid), new BaseObserver<LearnMapTaskEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<LearnMapTaskEntity> resultEntity) {
                List<LearnMapTaskEntity> entities = resultEntity.getData();

                mIBaseView.setTaskList(entities);
            }
        });
    }

    public void setLearnDate(String moduleGuid) {
        // Only the module guid is supplied. The success callback is empty, so the view is never
        // updated from this response.
        request2(mLearnMapModel.setLearnDate(moduleGuid), new BaseObserver<List>(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity<List> resultEntity) {

            }
        });
    }

    public void getFinishTaskRadio() {
        // Looks up the code named by this string key through getCode, which LearnMapModel inherits
        // from BaseModel. A raw BaseObserver is used because no data type is fixed for it.
        request2(mLearnMapModel.getCode("COURSE_TASK_COURSE_FINISH_RATIO"),
                new BaseObserver(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List entities = resultEntity.getData();

                ValidationUtil.isEmpty(entities);
            }
        });
    }
}
