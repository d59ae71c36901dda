/*
 * Stand-in for IBM's early MQTT client API, com.ibm.micro.client.mqttv3 (no registry serves it):
 * the code's calls hand on to Eclipse Paho (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public interface MqttCallback {

    void connectionLost(Throwable cause);

    void messageArrived(MqttTopic topic, MqttMessage message) throws Exception;

    void deliveryComplete(MqttDeliveryToken token);
}
