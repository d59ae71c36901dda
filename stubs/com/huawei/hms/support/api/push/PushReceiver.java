/*
 * Stand-in for Huawei Mobile Services' client and push API (com.huawei.hms, not on Maven
 * Central): a plain stand-in that lets the code run. There are no Huawei services here: a client
 * that connects is told the connection failed (SERVICE_MISSING) and no token or message comes.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    /**
     * Empty in this stub, so onToken, onPushMsg and onEvent never run, unlike the HMS receiver,
     * which hands its push broadcasts to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
