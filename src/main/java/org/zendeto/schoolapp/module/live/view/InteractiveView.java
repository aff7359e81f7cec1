/*
 * Shows the local side of a co-hosting session using the TRTC SDK. init inflates a layout holding
 * a video view, a user-info row and a voice icon. mCloud is set only by initCloud or
 * startCameraDeviceTestInView, and the push and teardown methods dereference it, so one of those
 * must run first. pushCamera and pushLocalAudio switch between camera-plus-microphone and
 * microphone-only modes, swapping the visible child and recording the mode in isInteractiveType.
 * mTRTCCloudDestroy hides the view, leaves the room and releases the shared SDK instance.
 */
package org.zendeto.schoolapp.module.live.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.common.manager.UserManager;

/**
 * Module: InteractiveView
 *
 * 自定义视图类：用于在直播过程中负责与负责与其他主播连麦时所需要显示的视图
 *
 */
public class InteractiveView extends FrameLayout {

    private TXCloudVideoView mTXCloudVideoView;//摄像头界面

    private Context mContext;

    /**
     * Comes from TRTCCloud.sharedInstance, so every InteractiveView shares one SDK object, and the
     * teardown releases it for all of them.
     */
    private TRTCCloud mCloud;

    /**
     * Used only as the parent for inflation layout params. It is null when the view is built
     * through the XML constructors.
     */
    private View mDecorView;//播放器 View

    private boolean isInteractiveType;//类型，true是麦克风类型，false是视频类型

    private LinearLayout ll_user_info;

    private ImageView iv_voice;

    /**
     * Set true by the push methods and false by stopPublish, and read through getLianMaiRuing.
     */
    private boolean islianMai;

    private TRTCCloudDef.TRTCRenderParams param;

    /**
     * Registered in initCloud. Most overrides only call the base. Entering the room, leaving it
     * and the publish results show a toast, and errors are logged.
     */
    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            ToastUtil.toastShortMessage("进入直播房间！！");
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Logger.e(errMsg);
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            ToastUtil.toastShortMessage("退出直播房间！！");
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
        }

        @Override
        public void onStartPublishing(int errCode, String errMsg) {
            super.onStartPublishing(errCode, errMsg);
            // errMsg is shown as it is, whatever errCode holds.
            ToastUtil.toastShortMessage(errMsg);
        }

        @Override
        public void onStopPublishing(int errCode, String errMsg) {
            super.onStopPublishing(errCode, errMsg);
            ToastUtil.toastShortMessage(errMsg);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            super.onConnectOtherRoom(userId, errCode, errMsg);
        }
    };

    public boolean isInteractiveType() {
        return isInteractiveType;
    }

    public InteractiveView(Context context, View decorView) {
        super(context);
        this.mContext = context;
        mDecorView = decorView;
        init();
    }

    public InteractiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public InteractiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 加载连麦视图布局并获取其中的控件
     */
    private void init() {
        // Inflates without attaching to the decor view, then adds the tree to this FrameLayout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.my_cloud_video_iew, (ViewGroup) mDecorView, false);
        addView(v);
        mTXCloudVideoView = (TXCloudVideoView) v.findViewById(R.id.video_view_anchor);
        ll_user_info = (LinearLayout) v.findViewById(R.id.ll_user_info);
        iv_voice = (ImageView) v.findViewById(R.id.iv_voice);
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return mTXCloudVideoView;
    }

    public void setVideoMuteImage() {
    }

    /**
     * Starts a camera preview without entering a room and hides the user-info row. Unlike
     * initCloud, it registers no listener and sets no render params.
     */
    public void startCameraDeviceTestInView() {
        mCloud = TRTCCloud.sharedInstance(SchoolApplication.getInstance());
        mCloud.startLocalPreview(true, getTXCloudVideoView());
        ll_user_info.setVisibility(View.GONE);
    }

    /*
    * 初始化腾讯云
    * */
    public void initCloud(String userSig) {
        mCloud = TRTCCloud.sharedInstance(SchoolApplication.getInstance());
        mCloud.setListener(mTRTCCloudListener);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = 0; // placeholder for the TRTC SDKAppID
        // Joins as anchor in the live scene with the current user's id and the caller's userSig.
        // The room id is fixed in code.
        trtcParams.userId = UserManager.instance.getUserId();
        trtcParams.strRoomId = "6186974380600205312";
        trtcParams.userSig = userSig;
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // The render params are kept in param because pushLocalAudio applies them again. That call
        // needs initCloud to have run, or param is null.
        param = new TRTCCloudDef.TRTCRenderParams();
        param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        param.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
        mCloud.setLocalRenderParams(param);
    }

    public void pushCamera() {
        isInteractiveType = false;
        mCloud.startLocalPreview(true, getTXCloudVideoView());

        TXDeviceManager txDeviceManager = mCloud.getDeviceManager();
        // Autofocus is switched on only when isAutoFocusEnabled returns true, while the torch is
        // switched on every time.
        if (txDeviceManager.isAutoFocusEnabled()) {
            txDeviceManager.enableCameraAutoFocus(true);
        }
        txDeviceManager.enableCameraTorch(true);
        mCloud.startLocalAudio(1);
        islianMai = true;
        iv_voice.setVisibility(GONE);
        mTXCloudVideoView.setVisibility(VISIBLE);
    }

    public void startPublishing() {

    }

    /**
     * Keeps the microphone running but stops the camera preview, hiding the video view and showing
     * the voice icon.
     */
    public void pushLocalAudio() {
        isInteractiveType = true;
        mCloud.setLocalRenderParams(param);
        mCloud.stopLocalPreview();
        mCloud.startLocalAudio(1);
        islianMai = true;
        iv_voice.setVisibility(VISIBLE);
        mTXCloudVideoView.setVisibility(GONE);
    }

    /**
     * Turns the microphone off and the camera preview on. Unlike pushCamera, it leaves islianMai,
     * isInteractiveType and child visibility unchanged.
     */
    public void pushLocaPeview(){
        mCloud.stopLocalAudio();
        mCloud.startLocalPreview(true, getTXCloudVideoView());
    }

    /**
     * Publishing and audio are stopped before exitRoom, and islianMai is cleared.
     */
    private void stopPublish() {
        mCloud.stopPublishing();
        mCloud.stopLocalAudio();
        islianMai = false;
        mCloud.exitRoom();
    }

    /**
     * Once the shared instance is destroyed, mCloud still refers to it. initCloud fetches the
     * instance again and has to run before any later push call.
     */
    public void mTRTCCloudDestroy() {
        this.setVisibility(GONE);
        stopPublish();
        TRTCCloud.destroySharedInstance();
    }

    public boolean getLianMaiRuing() {
        return islianMai;
    }
}
