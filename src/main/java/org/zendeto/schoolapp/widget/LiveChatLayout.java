/*
 * Adapts the chat panel for a live room. Sending is routed to the listener's checkIsMuted instead
 * of going out directly, and sendCheckMessage does the actual send. It tags each outgoing message
 * with the user's membership flag, reports success on the UI thread and shows a toast only for the
 * muted error code. For text messages it also posts a danmu event.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.tencent.liteav.demo.play.bean.DanmuInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Map;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.event.live.SendDanmuEvent;
import org.zendeto.schoolapp.module.live.constants.LiveConstants;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播间聊天
 */
public class LiveChatLayout extends ChatLayout {

    private LiveChatLayoutListener mLiveChatLayoutListener;
    /**
     * Shared by all instances; it only serialises the small extra-data map.
     */
    private static Gson sGson = new Gson();

    public LiveChatLayout(Context context) {
        super(context);
    }

    public LiveChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveChatLayoutListener(LiveChatLayoutListener liveChatLayoutListener) {
        mLiveChatLayoutListener = liveChatLayoutListener;
    }


    @Override
    public void sendMessage(MessageInfo message, boolean sendCallBack) {
        // Nothing is sent here; with no listener set, the message is dropped.
        if (mLiveChatLayoutListener != null) {
            mLiveChatLayoutListener.checkIsMuted(message, sendCallBack);
        }
    }

    @Override
    public void onGroupForceExit() {
        //直播内不实现自动退群
    }

    public void sendCheckMessage(MessageInfo msg, boolean sendCallBack){
        Map<String, String> extMap = new ArrayMap<>();
        extMap.put("isVip", UserManager.instance.isMember() ? "Y" : "N");
        // Stored as JSON such as {"isVip":"Y"} in the message's cloud custom data before sending.
        msg.getTimMessage().setCloudCustomData(sGson.toJson(extMap));
        getChatManager().sendMessage(msg, sendCallBack, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                BackgroundTasks futureTask = BackgroundTasks.getInstance();
                // The listener and the scroll touch views, so both are posted to the UI thread.
                futureTask.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mLiveChatLayoutListener!=null){
                            mLiveChatLayoutListener.onSendMessageSuccess(msg);
                        }
                        scrollToEnd();
                    }
                });
            }

            // Only the muted code produces feedback; every other failure ends here silently.
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // 10017: 被禁言
                if (LiveConstants.MESSAGE_SEND_CODE_ERROR_MUTED == errCode) {
                    ToastUtil.toastLongMessage("您已被禁言", true);
                }
            }
        });

        // Posted as soon as the send is started rather than in onSuccess, using the text element's
        // text.
        if(msg.getMsgType()==MessageInfo.MSG_TYPE_TEXT){
            EventBus.getDefault().post(new SendDanmuEvent(new DanmuInfo(msg.getTimMessage().getTextElem().getText(), true)));
        }
    }

    /**
     * checkIsMuted receives every message that sendMessage gets. onSendMessageSuccess is called on
     * the UI thread after a send from sendCheckMessage succeeds.
     */
    public interface LiveChatLayoutListener {
        void checkIsMuted(MessageInfo msg, boolean sendCallBack);
        void onSendMessageSuccess(MessageInfo msg);
    }
}
