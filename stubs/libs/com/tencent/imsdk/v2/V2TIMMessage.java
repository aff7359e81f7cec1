// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;

import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    public static final int V2TIM_MSG_STATUS_SEND_SUCC = Message.STATUS_SEND_SUCC;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = Message.STATUS_SEND_FAIL;

    private Message message;

    public V2TIMMessage() {
        this(new Message());
    }

    V2TIMMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return message.getMsgID();
    }

    /** 秒 */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    public long getSeq() {
        return message.getSeq();
    }

    public String getSender() {
        return message.getSenderUserID();
    }

    public String getNickName() {
        return message.getNickName();
    }

    public String getFaceUrl() {
        return message.getFaceUrl();
    }

    public String getGroupID() {
        return message.getGroupID();
    }

    public int getStatus() {
        return message.getStatus();
    }

    /** 发送者是否为本进程当前登录的用户 */
    public boolean isSelf() {
        String sender = message.getSenderUserID();
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public String getCloudCustomData() {
        return message.getCloudCustomData();
    }

    public void setCloudCustomData(String data) {
        message.setCloudCustomData(data);
    }

    public List<String> getGroupAtUserList() {
        return message.getGroupAtUserList();
    }

    public int getElemType() {
        Object e = message.getElements().isEmpty() ? null : message.getElements().get(0);
        if (e instanceof V2TIMTextElem) {
            return V2TIM_ELEM_TYPE_TEXT;
        } else if (e instanceof V2TIMCustomElem) {
            return V2TIM_ELEM_TYPE_CUSTOM;
        } else if (e instanceof ImageElement) {
            return V2TIM_ELEM_TYPE_IMAGE;
        }
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return find(V2TIMTextElem.class);
    }

    public V2TIMCustomElem getCustomElem() {
        return find(V2TIMCustomElem.class);
    }

    public V2TIMImageElem getImageElem() {
        ImageElement e = find(ImageElement.class);
        return e == null ? null : new V2TIMImageElem(e);
    }

    private <T> T find(Class<T> type) {
        for (Object e : message.getElements()) {
            if (type.isInstance(e)) {
                return type.cast(e);
            }
        }
        return null;
    }
}
