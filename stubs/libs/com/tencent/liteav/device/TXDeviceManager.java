// Stand-in for the audio/video SDK's camera control (com.tencent.liteav.device.TXDeviceManager): no camera here.
package com.tencent.liteav.device;

public class TXDeviceManager {

    private boolean mAutoFocus;
    private boolean mTorch;

    /** 设备是否支持自动对焦：这里没有摄像头，不支持 */
    public boolean isAutoFocusEnabled() {
        return false;
    }

    public void enableCameraAutoFocus(boolean enable) {
        mAutoFocus = enable;
    }

    public void enableCameraTorch(boolean enable) {
        mTorch = enable;
    }
}
