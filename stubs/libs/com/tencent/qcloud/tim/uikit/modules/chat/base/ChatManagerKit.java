// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/** 发送当前会话的消息，并把收到的本会话消息加入列表 */
public class ChatManagerKit {
    private final ChatProvider provider = new ChatProvider();
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null) {
                return;
            }
            boolean mine = isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                    : msg.getGroupID() == null && chatInfo.getId().equals(msg.getSender());
            if (mine) {
                MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
                if (info != null) {
                    provider.addMessageInfo(info);
                }
            }
        }
    };

    public ChatProvider getCurrentProvider() {
        return provider;
    }

    public ChatInfo getCurrentChatInfo() {
        return chatInfo;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        chatInfo = info;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    /** 加入列表（重发的同一条不重复加入）并发出；结果回调 callBack，失败的 module 为 "ChatManagerKit" */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        boolean group = isGroup();
        message.setSelf(true);
        message.setGroup(group);
        message.setFromUser(V2TIMManager.getInstance().getLoginUser());
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        final MessageInfo item = provider.add(message);
        item.setStatus(MessageInfo.MSG_STATUS_SENDING);
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), group ? null : chatInfo.getId(),
                group ? chatInfo.getId() : null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setMsgTime(v2TIMMessage.getTimestamp());
                        item.setMsgTime(v2TIMMessage.getTimestamp());
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        item.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        provider.notifyChanged();
                        if (callBack != null) {
                            callBack.onSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        item.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        provider.notifyChanged();
                        if (callBack != null) {
                            callBack.onError("ChatManagerKit", code, desc);
                        }
                    }
                });
    }
}
