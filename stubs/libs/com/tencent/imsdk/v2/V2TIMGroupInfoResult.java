// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    V2TIMGroupInfo groupInfo;

    /** 群不存在时为 null */
    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
