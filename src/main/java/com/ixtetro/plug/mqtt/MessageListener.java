/*
 * Callback that MqttMessageWaiter calls at most once for each wait.
 */
package com.ixtetro.plug.mqtt;

/**
 * Receives the first message on the topic an MqttMessageWaiter waits on, or null when its time runs out.
 */
public interface MessageListener {
    void onMessage(String message);
}
