/*
 * Stand-in for the Huawei Mobile Services SDK's com.huawei.hms.utils.Checker (not on Maven
 * Central): argument and thread checks that throw when they fail.
 */
package com.huawei.hms.utils;

import android.os.Looper;

public final class Checker {

    public static <T> T checkArgumentNotNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkInUiThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
