/*
 * Collects screen-casting playback events into one process-wide relay and passes each event to any
 * number of interested listeners. getInstance creates the single manager on first use.
 * getLelinkPlayerListener hands out its one relay object. Each relay callback walks mListenerList
 * in insertion order and calls the same method, with the same arguments, on every registered
 * listener. Listeners join and leave through addPlayerListener and removeListener at any time,
 * including while an event is being delivered.
 */
package org.zendeto.schoolapp.module.course.manager;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *
 * desc    :乐播投屏播放管理器
 */

public class CastManager {

    /**
     * Copy-on-write list, so add and remove may run while a callback is iterating; each
     * for-each loop walks a snapshot. A listener may remove itself from inside a callback.
     */
    private final List<ILelinkPlayerListener> mListenerList = new CopyOnWriteArrayList<>();
    private static CastManager sInstance;

    private CastManager() {
    }

    /**
     * The null check and the assignment both run while the CastManager class monitor is held, so
     * concurrent first calls still create only one instance. The inner block takes the same
     * monitor again, which Java allows because monitors are reentrant.
     */
    public static CastManager getInstance() {
        synchronized (CastManager.class) {
            synchronized (CastManager.class) {
                if(sInstance==null){
                    sInstance = new CastManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the same relay object on every call. Events delivered to it reach whoever is in
     * mListenerList at that moment.
     */
    public ILelinkPlayerListener getLelinkPlayerListener(){
        return mLelinkPlayerListener;
    }

    /**
     * There is no duplicate check. Adding the same listener twice makes it receive every event
     * twice, and one removeListener call then removes only one of the two entries.
     */
    public void addPlayerListener(ILelinkPlayerListener iLelinkPlayerListener){
        mListenerList.add(iLelinkPlayerListener);
    }

    /**
     * Matches by equals and removes only the first occurrence. Removing a listener that was never
     * added does nothing.
     */
    public void removeListener(ILelinkPlayerListener iLelinkPlayerListener){
        mListenerList.remove(iLelinkPlayerListener);
    }

    private final ILelinkPlayerListener mLelinkPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onLoading() {
            // With no listeners registered, the event is simply dropped. An exception thrown by
            // one listener stops delivery to the listeners after it.
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onLoading();
            }
        }

        @Override
        public void onStart() {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onStart();
            }
        }

        @Override
        public void onPause() {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onPause();
            }
        }

        @Override
        public void onCompletion() {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onCompletion();
            }
        }

        @Override
        public void onStop() {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onStop();
            }
        }

        @Override
        public void onSeekComplete(int i) {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onSeekComplete(i);
            }
        }

        @Override
        public void onInfo(int i, int i1) {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onInfo(i,i1);
            }
        }

        @Override
        public void onInfo(int type, String extra) {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onInfo(type, extra);
            }
        }

        @Override
        public void onError(int i, int i1) {
            // onError is the only callback that logs before forwarding, and it records both codes.
            Logger.i("onError what:" + i + " extra:" + i1);
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onError(i,i1);
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            for (ILelinkPlayerListener listener : mListenerList) {
                listener.onPositionUpdate(duration, position);
            }
        }
    };

}
