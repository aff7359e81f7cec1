/*
 * Activity-side course details contract: it receives a PackagedCourseEntity through setDetails and
 * has a separate loginImSuccess callback.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 课程详情的view层
 */

public interface ICourseDetailsActivity extends IBaseView {

    void setDetails(PackagedCourseEntity courseEntity);

    void loginImSuccess();
}
