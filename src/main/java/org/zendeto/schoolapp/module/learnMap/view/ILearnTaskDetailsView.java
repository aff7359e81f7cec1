/*
 * View contract for the learn task details screen, on top of IBaseView: it receives the task's
 * history list and, separately, the exam paper tied to it.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.TaskHistorySimpleEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ILearnTaskDetailsView extends IBaseView {

    /**
     * 显示任务历史列表
     * @param data
     */
    void setTaskHistory(List<TaskHistorySimpleEntity> data);

    /**
     * 设置试卷
     * @param examPaperEntity
     */
    void setExam(ExamPaperEntity examPaperEntity);
}
