// Stand-in for the video player SDK's time formatter (com.tencent.liteav.demo.play.utils.TCTimeUtil).
package com.tencent.liteav.demo.play.utils;

import java.util.Locale;

public class TCTimeUtil {

    /** 秒数格式化为 mm:ss，满一小时为 hh:mm:ss */
    public static String formattedTime(long second) {
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
