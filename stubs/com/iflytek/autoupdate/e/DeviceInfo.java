/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the device's ids
 * (the Android id; no phone id is read).
 */
package com.iflytek.autoupdate.e;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "UNKNOWN";
    }

    public static String getImei(Context context) {
        return "UNKNOWN";
    }
}
