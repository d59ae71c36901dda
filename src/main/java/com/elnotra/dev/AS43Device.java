/*
 * Lazily created singleton IR device of type AS43 whose operations each forward to a private
 * native method, passing the stored context where the native call takes one. destory closes the
 * device and drops the singleton, so the next getInstance builds a fresh object.
 */
package com.elnotra.dev;

import android.content.Context;

public final class AS43Device extends BaseIRDevice {
    private static AS43Device instance = null;

    private AS43Device(Context context) {
        super(context, DeviceType.AS43);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; the context of the first
     * call is kept for every later call.
     */
    public static synchronized AS43Device getInstance(Context context) {
        if (instance == null) {
            instance = new AS43Device(context);
        }
        return instance;
    }

    private native boolean o(Context context);

    private native boolean s();

    private native void x();

    private native boolean z();

    private native void c();

    private native boolean t(Context context, int i, byte[] data);

    private native IControlIRData r(Context context, int i);

    public synchronized boolean open() {
        boolean connected;
        if (o(this.mContext)) {
            connected = true;
        } else {
            // A failed open is followed by close before returning false.
            close();
            connected = false;
        }
        return connected;
    }

    @Override
    public boolean sendData(int i, byte[] data) {
        return t(this.mContext, i, data);
    }

    @Override
    public void cancel() {
        c();
    }

    public synchronized void close() {
        x();
    }

    @Override
    public void destory() {
        close();
        instance = null;
    }

    @Override
    public boolean isConnected() {
        return z();
    }

    @Override
    public boolean isSupportedModel() {
        return s();
    }

    @Override
    public IControlIRData getIrData() {
        return r(this.mContext, 30);
    }
}
