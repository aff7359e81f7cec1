/*
 * View contract for commenting on a course, adding one commitSuccess callback to IBaseView.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description:  评论课程View
 */

public interface ICommentCourseView extends IBaseView {
    void commitSuccess();

}
