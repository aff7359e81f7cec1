// Stand-in for the video player SDK's on-demand video id (com.tencent.liteav.demo.play.SuperPlayerVideoId).
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
}
