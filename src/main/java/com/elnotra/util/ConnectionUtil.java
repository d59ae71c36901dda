/*
 * Throttles triggers with one shared timestamp and reads Wi-Fi state from the system connectivity
 * service.
 */
package com.elnotra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.elnotra.app.IControlApplication;

/**
 * Drops triggers (taps, broadcasts) that follow the last one let through within MIN_INTERVAL
 * ms, and tells whether Wi-Fi is connected.
 */
public class ConnectionUtil {

    public static final long MIN_INTERVAL = 800L;

    /**
     * Shared by every caller, so a tap let through also blocks a broadcast for the next 800 ms.
     */
    private static long lastTriggerTime;

    /** True, and the trigger is to be dropped, when the last one let through is too recent. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime keeps counting through sleep and is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // Zero means nothing has passed yet, so the first trigger is always let through. With a
        // pass at 1000, a call at 1500 is dropped and leaves the time at 1000, and a call at 1800
        // passes, since 800 is not below 800.
        if (lastTriggerTime != 0 && now - lastTriggerTime < MIN_INTERVAL) {
            return true;
        }
        lastTriggerTime = now;
        return false;
    }

    public static boolean isDuplicateTrigger() {
        // Shares the timestamp with isFastClick and isBlocked, so all three throttle one another.
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) IControlApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no connectivity manager or no Wi-Fi network info.
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }
}
