/*
 * Listens for the reply to a CoAP upgrade request and decides how the end of the update is then
 * awaited. A non-zero code completes the caller's listener at once. A zero code hands the listener
 * on, either to PlugMqttTransport.startFirmwareUpdate or to an MqttMessageWaiter on the plug's
 * streams/202 topic parsed by StreamsParseCallback. In that case the caller hears nothing until
 * the later stage reports.
 */
package com.ixtetro.plug.mqtt;

import android.util.Log;

import com.welraro.callback.ProgressListener;

class UpdateDeviceCoapCallback extends ProgressListener {
    final PlugCoapCommunicator communicator;
    private final String version;
    private final ProgressListener callback;

    UpdateDeviceCoapCallback(PlugCoapCommunicator communicator, String version, ProgressListener callback) {
        this.communicator = communicator;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public void onErrorCode(int errorCode) {
        Log.e("PlugCommunicateOnCoap", "update instance errcode=" + errorCode);
        if (errorCode == 0) {
            // startFirmwareUpdate runs only when useNewBroker is set and the plug has device type
            // 2 or 1 or sub type 201. For example, type 2 with useNewBroker false goes to the
            // waiter.
            if (PlugMqttTransport.useNewBroker && (communicator.plug.getDevice_type() == 2 || communicator.plug.getDevice_type() == 1 || communicator.plug.getSub_type() == 201)) {
                PlugMqttTransport.startFirmwareUpdate(communicator.mContext, 90000, communicator.plug, version, callback);
            } else {
                new MqttMessageWaiter("v1/feeds/" + communicator.plug.getToken() + "/streams/202", new StreamsParseCallback(this, callback, version), 150000L, communicator.mContext);
            }
        } else {
            callback.onComplete(errorCode);
        }
    }
}
