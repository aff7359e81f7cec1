// Stand-in for the real-time audio/video SDK (com.tencent.trtc.TRTCCloud): the served SDK's native code can't load on the
// JVM, so rooms live in this process: users who enter the same room see each other enter and leave and see each other's
// video and audio come and go. Callbacks run on the caller's thread. createSubCloud gives a second user in the process.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {

    /** 进房失败 */
    public static final int ERR_ROOM_ENTER_FAIL = -3301;

    private static TRTCCloud sInstance;
    /** 房间号 → 房内的实例 */
    private static final Map<String, List<TRTCCloud>> sRooms = new HashMap<>();

    private TRTCCloudListener mListener;
    private String mRoomId;
    private String mUserId;
    private boolean mPreview;
    private boolean mVideoMuted;
    private boolean mAudio;
    private boolean mAudioMuted;
    private TXCloudVideoView mLocalView;
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private TRTCCloudDef.TRTCRenderParams mLocalRenderParams;
    private int mAudioVolumeInterval;
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    /** 销毁共享实例，仍在房内的先退房 */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.exitRoom();
            sInstance = null;
        }
    }

    /** 另一个实例（同一进程里的另一个用户） */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        mLocalRenderParams = params;
    }

    /**
     * This stub only stores the interval and never calls onUserVoiceVolume, unlike the real SDK,
     * which reports speaker volumes at that period.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        mAudioVolumeInterval = intervalMs;
    }

    /** 进房：房号或用户名为空则进房失败；成功后与房内其他人互相收到进房和音视频可用的通知 */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        synchronized (TRTCCloud.class) {
            if (mRoomId != null) {
                exitRoom();
            }
            if (isEmpty(params.strRoomId) || isEmpty(params.userId)) {
                if (mListener != null) {
                    mListener.onError(ERR_ROOM_ENTER_FAIL, "enter room failed", null);
                    mListener.onEnterRoom(ERR_ROOM_ENTER_FAIL);
                }
                return;
            }
            long start = System.currentTimeMillis();
            List<TRTCCloud> room = sRooms.get(params.strRoomId);
            if (room == null) {
                room = new ArrayList<>();
                sRooms.put(params.strRoomId, room);
            }
            List<TRTCCloud> others = new ArrayList<>(room);
            room.add(this);
            mRoomId = params.strRoomId;
            mUserId = params.userId;
            if (mListener != null) {
                mListener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
            }
            for (TRTCCloud other : others) {
                announce(other);
                other.announce(this);
            }
        }
    }

    /** 退房：房内其他人收到离开通知 */
    public void exitRoom() {
        synchronized (TRTCCloud.class) {
            if (mRoomId == null) {
                return;
            }
            List<TRTCCloud> room = sRooms.get(mRoomId);
            room.remove(this);
            if (room.isEmpty()) {
                sRooms.remove(mRoomId);
            }
            for (TRTCCloud other : room) {
                other.stopRemoteView(mUserId);
                if (other.mListener != null) {
                    if (isVideoSent()) other.mListener.onUserVideoAvailable(mUserId, false);
                    if (isAudioSent()) other.mListener.onUserAudioAvailable(mUserId, false);
                    other.mListener.onRemoteUserLeaveRoom(mUserId, 0);
                }
            }
            mRoomId = null;
            stopAllRemoteView();
            if (mListener != null) {
                mListener.onExitRoom(0);
            }
        }
    }

    /**
     * frontCamera is ignored and no camera opens in this stub; it only keeps the view and flags
     * video as sent, while the real SDK captures and draws into the view.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mLocalView = view;
        changeVideo(true, mVideoMuted);
    }

    public void stopLocalPreview() {
        mLocalView = null;
        changeVideo(false, mVideoMuted);
    }

    public void muteLocalVideo(boolean mute) {
        changeVideo(mPreview, mute);
    }

    /**
     * quality is ignored and no microphone opens in this stub; only the audio flag and
     * onMicDidReady follow.
     */
    public void startLocalAudio(int quality) {
        changeAudio(true, mAudioMuted);
        if (mListener != null) {
            mListener.onMicDidReady();
        }
    }

    public void stopLocalAudio() {
        changeAudio(false, mAudioMuted);
    }

    public void muteLocalAudio(boolean mute) {
        changeAudio(mAudio, mute);
    }

    /** 旁路推流没有开启，无事可做 */
    public void stopPublishing() {
    }

    /** 把房内用户 userId 的画面显示到 view 上 */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        // streamType is ignored and nothing is drawn in this stub; the view only records the user
        // ID, unlike the real SDK, which renders that user's stream.
        mRemoteViews.put(userId, view);
        view.setUserId(userId);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = mRemoteViews.remove(userId);
        if (view != null && userId.equals(view.getUserId())) {
            view.setUserId(null);
        }
    }

    public void stopAllRemoteView() {
        for (String userId : new ArrayList<>(mRemoteViews.keySet())) {
            stopRemoteView(userId);
        }
    }

    private boolean isVideoSent() {
        return mPreview && !mVideoMuted;
    }

    private boolean isAudioSent() {
        return mAudio && !mAudioMuted;
    }

    /** 告诉 other 自己在房内，以及自己正在发的音视频 */
    private void announce(TRTCCloud other) {
        if (other.mListener == null) {
            return;
        }
        other.mListener.onRemoteUserEnterRoom(mUserId);
        if (isVideoSent()) other.mListener.onUserVideoAvailable(mUserId, true);
        if (isAudioSent()) other.mListener.onUserAudioAvailable(mUserId, true);
    }

    private void changeVideo(boolean preview, boolean muted) {
        synchronized (TRTCCloud.class) {
            boolean before = isVideoSent();
            mPreview = preview;
            mVideoMuted = muted;
            if (before != isVideoSent()) {
                for (TRTCCloud other : others()) {
                    if (other.mListener != null) other.mListener.onUserVideoAvailable(mUserId, !before);
                }
            }
        }
    }

    private void changeAudio(boolean audio, boolean muted) {
        synchronized (TRTCCloud.class) {
            boolean before = isAudioSent();
            mAudio = audio;
            mAudioMuted = muted;
            if (before != isAudioSent()) {
                for (TRTCCloud other : others()) {
                    if (other.mListener != null) other.mListener.onUserAudioAvailable(mUserId, !before);
                }
            }
        }
    }

    /** 同房间的其他实例；不在房内时为空 */
    private List<TRTCCloud> others() {
        List<TRTCCloud> others = new ArrayList<>();
        if (mRoomId != null) {
            others.addAll(sRooms.get(mRoomId));
            others.remove(this);
        }
        return others;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
