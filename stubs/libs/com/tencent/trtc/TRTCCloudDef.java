// Stand-in for the real-time audio/video SDK's definitions (com.tencent.trtc.TRTCCloudDef).
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0;

    /** 进房参数 */
    public static class TRTCParams {
        /**
         * The SDK's TRTCParams also has roomId, privateMapKey and further fields, which this stub
         * leaves out.
         */
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
    }

    /** 本地画面渲染参数 */
    public static class TRTCRenderParams {
        public int fillMode;
        public int mirrorType;
    }

    /** 音量评估结果 */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    /** 网络质量 */
    public static class TRTCQuality {
    }
}
