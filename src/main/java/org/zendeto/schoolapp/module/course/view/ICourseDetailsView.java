/*
 * View contract for course details and playback. Besides receiving a PackagedCourseEntity and a
 * VideoInfoEntity, it has no-argument success callbacks for getting the course video, saving watch
 * time and saving section completion.
 */
package org.zendeto.schoolapp.module.course.view;

import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.course.VideoInfoEntity;
import org.zendeto.schoolapp.module.base.view.IBaseView;

/**
 * description: 课程详情的view层
 */

public interface ICourseDetailsView extends IBaseView {

    void setDetails(PackagedCourseEntity courseEntity);

    void getCourseVideoSuccess();

    void setVideoInfo(VideoInfoEntity entity);

    void saveWatchTimeCountSuccess();

    void saveCourseSectionCompleteSuccess();
}
