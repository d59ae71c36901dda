/*
 * Answers questions about the phone and drives a few of its services: system level, maker, network
 * state, identifiers, vibration, Wi-Fi and mobile data. Every method is static and keeps no state,
 * and each call asks the system service again. The network checks use the application-wide context
 * from IControlApplication, while the other methods take the caller's Context. Failures from the
 * package manager, telephony or reflection are caught and logged. The caller then gets 0, the
 * Android id, or no change instead.
 */
package com.ixtetro.icontrol.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elnotra.app.IControlApplication;

import java.lang.reflect.Method;

/**
 * Facts about the phone (system version, network, identity) and its vibrator.
 */
public class DeviceUtil {

    private static final long VIBRATE_MILLIS = 50L;

    /**
     * getSdkVersion, getSdkInt and getAndroidSdkVersion all return the same Build.VERSION.SDK_INT,
     * e.g. 28 on Android 9.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getAndroidSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The phone's model name, sent to the servers as its device. */
    public static String getDevice() {
        return Build.MODEL;
    }

    public static boolean isHuaweiDevice() {
        // Matches either the maker or the brand, ignoring case, so a phone whose brand reads HONOR
        // counts even when its manufacturer field names another maker.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isDeviceSupported() {
        return true;
    }

    public static boolean isNetworkAvailable() {
        // Uses IControlApplication's context rather than IxtetroSdk's, so this works before
        // IxtetroSdk.init. A missing service or no active network both give false.
        ConnectivityManager cm = (ConnectivityManager) IControlApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetAvailable() {
        return isNetworkAvailable();
    }

    /** Uploads go out only while a network is up. */
    public static boolean canUpload() {
        // Same check as isNetworkAvailable; a connected network that cannot reach the servers
        // still returns true.
        return isNetworkAvailable();
    }

    /** The cached scene serials are dropped only when they can be fetched again. */
    public static boolean shouldClearSceneCache() {
        return isNetworkAvailable();
    }

    public static void vibrate(Context context) {
        // Uses the 50 ms default of VIBRATE_MILLIS; performFeedback, performKeyFeedback and
        // onVideoPlay all end here.
        vibrate(context, VIBRATE_MILLIS);
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Phones without a vibrator, or where the service is absent, are skipped without any
        // message.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    public static void performFeedback(Context context) {
        vibrate(context);
    }

    public static void performKeyFeedback(Context context) {
        vibrate(context);
    }

    public static void onVideoPlay(Context context) {
        vibrate(context);
    }

    /** The app's version code, as the settings uploads send it (0 when unknown). */
    public static int getAppVersion(Context context) {
        try {
            // Looks up this app's own package. The catch returns 0, so callers cannot tell an
            // unknown version from a real code of 0.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            Logger.printException(e);
            return 0;
        }
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Null when the Wi-Fi service or its connection info is unavailable.
        return info == null ? null : info.getMacAddress();
    }

    /** The IMEI when the phone grants it, else the Android id. */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Falls through to the Android id when the service is missing or returns null. A
            // SecurityException for a missing phone permission takes the same path after a
            // warning; other exceptions are not caught.
            String imei = tm == null ? null : tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            Logger.w("DeviceUtil", "getImei......no permission");
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void enableWifi(Context context) {
        setWifiEnabled(context, true);
    }

    public static void disableWifi(Context context) {
        setWifiEnabled(context, false);
    }

    private static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            // The boolean result of setWifiEnabled is ignored, so callers learn nothing when the
            // system refuses.
            wifi.setWifiEnabled(enabled);
        }
    }

    /** Turns mobile data on or off where the system still lets an app do so. */
    public static void setGsmEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Reaches setMobileDataEnabled by reflection, since it is not part of
            // ConnectivityManager's public API. A missing method, a denied permission or a failed
            // invoke only logs a warning, and callers get no result to check.
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(cm, enabled);
        } catch (Exception e) {
            Logger.w("DeviceUtil", "setGsmEnabled......not allowed: " + e);
        }
    }
}
