/*
 * View contract for the all-courses screen; setCourseTypes receives course types grouped under
 * string keys.
 */
package org.zendeto.schoolapp.module.course.view;

import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 所有课程View
 */

public interface IAllCourseView extends IBaseView {

    void setCourseTypes(Map<String, List<String>> map);
}
