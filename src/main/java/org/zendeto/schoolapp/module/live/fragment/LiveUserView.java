/*
 * Inflates item_tx_user_icon straight into this FrameLayout and binds its TXCloudVideoView, which
 * callers reach through getTx_video_view. Each constructor chains to the four-argument one, so
 * initView runs exactly once per instance. The four-argument FrameLayout constructor it ends in
 * needs API 21 or later.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.zendeto.schoolapp.R;

public class LiveUserView extends FrameLayout {
    @BindView(R.id.tx_video_view)
    TXCloudVideoView tx_video_view;

    public LiveUserView(@NonNull Context context) {
        this(context,null);
    }

    public LiveUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs,0,0);
    }

    public LiveUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as the root, the layout's children are attached to it directly, and
        // binding must follow inflation so the video view can be found.
        inflate(context, R.layout.item_tx_user_icon,this);
        ButterKnife.bind(this);

    }

    /**
     * Returns null after the binding is unbound.
     */
    public TXCloudVideoView getTx_video_view() {
        return tx_video_view;
    }
}
