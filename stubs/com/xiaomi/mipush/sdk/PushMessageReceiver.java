/*
 * Stand-in for Xiaomi's push SDK (com.xiaomi.mipush.sdk, not on Maven Central): the receiver
 * the app extends. No push service sends it anything here (see MiPushClient).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * The body is empty in this stub, so even a broadcast that reaches this receiver calls none of
     * the callbacks below, unlike the SDK's receiver, which passes what it receives on to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
