/*
 * Wraps the DanmuInfo of a bullet comment to send, returned unchanged by the getter.
 */
package org.zendeto.schoolapp.event.live;

import com.tencent.liteav.demo.play.bean.DanmuInfo;

/**
 * @desc: 发送弹幕
 */

public class SendDanmuEvent {

    DanmuInfo danmuInfo;

    public SendDanmuEvent(DanmuInfo danmuInfo) {
        this.danmuInfo = danmuInfo;
    }

    public DanmuInfo getDanmuInfo() {
        return danmuInfo;
    }
}
