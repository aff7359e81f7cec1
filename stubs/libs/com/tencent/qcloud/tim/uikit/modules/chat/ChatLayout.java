// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/** 聊天界面：标题栏、消息列表、输入栏。initDefault 后输入栏发出的消息经 sendMessage 发送 */
public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final ChatManagerKit chatManager;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TUIKit.getAppContext() == null) {
            TUIKit.init(context, 0);
        }
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        addView(titleBar);
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout);
        chatManager = new ChatManagerKit();
        chatManager.getCurrentProvider().setOnChanged(new Runnable() {
            @Override
            public void run() {
                messageLayout.refresh();
                messageLayout.scrollToEnd();
            }
        });
        messageLayout.setDataSource(chatManager.getCurrentProvider().getDataSource());
    }

    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        chatManager.setCurrentChatInfo(chatInfo);
        // The title here is the conversation ID, whereas the kit's ChatLayout titles the chat with
        // its chat name.
        titleBar.setText(chatInfo.getId());
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void scrollToEnd() {
        messageLayout.scrollToEnd();
    }

    /** retry：重发同一条（不再加入列表） */
    public void sendMessage(MessageInfo msg, boolean retry) {
        chatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("发送失败 " + errCode + " " + errMsg);
            }
        });
    }

    /** 所在群被解散（应用覆写它） */
    public void onGroupForceExit() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chatManager.getCurrentChatInfo() != null) {
            chatManager.setCurrentChatInfo(chatManager.getCurrentChatInfo());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        chatManager.destroyChat();
    }
}
