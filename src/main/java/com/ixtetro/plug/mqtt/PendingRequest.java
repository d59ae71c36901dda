/*
 * One queued CoapSender request: its payload, the callback for its result, and a flag CoapThread
 * sets before sending so the request is sent at most once.
 */
package com.ixtetro.plug.mqtt;

class PendingRequest {

    byte[] payload;
    com.welraro.callback.ResultCallback callback;

    PendingRequest(byte[] payload, com.welraro.callback.ResultCallback callback) {
        this.payload = payload;
        this.callback = callback;
    }

    public com.welraro.callback.ResultCallback getCallback() {
        return callback;
    }

    boolean acked = false;

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public byte[] getPayload() {
        return payload;
    }
}
