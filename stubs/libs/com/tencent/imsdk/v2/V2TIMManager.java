// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个 V2TIMManager 是一个 IM 客户端（一个登录用户）；getInstance() 是本应用的客户端，
 * 同一进程里可再 new 出别的用户的客户端。群、成员、禁言和在线客户端放在进程内的共享状态里，
 * 消息同步投递给收件客户端注册的监听器。
 */
public class V2TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_MUTED = 10017;
    static final int ERR_GROUP_ID_USED = 10025;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    static final List<V2TIMManager> CLIENTS = new CopyOnWriteArrayList<>();
    static final Map<String, Group> GROUPS = Collections.synchronizedMap(new HashMap<>());
    private static long c2cSeq;

    String loginUser;
    String nickName;
    String faceUrl;
    final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager();

    static final class Group {
        final String id;
        final String owner;
        final Map<String, V2TIMGroupMemberInfo> members = new LinkedHashMap<>();
        final Map<String, Long> mutedUntil = new HashMap<>();
        long seq;

        Group(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return INSTANCE.signalingManager;
    }

    /** 用户签名由应用的后台签发，这里只要求非空 */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            error(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        // Unlike the SDK, this stub needs no initSDK call before login; login only records the
        // user and adds this client to the shared client list.
        loginUser = userID;
        if (!CLIENTS.contains(this)) {
            CLIENTS.add(this);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** 未登录时为 null */
    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(String nickName, String faceUrl, V2TIMCallback callback) {
        // In the SDK this call takes a V2TIMUserFullInfo and updates the profile on the server;
        // here it only stores the two values, which later joins and sends copy.
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    /** 创建者成为群主并入群 */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // groupType and groupName are ignored here, while the SDK creates the kind of group that
        // groupType names; an empty groupID gets a random UUID instead of an ID assigned by the IM
        // service.
        if (TextUtils.isEmpty(groupID)) {
            groupID = UUID.randomUUID().toString();
        }
        Group group;
        synchronized (GROUPS) {
            if (GROUPS.containsKey(groupID)) {
                error(callback, ERR_GROUP_ID_USED, "group id is used");
                return;
            }
            group = new Group(groupID, loginUser);
            GROUPS.put(groupID, group);
        }
        group.members.put(loginUser, selfMemberInfo());
        if (callback != null) {
            callback.onSuccess(groupID);
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Group group = checkGroup(groupID, callback);
        if (group == null) {
            return;
        }
        if (group.members.containsKey(loginUser)) {
            error(callback, ERR_ALREADY_MEMBER, "already a group member");
            return;
        }
        // Joining always succeeds here and the message argument is ignored, whereas the SDK
        // applies the group type's join rules, which can require approval or refuse the request.
        V2TIMGroupMemberInfo me = selfMemberInfo();
        group.members.put(loginUser, me);
        if (callback != null) {
            callback.onSuccess();
        }
        List<V2TIMGroupMemberInfo> entered = Collections.singletonList(me);
        for (V2TIMManager client : membersOf(group)) {
            if (client == this) {
                continue;
            }
            for (V2TIMGroupListener l : client.groupListeners) {
                l.onMemberEnter(groupID, entered);
            }
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Group group = checkGroup(groupID, callback);
        if (group == null) {
            return;
        }
        V2TIMGroupMemberInfo me = group.members.remove(loginUser);
        if (me == null) {
            error(callback, ERR_NO_PERMISSION, "not a group member");
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (V2TIMManager client : membersOf(group)) {
            for (V2TIMGroupListener l : client.groupListeners) {
                l.onMemberLeave(groupID, me);
            }
        }
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createCustomMessage(customData);
        return messageManager.sendMessage(msg, userID, null, callback);
    }

    /** priority 不影响投递 */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = messageManager.createCustomMessage(customData);
        return messageManager.sendMessage(msg, null, groupID, callback);
    }

    /**
     * 按消息的 groupID（群）或 userID（单聊）发出，写好发送者、seq、时间和状态，
     * 再投递给收件人在本进程内登录的其它客户端。
     */
    public void send(Message message, IMCallback callback) {
        String groupID = message.getGroupID();
        String userID = message.getUserID();
        int code = 0;
        String desc = null;
        Group group = null;
        if (loginUser == null) {
            code = ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (TextUtils.isEmpty(groupID) && TextUtils.isEmpty(userID)) {
            code = ERR_INVALID_PARAMETERS;
            desc = "no receiver";
        } else if (!TextUtils.isEmpty(groupID)) {
            group = GROUPS.get(groupID);
            if (group == null) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "group not found";
            } else if (!group.members.containsKey(loginUser)) {
                code = ERR_NO_PERMISSION;
                desc = "not a group member";
            } else {
                Long until = group.mutedUntil.get(loginUser);
                if (until != null && until > System.currentTimeMillis()) {
                    code = ERR_MUTED;
                    desc = "muted";
                }
            }
        }
        if (code != 0) {
            message.setStatus(Message.STATUS_SEND_FAIL);
            if (callback != null) {
                callback.fail(code, desc, message);
            }
            return;
        }
        long seq;
        synchronized (V2TIMManager.class) {
            seq = group != null ? ++group.seq : ++c2cSeq;
        }
        message.setSendInfo(loginUser, nickName, faceUrl, seq, System.currentTimeMillis() / 1000);
        message.setStatus(Message.STATUS_SEND_SUCC);
        for (V2TIMManager client : CLIENTS) {
            if (client != this && client.loginUser != null
                    && (group != null ? group.members.containsKey(client.loginUser) : client.loginUser.equals(userID))) {
                client.receive(message);
            }
        }
        if (callback != null) {
            callback.success(message);
        }
    }

    private void receive(Message sent) {
        Message copy = new Message();
        copy.update(sent);
        V2TIMMessage msg = new V2TIMMessage(copy);
        // Listeners run on the sender's thread before send returns, while the SDK delivers these
        // callbacks later on the main thread.
        for (V2TIMAdvancedMsgListener l : messageManager.advancedMsgListeners) {
            l.onRecvNewMessage(msg);
        }
        V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
        sender.userID = copy.getSenderUserID();
        sender.nickName = copy.getNickName();
        sender.faceURL = copy.getFaceUrl();
        String groupID = copy.getGroupID();
        boolean isGroup = !TextUtils.isEmpty(groupID);
        for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                String text = msg.getTextElem().getText();
                if (isGroup) {
                    l.onRecvGroupTextMessage(copy.getMsgID(), groupID, sender, text);
                } else {
                    l.onRecvC2CTextMessage(copy.getMsgID(), sender, text);
                }
            } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                byte[] data = msg.getCustomElem().getData();
                if (isGroup) {
                    l.onRecvGroupCustomMessage(copy.getMsgID(), groupID, sender, data);
                } else {
                    l.onRecvC2CCustomMessage(copy.getMsgID(), sender, data);
                }
            }
        }
    }

    Group checkGroup(String groupID, Object callback) {
        if (loginUser == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        Group group = groupID == null ? null : GROUPS.get(groupID);
        if (group == null) {
            error(callback, ERR_GROUP_NOT_FOUND, "group not found");
        }
        return group;
    }

    /** 在本进程登录、且是该群成员的客户端 */
    static List<V2TIMManager> membersOf(Group group) {
        List<V2TIMManager> list = new ArrayList<>();
        for (V2TIMManager client : CLIENTS) {
            if (client.loginUser != null && group.members.containsKey(client.loginUser)) {
                list.add(client);
            }
        }
        return list;
    }

    private V2TIMGroupMemberInfo selfMemberInfo() {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = loginUser;
        info.nickName = nickName;
        info.faceURL = faceUrl;
        return info;
    }

    static void error(Object callback, int code, String desc) {
        if (callback instanceof V2TIMCallback) {
            ((V2TIMCallback) callback).onError(code, desc);
        } else if (callback instanceof V2TIMValueCallback) {
            ((V2TIMValueCallback<?>) callback).onError(code, desc);
        }
    }
}
