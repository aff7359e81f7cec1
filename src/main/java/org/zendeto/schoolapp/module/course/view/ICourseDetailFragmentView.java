/*
 * View contract for the course detail fragment, adding one method that receives a
 * CourseStatEntity.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 课程详情主页的View
 */

public interface ICourseDetailFragmentView extends IBaseView {

    void setStatInfo(CourseStatEntity statInfo);
}
