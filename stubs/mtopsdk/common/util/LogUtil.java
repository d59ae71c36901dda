/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): its log, to Android's.
 */
package mtopsdk.common.util;

import android.util.Log;

public class LogUtil {

    public static boolean isEnabled(LogLevel level) {
        return true;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
