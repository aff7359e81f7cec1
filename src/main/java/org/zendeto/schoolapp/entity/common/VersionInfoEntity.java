/*
 * Result of an update check. It is Serializable, so it can be passed between screens.
 */
package org.zendeto.schoolapp.entity.common;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionInfoEntity implements Serializable {
    private String appVersion; // 版本号
    private String appDesc; // 更新说明
    private String appUrl; // 安装包地址
    /**
     * A string, so it must be parsed before comparing with 6. For example, "7" means a forced
     * update and "6" a normal one.
     */
    private String appState; // 6 普通升级，大于 6 强制升级

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppState() {
        return appState;
    }
}
