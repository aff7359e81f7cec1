/*
 * A list view of CourseEntity items for a home column, which can also receive that column's
 * banners.
 */
package org.zendeto.schoolapp.module.main.view;

import java.util.List;

import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;

public interface IHomeColumnView extends ILoadDataView<List<CourseEntity>> {

    void setBannerList(List<HomeBannerEntity> mHomeBannerEntityList);
}
