package com.ixtetro.plug.mqtt;

class PendingRequest {

    byte[] payload;
    com.d.a.m callback;

    PendingRequest(byte[] payload, com.d.a.m callback) {
        this.payload = payload;
        this.callback = callback;
    }

    public com.d.a.m getCallback() {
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
