/*
 * View contract for the learn task screen, on top of IBaseView: it receives the list of map tasks.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.LearnMapTaskEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ILearnTaskView extends IBaseView {

    /**
     * 显示任务列表
     * @param data
     */
    void setTaskList(List<LearnMapTaskEntity> data);
}
