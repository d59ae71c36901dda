/*
 * Keeps one process-wide observer that listens for screen-on, screen-off and a custom exit
 * broadcast, and reports the last known screen state. The ScreenStateReceiver it owns writes
 * screen_on directly through its owner reference. getInstance lazily builds the instance, and
 * building it registers the receiver. stop unregisters the receiver and clears the instance, so
 * the next getInstance registers a fresh one. start and setTag do nothing.
 */
package com.elnotra.app;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixtetro.icontrol.log.Logger;

// 监听屏幕亮灭及退出广播
public class AppStateObserver {

    public static AppStateObserver instance;

    /**
     * Starts as true and stays so until a screen-off broadcast arrives; only ScreenStateReceiver
     * changes it.
     */
    boolean screen_on = true;
    /**
     * Field initializers run before the constructor body, so mContext and receiver are ready when
     * registerReceiver is called.
     */
    Context mContext = IControlApplication.getAppContext();
    KeyguardManager keyguardManager =
            (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);

    private boolean stopped = false;
    private String packageName = mContext.getPackageName();

    private ActivityManager activityManager =
            (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

    private ScreenStateReceiver receiver = new ScreenStateReceiver(this);

    private AppStateObserver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elnotra.broadcast.exit");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);

        mContext.registerReceiver(receiver, intentFilter);
    }

    public static AppStateObserver getInstance() {

        if (instance == null) {
            instance = new AppStateObserver();
        }

        return instance;
    }

    public void setTag(String tag) {

    }

    public boolean isScreenOn() {
        return screen_on;
    }

    public void start() {

    }

    public void stop() {

        Logger.i("AppStateObserver", "app退出，设置停止监控app状态标志为true....");
        stopped = true;
        if (mContext != null && receiver != null)
            mContext.unregisterReceiver(receiver);

        // Dropping the reference makes the next getInstance create and register a new observer
        // instead of returning one whose receiver is gone.
        instance = null;
    }

}
