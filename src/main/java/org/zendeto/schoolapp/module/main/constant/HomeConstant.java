/*
 * Holds the home screen's string keys: banner placements, banner target kinds, popup frequency
 * codes, offline course categories and click/share record types, plus builders for share links.
 */
package org.zendeto.schoolapp.module.main.constant;

/**
 * @Description: 首页的常量
 */

public class HomeConstant {
    public static final String BANNER_TYPE_BANNER = "banner";//banner
    public static final String BANNER_TYPE_POPUP = "popup";// popup 弹窗广告
    public static final String HOME_POP_BANNER_TYPE_COURSE = "课程";// 课程
    public static final String HOME_POP_BANNER_TYPE_SERIES_COURSE = "系列课";// 系列课
    public static final String HOME_POP_BANNER_TYPE_SIMPLE_COURSE = "单节课";// 单节课
    public static final String HOME_POP_BANNER_TYPE_PACKAGED_COURSE = "专栏课";// 专栏课
    public static final String HOME_POP_BANNER_TYPE_LIVE = "直播";// 直播
    public static final String HOME_POP_BANNER_TYPE_LINK = "外链";// 外链
    public static final String HOME_POP_BANNER_TYPE_VIP = "会员";// 会员
    public static final String HOME_POP_BANNER_TYPE_OFF_LINE_COURSE = "线下课";// 线下课
    public static final String HOME_POP_BANNER_TYPE_RICH_TEXT = "富文本";// 富文本
    public static final String HOME_POP_BANNER_FREQUENCY_EVERY_TIME = "1";//每次弹窗
    public static final String HOME_POP_BANNER_FREQUENCY_ONE_DAY = "2";//一天
    public static final String HOME_POP_BANNER_FREQUENCY_THREE_HOUR = "3";//3小时
    /**
     * These two categories are what HomeFragment passes to its two offline course tabs.
     */
    public static final String OFF_LINE_TYPE_NORMAL= "线下课";//线下课程
    public static final String OFF_LINE_TYPE_COMPANY= "企业专区";//企业专区
    private static final String OFF_LINE_SHARE_URL_BASE = "http://school.example/wechat/yyywx/?/A00294/#/offline_course_detail?offlineCourseId=";
    public static final String RECORD_OFFLINE_COURSE_TYPE_CLICK= "click";//点击课程记录
    public static final String RECORD_OFFLINE_COURSE_TYPE_SHARE= "share";//分享课程记录
    /**
     * Appends the id as-is with no encoding, so a null id ends the link with the text null.
     */
    public static String getOffLineCourseShareUrl(String courseId){
        return OFF_LINE_SHARE_URL_BASE + courseId;
    }
    /**
     * Returns only the prefix ending in the work id parameter, and callers must append the
     * submitted work id themselves.
     */
    public static String getWorkShareUrl(){
        return "https://school.example/wechat/yyywx/?/A00294/#/video_work_share?memberSubmitWorkId=";
    }
}
