/*
 * Plays the single video URL passed in the VIDEO_URL extra in a player view, and forwards the
 * activity's resume, pause and destroy to that player.
 */
package org.zendeto.schoolapp.module.task.activity;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;

/**
 * 播放一个视频地址（作业里的视频）
 */
public class SimplePlayerActivity extends BaseActivity {

    private SuperPlayerView mSuperPlayerView;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initViews() {
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        List<SuperPlayerModel.SuperPlayerURL> urls = new ArrayList<>();
        // The URL is wrapped as the only entry of a multi-URL list with one quality label, since
        // the model takes its source from multiURLs. A missing extra gives a null URL.
        urls.add(new SuperPlayerModel.SuperPlayerURL(getIntent().getStringExtra("VIDEO_URL"), "原画"));
        SuperPlayerModel model = new SuperPlayerModel();
        model.multiURLs = urls;
        mSuperPlayerView.playWithModel(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSuperPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSuperPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released and reset before super.onDestroy, so its teardown finishes while
        // the activity is still intact.
        mSuperPlayerView.release();
        mSuperPlayerView.resetPlayer();
        super.onDestroy();
    }
}
