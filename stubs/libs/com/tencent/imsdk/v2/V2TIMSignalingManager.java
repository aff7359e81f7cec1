// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** 信令：邀请、接受、拒绝、取消，投递给对方客户端注册的信令监听器 */
public class V2TIMSignalingManager {
    /** inviteID -> {邀请者, 被邀请者} */
    private static final Map<String, String[]> INVITES = new ConcurrentHashMap<>();
    private final V2TIMManager client;
    final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();

    V2TIMSignalingManager(V2TIMManager client) {
        this.client = client;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !signalingListeners.contains(listener)) {
            signalingListeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        signalingListeners.remove(listener);
    }

    public String invite(String invitee, String data, V2TIMCallback callback) {
        if (client.loginUser == null) {
            V2TIMManager.error(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        String inviteID = UUID.randomUUID().toString();
        INVITES.put(inviteID, new String[]{client.loginUser, invitee});
        if (callback != null) {
            callback.onSuccess();
        }
        List<String> invitees = Collections.singletonList(invitee);
        for (V2TIMSignalingListener l : listenersOf(invitee)) {
            l.onReceiveNewInvitation(inviteID, client.loginUser, null, invitees, data);
        }
        return inviteID;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        String[] invite = take(inviteID, 1, callback);
        if (invite != null) {
            for (V2TIMSignalingListener l : listenersOf(invite[0])) {
                l.onInviteeAccepted(inviteID, invite[1], data);
            }
        }
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        String[] invite = take(inviteID, 1, callback);
        if (invite != null) {
            for (V2TIMSignalingListener l : listenersOf(invite[0])) {
                l.onInviteeRejected(inviteID, invite[1], data);
            }
        }
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        String[] invite = take(inviteID, 0, callback);
        if (invite != null) {
            for (V2TIMSignalingListener l : listenersOf(invite[1])) {
                l.onInvitationCancelled(inviteID, invite[0], data);
            }
        }
    }

    /** 只有邀请里第 side 位的用户（0 邀请者，1 被邀请者）能结束这次邀请 */
    private String[] take(String inviteID, int side, V2TIMCallback callback) {
        String[] invite = inviteID == null ? null : INVITES.get(inviteID);
        if (invite == null || !invite[side].equals(client.loginUser)) {
            V2TIMManager.error(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid invitation");
            return null;
        }
        INVITES.remove(inviteID);
        if (callback != null) {
            callback.onSuccess();
        }
        return invite;
    }

    private static List<V2TIMSignalingListener> listenersOf(String userID) {
        V2TIMManager target = V2TIMManager.clientOf(userID);
        return target == null ? Collections.<V2TIMSignalingListener>emptyList() : target.signalingManager.signalingListeners;
    }
}
