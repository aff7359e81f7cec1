/*
 * View contract for the exam result screen, on top of IBaseView: it receives the exam paper and
 * its result as two separate calls.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import org.zendeto.schoolapp.entity.learnMap.ExamPaperEntity;
import org.zendeto.schoolapp.entity.learnMap.ExamResultEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IExamResultView extends IBaseView {

    /**
     * 设置试卷
     * @param examPaperEntity
     */
    void setExam(ExamPaperEntity examPaperEntity);

    /**
     * 设置考试结果
     * @param examResult
     */
    void setExamResult(ExamResultEntity examResult);
}
