/*
 * While running, a self-reposting task scrolls the list up 2 pixels every 16 ms, about 125 pixels
 * per second. Calling stop or detaching the view ends the loop.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动向上滚动的列表（滚动公告），start 后每隔一段时间滚动一次
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    private final Runnable mAutoPollTask = new Runnable() {
        @Override
        public void run() {
            // Checking the flag keeps a run that was already dequeued when stop was called from
            // posting itself again.
            if (running) {
                scrollBy(0, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            // Clearing any pending task first keeps a second start from queuing two loops that
            // would scroll at double speed.
            stop();
        }
        running = true;
        postDelayed(mAutoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(mAutoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the task would keep reposting itself after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
