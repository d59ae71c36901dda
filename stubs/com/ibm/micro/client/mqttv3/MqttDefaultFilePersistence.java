/*
 * Stand-in for IBM's early MQTT client API, com.ibm.micro.client.mqttv3 (no registry serves it):
 * the code's calls hand on to Eclipse Paho (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttDefaultFilePersistence {

    final org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence persistence;

    public MqttDefaultFilePersistence(String directory) {
        persistence = new org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence(directory);
    }
}
