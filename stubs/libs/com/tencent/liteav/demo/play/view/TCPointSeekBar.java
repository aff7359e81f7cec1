// Stand-in for the video player SDK's seek bar (com.tencent.liteav.demo.play.view.TCPointSeekBar): a SeekBar in a layout.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class TCPointSeekBar extends RelativeLayout {

    private final SeekBar mSeekBar;

    public TCPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub keeps all progress in a plain platform SeekBar and forwards its callbacks,
        // whereas the SDK's TCPointSeekBar draws its own progress bar and thumb.
        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMax(int max) {
        mSeekBar.setMax(max);
    }

    public int getMax() {
        return mSeekBar.getMax();
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }

    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        mSeekBar.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(TCPointSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(TCPointSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(TCPointSeekBar.this);
            }
        });
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(TCPointSeekBar seekBar);

        void onStopTrackingTouch(TCPointSeekBar seekBar);
    }
}
