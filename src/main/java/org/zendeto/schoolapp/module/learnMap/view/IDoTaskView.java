/*
 * View contract for the task-taking screen, on top of IBaseView: it receives the paper's question
 * list and, as a separate call, the exam result.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IDoTaskView extends IBaseView {

    /**
     * 设置试卷信息
     * @param data
     */
    void setExamPaperInfo(List<QuestionEntity> data);

    /**
     * 设置考试结果
     * @param examResult
     */
    void setExamResult(ExamResultEntity examResult);
}
