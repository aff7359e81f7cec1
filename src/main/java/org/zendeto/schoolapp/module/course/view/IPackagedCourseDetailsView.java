package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 专栏详情
 */

public interface IPackagedCourseDetailsView extends IBaseView {
}
