/*
 * Sets up process-wide state when the app starts: a static handle to itself, the shared context in
 * GlobalUtil, logging, the download library, and the IM UI kit with a chat listener. It then
 * registers one lifecycle callback. That callback keeps a count of started activities and drops
 * destroyed activities from the list that addActivity fills. clearActivities and exit finish every
 * activity still in that list.
 */
package org.zendeto.schoolapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.constants.TXIMConstants;
import org.zendeto.schoolapp.module.live.helper.HelloChatController;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * @desc 应用入口：保存全局context、日志、下载与IM界面库初始化、activity栈管理
 */
public class SchoolApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before onCreate runs.
     */
    private static SchoolApplication instance;
    /**
     * 处于前台（已start未stop）的activity数，0 表示应用在后台
     */
    public static int activitiesStatus = 0;
    /**
     * Holds only the activities passed to addActivity, with no duplicates. Entries leave through
     * onActivityDestroyed or clearActivities.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static SchoolApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalUtil.mContext = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        FileDownloader.setup(this);
        // 腾讯IM界面库，注册自定义消息
        TUIKit.init(this, TXIMConstants.SDKAPPID);
        // Registered after TUIKit.init, so the listener is added to a kit that is already
        // initialised.
        TUIKit.addChatListener(new HelloChatController());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Android starts the next activity before it stops the previous one. Switching
                // screens therefore moves the count 1 → 2 → 1, and it reaches 0 only when no
                // activity is started.
                activitiesStatus++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activitiesStatus--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that is not in the list, or removing after clearActivities
                // has emptied it, just returns false.
                mActivities.remove(activity);
            }
        });
    }

    public void addActivity(Activity activity) {
        // contains uses equals, so adding the same activity twice keeps a single entry.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * 关闭所有activity
     */
    public void clearActivities() {
        // Loops over a copy, so the list can change during the loop (for example through
        // onActivityDestroyed) without breaking the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Skips activities that are already finishing, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the list at once instead of waiting for each onActivityDestroyed call.
        mActivities.clear();
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Only finishes the tracked activities; nothing else is shut down here.
        clearActivities();
    }
}
