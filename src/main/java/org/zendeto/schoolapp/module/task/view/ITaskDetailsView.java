/*
 * View callbacks for a task detail screen: show one CourseWorkEntity and report a successful
 * submission.
 */
package org.zendeto.schoolapp.module.task.view;

import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ITaskDetailsView extends IBaseView {

    void setTaskDetails(CourseWorkEntity item);

    void submitSuccess();
}
