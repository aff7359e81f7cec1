// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Outline;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.LiveChatManagerEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

/** 文字、图片（及未被解析的自定义消息）一行：头像、昵称、气泡、发送状态，按 MessageLayoutUI.Properties 的样式 */
public class MessageContentHolder extends MessageBaseHolder {
    private final LinearLayout row;
    private final LinearLayout column;
    private final ImageView avatar;
    private final TextView name;
    private final TextView text;
    private final ImageView image;
    private final TextView status;

    /**
     * This stub builds the whole row in code and shows text and image messages in one concrete
     * holder, whereas the kit's MessageContentHolder is abstract, inflates a layout and leaves
     * text and image content to its subclasses.
     */
    public MessageContentHolder(Context context) {
        super(new LinearLayout(context));
        row = (LinearLayout) itemView;
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = ScreenUtil.dp2px(context, 8);
        row.setPadding(pad, pad, pad, pad);
        avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setClipToOutline(true);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        name = new TextView(context);
        text = new TextView(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(ScreenUtil.dp2px(context, 150));
        image.setMaxHeight(ScreenUtil.dp2px(context, 150));
        status = new TextView(context);
        column.addView(name);
        column.addView(text);
        column.addView(image);
        column.addView(status);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        final MessageLayoutUI.Properties p = MessageLayoutUI.Properties.getInstance();
        Context context = itemView.getContext();
        boolean self = msg.isSelf();
        row.removeAllViews();
        row.setGravity(self ? Gravity.END : Gravity.START);
        column.setGravity(self ? Gravity.END : Gravity.START);
        row.addView(self ? column : avatar);
        row.addView(self ? avatar : column);

        int w = ScreenUtil.dp2px(context, p.avatarSize[0]);
        int h = ScreenUtil.dp2px(context, p.avatarSize[1]);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        final float radius = ScreenUtil.dp2px(context, p.avatarRadius);
        avatar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        V2TIMMessage tim = msg.getTimMessage();
        String faceUrl = tim == null ? null : tim.getFaceUrl();
        if (!TextUtils.isEmpty(faceUrl) && faceUrl.startsWith("http")) {
            Picasso.get().load(faceUrl).into(avatar);
        } else if (p.avatar != 0) {
            avatar.setImageResource(p.avatar);
        }

        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, p.nameFontSize);
        name.setTextColor(p.nameFontColor);
        name.setText(displayName(msg, p));

        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, p.chatContextFontSize);
        text.setTextColor(self ? p.rightChatContentFontColor : p.leftChatContentFontColor);
        View bubble;
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            showImage(tim);
            bubble = image;
        } else {
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT && tim != null && tim.getTextElem() != null
                    ? tim.getTextElem().getText() : String.valueOf(msg.getExtra()));
            bubble = text;
        }
        bubble.setBackground(self ? p.rightBubble : p.leftBubble);

        status.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS || !self ? View.GONE : View.VISIBLE);
        status.setText(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? "发送失败" : "发送中");

        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onUserIconClick(v, position, msg);
                }
            }
        });
    }

    /** 管理员显示【角色】和聊天室昵称，其他人显示 IM 昵称，没有昵称时显示用户 ID */
    private static String displayName(MessageInfo msg, MessageLayoutUI.Properties p) {
        LiveChatManagerEntity manager = p.findManager(msg.getFromUser());
        String nick = msg.getTimMessage() == null ? null : msg.getTimMessage().getNickName();
        if (manager != null) {
            String role = TextUtils.isEmpty(manager.getChatroomRole()) ? "" : "【" + manager.getChatroomRole() + "】";
            return role + (TextUtils.isEmpty(manager.getChatroomNicknama()) ? (nick == null ? msg.getFromUser() : nick) : manager.getChatroomNicknama());
        }
        return TextUtils.isEmpty(nick) ? msg.getFromUser() : nick;
    }

    /** 大图、缩略图、原图中第一个有地址的；http 地址经 Picasso，其它当本地文件或 Uri */
    private void showImage(V2TIMMessage tim) {
        image.setImageDrawable(null);
        V2TIMImageElem elem = tim == null ? null : tim.getImageElem();
        if (elem == null) {
            return;
        }
        String url = null;
        for (int type : new int[]{V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN}) {
            for (V2TIMImageElem.V2TIMImage img : elem.getImageList()) {
                if (url == null && img.getType() == type && !TextUtils.isEmpty(img.getUrl())) {
                    url = img.getUrl();
                }
            }
        }
        if (url == null) {
            url = elem.getPath();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            Picasso.get().load(url).into(image);
        } else {
            image.setImageURI(url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url));
        }
    }
}
