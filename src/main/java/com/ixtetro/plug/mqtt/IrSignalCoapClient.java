/*
 * Turns the one CoAP reply to an IR-signal read, sent by PlugCoapCommunicator.readIrSignal, into a
 * single IrSignalCallback call. A failed connection or an empty parsed reply gives code -1 with no
 * data. If the first PlugResponse has code 0, its "wave" field is Base64-decoded and passed, with
 * the communicator's context, to IrData.pi. Any other code is passed on with null data.
 */
package com.ixtetro.plug.mqtt;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.welraro.callback.IrSignalCallback;
import com.elnotra.dev.IrData;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.Arrays;
import java.util.List;

import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapResponse;

class IrSignalCoapClient implements CoapClient {

    /**
     * Only its mContext is read here, for building IrData.
     */
    final PlugCoapCommunicator communicator;
    private final IrSignalCallback listener;

    IrSignalCoapClient(PlugCoapCommunicator communicator, IrSignalCallback irSignalCallback) {
        super();
        this.communicator = communicator;
        this.listener = irSignalCallback;
    }

    /**
     * Both failure flags are ignored, so every connection failure gives -1 with no data.
     */
    @Override
    public void onConnectionFailed(CoapClientChannel coapClientChannel, boolean b, boolean b1) {
        listener.onIrSignal(-1, null);
    }

    @Override
    public void onResponse(CoapClientChannel coapClientChannel, CoapResponse coapResponse) {

        PlugResponse pr = null;

        // Only the first parsed response is used, and any further entries are ignored.
        List responseList = CoapSender.parseResponse(coapResponse);
        if (responseList == null || responseList.size() == 0) {
            listener.onIrSignal(-1, null);
        } else {
            pr = (PlugResponse) responseList.get(0);
            try {
                Log.e("PlugCommunicateOnCoap", "errcode:" + pr.getErrorcode());
                if (pr.getErrorcode() == 0) {
                    JSONObject value = (JSONObject) pr.getValue();
                    String wave = value.getString("wave");
                    byte[] irdata = Base64.decode(wave, Base64.NO_WRAP);
                    Log.e("PlugCommunicateOnCoap", "wave:" + Arrays.toString(irdata));
                    IrData data = IrData.pi(communicator.mContext, irdata);
                    listener.onIrSignal(pr.getErrorcode(), data);
                } else {
                    listener.onIrSignal(pr.getErrorcode(), null);
                }
            } catch (Exception e) {
                // Reached when the value is not a JSON object or decoding throws. pr is set by
                // then, so the listener gets pr's own code with null data. That code is 0 on the
                // success path, so callers must check the data as well as the code.
                e.printStackTrace();
                listener.onIrSignal(pr == null ? 100 : pr.getErrorcode(), null);
            }
        }

    }
}
