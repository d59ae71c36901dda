/*
 * Receives messages from the push library and fans each one out to every listener held in
 * AppUtils.listeners. Each listener is given the context captured when the forwarder was built.
 */
package com.elnotra.app;

import android.content.Context;
import android.util.Log;

import com.ixtetro.push.PushMessage;

final class PushForwarder implements com.ixtetro.push.PushListener {

    /**
     * The context is kept for the forwarder's whole life and handed unchanged to every listener.
     */
    PushForwarder(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(int platform, PushMessage pushMessage) {
        Log.e("UmengPushHelper", "get push msg .platform=" + platform);
        // Every listener sees every message, so each one must filter by type itself.
        for(PushListener listener : AppUtils.listeners) {
            listener.onPush(context, pushMessage);
        }
    }

    final Context context;
}
