/*
 * View contract for a course introduction screen, receiving a share URL string and a
 * CourseStatEntity, plus a no-argument callback for adding a collection.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.entity.course.CourseStatEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface ICourseIntroductionView extends IBaseView {
    void setInviteUrl(String shareUrl);

    void addCollectionSuccess();

    void setStatInfo(CourseStatEntity entity);
}
