/*
 * Serializable record that ties a live course to a course on sale. It holds a discount rate, a
 * sales count, a status and an operator id, and can also carry the full course object. All fields
 * are plain properties with no checks, and they stay null or 0 until set.
 */
package org.zendeto.schoolapp.entity.live;

import java.io.Serializable;

import org.zendeto.schoolapp.entity.course.CourseEntity;

public class CommerceEntity implements Serializable {

    private String commerceId;// 主键
    private String liveCourseId; // 直播id
    private String courseId; // 课程id
    /**
     * The value is a boxed Double, so it is null until set. Unboxing it to a primitive double
     * while it is null throws NullPointerException.
     */
    private Double concessionalRate; // 优惠折扣
    /**
     * Defaults to 0 until set.
     */
    private int salesVolume; // 销售数量
    private String status; // 状态
    private String agencyId; // 运营人员id
    /**
     * Serializing this object while course is non-null requires CourseEntity to be Serializable as
     * well. Otherwise Java throws NotSerializableException.
     */
    private CourseEntity course;//课程的详情

    public String getCommerceId() {
        return commerceId;
    }

    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    public String getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(String liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Double getConcessionalRate() {
        return concessionalRate;
    }

    public void setConcessionalRate(Double concessionalRate) {
        this.concessionalRate = concessionalRate;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public CourseEntity getCourse() {
        return course;
    }

    public void setCourse(CourseEntity course) {
        this.course = course;
    }
}
