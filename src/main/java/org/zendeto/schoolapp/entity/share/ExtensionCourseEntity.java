/*
 * A promoted course with its visit and order counts, kept as strings, and an amount kept as a
 * double.
 */
package org.zendeto.schoolapp.entity.share;

/**
 * 推广课程
 */
public class ExtensionCourseEntity {
    private String courseId;
    private String courseName;
    private String visitCount;
    private String orderCount;
    private double amount;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public double getAmount() {
        return amount;
    }
}
