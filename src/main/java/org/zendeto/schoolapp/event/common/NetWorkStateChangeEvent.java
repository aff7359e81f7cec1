/*
 * Carries a network state as one int; the NetWorkState annotation lists the three constants, but
 * the constructor stores any int as given.
 */
package org.zendeto.schoolapp.event.common;

import androidx.annotation.IntDef;

/**
 * @desc: 网络状态改变
 */

public class NetWorkStateChangeEvent {
    @IntDef({TYPE_NOT_CONNECTED, TYPE_WIFI, TYPE_MOBILE})
    public @interface NetWorkState {
    }
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private int netWorkStatus;

    public NetWorkStateChangeEvent(int netWorkStatus){
        this.netWorkStatus = netWorkStatus;
    }

    public int getNetWorkStatus() {
        return netWorkStatus;
    }
}
