// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 自定义消息行。itemView 由应用布局给出（根须是 ViewGroup）：其中 id 名为 msg_content_ll 的
 * ViewGroup 放气泡内容，没有时内容直接放在根里。
 */
public class MessageCustomHolder extends MessageBaseHolder implements ICustomMessageViewGroup {
    /** 整行的根 */
    public ViewGroup rightGroupLayout;
    private final ViewGroup contentLayout;
    private View itemContent;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        rightGroupLayout = (ViewGroup) itemView;
        int id = itemView.getResources().getIdentifier("msg_content_ll", "id", itemView.getContext().getPackageName());
        View content = id == 0 ? null : itemView.findViewById(id);
        contentLayout = content instanceof ViewGroup ? (ViewGroup) content : rightGroupLayout;
    }

    @Override
    public void addMessageItemView(View view) {
        if (itemContent != null) {
            rightGroupLayout.removeView(itemContent);
        }
        for (int i = 0; i < rightGroupLayout.getChildCount(); i++) {
            rightGroupLayout.getChildAt(i).setVisibility(View.GONE);
        }
        itemContent = view;
        rightGroupLayout.addView(view);
    }

    @Override
    public void addMessageContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        TextView text = new TextView(itemView.getContext());
        text.setText("[自定义消息]");
        addMessageContentView(text);
    }
}
