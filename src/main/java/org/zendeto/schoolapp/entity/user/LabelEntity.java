/*
 * Describes one course label: its id, name, a home-display value, an icon id and a sort number.
 * The fields are plain properties with no validation.
 */
package org.zendeto.schoolapp.entity.user;

/**
 * 用户标签实体
 */
public class LabelEntity {
    private String courseLabelId;//课程标签ID
    private String courseLabelName;//课程标签名称
    /**
     * Kept as a String, not a boolean or int, and this class never interprets it.
     */
    private String hasShowHome;//是否是主页显示数
    private String icon;//图标ID
    /**
     * Starts at 0 until set, and this class does no ordering of its own.
     */
    private int sort;//排序

    public String getCourseLabelId() {
        return courseLabelId;
    }

    public void setCourseLabelId(String courseLabelId) {
        this.courseLabelId = courseLabelId;
    }

    public String getCourseLabelName() {
        return courseLabelName;
    }

    public void setCourseLabelName(String courseLabelName) {
        this.courseLabelName = courseLabelName;
    }

    public String getHasShowHome() {
        return hasShowHome;
    }

    public void setHasShowHome(String hasShowHome) {
        this.hasShowHome = hasShowHome;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
