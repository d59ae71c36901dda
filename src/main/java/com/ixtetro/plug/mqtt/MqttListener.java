/*
 * Receives the topic name and text of each message matching a listener's filter, and a call after
 * each connect that counts as successful.
 */
package com.ixtetro.plug.mqtt;

public interface MqttListener {
    public void onMessage(String topic, String message);

    void onConnected();
}
