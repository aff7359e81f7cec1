/*
 * Holds fixed Chinese display strings for course pricing, access and type, plus two label keys
 * that the all-course screen posts in place of a category name.
 */
package org.zendeto.schoolapp.module.course.constants;

public class CourseConstants {
    public final static String NEED_PAY = "付费";
    public final static String LIMIT = "指定学员";
    public final static String FREE = "免费";
    public final static String SERIES_COURSE = "系列课";
    public final static String COURSE_TYPE_LIVE = "直播";
    public final static String COURSE = "课程";
    public final static String SIMPLE_COURSE = "单节课";
    public final static String SPECIAL_COURSE = "专栏课";
    public final static String SMART_RECOMMEND = "热门推荐";
    public final static String COURSE_LABEL_RECOMMEND = "courseLabelRecommend";
    public final static String COURSE_LABEL_VIP = "courseLabelVip";
}
