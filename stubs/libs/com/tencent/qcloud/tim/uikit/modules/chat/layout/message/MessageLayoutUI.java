// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MessageLayoutUI extends RecyclerView {

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 消息列表的样式与直播间管理员（全进程共用）；字号 sp，头像尺寸 dp */
    public static class Properties {
        private static final Properties INSTANCE = new Properties();

        public int avatar;
        public int avatarRadius;
        public int[] avatarSize = {40, 40};
        public int nameFontSize = 12;
        public int nameFontColor = 0xFF999999;
        public int chatContextFontSize = 14;
        public int leftChatContentFontColor = 0xFF000000;
        public int rightChatContentFontColor = 0xFF000000;
        public Drawable leftBubble;
        public Drawable rightBubble;
        private String managerId;
        private List<LiveChatManagerEntity> managerEntityList;

        public static Properties getInstance() {
            return INSTANCE;
        }

        public String getManagerId() {
            return managerId;
        }

        /** 群主 ID */
        public void setManagerId(String managerId) {
            this.managerId = managerId;
        }

        public void setManagerEntityList(List<LiveChatManagerEntity> managerEntityList) {
            this.managerEntityList = managerEntityList;
        }

        /** userId 在管理员列表里时返回其条目，否则 null */
        public LiveChatManagerEntity findManager(String userId) {
            if (managerEntityList != null && userId != null) {
                for (LiveChatManagerEntity e : managerEntityList) {
                    if (userId.equals(e.getCustomerId())) {
                        return e;
                    }
                }
            }
            return null;
        }
    }
}
