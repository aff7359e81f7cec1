// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager client;
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !advancedMsgListeners.contains(listener)) {
            advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedMsgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(new V2TIMTextElem(text));
    }

    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage msg = createTextMessage(text);
        msg.getMessage().setGroupAtUserList(atUserList);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return create(new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        ImageElement element = new ImageElement();
        element.setOriginImageFilePath(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        element.setSize(options.outWidth, options.outHeight);
        return create(element);
    }

    /** receiver（单聊）和 groupID（群聊）给一个；结果在回调里，返回消息 ID（发送失败时为 null） */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, final V2TIMSendCallback<V2TIMMessage> callback) {
        Message m = message.getMessage();
        m.setUserID(groupID == null ? receiver : null);
        m.setGroupID(groupID);
        for (Object e : m.getElements()) {
            if (e instanceof ImageElement) {
                ((ImageElement) e).fillForSend();
                if (callback != null) {
                    // The SDK reports upload progress in steps while an image uploads; here each
                    // image element gives a single call with 100 before the send runs.
                    callback.onProgress(100);
                }
            }
        }
        // Because client.send runs synchronously, onSuccess or onError fires before this method
        // returns, whereas the SDK reports the result later.
        client.send(m, new IMCallback(null) {
            @Override
            public void success(Object data) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void fail(int code, String desc, Object data) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
        return m.getMsgID();
    }

    private static V2TIMMessage create(Object element) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.getMessage().addElement(element);
        return msg;
    }
}
