/*
 * Stand-in for IBM's early MQTT client API, com.ibm.micro.client.mqttv3 (no registry serves it):
 * the code's calls hand on to Eclipse Paho (org.eclipse.paho.client.mqttv3).
 * With no persistence given, Paho's in-memory one is used.
 */
package com.ibm.micro.client.mqttv3;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttClient {

    private final org.eclipse.paho.client.mqttv3.MqttClient client;

    public MqttClient(String serverURI, String clientId, MqttDefaultFilePersistence persistence) throws MqttException {
        try {
            client = new org.eclipse.paho.client.mqttv3.MqttClient(serverURI, clientId,
                    persistence == null ? new MemoryPersistence() : persistence.persistence);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public void setCallback(final MqttCallback callback) {
        client.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
                callback.messageArrived(new MqttTopic(topic), new MqttMessage(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                callback.deliveryComplete(new MqttDeliveryToken(token));
            }
        });
    }

    public void connect(MqttConnectOptions options) throws MqttException {
        try {
            client.connect(options.options);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void subscribe(String topicFilter, int qos) throws MqttException {
        try {
            client.subscribe(topicFilter, qos);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public void publish(String topic, MqttMessage message) throws MqttException {
        try {
            // QoS is always 1 and the retained flag always off here, which are the defaults of a
            // new Paho MqttMessage; only the payload of the message is sent.
            client.publish(topic, message.getPayload(), 1, false);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public void unsubscribe(String topicFilter) throws MqttException {
        try {
            client.unsubscribe(topicFilter);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    public void disconnect() throws MqttException {
        try {
            client.disconnect();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }
}
