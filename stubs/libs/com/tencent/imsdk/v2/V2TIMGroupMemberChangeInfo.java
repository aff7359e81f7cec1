// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {
    String userID;
    /** 禁言时长（秒），0 表示解除 */
    long muteTime;

    public String getUserID() {
        return userID;
    }
}
