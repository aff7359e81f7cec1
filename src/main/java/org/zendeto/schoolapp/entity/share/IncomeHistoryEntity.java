/*
 * One income record. Type "T" marks a withdrawal; the course name and teacher describe the related
 * course.
 */
package org.zendeto.schoolapp.entity.share;

/**
 * 收益记录
 */
public class IncomeHistoryEntity {
    private String type; // T 提现
    private String entityType;
    private String courseName;
    private String courseTeacher;
    private String createDate;
    private double amount;

    public String getType() {
        return type;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Parsed as a double, as given.
     */
    public double getAmount() {
        return amount;
    }
}
