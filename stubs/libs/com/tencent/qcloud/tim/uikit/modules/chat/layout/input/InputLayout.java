// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * 输入栏：工具行（图片、签到、抽奖、连麦、更多及其数量）和输入行（输入框、发送）。
 * 工具按钮默认隐藏，由 showSendImgBtn / isSignManger / setDrawManger / showLianInteractiveLive 打开。
 */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private final Button sendBtn;
    private final Button imageBtn;
    private final Button signBtn;
    private final Button drawBtn;
    private final Button applyWheatBtn;
    private final TextView moreBtn;
    private final TextView moreNum;
    private MessageHandler messageHandler;
    private OnStartActivityListener startActivityListener;
    private View.OnClickListener moreListener;
    private boolean moreDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tools = new LinearLayout(context);
        LinearLayout inputRow = new LinearLayout(context);
        addView(tools);
        addView(inputRow);

        imageBtn = toolButton(tools, "图片");
        imageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startActivityListener != null) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityListener.onStartPhotoSelectActivity(intent);
                }
            }
        });
        signBtn = toolButton(tools, "签到");
        signBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startActivityListener != null) {
                    startActivityListener.onClickSing();
                }
            }
        });
        drawBtn = toolButton(tools, "抽奖");
        drawBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startActivityListener != null) {
                    startActivityListener.onClickDraw();
                }
            }
        });
        OnClickListener toMore = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onClick(v);
                }
            }
        };
        applyWheatBtn = toolButton(tools, "连麦");
        int wheatId = getResources().getIdentifier("apply_wheat_imag_btm", "id", context.getPackageName());
        applyWheatBtn.setId(wheatId != 0 ? wheatId : View.generateViewId());
        applyWheatBtn.setOnClickListener(toMore);

        moreBtn = new TextView(context);
        moreBtn.setText("更多");
        moreBtn.setId(View.generateViewId());
        moreBtn.setOnClickListener(toMore);
        tools.addView(moreBtn);
        moreNum = new TextView(context);
        moreNum.setVisibility(GONE);
        tools.addView(moreNum);

        input = new EditText(context);
        input.setHint("说点什么");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
                    return;
                }
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                input.setText("");
            }
        });
        inputRow.addView(sendBtn);
    }

    private static Button toolButton(LinearLayout parent, String label) {
        Button b = new Button(parent.getContext());
        b.setText(label);
        b.setVisibility(GONE);
        parent.addView(b);
        return b;
    }

    public EditText getInputText() {
        return input;
    }

    public Button getSendButton() {
        return sendBtn;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        startActivityListener = listener;
    }

    /** 选好的图片作为图片消息发出 */
    public void onSendPhoto(Uri uri) {
        if (messageHandler != null && uri != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildImageMessage(uri));
        }
    }

    /** “更多”和“连麦”按钮的点击交给 listener（按 view.getId() 区分） */
    public void replaceMoreInput(View.OnClickListener listener) {
        moreListener = listener;
    }

    public void setMoreBtnImg(int resId) {
        moreBtn.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void disableMoreInput(boolean disable) {
        moreDisabled = disable;
        moreBtn.setVisibility(disable ? GONE : VISIBLE);
        moreNum.setVisibility(disable || TextUtils.isEmpty(moreNum.getText()) ? GONE : VISIBLE);
    }

    /** “更多”上的数量，0 时不显示 */
    public void setMoreNum(int num) {
        moreNum.setText(num > 0 ? String.valueOf(num) : "");
        moreNum.setVisibility(num > 0 && !moreDisabled ? VISIBLE : GONE);
    }

    public void showSendImgBtn(boolean show) {
        imageBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void isSignManger(boolean show) {
        signBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDrawManger(boolean show) {
        drawBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /** 显示连麦申请按钮 */
    public void showLianInteractiveLive() {
        applyWheatBtn.setVisibility(VISIBLE);
    }

    /** 隐藏连麦申请按钮 */
    public void showHideInteractiveLive() {
        applyWheatBtn.setVisibility(GONE);
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnStartActivityListener {
        void onStartPhotoSelectActivity(Intent intent);

        void onStartGroupMemberSelectActivity();

        void onClickSing();

        void onClickDraw();
    }
}
