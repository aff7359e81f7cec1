package org.zendeto.schoolapp.module.course.view;

import java.util.List;

import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;

/**
 * description: 专栏课程列表的view层
 */

public interface IPackagedCourseListView extends ILoadDataView<List<CourseEntity>> {
}
