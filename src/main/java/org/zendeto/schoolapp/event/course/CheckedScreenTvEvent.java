/*
 * Wraps the selected Lelink cast target for sending the cast command; the reference is stored as
 * passed and never replaced.
 */
package org.zendeto.schoolapp.event.course;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * @desc: 选中的投屏电视，发送投屏指令
 */

public class CheckedScreenTvEvent {

    private LelinkServiceInfo mLelinkServiceInfo;

    public CheckedScreenTvEvent(LelinkServiceInfo lelinkServiceInfo) {
        mLelinkServiceInfo = lelinkServiceInfo;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return mLelinkServiceInfo;
    }

}
