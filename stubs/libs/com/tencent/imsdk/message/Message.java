// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 内部消息：V2TIMMessage 包着它。seq、senderUserID、nickName、faceUrl 没有单独的 setter
 * （项目通过反射按字段名写入），由发送时的 setSendInfo 一次写好。
 */
public class Message {
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SEND_SUCC = 2;
    public static final int STATUS_SEND_FAIL = 3;

    private String msgID = UUID.randomUUID().toString();
    private long seq;
    private long timestamp;
    private String senderUserID;
    private String nickName;
    private String faceUrl;
    private String groupID;
    private String userID;
    private String cloudCustomData;
    private int status = STATUS_SENDING;
    private List<String> groupAtUserList;
    private List<Object> elements = new ArrayList<>();

    public void addElement(Object element) {
        elements.add(element);
    }

    public List<Object> getElements() {
        return elements;
    }

    /** 用 o 的内容覆盖本消息（o 为 null 或自身时不变） */
    public void update(Message o) {
        if (o == null || o == this) {
            return;
        }
        msgID = o.msgID;
        seq = o.seq;
        timestamp = o.timestamp;
        senderUserID = o.senderUserID;
        nickName = o.nickName;
        faceUrl = o.faceUrl;
        groupID = o.groupID;
        userID = o.userID;
        cloudCustomData = o.cloudCustomData;
        status = o.status;
        groupAtUserList = o.groupAtUserList;
        elements = new ArrayList<>(o.elements);
    }

    public void setSendInfo(String sender, String nickName, String faceUrl, long seq, long timestamp) {
        this.senderUserID = sender;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.seq = seq;
        this.timestamp = timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public void setGroupAtUserList(List<String> groupAtUserList) {
        this.groupAtUserList = groupAtUserList;
    }
}
