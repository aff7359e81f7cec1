/*
 * Static helpers for live courses. They read stream addresses out of a JSON object string, and
 * they add a course's time span to the device calendar once calendar permissions are granted. They
 * also format list times without seconds and tell whether a course's live start time has passed.
 * Date parsing, calendar writes and permission prompts are handed to the app's DateUtils,
 * CalendarUtils and PermissionUtils.
 */
package org.zendeto.schoolapp.module.live.utils;

import android.Manifest;
import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Map;

import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.util.CalendarUtils;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.permission.PermissionUtils;

/**
 * 直播
 */

public class LiveUtil {

    /**
     * One shared Gson instance serves both URL parsers.
     */
    private static Gson gson = new Gson();

    /**
     * Parses liveUrl as a flat JSON object of string values and returns its "rtmp" entry, or null
     * when that key is absent.
     */
    public static String getLiveUrl4String(String liveUrl) {
        Map<String, String> map = gson.fromJson(liveUrl,
                new TypeToken<Map<String, String>>() {
                }.getType());
        return map.get("rtmp");
    }

    /**
     * Same parsing as getLiveUrl4String, but returns the "webrtc" entry.
     */
    public static String getLiveUrl4StringRtc(String liveUrl) {
        Map<String, String> map = gson.fromJson(liveUrl,
                new TypeToken<Map<String, String>>() {
                }.getType());
        return map.get("webrtc");
    }

    /**
     * The calendar event is written only inside the grant callback. Request code 1000 tags the
     * permission request, and a denial adds nothing, because onPermissionDenied is empty.
     */
    public static void addSchedule(Activity activity, final String startDateStr, final String endDateStr, String title) {
        PermissionUtils.requestPermissions(activity, 1000, new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 1、获取开始时间和结束时间
                long startTime = DateUtils.convertTime2long(startDateStr);
                long endTime;
                // An end string is parsed the same way as the start. Without one, the fallback
                // adds 43,200,000 ms, that is 12 × 3,600,000 ms, so a 09:00 start ends at 21:00.
                if (StringUtils.isNotEmpty(endDateStr)) {
                    endTime = DateUtils.convertTime2long(endDateStr);
                } else {
                    // 没有结束时间时默认持续12小时
                    endTime = startTime + 43200000L;
                }
                // 2、添加日历
                CalendarUtils.addCalendarEvent(GlobalUtil.mContext, "示例学堂丨" + title, "示例学堂", startTime, endTime, 1, false);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
            }
        });
    }

    /**
     * Drops the seconds from the start time for list display.
     */
    public static String showListStartTime(String liveStartTime) {
        return DateUtils.strWithoutSecond(liveStartTime);
    }
    
    /**
     * Falls back to the live start time when the recover time is empty, so the list still shows a
     * time.
     */
    public static String showListRecoverTime(CourseEntity courseEntity) {
        if (StringUtils.isNotEmpty(courseEntity.getRecoverTime())) {
            return DateUtils.strWithoutSecond(courseEntity.getRecoverTime());
        } else {
            return DateUtils.strWithoutSecond(courseEntity.getLiveStartTime());
        }
    }

    /**
     * A null course counts as not overtime. Otherwise it parses the start time with the full
     * date-time pattern and returns true once now has reached it. For example, a start of 10:00:00
     * checked at 10:00:00 gives a difference of 0 and returns true.
     */
    public static boolean isLiveOverTime(CourseEntity courseEntity) {

        if (courseEntity == null) {
            return false;
        }
        Date courseTime = DateUtils.string2Date(courseEntity.getLiveStartTime(), "yyyy-MM-dd HH:mm:ss");
        //转换为毫秒
        long s = courseTime.getTime() - System.currentTimeMillis();
        return s <= 0;
    }
}
