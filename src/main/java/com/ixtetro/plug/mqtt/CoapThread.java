/*
 * Background thread whose Looper runs a CoapSender's handler, so queued sends happen one after
 * another on it.
 */
package com.ixtetro.plug.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CoapThread extends Thread {

    final CoapSender owner;

    CoapThread(CoapSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();

        // Created after Looper.prepare so it binds to this thread. A negative what quits the loop;
        // any other what sends the queue head once, because the acked flag stops a repeat when the
        // thread is woken twice for one head.
        owner.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what < 0) {
                    Looper.myLooper().quit();
                } else {

                    PendingRequest request = owner.pending.peek();
                    if (request != null && request.getPayload() != null && !request.isAcked()) {
                        request.setAcked(true);
                        owner.sendCoapMessage(owner.client, request.getPayload());
                    }
                }
            }
        };
        Looper.loop();
    }
}
