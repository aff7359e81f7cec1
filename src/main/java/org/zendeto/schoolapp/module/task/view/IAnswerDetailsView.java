/*
 * View callback that receives one CourseWorkEntity to show as answer details.
 */
package org.zendeto.schoolapp.module.task.view;

import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IAnswerDetailsView extends IBaseView {
    void setDetails(CourseWorkEntity item);
}
