// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static Context sAppContext;
    private static boolean sGroupNotifyRegistered;
    private static final List<TUIChatControllerListener> sChatListeners = new CopyOnWriteArrayList<>();

    /**
     * 应用启动时调用。之后本应用 IM 用户所在群的成员进入、成员资料变更以本地广播 "V2TIMGroupNotify"
     * 发出（extra：groupId、method 如 V2TIMGroupNotify_onMemberEnter、member 为成员列表 JSON）。
     */
    public static void init(Context context, int sdkAppID) {
        // The sdkAppID argument is ignored in this stub, unlike TUIKit, whose init uses it to
        // initialize the IM SDK.
        sAppContext = context.getApplicationContext();
        if (sGroupNotifyRegistered) {
            return;
        }
        sGroupNotifyRegistered = true;
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                notifyGroup(groupID, "V2TIMGroupNotify_onMemberEnter", memberList);
            }

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfos) {
                notifyGroup(groupID, "V2TIMGroupNotify_onMemberInfoChanged", changeInfos);
            }
        });
    }

    private static void notifyGroup(String groupID, String method, Object members) {
        Intent intent = new Intent("V2TIMGroupNotify");
        intent.putExtra("groupId", groupID);
        intent.putExtra("method", method);
        intent.putExtra("member", new Gson().toJson(members));
        LocalBroadcastManager.getInstance(sAppContext).sendBroadcast(intent);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /** 注册自定义消息的解析与绘制 */
    public static void addChatListener(TUIChatControllerListener listener) {
        if (!sChatListeners.contains(listener)) {
            sChatListeners.add(listener);
        }
    }

    public static List<TUIChatControllerListener> getChatListeners() {
        return sChatListeners;
    }

    /** 登录 IM 并把昵称设为自己的资料 */
    public static void login(final String userId, String userSig, final String nickName, final IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMManager.getInstance().setSelfInfo(nickName, null, null);
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("TUIKit", code, desc);
                }
            }
        });
    }
}
