/*
 * View contract for the watch-history list, which receives its CourseHistoryEntity results as a
 * single list.
 */
package org.zendeto.schoolapp.module.course.view;

import java.util.List;

import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 我的观看历史View
 */

public interface IMineHistoryCourseView extends IBaseView {
    void setHistoryList(List<CourseHistoryEntity> results);
}
