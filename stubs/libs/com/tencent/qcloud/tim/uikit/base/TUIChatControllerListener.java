// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.base;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** 自定义消息的解析、建 holder 和绑定；用 TUIKit.addChatListener 注册 */
public interface TUIChatControllerListener {
    /** 不认识的消息返回 null */
    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage);

    /** 返回的 holder 须是 RecyclerView.ViewHolder；不处理的 viewType 返回 null */
    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    /** 已绑定返回 true */
    boolean bindCommonViewHolder(Context context, IBaseViewHolder holder, IBaseInfo info, int position);

    List<IBaseAction> onRegisterMoreActions();
}
