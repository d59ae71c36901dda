/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): its log, to Android's.
 */
package com.iflytek.autoupdate.e;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
