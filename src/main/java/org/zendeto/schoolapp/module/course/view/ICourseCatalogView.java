/*
 * View contract for a course catalog, with one method that receives a WatchPositionEntity for the
 * last watched position.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 课程目录View
 */

public interface ICourseCatalogView extends IBaseView {
    void setLastWatchPosition(WatchPositionEntity entity);
}
