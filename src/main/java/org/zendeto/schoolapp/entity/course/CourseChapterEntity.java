/*
 * One chapter and its sections in the order received. It can be Serializable because
 * CourseSectionEntity is Serializable too.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程章
 */
public class CourseChapterEntity implements Serializable {
    private String chapterId;
    private String chapterName;
    private List<CourseSectionEntity> courseSectionList;

    public String getChapterName() {
        return chapterName;
    }

    /**
     * Null when the JSON has no section list.
     */
    public List<CourseSectionEntity> getCourseSectionList() {
        return courseSectionList;
    }
}
