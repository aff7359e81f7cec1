package org.zendeto.schoolapp.constants;

public class TXIMConstants {

    // 腾讯云 IM 的 SDKAppID
    public static final int SDKAPPID = 0;

}
