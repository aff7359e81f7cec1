/*
 * One purchased order: its business type, its due date and the course it is for, all read-only.
 */
package org.zendeto.schoolapp.entity.order;

import org.zendeto.schoolapp.entity.course.CourseEntity;

/**
 * 已购订单
 */
public class OrderEntity {
    private String businessType; // B 会员
    private String dueDate;
    private CourseEntity course;

    public String getBusinessType() {
        return businessType;
    }

    public String getDueDate() {
        return dueDate;
    }

    /**
     * Null when the order JSON has no course object.
     */
    public CourseEntity getCourse() {
        return course;
    }
}
