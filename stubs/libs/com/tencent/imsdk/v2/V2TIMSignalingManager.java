// Stand-in for the Tencent IM SDK (com.tencent.imsdk): in-process message service.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 信令：应用在这里注册、注销信令监听器 */
public class V2TIMSignalingManager {
    /**
     * This stub has no invite, accept, reject or cancel calls, unlike the SDK.
     */
    final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !signalingListeners.contains(listener)) {
            signalingListeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        signalingListeners.remove(listener);
    }
}
