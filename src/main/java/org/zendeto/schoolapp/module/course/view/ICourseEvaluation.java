/*
 * View contract for course evaluation, with a no-argument commitSuccess and two callbacks that
 * each receive a SaveCourseFreedomEvaluate, one named for a lookup by section id.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.entity.course.SaveCourseFreedomEvaluate;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 课程评价View
 */

public interface ICourseEvaluation extends IBaseView {
    void commitSuccess();

    void getCourseFreedomEvaluateBySectionIdSuccess(SaveCourseFreedomEvaluate data);

    void FreedomEvaluateSuccess(SaveCourseFreedomEvaluate data);
}
