/*
 * View contract for the user's task screen, on top of IBaseView: it receives the list of pending
 * exams.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.MyTaskEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IMyTaskView extends IBaseView {

    /**
     * 显示待考试列表
     *
     * @param data
     */
    void setExamPending(List<MyTaskEntity> data);
}
