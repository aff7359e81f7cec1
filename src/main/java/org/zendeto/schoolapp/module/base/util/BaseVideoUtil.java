/*
 * Keeps the ids of users who have background play turned off, stored as one string under
 * closeBackgroundPlayUserIds. For the current user, isLock false adds the id and isLock true
 * removes it, and the whole list is then written back. The contains check makes repeated calls
 * harmless: calling with false twice still leaves a single entry.
 */
package org.zendeto.schoolapp.module.base.util;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;

public class BaseVideoUtil {
    public static void saveBackgroundPlayUser(boolean isLock) {
        List<String> closeBackgroundPlayUserList =
                StringUtils.String2List((String) SharePreferenceUtil.get("closeBackgroundPlayUserIds", ""));
        String mUserId = UserManager.instance.getUserId();
        if (!isLock) {
            if (!closeBackgroundPlayUserList.contains(mUserId)) {
                closeBackgroundPlayUserList.add(mUserId);
            }
        } else {
            if (closeBackgroundPlayUserList.contains(mUserId)) {
                closeBackgroundPlayUserList.remove(mUserId);
            }
        }
        SharePreferenceUtil.put("closeBackgroundPlayUserIds", StringUtils.list2StringWith(closeBackgroundPlayUserList));
    }
}
