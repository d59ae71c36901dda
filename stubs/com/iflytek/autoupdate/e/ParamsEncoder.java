/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central). encode gives the
 * device's description for a request header; verify is the SDK's check of an app key, whose
 * keys are not here: it refuses every key.
 */
package com.iflytek.autoupdate.e;

import android.content.Context;
import android.os.Build;

public class ParamsEncoder {

    public static String encode(Context context) {
        return "manufacturer=" + Build.MANUFACTURER + ",model=" + Build.MODEL + ",os=" + Build.VERSION.RELEASE;
    }

    public static boolean verify(int type, String appId) {
        return false;
    }
}
