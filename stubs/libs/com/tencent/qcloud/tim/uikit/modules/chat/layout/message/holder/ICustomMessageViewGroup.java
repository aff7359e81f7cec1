// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** 以 view 代替整行 */
    void addMessageItemView(View view);

    /** 以 view 作为气泡里的内容 */
    void addMessageContentView(View view);
}
