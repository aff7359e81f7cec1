/*
 * A home list view loaded with HomeListEntity rows. It also takes banners, course history, live
 * courses, a live booking result and whether a TikTok order exists.
 */
package org.zendeto.schoolapp.module.main.view;

import java.util.List;

import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.entity.home.HomeListEntity;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;

public interface IHomeListView extends ILoadDataView<List<HomeListEntity>> {
    void setHomeBanner(List<HomeBannerEntity> mHomeBannerEntityListl);
    void appointmentLiveSuccess(int id);

    void setCourseHistory(List<CourseHistoryEntity> data);

    void setLiveList(List<CourseEntity> data);

    void setHasTiktokOrder(boolean hasOrder);
}
