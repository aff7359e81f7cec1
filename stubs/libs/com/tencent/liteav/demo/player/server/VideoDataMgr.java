// Stand-in for the video player SDK's video list fetcher (com.tencent.liteav.demo.player.server.VideoDataMgr).
package com.tencent.liteav.demo.player.server;

public class VideoDataMgr {

    private static final VideoDataMgr sInstance = new VideoDataMgr();
    private GetVideoInfoListListener mListener;

    public static VideoDataMgr getInstance() {
        return sInstance;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        mListener = listener;
    }

    /** 视频列表回调（本替身不请求列表） */
    public interface GetVideoInfoListListener {
    }
}
