// Stand-in for the video player SDK's play source (com.tencent.liteav.demo.play.SuperPlayerModel).
package com.tencent.liteav.demo.play;

import java.util.List;

public class SuperPlayerModel {
    public int appId;
    /** 点播视频 */
    public SuperPlayerVideoId videoId;
    public String title = "";
    /** 按清晰度给出的直播地址 */
    public List<SuperPlayerURL> multiURLs;

    public static class SuperPlayerURL {
        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
