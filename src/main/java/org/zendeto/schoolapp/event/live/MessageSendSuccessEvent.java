/*
 * Wraps the MessageInfo of a message that was sent successfully, handing subscribers the same
 * object the poster held.
 */
package org.zendeto.schoolapp.event.live;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * @desc: 消息发送成功
 */

public class MessageSendSuccessEvent {

    private MessageInfo mMessageInfo;

    public MessageSendSuccessEvent(MessageInfo messageInfo) {
        mMessageInfo = messageInfo;
    }

    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }
}
