// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.message;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/** 以当前登录用户（V2TIMManager.getInstance()）发送内部消息 */
public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    /**
     * 按消息里的 groupID / userID 发出；两者都为空时失败（fail 的 data 为该消息）。
     * progressCallback 不用（无上传）。
     */
    public void sendMessage(Message message, Object progressCallback, IMCallback callback) {
        V2TIMManager.getInstance().send(message, callback);
    }
}
