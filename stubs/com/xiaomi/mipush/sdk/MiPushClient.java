/*
 * Stand-in for Xiaomi's push SDK (com.xiaomi.mipush.sdk, not on Maven Central): a plain
 * stand-in that lets the code run. There is no push service here: registering does nothing and
 * no message ever arrives.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
