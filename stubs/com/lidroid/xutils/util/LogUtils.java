/*
 * Stand-in for xUtils 2's com.lidroid.xutils.util.LogUtils (not on Maven Central).
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content) {
        // Logs under the fixed tag xUtils, unlike xUtils' LogUtils, whose tag names the calling
        // class, method and line and which can be switched off.
        Log.e("xUtils", content == null ? "null" : content);
    }
}
