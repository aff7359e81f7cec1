/*
 * View contract for the task history screen, on top of IBaseView, receiving the user's past exam
 * entries.
 */
package org.zendeto.schoolapp.module.learnMap.view;

import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.MyTaskHistoryEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IMyTaskHistoryView extends IBaseView {
    void setMyExam(List<MyTaskHistoryEntity> data);
}
