// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;

import java.util.List;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        return build(V2TIMManager.getMessageManager().createTextMessage(message), MessageInfo.MSG_TYPE_TEXT, message);
    }

    public static MessageInfo buildTextAtMessage(List<String> atUserList, String message) {
        return build(V2TIMManager.getMessageManager().createTextAtMessage(message, atUserList), MessageInfo.MSG_TYPE_TEXT, message);
    }

    public static MessageInfo buildCustomMessage(String data) {
        return build(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()), MessageInfo.MSG_TYPE_CUSTOM, "[自定义消息]");
    }

    /** file:// 取文件路径，其它 Uri 原样作路径 */
    public static MessageInfo buildImageMessage(Uri uri) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        MessageInfo info = build(timMessage, MessageInfo.MSG_TYPE_IMAGE, "[图片]");
        V2TIMImageElem.V2TIMImage origin = timMessage.getImageElem().getImageList().get(0);
        info.setImgWidth(origin.getWidth());
        info.setImgHeight(origin.getHeight());
        return info;
    }

    private static MessageInfo build(V2TIMMessage timMessage, int type, Object extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setMsgType(type);
        info.setExtra(extra);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    /** 发送者、时间、状态等从 IM 消息抄到 info */
    public static boolean setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage timMessage) {
        info.setTimMessage(timMessage);
        info.setId(timMessage.getMsgID());
        info.setFromUser(timMessage.getSender());
        info.setMsgTime(timMessage.getTimestamp());
        info.setSelf(timMessage.isSelf());
        info.setGroup(!TextUtils.isEmpty(timMessage.getGroupID()));
        int status = timMessage.getStatus();
        info.setStatus(status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC ? MessageInfo.MSG_STATUS_SEND_SUCCESS
                : status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SENDING);
        return true;
    }

    /** 收到的 IM 消息转为列表项：先交给注册的聊天监听器，再按元素类型；不认识的返回 null */
    public static MessageInfo createMessageInfo(V2TIMMessage timMessage) {
        for (TUIChatControllerListener l : TUIKit.getChatListeners()) {
            IBaseInfo info = l.createCommonInfoFromTimMessage(timMessage);
            if (info instanceof MessageInfo) {
                return (MessageInfo) info;
            }
        }
        MessageInfo info = new MessageInfo();
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(timMessage.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                V2TIMImageElem.V2TIMImage origin = timMessage.getImageElem().getImageList().get(0);
                info.setImgWidth(origin.getWidth());
                info.setImgHeight(origin.getHeight());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[自定义消息]");
                break;
            // In this stub, sound, video, file and other element types give null, while the kit
            // also turns those into list items.
            default:
                return null;
        }
        setMessageInfoCommonAttributes(info, timMessage);
        return info;
    }
}
