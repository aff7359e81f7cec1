// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMGroupManager {
    private final V2TIMManager client;

    V2TIMGroupManager(V2TIMManager client) {
        this.client = client;
    }

    /** 不存在的群，结果的 groupInfo 为 null */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMManager.Group group = V2TIMManager.GROUPS.get(id);
            V2TIMGroupInfoResult result = new V2TIMGroupInfoResult();
            if (group != null) {
                result.groupInfo = new V2TIMGroupInfo();
                result.groupInfo.groupID = group.id;
                result.groupInfo.owner = group.owner;
            }
            results.add(result);
        }
        if (callback != null) {
            callback.onSuccess(results);
        }
    }

    /** 只有群主能禁言；seconds 为 0 时解除。群成员收到 onMemberInfoChanged */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        V2TIMManager.Group group = client.checkGroup(groupID, callback);
        if (group == null) {
            return;
        }
        // Only the owner passes this check here, while the SDK also lets group admins mute
        // members.
        if (!client.loginUser.equals(group.owner)) {
            V2TIMManager.error(callback, V2TIMManager.ERR_NO_PERMISSION, "only the owner can mute members");
            return;
        }
        if (!group.members.containsKey(userID)) {
            V2TIMManager.error(callback, V2TIMManager.ERR_NO_PERMISSION, "not a group member");
            return;
        }
        if (seconds > 0) {
            group.mutedUntil.put(userID, System.currentTimeMillis() + seconds * 1000L);
        } else {
            group.mutedUntil.remove(userID);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        V2TIMGroupMemberChangeInfo change = new V2TIMGroupMemberChangeInfo();
        change.userID = userID;
        change.muteTime = seconds;
        List<V2TIMGroupMemberChangeInfo> changes = Collections.singletonList(change);
        for (V2TIMManager member : V2TIMManager.membersOf(group)) {
            for (V2TIMGroupListener l : member.groupListeners) {
                l.onMemberInfoChanged(groupID, changes);
            }
        }
    }
}
