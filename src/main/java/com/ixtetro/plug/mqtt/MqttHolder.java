/*
 * Holds the single MqttManager, which is created when this class is first loaded and returned by
 * getInstance.
 */
package com.ixtetro.plug.mqtt;

class MqttHolder {
    public static MqttManager instance = new com.ixtetro.plug.mqtt.MqttManager();
}
