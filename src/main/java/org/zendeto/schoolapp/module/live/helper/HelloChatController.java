/*
 * Plugs custom chat messages into the chat UI kit through its controller callbacks.
 * createCommonInfoFromTimMessage decodes a custom element's bytes, possibly from Base64, parses
 * the JSON into a CustomMessage and maps its type to one of three message-type ids.
 * createCommonViewHolder builds a shared holder for those ids. bindCommonViewHolder draws the row
 * through CustomMessageDraw, which parses the payload again and delegates to
 * CustomHelloTIMUIController. Messages that are not custom, cannot be parsed or carry an unknown
 * type yield null.
 */
package org.zendeto.schoolapp.module.live.helper;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FilterUtil;

import java.util.List;

import org.zendeto.schoolapp.R;

public class HelloChatController implements TUIChatControllerListener {

    private static final String TAG = HelloChatController.class.getSimpleName();

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage) {
        // Only custom elements with data are considered; every other message reaches the final
        // return null.
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = timMessage.getCustomElem();
            if (customElem != null && customElem.getData() != null) {
                String data = new String(customElem.getData());
                // Payloads may arrive Base64-encoded; if decoding throws, the raw text is kept and
                // parsed as JSON directly.
                if (FilterUtil.isBase64(data)) {
                    try {
                        byte[] decodeData = Base64.decode(data, Base64.DEFAULT);
                        data = new String(decodeData);
                        Log.e(TAG, "createCommonInfoFromTimMessage: " + data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CustomMessage customMessage = null;
                try {
                    // Malformed JSON makes Gson throw, which is caught and logged, leaving
                    // customMessage null so the message is rejected below.
                    customMessage = new Gson().fromJson(data, CustomMessage.class);
                } catch (Exception e) {
                    Logger.e("invalid json: " + data + " " + e.getMessage());
                }
                // 如果收到的是自定义消息，那么用您定义的自定义消息的type区分业务
                if (customMessage == null || customMessage.getType() == null) {
                    return null;
                }
                CustomerMessageInfo messageInfo = new CustomerMessageInfo();
                // Each known type string maps to its id; any other type returns null before any
                // attribute is copied.
                switch (customMessage.getType()) {
                    case CustomMessage.CUSTOMER_MESSAGE_TYPE_WELCOME:
                        messageInfo.setMsgType(CustomerMessageInfo.MSG_TYPE_HELLO);
                        break;
                    case CustomMessage.CUSTOMER_MESSAGE_TYPE_COURSE:
                        messageInfo.setMsgType(CustomerMessageInfo.MSG_TYPE_COURSE);
                        break;
                    case CustomMessage.CUSTOMER_MESSAGE_TYPE_COUPON:
                        messageInfo.setMsgType(CustomerMessageInfo.MSG_TYPE_COUPON);
                        break;
                    default:
                        return null;
                }
                // Copies the fields the kit shares across message kinds from the original message
                // onto this info.
                MessageInfoUtil.setMessageInfoCommonAttributes(messageInfo, timMessage);
                // 注意，此处是为了方便会话列表界面呈现对应会话信息。
                // 经常有开发者将其他收到的自定义消息错误的展示在会话列表界面，请在本行代码前仔细校验messageInfo是否合法。
                Context context = TUIKit.getAppContext();
                // The extra is the conversation-list preview text; without an application context
                // it stays unset.
                if (context != null) {
                    messageInfo.setExtra(context.getString(R.string.custom_msg));
                }
                return messageInfo;
            }
        }
        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup viewGroup, int viewType) {
        // All three ids share one row layout and holder type; the per-type content is inflated
        // later, at bind time.
        switch (viewType) {
            case CustomerMessageInfo.MSG_TYPE_HELLO:
            case CustomerMessageInfo.MSG_TYPE_COURSE:
            case CustomerMessageInfo.MSG_TYPE_COUPON:
                if (viewGroup == null) {
                    return null;
                }
                View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_item_content, viewGroup, false);
                return new MessageCustomHolder(view);
            default:
                return null;
        }
    }

    @Override
    public boolean bindCommonViewHolder(Context context, IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int position) {
        // Only infos built by createCommonInfoFromTimMessage pass this check; returning false
        // leaves anything else to the caller.
        if ((baseViewHolder instanceof ICustomMessageViewGroup) && (baseInfo instanceof CustomerMessageInfo)) {
            ICustomMessageViewGroup viewGroup = (ICustomMessageViewGroup) baseViewHolder;
            MessageInfo messageInfo = (MessageInfo) baseInfo;
            // A new drawer for each bind costs little because it keeps no state.
            CustomMessageDraw draw = new CustomMessageDraw();
            draw.onDraw(context, viewGroup, messageInfo, position);
            return true;
        }
        return false;
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // No additional actions are registered.
        return null;
    }

    public static class CustomerMessageInfo extends MessageInfo {
        /**
         * These ids serve both as the message type and as the viewType matched in
         * createCommonViewHolder.
         */
        public static final int MSG_TYPE_HELLO = 100002;

        public static final int MSG_TYPE_COURSE = 100003;

        public static final int MSG_TYPE_COUPON = 100004;
    }

    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(Context context, ICustomMessageViewGroup baseCustomMessageView, MessageInfo messageInfo, int position) {
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            byte[] data = customElem.getData();
            String dataStr = new String(data);
            // 试图解码data
            if (FilterUtil.isBase64(dataStr)) {
                try {
                    byte[] decodeData = Base64.decode(dataStr, Base64.DEFAULT);
                    dataStr = new String(decodeData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CustomMessage customMessage = null;
            try {
                customMessage = new Gson().fromJson(dataStr, CustomMessage.class);
            } catch (Exception e) {
                Logger.e("invalid json: " + dataStr + " " + e.getMessage());
            }
            if (customMessage == null) {
                Logger.e("No " + "Custom Data: " + dataStr);
                return;
            }
            if (baseCustomMessageView instanceof MessageCustomHolder) {
                MessageCustomHolder holder = (MessageCustomHolder) baseCustomMessageView;
                // The holder's getOnItemClickListener result is what CustomHelloTIMUIController
                // invokes on long press, with this position and message.
                CustomHelloTIMUIController.onDraw(context, holder, customMessage, position, ((MessageBaseHolder) holder).getOnItemClickListener(), messageInfo);
            } else {
                Logger.e("unsupported version: " + customMessage);
            }
        }
    }
}
