// Stand-in for the video player SDK's bullet comment (com.tencent.liteav.demo.play.bean.DanmuInfo).
package com.tencent.liteav.demo.play.bean;

public class DanmuInfo {
    private final String text;
    private final boolean isSelf;

    public DanmuInfo(String text, boolean isSelf) {
        this.text = text;
        this.isSelf = isSelf;
    }
}
