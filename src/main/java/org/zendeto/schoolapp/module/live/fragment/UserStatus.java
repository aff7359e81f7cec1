/*
 * Holds one user's state in a room: user id, whether video and audio are on, whether the user has
 * entered the room, and a volume level. All of it is plain mutable fields behind getters and
 * setters, with no checks and no defaults beyond Java's.
 */
package org.zendeto.schoolapp.module.live.fragment;

public class UserStatus {
    /**用户id*/
    private String userId;
    /**视频状态 true：视频打开，false 视频关闭*/
    private boolean isVideo;
    /**音频状态 true：音频打开，false 音频关闭*/
    private boolean isVoice;
    /**是否进入该房间*/
    private boolean isEnterRoom;
    /**音量大小*/
    private int Volume;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    public boolean isEnterRoom() {
        return isEnterRoom;
    }

    public void setEnterRoom(boolean enterRoom) {
        isEnterRoom = enterRoom;
    }

    public int getVolume() {
        return Volume;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setVolume(int volume) {
        Volume = volume;
    }
}
