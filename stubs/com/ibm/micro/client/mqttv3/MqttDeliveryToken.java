/*
 * Stand-in for IBM's early MQTT client API, com.ibm.micro.client.mqttv3 (no registry serves it):
 * the code's calls hand on to Eclipse Paho (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttDeliveryToken {

    final org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token;

    MqttDeliveryToken(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
        this.token = token;
    }
}
