// Stand-in for the cast-to-TV SDK's playback listener (com.hpplay.sdk.source.api.ILelinkPlayerListener).
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onInfo(int what, String extra);

    void onError(int what, int extra);

    void onVolumeChanged(float percent);

    /** 时长与位置，单位秒 */
    void onPositionUpdate(long duration, long position);
}
