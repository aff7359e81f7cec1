// Stand-in for the video player SDK's global player settings (com.tencent.liteav.demo.play.SuperPlayerGlobalConfig).
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig sInstance = new SuperPlayerGlobalConfig();

    public static SuperPlayerGlobalConfig getInstance() {
        return sInstance;
    }

    /** 悬浮窗播放是否可用 */
    public boolean enableFloatWindow = true;
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem;
    public boolean enableHWAcceleration;
    public int renderMode;

    public static final class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
