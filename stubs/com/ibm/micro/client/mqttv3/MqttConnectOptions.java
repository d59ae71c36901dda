/*
 * Stand-in for IBM's early MQTT client API, com.ibm.micro.client.mqttv3 (no registry serves it):
 * the code's calls hand on to Eclipse Paho (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttConnectOptions {

    final org.eclipse.paho.client.mqttv3.MqttConnectOptions options =
            new org.eclipse.paho.client.mqttv3.MqttConnectOptions();

    public void setKeepAliveInterval(int seconds) {
        options.setKeepAliveInterval(seconds);
    }

    public void setCleanSession(boolean cleanSession) {
        options.setCleanSession(cleanSession);
    }

    public void setUserName(String userName) {
        options.setUserName(userName);
    }

    public void setPassword(char[] password) {
        options.setPassword(password);
    }
}
