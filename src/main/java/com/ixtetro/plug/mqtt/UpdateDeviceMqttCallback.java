/*
 * Listens for the reply to an MQTT upgrade request. A non-zero code completes the caller's
 * listener at once. A zero code passes it on to PlugMqttTransport.startFirmwareUpdate or to an
 * MqttMessageWaiter on the plug's streams/202 topic parsed by MqttStreamsParseCallback.
 */
package com.ixtetro.plug.mqtt;

import android.util.Log;

import com.welraro.callback.ProgressListener;

class UpdateDeviceMqttCallback extends ProgressListener {
    final PlugMqttCommunicator communicator;
    private final String version;
    private final ProgressListener callback;

    UpdateDeviceMqttCallback(PlugMqttCommunicator communicator, String version, ProgressListener callback) {
        this.communicator = communicator;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public void onErrorCode(int errorCode) {
        if (errorCode == 0) {
            Log.e("PlugCommunicateOnMqtt", "update instance errcode=" + errorCode);
            // Unlike the CoAP version, device type 1 is not part of this test, so a type 1 plug
            // always goes to the waiter here.
            if (PlugMqttTransport.useNewBroker && (communicator.plug.getDevice_type() == 2 || communicator.plug.getSub_type() == 201)) {
                PlugMqttTransport.startFirmwareUpdate(communicator.mContext, 90000, communicator.plug, version, callback);
            } else {
                new MqttMessageWaiter("v1/feeds/" + communicator.plug.getToken() + "/streams/202", new MqttStreamsParseCallback(this, callback, version), 150000L, communicator.mContext);
            }
        } else {
            callback.onComplete(errorCode);
        }
    }
}
