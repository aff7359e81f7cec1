/*
 * One home carousel slide: its image plus several target fields, whose use depends on courseType.
 */
package org.zendeto.schoolapp.entity.home;

/**
 * 首页轮播图
 */
public class HomeBannerEntity {
    private String imageId;
    private String imageUrl;
    private String courseType; // 外链、线下课、富文本、课程类型
    private String courseId;
    private String imageSkipUrl;
    private String descUrl;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getImageSkipUrl() {
        return imageSkipUrl;
    }

    public String getDescUrl() {
        return descUrl;
    }
}
