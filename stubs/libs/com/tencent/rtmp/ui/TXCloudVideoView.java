// Stand-in for the audio/video SDK's video surface (com.tencent.rtmp.ui.TXCloudVideoView): a plain layout that records whose
// stream it shows.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private String mUserId;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /** 正在显示谁的画面，未显示远端画面时为 null */
    public String getUserId() {
        return mUserId;
    }
}
