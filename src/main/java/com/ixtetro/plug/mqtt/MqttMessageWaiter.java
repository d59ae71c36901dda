/*
 * The constructor does all the work: it arms a one-shot timer, then subscribes, and whichever of
 * the two fires first calls finish, which tears both down and reports once.
 */
package com.ixtetro.plug.mqtt;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Waits, through the shared MqttManager connection, for one message on a topic: the first message
 * is handed to the listener and the topic is left; when none comes within the timeout the
 * listener gets null.
 */
public class MqttMessageWaiter {

    private final String topic;
    private final MessageListener listener;
    private final MqttManager manager;
    private final Timer timer = new Timer();
    /**
     * Guarded by this; the first finish sets it, so a later call from the other thread returns at
     * once.
     */
    private boolean done = false;

    public MqttMessageWaiter(String topic, MessageListener listener, long timeout, Context context) {
        this.topic = topic;
        this.listener = listener;
        this.manager = MqttManager.getInstance(context);
        // A timeout of 0 fires right away; a negative timeout makes Timer.schedule throw before
        // the subscription is made.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish(null);
            }
        }, timeout);
        manager.subscribe(topic, new MqttListener() {
            @Override
            public void onMessage(String t, String message) {
                // The topic argument is ignored, so any message this listener receives ends the
                // wait.
                finish(message);
            }

            @Override
            public void onConnected() {
            }
        });
    }

    private void finish(String message) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        // Cleanup and the callback run outside the lock, on whichever thread won (timer or MQTT);
        // cancel also ends the timer's thread.
        timer.cancel();
        manager.unsubscribe(topic);
        listener.onMessage(message);
    }
}
