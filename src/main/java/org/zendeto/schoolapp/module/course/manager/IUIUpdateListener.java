package org.zendeto.schoolapp.module.course.manager;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 *
 * desc   : 设备事件更新监听器
 */

public interface IUIUpdateListener {
    /**
     * 更新连入设备列表
     * @param devices
     */
    void onUpdateDevices(List<LelinkServiceInfo> devices);

    /**
     * 绑定成功
     */
    void onBindSuccess();

    /**
     * 网络变化
     */
    void onNetChanged();

    /**
     * 连接新设备
     * @param info
     */
    void onConnect(LelinkServiceInfo info);

    /**
     * 断开设备
     * @param info
     */
    void onDisconnect(LelinkServiceInfo info);
}
