// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;

/** 内部回调：success/fail 转给包着的 V2TIMCallback（可为 null） */
public class IMCallback {
    private final V2TIMCallback callback;

    public IMCallback(V2TIMCallback callback) {
        this.callback = callback;
    }

    public void success(Object data) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void fail(int code, String desc, Object data) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
