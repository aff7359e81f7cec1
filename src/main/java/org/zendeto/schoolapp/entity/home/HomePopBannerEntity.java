/*
 * A home pop-up ad: its picture, its link target, and the frequency and last-shown time that
 * govern when it appears again.
 */
package org.zendeto.schoolapp.entity.home;

/**
 * 首页弹窗广告
 */
public class HomePopBannerEntity {
    private String popupId;
    private String pictureUrl;
    private String type;
    private String courseId;
    private String linkUrl;
    private String descUrl;
    private String frequency; // 1 每次 2 每天 3 三小时
    private String userId;
    private String recDate; // 上次弹出时间

    public String getPopupId() {
        return popupId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getType() {
        return type;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDescUrl() {
        return descUrl;
    }

    /**
     * Example: frequency "3" with a recDate two hours ago means the three-hour interval has not
     * yet passed.
     */
    public String getFrequency() {
        return frequency;
    }

    public String getUserId() {
        return userId;
    }

    public String getRecDate() {
        return recDate;
    }
}
