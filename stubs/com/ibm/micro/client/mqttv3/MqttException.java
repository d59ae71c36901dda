/*
 * Stand-in for IBM's early MQTT client API, com.ibm.micro.client.mqttv3 (no registry serves it):
 * the code's calls hand on to Eclipse Paho (org.eclipse.paho.client.mqttv3).
 */
package com.ibm.micro.client.mqttv3;

public class MqttException extends Exception {

    private final int reasonCode;

    public MqttException(org.eclipse.paho.client.mqttv3.MqttException cause) {
        super(cause.getMessage(), cause);
        this.reasonCode = cause.getReasonCode();
    }

    /** Paho's reason code, e.g. 32100 already connected, 32200 already disconnecting. */
    public int getReasonCode() {
        return reasonCode;
    }
}
