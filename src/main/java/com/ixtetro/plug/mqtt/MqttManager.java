/*
 * Keeps one MQTT client to a fixed broker and routes incoming messages to listeners keyed by topic
 * filter. subscribe and publish connect on demand. The synchronized connect installs the callback
 * and notifies every listener on success. A lost connection or an MQTT connect error starts a
 * thread that waits 3 s and calls connect again, so retries repeat until one succeeds.
 */
package com.ixtetro.plug.mqtt;

import android.content.Context;
import android.util.Log;

import com.ibm.micro.client.mqttv3.MqttCallback;
import com.ibm.micro.client.mqttv3.MqttClient;
import com.ibm.micro.client.mqttv3.MqttConnectOptions;
import com.ibm.micro.client.mqttv3.MqttDeliveryToken;
import com.ibm.micro.client.mqttv3.MqttException;
import com.ibm.micro.client.mqttv3.MqttMessage;
import com.ibm.micro.client.mqttv3.MqttTopic;
import com.ixtetro.plug.util.PlugUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MqttManager {

    private boolean reconnecting = false;

    private MqttClient client;

    MqttManager() {
    }

    /**
     * Turns + into .+ and # into .* and matches the whole name, also allowing one trailing slash.
     * For example, a/+/state matches a/x/state and, since .+ spans slashes, a/x/y/state. A filter
     * without wildcards must match exactly.
     */
    private boolean matchesTopic(MqttTopic topic, String match) {
        if (match.contains("#") || match.contains("+")) {
            String matchRegEx = match
                    .replaceAll("\\+", ".+")
                    .replaceAll("#", ".*");
            return topic.getName().matches(matchRegEx)
                    || topic.getName().matches(matchRegEx + "/");
        } else {
            return topic.getName().equals(match)
                    || topic.getName().equals(match + "/");
        }
    }

    private void notifyConnected() {
        for (MqttListener listener : listeners.values()) {
            listener.onConnected();
        }
    }

    /**
     * Returns true at once when already connected. The client, with a random id, is created once
     * and kept for later connects, and the callback is reinstalled on each attempt.
     */
    final synchronized boolean connect() {

        if (client == null || !client.isConnected()) {
            try {
                if (client == null) {
                    String clientId = "" + PlugUtils.generateRandomString(13);
                    client = new MqttClient(PlugHeartBeatHandler.BROKER, clientId, null);
                }

                client.setCallback(new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable throwable) {
                        reconnect();
                        Log.e("", "AliMqttListener connection lost!");
                    }

                    @Override
                    public void deliveryComplete(MqttDeliveryToken mqttDeliveryToken) {

                    }

                    @Override
                    public void messageArrived(MqttTopic mqttTopic, MqttMessage mqttMessage) {
                        onMessageArrived(mqttTopic, mqttMessage);
                    }
                });
                MqttConnectOptions connectOptions = new MqttConnectOptions();
                // A 100 s keep-alive and a persistent session, so the broker can keep
                // subscriptions across reconnects.
                connectOptions.setKeepAliveInterval(100);
                connectOptions.setCleanSession(false);
                connectOptions.setUserName("");
                connectOptions.setPassword("".toCharArray());
                connectOptions.setCleanSession(false);
                client.connect(connectOptions);


                Log.e("", "AliMqttListener connected");
                notifyConnected();
                return true;
            } catch (MqttException e) {
                Log.e("PlugConfig", "connect fail, e=" + e);
                // These two reason codes count as a successful connect: listeners are notified and
                // true is returned. Other MQTT errors schedule a retry, while any other exception
                // returns false with no retry.
                if (e.getReasonCode() == 32200 || e.getReasonCode() == 32100) {
                    Log.e("", "AliMqttListener e.getReasonCode():" + e.getReasonCode());
                    notifyConnected();
                    return true;
                } else {
                    reconnect();
                    return false;
                }
            } catch (Exception e) {
                Log.e("test", "excep=" + e.getLocalizedMessage());
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * A concurrent map, so it can be iterated on message arrival while another thread adds or
     * removes filters.
     */
    private Map<String, MqttListener> listeners = new ConcurrentHashMap<>();

    public static MqttManager getInstance(Context context) {
        return MqttHolder.instance;
    }

    protected void onMessageArrived(MqttTopic mqttTopic, MqttMessage message) {
        // The payload is decoded with the platform charset, and a message matching several filters
        // reaches each of their listeners.
        for (Map.Entry<String, MqttListener> entry : listeners.entrySet()) {
            if (matchesTopic(mqttTopic, entry.getKey())) {
                MqttListener listener = entry.getValue();
                listener.onMessage(mqttTopic.getName(),
                        new String(message.getPayload()));
            }
        }
    }

    /**
     * The listener is registered before subscribing and replaces any earlier one for the same
     * filter. QoS comes from the QoS system property, default 1. Every exception is only printed,
     * and the listener stays registered.
     */
    public void subscribe(String topic, MqttListener listener) {
        try {
            if (client == null || !client.isConnected()) {
                connect();
            }
            listeners.put(topic, listener);
            client.subscribe(topic, Integer.parseInt(System.getProperty("QoS", "1")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean connectNow(long timeout) {
        reconnecting = false;
        return connect();
    }

    public void reconnect() {

        if (reconnecting) {
            return;
        }

        // Each call made while disconnected starts its own thread. Once one delayed connect
        // succeeds, the later ones see a connected client and return true at once.
        if (client == null || !client.isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public void publish(String topic, byte[] payload) {
        try {
            if (client == null || !client.isConnected()) {
                connect();
            }
            client.publish(topic, new MqttMessage(payload));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is removed before the broker call, so it stops getting messages even if
     * unsubscribing throws.
     */
    public void unsubscribe(String topic) {
        try {
            listeners.remove(topic);
            client.unsubscribe(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
