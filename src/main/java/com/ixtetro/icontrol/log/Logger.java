/*
 * Forwards log lines to android.util.Log behind a single on/off flag, and prints exceptions with
 * their stack traces under the tag Exception. Each short-named method checks the flag itself,
 * while the long names and f only delegate. Changing the gate in the short methods therefore
 * changes both sets of names. The flag is private and only enableLog writes it, setting it to
 * true, the value it starts with.
 */
package com.ixtetro.icontrol.log;

import android.util.Log;

/**
 * The app's log facade over android.util.Log. The short names (d, e, w, i, v) and the long
 * ones (debug, error, warn, info, verbose) write at the same levels.
 */
public class Logger {

    private static boolean logEnabled = true;

    public static void enableLog() {
        logEnabled = true;
    }

    public static void v(String tag, String msg) {
        // String.valueOf writes a null message as the text null rather than passing null to Log.
        if (logEnabled) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (logEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (logEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (logEnabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (logEnabled) Log.e(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void printException(Throwable e) {
        // A null throwable is skipped; otherwise the full stack trace, causes included, goes out
        // as one error entry.
        if (logEnabled && e != null) Log.e("Exception", Log.getStackTraceString(e));
    }

    public static void f(Throwable e) {
        printException(e);
    }
}
