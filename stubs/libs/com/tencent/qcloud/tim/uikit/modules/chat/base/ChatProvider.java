// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** 会话的消息列表；变化时通知 onChanged */
public class ChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();
    /** 加入的消息 -> 列表里显示的消息（自定义消息可换成聊天监听器解析出的类型） */
    private final Map<MessageInfo, MessageInfo> shown = new IdentityHashMap<>();
    private Runnable onChanged;

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public boolean addMessageInfo(MessageInfo info) {
        add(info);
        return true;
    }

    /** 已加入过的消息不再重复加入；返回列表里的那一条 */
    public MessageInfo add(MessageInfo info) {
        MessageInfo item = shown.get(info);
        if (item == null) {
            item = forDisplay(info);
            shown.put(info, item);
            dataSource.add(item);
        }
        notifyChanged();
        return item;
    }

    public void notifyChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    private static MessageInfo forDisplay(MessageInfo info) {
        if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM || info.getTimMessage() == null) {
            return info;
        }
        for (TUIChatControllerListener l : TUIKit.getChatListeners()) {
            IBaseInfo parsed = l.createCommonInfoFromTimMessage(info.getTimMessage());
            if (parsed instanceof MessageInfo) {
                MessageInfo m = (MessageInfo) parsed;
                m.setId(info.getId());
                m.setFromUser(info.getFromUser());
                m.setSelf(info.isSelf());
                m.setGroup(info.isGroup());
                m.setMsgTime(info.getMsgTime());
                m.setStatus(info.getStatus());
                return m;
            }
        }
        return info;
    }
}
