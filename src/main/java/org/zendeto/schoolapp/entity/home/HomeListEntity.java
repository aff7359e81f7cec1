/*
 * A titled home section with its courses. It is built through its constructor and has no setters.
 */
package org.zendeto.schoolapp.entity.home;

import java.util.List;

import org.zendeto.schoolapp.entity.course.CourseEntity;

/**
 * 首页课程栏目：标题及其课程
 */
public class HomeListEntity {
    private String title;
    private List<CourseEntity> courseList;

    public HomeListEntity(String title, List<CourseEntity> courseList) {
        this.title = title;
        // Keeps the given list itself, not a copy, so later changes to that list show up here.
        this.courseList = courseList;
    }

    public String getTitle() {
        return title;
    }

    public List<CourseEntity> getCourseList() {
        return courseList;
    }
}
