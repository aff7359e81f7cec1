/*
 * Constants shared by the live course code: record type codes, live status strings, a send-error
 * code for a muted sender, and a custom data key for VIP users.
 */
package org.zendeto.schoolapp.module.live.constants;

/**
 * @description:直播常量
 */
public class LiveConstants {

    // 1、自动录播，
    public static final String LIVE_RECORD_TYPE_AUTO = "auto";
    // 2、手动上传录播
    public static final String LIVE_RECORD_TYPE_UPLOAD = "upload";

    // 1、直播中
    public static final String LIVE_STATUS_LIVING = "直播中";
    // 2、直播结束
    public static final String LIVE_STATUS_END = "直播结束";
    // 3、待直播
    public static final String LIVE_STATUS_PREPARATION = "待直播";
    // 4、暂停直播
    public static final String LIVE_STATUS_PAUSE = "暂停直播";
    // 5、已录播
    public static final String LIVE_STATUS_RECORDED = "已录播";

    public static final int MESSAGE_SEND_CODE_ERROR_MUTED = 10017;

    public static final String MESSAGE_CLOUD_CUSTOM_DATA_KEY_VIP = "isVip";
}
