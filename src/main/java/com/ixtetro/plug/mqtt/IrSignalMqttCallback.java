/*
 * Turns the result list of an MQTT IR-signal read, sent by PlugMqttCommunicator.readIrSignal, into
 * one IrSignalCallback call, by the same rules as the CoAP client. A null or empty list gives -1
 * with no data. A first response with code 0 gives IrData decoded from its Base64 "wave" field,
 * and any other code is passed on with null data.
 */
package com.ixtetro.plug.mqtt;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.welraro.callback.IrSignalCallback;
import com.welraro.callback.ResultCallback;
import com.elnotra.dev.IrData;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.List;

class IrSignalMqttCallback implements ResultCallback {
    final PlugMqttCommunicator communicator;
    private final IrSignalCallback listener;

    IrSignalMqttCallback(PlugMqttCommunicator communicator, IrSignalCallback irSignalCallback) {
        this.communicator = communicator;
        this.listener = irSignalCallback;
    }

    @Override
    public void onResult(List<PlugResponse> responseList) {
        PlugResponse pr = null;
        if (responseList == null || responseList.size() == 0) {
            listener.onIrSignal(-1, null);
        } else {
            // Only the first response in the list is read.
            pr = responseList.get(0);
            try {
                Log.e("PlugConfig", "errcode:" + pr.getErrorcode());
                if (pr.getErrorcode() == 0) {
                    JSONObject value = (JSONObject) pr.getValue();
                    String wave = value.getString("wave");
                    byte[] irdata = Base64.decode(wave, Base64.NO_WRAP);
                    IrData data = IrData.pi(communicator.mContext, irdata);
                    listener.onIrSignal(pr.getErrorcode(), data);
                } else {
                    listener.onIrSignal(pr.getErrorcode(), null);
                }
            } catch (Exception e) {
                // If the cast or the decode throws after a code of 0, the listener still gets 0,
                // but with null data.
                e.printStackTrace();
                listener.onIrSignal(pr == null ? 100 : pr.getErrorcode(), null);
            }
        }
    }
}
